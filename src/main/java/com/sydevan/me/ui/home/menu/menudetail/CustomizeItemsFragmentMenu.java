package com.sydevan.me.ui.home.menu.menudetail;

import com.sydevan.me.ui.MenuBaseFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Menu fragment that also implements TabLayout.d. Its views are bound by
 * CustomizeItemsFragmentMenu_ViewBinding.
 */
public class CustomizeItemsFragmentMenu extends MenuBaseFragment implements TabLayout.d {
}
