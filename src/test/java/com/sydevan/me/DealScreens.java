package com.sydevan.me;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** What the deal tests do on screen: open a menu row, pick in sheets and lists, read the database. */
public final class DealScreens {

    private DealScreens() {
    }

    /** Taps the button of the product's row in the category's menu page and returns the screen it opens. */
    public static Fragment openFromMenuRow(HomeActivity activity, String category, String name, int buttonId) {
        MenuFragment menu = menu(activity);
        tapMenuRow(activity, category, name, buttonId);
        TestBackend.waitFor(() -> shown(activity) != menu && shown(activity).getView() != null);
        return shown(activity);
    }

    /** Taps the button of the product's row in the category's menu page, found by the ids in turn. */
    public static void tapMenuRow(HomeActivity activity, String category, String name, int... buttonIds) {
        MenuFragment menu = menu(activity);
        TestBackend.waitFor(() -> menu.categories != null);
        int tab = 0;
        while (!category.equals(menu.categories.get(tab).getName())) {
            tab++;
        }
        menu.tabLayout.getTabAt(tab).select();
        TestBackend.waitFor(() -> page(menu) != null && page(menu).getView() != null && page(menu).rvItems.getAdapter().getItemCount() > 0);
        RecyclerView rows = page(menu).rvItems;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            layout(activity);
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) {
                for (int id : buttonIds) {
                    row = row.findViewById(id);
                }
                row.performClick();
                return;
            }
        }
        throw new AssertionError(name + " has no row in " + category);
    }

    public static MenuFragment menu(HomeActivity activity) {
        return (MenuFragment) activity.getSupportFragmentManager().findFragmentByTag(HomeActivity.MENU_TAG);
    }

    private static MenuListFragment page(MenuFragment menu) {
        return menu.pagerAdapter == null ? null : (MenuListFragment) menu.pagerAdapter.getFragment(menu.vpMenu.getCurrentItem());
    }

    /** The screen on top of the main container. */
    public static Fragment shown(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
    }

    /** Picks the size at the position in an open size chooser sheet. */
    public static void chooseSize(View sheetContent, int position) {
        RecyclerView sizes = sheetContent.getRootView().findViewById(R.id.recycler_view);
        layout(sizes.getRootView());
        sizes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rb_size).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view of a row of the list, after laying the screen out. */
    public static void tapRow(HomeActivity activity, RecyclerView list, int row, int viewId) {
        layout(activity);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the snackbars on the screen. */
    public static List<String> messages(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static int count(String sql) {
        try (Cursor cursor = DbHelper.instance.getOpenHelper().getReadableDatabase().query(sql)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public static String text(String sql) {
        try (Cursor cursor = DbHelper.instance.getOpenHelper().getReadableDatabase().query(sql)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public static void layout(HomeActivity activity) {
        layout(activity.getWindow().getDecorView());
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
