package com.sydevan.me.ui.home.menu.menudetail;

import com.sydevan.me.ui.MenuBaseFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Menu fragment that also implements TabLayout.OnTabSelectedListener. Its views are bound by
 * MenuDetailFragment_ViewBinding.
 */
public class MenuDetailFragment extends MenuBaseFragment implements TabLayout.OnTabSelectedListener {
    public TabLayout tabLayout;

    /** The tabs hold no pages of their own: the TabLayout alone shows the selection. */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
