package com.sydevan.me.ui.home.menu.menudetail;

import com.sydevan.me.ui.MenuBaseFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Menu fragment that also implements TabLayout.d. Its views are bound by
 * MenuDetailFragment_ViewBinding.
 */
public class MenuDetailFragment extends MenuBaseFragment implements TabLayout.d {
}
