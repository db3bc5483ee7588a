/*
 * Drives the menu screen of a launched HomeActivity against the test backend and checks what the
 * screen and the local database show. Each test finds the MenuFragment in the full-menu container
 * and waits for the categories to load. Where a test needs row views, it works on the list page
 * for the pager's current item. The private helpers read cart quantities and favourite ids
 * straight from DbHelper's tables, and lay the window out so that RecyclerView rows exist to be
 * clicked. setUp and tearDown start and finish the backend around every test, so each one begins
 * with a fresh backend and request log.
 */
package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.TestBackend;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.ui.custonviews.MegaMenuBottomSheet;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.shared.common.core.base.support.MenuAdapter;
import backend.BackendServer;

/** The menu: category tabs and pages from the backend, and a product added from a page to the cart. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {

    /**
     * Set again by every setUp; the tests read its request log to see which paths the app called.
     */
    private static BackendServer backend;



    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void menuShowsTheCategoriesAndAddingAProductFillsTheCartBar() throws Exception {
        HomeActivity activity = TestBackend.launch();
        // The menu is looked up by its container id, so this cast holds only while the full-menu
        // container holds the MenuFragment.
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        // Categories arrive from the backend asynchronously; until they do the tab layout has no
        // tabs.
        TestBackend.waitFor(() -> menu.categories != null);
        assertTrue(menu.tabLayout.getTabCount() > 0);
        assertEquals(menu.categories.size(), menu.tabLayout.getTabCount());
        assertEquals(menu.categories.get(0).getName(),
                ((TextView) menu.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_text)).getText().toString());

        // The sides tab: its products go to the cart straight from their row.
        int index = 0;
        // Walks the categories to the one named "Sides"; this relies on the backend listing such a
        // category, or the index runs past the end.
        while (!"Sides".equals(menu.categories.get(index).getName())) {
            index++;
        }
        final int sides = index;
        menu.tabLayout.getTabAt(sides).select();
        // The page for a tab exists only after the pager settles on it and its adapter gets
        // products, so all three conditions are polled together.
        TestBackend.waitFor(() -> page(menu) != null && page(menu).rvItems != null && page(menu).rvItems.getAdapter().getItemCount() > 0);
        assertEquals(sides, menu.vpMenu.getCurrentItem());
        RecyclerView rows = page(menu).rvItems;
        // RecyclerView creates view holders only after a measure and layout pass, so without this
        // the next call returns null.
        layout(activity);
        View firstRow = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Garlic Bread", ((TextView) firstRow.findViewById(R.id.tv_title)).getText().toString());
        // The click goes to the tv_title view inside the add-to-cart view, not to the row's own
        // title.
        firstRow.findViewById(R.id.tv_add_to_cart).findViewById(R.id.tv_title).performClick();

        // Waits for both the t_cart total and the cart bar's count, because the database write and
        // the bar update need not land together.
        TestBackend.waitFor(() -> cartQuantity() == 1 && "1".contentEquals(menu.tvItems.getText()));
        assertEquals(View.VISIBLE, menu.cvCart.getVisibility());
        assertTrue(menu.tvTotalPrice.getText().toString().contains("12.00"));
        // The products of a category are fetched from a path that contains its id, so this proves
        // the Sides page asked for its own category.
        assertTrue(backend.requests.stream().anyMatch(r -> r.startsWith("/menu/categories/" + menu.categories.get(sides).getId() + "/products")));

        // A second unit from the row's stepper, then both removed again.
        layout(activity);
        View row = page(menu).rvItems.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.iv_add_quantity).performClick();
        TestBackend.waitFor(() -> cartQuantity() == 2 && "2".contentEquals(menu.tvItems.getText()));
        // Two removals take the quantity from 2 to 1 and then to 0, and at 0 the cart bar is
        // expected to hide.
        row.findViewById(R.id.iv_remove_quantity).performClick();
        row.findViewById(R.id.iv_remove_quantity).performClick();
        TestBackend.waitFor(() -> cartQuantity() == 0 && menu.cvCart.getVisibility() == View.GONE);
    }

    @Test
    public void theMegaMenuOpensTheCategoryPicked() throws Exception {
        HomeActivity activity = TestBackend.launch();
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        TestBackend.waitFor(() -> menu.categories != null);
        menu.ivMegaMenu.performClick();
        // Runs the main looper's pending tasks so that the bottom sheet's fragment transaction
        // commits before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        MegaMenuBottomSheet sheet = (MegaMenuBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(MegaMenuBottomSheet.class.getSimpleName());
        assertEquals(menu.categories.size(), sheet.rvMegaMenu.getAdapter().getItemCount());
        View sheetRoot = sheet.getDialog().getWindow().getDecorView();
        // The sheet is measured with an AT_MOST height so it takes its content height, up to 1920.
        sheetRoot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Without this pass the last tile has no view holder.
        sheetRoot.layout(0, 0, 1080, sheetRoot.getMeasuredHeight());
        View lastTile = sheet.rvMegaMenu.findViewHolderForAdapterPosition(menu.categories.size() - 1).itemView;
        assertEquals(menu.categories.get(menu.categories.size() - 1).getName(),
                ((TextView) lastTile.findViewById(R.id.tv_category_name)).getText().toString());
        lastTile.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(menu.categories.size() - 1, menu.tabLayout.getSelectedTabPosition());
        assertEquals(menu.categories.size() - 1, menu.vpMenu.getCurrentItem());
        // Picking a tile both moves tabs and pager to that category and dismisses the sheet.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(MegaMenuBottomSheet.class.getSimpleName()) == null);
    }

    @Test
    public void aRowsHeartMarksItsProductFavouriteAndUnmarksIt() throws Exception {
        HomeActivity activity = TestBackend.launch();
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        // With no tab chosen, the pager's current item is the first category, so this waits on
        // that page.
        TestBackend.waitFor(() -> page(menu) != null && page(menu).rvItems != null && page(menu).rvItems.getAdapter().getItemCount() > 0);
        layout(activity);
        CompoundButton heart = page(menu).rvItems.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_fav);
        // The id the favourites table should hold is read from the first adapter item's category
        // field.
        int productId = ((MenuAdapter) page(menu).rvItems.getAdapter()).dataSource.items.get(0).category.getId();
        assertFalse(heart.isChecked());

        heart.performClick();
        TestBackend.waitFor(() -> favoriteIds().contains(productId));
        // Comparing with a one-element list also proves that no other favourite row was written.
        assertEquals(List.of(productId), favoriteIds());

        // Laid out again so the rebound row shows the heart's new checked state.
        layout(activity);
        heart = page(menu).rvItems.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_fav);
        assertTrue(heart.isChecked());
        heart.performClick();
        TestBackend.waitFor(() -> favoriteIds().isEmpty());
        assertEquals(List.of(), favoriteIds());
    }

    private static MenuListFragment page(MenuFragment menu) {
        // Returns null until the pager adapter exists; afterwards it gives the adapter's fragment
        // at the pager's current position.
        return menu.pagerAdapter == null ? null : (MenuListFragment) menu.pagerAdapter.getFragment(menu.vpMenu.getCurrentItem());
    }

    private static int cartQuantity() {
        // The aggregate query yields one row; the 0 covers a cursor with no row at all.
        try (Cursor cursor = DbHelper.instance.query("SELECT SUM(quantity) FROM t_cart", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private static List<Integer> favoriteIds() {
        List<Integer> ids = new ArrayList<>();
        // Collects each favourite row's product id in cursor order; an empty table gives an empty
        // list.
        try (Cursor cursor = DbHelper.instance.query("SELECT favoriteProductTableProductId FROM t_fav_products", null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        }
        return ids;
    }

    private static void layout(HomeActivity activity) {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 window with EXACTLY specs, so every test lays out rows at the same
        // size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

}
