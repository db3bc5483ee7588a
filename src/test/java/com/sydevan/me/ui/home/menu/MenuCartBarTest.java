/*
 * Checks the cart bar on MenuFragment as products on the Sides page are added and removed. The
 * test finds the Sides tab by name and waits for its MenuListFragment page to show more than one
 * row. It taps add on two rows and remove on one, waiting for the item count after each tap before
 * reading the total and the saving. row forces a window layout so the RecyclerView has view
 * holders to return, and page gives the pager's current page or null.
 */
package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu's cart bar: its total and saving follow the quantities set on the rows. */
@RunWith(RobolectricTestRunner.class)
public class MenuCartBarTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void theTotalAddsTheRowsAndTheSavingShowsOnlyWhileSomethingIsSaved() {
        HomeActivity activity = TestBackend.launch();
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        TestBackend.waitFor(() -> menu.categories != null);
        int sides = 0;
        // Walks the categories until the one named Sides is found; its index is also the index of
        // its tab.
        while (!"Sides".equals(menu.categories.get(sides).getName())) {
            sides++;
        }
        menu.tabLayout.getTabAt(sides).select();
        // More than one row is needed because rows 0 and 1 are both tapped.
        TestBackend.waitFor(() -> page(menu) != null && page(menu).getView() != null && page(menu).rvItems.getAdapter().getItemCount() > 1);

        // Garlic Bread (12.00, was 14.00) and Potato Wedges (13.00, no saving).
        row(activity, menu, 0).findViewById(R.id.tv_add_to_cart).findViewById(R.id.tv_title).performClick();
        // Waiting for the item count text makes sure the cart has updated before the next row is
        // tapped.
        TestBackend.waitFor(() -> "1".contentEquals(menu.tvItems.getText()));
        row(activity, menu, 1).findViewById(R.id.tv_add_to_cart).findViewById(R.id.tv_title).performClick();
        TestBackend.waitFor(() -> "2".contentEquals(menu.tvItems.getText()));
        // Expected total 12.00 + 13.00 = 25.00, and saving 14.00 - 12.00 = 2.00, which comes from
        // the Garlic Bread alone.
        assertTrue(menu.tvTotalPrice.getText().toString().startsWith("25.00"));
        assertEquals(View.VISIBLE, menu.tvSaved.getVisibility());
        assertTrue(menu.tvSaved.getText().toString().contains("2.00"));

        // Without the Garlic Bread nothing is saved any more.
        row(activity, menu, 0).findViewById(R.id.iv_remove_quantity).performClick();
        TestBackend.waitFor(() -> "1".contentEquals(menu.tvItems.getText()));
        // Only the Potato Wedges remain: total 13.00 and nothing saved, so the saving label is
        // GONE rather than showing zero.
        assertTrue(menu.tvTotalPrice.getText().toString().startsWith("13.00"));
        assertEquals(View.GONE, menu.tvSaved.getVisibility());
    }

    private static View row(HomeActivity activity, MenuFragment menu, int position) {
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout of the whole window makes the RecyclerView bind
        // its rows, since findViewHolderForAdapterPosition returns only rows that are laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView rows = page(menu).rvItems;
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MenuListFragment page(MenuFragment menu) {
        // Returns null until the pager adapter exists, so waitFor conditions can call it before
        // the menu is ready.
        return menu.pagerAdapter == null ? null : (MenuListFragment) menu.pagerAdapter.getFragment(menu.vpMenu.getCurrentItem());
    }
}
