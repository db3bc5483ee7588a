/*
 * Acts only when the page sits in an activity implementing MenuFragment.MenuHost; a detached page
 * gets null from getActivity, instanceof is false, and the click does nothing.
 */
package app.shared.common.core.base.support;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

/** "Explore menu" on an empty page: opens the menu's category sheet. */
public class ExploreClickListener implements View.OnClickListener {
    private final MenuListFragment fragment;

    public ExploreClickListener(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() instanceof MenuFragment.MenuHost) {
            ((MenuFragment.MenuHost) fragment.getActivity()).openMegaMenu();
        }
    }
}
