package com.sydevan.me;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;

/** What the home tests do on screen: wait for home's widgets, find a banner or a side menu row. */
public final class HomeScreens {

    private HomeScreens() {
    }

    /** Home, once its widgets have loaded. */
    public static HomeFragment loaded(HomeActivity activity) {
        HomeFragment home = activity.getHomeFragment();
        TestBackend.waitFor(() -> home.getView() != null && home.rvHome.getVisibility() == View.VISIBLE && home.homeAdapter.getItemCount() > 0);
        DealScreens.layout(activity);
        return home;
    }

    /** The first item of home's widgets whose content description (a banner's action type) or text is the one given. */
    public static View banner(HomeFragment home, String action) {
        DealScreens.layout((HomeActivity) home.getActivity());
        for (int i = 0; i < home.rvHome.getAdapter().getItemCount(); i++) {
            home.rvHome.scrollToPosition(i);
            DealScreens.layout((HomeActivity) home.getActivity());
            RecyclerView.ViewHolder row = home.rvHome.findViewHolderForAdapterPosition(i);
            ViewGroup items = row.itemView.findViewById(com.pizzahutapp.R.id.ll_widget_items);
            for (int j = 0; j < items.getChildCount(); j++) {
                View item = items.getChildAt(j);
                if (action.contentEquals(String.valueOf(item.getContentDescription()))
                        || item instanceof android.widget.TextView && action.contentEquals(((android.widget.TextView) item).getText())) {
                    return item;
                }
            }
        }
        throw new AssertionError("No banner " + action);
    }

    /** The side menu's row at the position (the separator is position 6). */
    public static View sideMenuRow(HomeFragment home, int position) {
        home.rvSideMenu.scrollToPosition(position);
        DealScreens.layout((HomeActivity) home.getActivity());
        return home.rvSideMenu.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The showing dialog that holds the view, once it shows. */
    public static android.app.Dialog dialogWith(int viewId) {
        TestBackend.waitFor(() -> find(viewId) != null);
        return find(viewId);
    }

    private static android.app.Dialog find(int viewId) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }
}
