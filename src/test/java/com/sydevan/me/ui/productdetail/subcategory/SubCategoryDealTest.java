/*
 * Robolectric tests of the two-pizza sub-category deal builder, reached through the shared
 * DealScreens helpers: open the Double Deal from its Deals row, pick the Medium size, then tap
 * rows in each step page's rv_deal_list. One test picks both pizzas, customizes the first on its
 * own options screen, checks the summary dialog and adds it to the cart, then reads the stored
 * customization JSON's items array. The other removes the active network through Robolectric's
 * ConnectivityManager shadow so the options screen shows its error panel, then restores it and
 * retries.
 */
package com.sydevan.me.ui.productdetail.subcategory;

import static com.sydevan.me.DealScreens.chooseSize;
import static com.sydevan.me.DealScreens.count;
import static com.sydevan.me.DealScreens.menu;
import static com.sydevan.me.DealScreens.openFromMenuRow;
import static com.sydevan.me.DealScreens.shown;
import static com.sydevan.me.DealScreens.tapRow;
import static com.sydevan.me.DealScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.pizzahutapp.R;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sub-category deal builder from the menu: a size, the first and second pizza (one with its
 * own options), the summary and add to cart; the pizza's options screen offline. The Double Deal
 * (stubs/backend/menu.json): Medium Margherita 30 (15 as the second), Pepperoni 34 (17), Thin
 * crust 3 more.
 */
@RunWith(RobolectricTestRunner.class)
public class SubCategoryDealTest {

    /**
     * Launched in setUp and shared by the helpers that search its window.
     */
    private HomeActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        activity = TestBackend.launch();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void aSizeAndTwoPizzasMakeTheDealWhoseSummaryAddsItToTheCart() {
        SubCategoryPDPFragment deal = openDeal();
        // One tab per pizza step.
        assertEquals(2, deal.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.select_second_pizza), tabTitle(deal, 1));

        // The first pizza: Pepperoni, then Thin crust on its own screen.
        tapRow(activity, rows(deal, 0), 1, R.id.tv_add);
        assertEquals("Pepperoni Pizza", tabTitle(deal, 0));
        // Choosing the first pizza moves the pager to the second step, so it is moved back to
        // reach the customize button.
        TestBackend.waitFor(() -> deal.viewPager.getCurrentItem() == 1);
        deal.viewPager.setCurrentItem(0, false);
        tapRow(activity, rows(deal, 0), 1, R.id.tv_customize);
        TestBackend.waitFor(() -> shown(activity) instanceof SubCategoryConfigurablePDPFragment && shown(activity).getView() != null);
        SubCategoryConfigurablePDPFragment pizza = (SubCategoryConfigurablePDPFragment) shown(activity);
        TestBackend.waitFor(() -> pizza.customization != null);
        // The first option group's inner list; its row 1 is the Thin crust, 3.00 more.
        RecyclerView crusts = pizza.rvMenuDetail.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv);
        tapRow(activity, crusts, 1, 0);
        // Clicking clBg proceeds and returns to the deal screen.
        pizza.clBg.performClick();
        TestBackend.waitFor(() -> shown(activity) == deal);
        assertEquals("+3.00 AED", ((TextView) deal.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_price)).getText().toString());

        // The second pizza completes the deal and its summary opens: 34 + 3 and 15 for the second.
        deal.viewPager.setCurrentItem(1, false);
        tapRow(activity, rows(deal, 1), 0, R.id.tv_add);
        // Choosing the second pizza completes the deal and opens the summary dialog.
        assertTrue(deal.completeDialog.isShowing());
        RecyclerView summary = deal.completeDialog.findViewById(R.id.recycler_view);
        assertEquals(2, summary.getAdapter().getItemCount());
        // 34 + 3 for the first pizza and 15 for the Margherita as the second gives 52; this dialog
        // prints no space before AED.
        assertEquals("52.00AED", ((TextView) deal.completeDialog.findViewById(R.id.tv_price)).getText().toString());

        deal.completeDialog.findViewById(R.id.tv_add_to_cart).performClick();
        TestBackend.waitFor(() -> count("SELECT COUNT(*) FROM t_cart WHERE productId = 250") == 1);
        assertEquals(52, count("SELECT sellingPrice FROM t_cart"));
        JsonArray items = JsonParser.parseString(text("SELECT customization FROM t_cart")).getAsJsonObject()
                .getAsJsonObject("customization").getAsJsonArray("items");
        // Items keep the order the pizzas were chosen: the Pepperoni first, then the Margherita.
        assertEquals(25012, items.get(0).getAsJsonObject().get("id").getAsInt());
        // The crust picked on the options screen is stored in the first item's variants object.
        assertEquals(72, items.get(0).getAsJsonObject().getAsJsonObject("variants").get("7").getAsInt());
        assertEquals(25011, items.get(1).getAsJsonObject().get("id").getAsInt());
        TestBackend.waitFor(() -> shown(activity) == menu(activity) && "1".contentEquals(menu(activity).tvItems.getText()));
        assertTrue(menu(activity).tvTotalPrice.getText().toString().startsWith("52.00"));
    }

    @Test
    public void offlineAPizzasOptionsScreenShowsItsErrorBannerAndRetryLoadsIt() {
        SubCategoryPDPFragment deal = openDeal();
        // Adding the first pizza moves the pager on, so it is moved back to reach the row's
        // customize view.
        tapRow(activity, rows(deal, 0), 0, R.id.tv_add);
        deal.viewPager.setCurrentItem(0, false);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the options screen reports no connection instead of calling the
        // backend.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        tapRow(activity, rows(deal, 0), 0, R.id.tv_customize);
        TestBackend.waitFor(() -> shown(activity) instanceof SubCategoryConfigurablePDPFragment && shown(activity).getView() != null);
        SubCategoryConfigurablePDPFragment pizza = (SubCategoryConfigurablePDPFragment) shown(activity);
        assertEquals(View.VISIBLE, pizza.llNetworkError.getVisibility());
        assertEquals(activity.getString(R.string.no_network_error_msg), pizza.tvSnackBarMsg.getText().toString());

        // Restoring the saved network lets retry load the options and hide the error panel.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        pizza.tvRetryView.performClick();
        TestBackend.waitFor(() -> pizza.customization != null);
        assertNotNull(pizza.customization);
        assertEquals(View.GONE, pizza.llNetworkError.getVisibility());
        // The loaded options give the screen a single tab.
        assertEquals(1, pizza.tabLayout.getTabCount());
    }

    /** Opens the Double Deal from its menu row and picks the Medium size. */
    private SubCategoryPDPFragment openDeal() {
        SubCategoryPDPFragment deal = (SubCategoryPDPFragment) openFromMenuRow(activity, "Deals", "Double Deal", R.id.tv_customize);
        TestBackend.waitFor(() -> deal.sizeChooserDialog != null);
        chooseSize(deal.sizeChooserDialog.findViewById(R.id.recycler_view), 0);
        // Waiting for the second step's page view means both step lists can be reached.
        TestBackend.waitFor(() -> deal.pagerAdapter != null && deal.pagerAdapter.getFragment(1).getView() != null);
        return deal;
    }

    private static RecyclerView rows(SubCategoryPDPFragment deal, int step) {
        // Looks up the step page's list by id in the page's view, which exists only after the page
        // is created.
        return deal.pagerAdapter.getFragment(step).getView().findViewById(R.id.rv_deal_list);
    }

    private static String tabTitle(SubCategoryPDPFragment deal, int step) {
        return ((TextView) deal.tabLayout.getTabAt(step).getCustomView().findViewById(R.id.tv_title)).getText().toString();
    }
}
