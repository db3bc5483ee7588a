/*
 * Robolectric tests of the deal screen, built on the shared DealScreens helpers that open a
 * product from its menu row, choose a size in the size chooser dialog, tap rows inside a step's
 * list and read snackbars and the cart table. Every test goes through openDeal, which waits for
 * the pager adapter and the last step's page view so each step's list can be reached; tap moves
 * the pager to the step before tapping. The names, prices and ids asserted are fixed values from
 * the backend's menu data. Stored deals are checked by parsing the cart row's customization JSON,
 * whose bundle object is keyed by step id and then item id.
 */
package com.sydevan.me.ui.productdetail.deal;

import static com.sydevan.me.DealScreens.chooseSize;
import static com.sydevan.me.DealScreens.count;
import static com.sydevan.me.DealScreens.menu;
import static com.sydevan.me.DealScreens.messages;
import static com.sydevan.me.DealScreens.openFromMenuRow;
import static com.sydevan.me.DealScreens.shown;
import static com.sydevan.me.DealScreens.tapRow;
import static com.sydevan.me.DealScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pizzahutapp.R;
import com.sydevan.me.TestBackend;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Executors;

/**
 * The deal screen from the menu: its size, its steps and their items, the step and total limits,
 * reset, the item customize screens, add to cart and a deal opened again from its cart row. The
 * Party Deal (stubs/backend/menu.json): Medium 55 or Large 75; Pizzas (2 of), Side (1), Drinks
 * (1 to 2) and a hidden Cutlery step.
 */
@RunWith(RobolectricTestRunner.class)
public class DealDetailTest {

    /**
     * Step positions in the pager and tab layout; the hidden Cutlery step has no tab.
     */
    private static final int PIZZAS = 0;
    private static final int SIDE = 1;
    private static final int DRINKS = 2;

    /**
     * Launched in setUp and passed to the DealScreens helpers that search its window and
     * fragments.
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
    public void aCompleteDealIsStoredAsOneCartRowWithItsItemsAndTheMenuCartBarShowsIt() {
        // Position 1 in the size chooser is the Large size, hence 75.00.
        DealProductDetailFragment deal = openDeal(1);
        assertEquals("75.00 AED", deal.tvDealPrice.getText().toString());
        // Three tabs for four steps, because Cutlery is hidden.
        assertEquals(3, deal.tabLayout.getTabCount());
        assertEquals("Drinks", tabTitle(deal, DRINKS));

        // Two Margheritas fill the Pizzas step: its tab shows the item and the deal moves on.
        tap(deal, PIZZAS, 0, R.id.tv_add);
        assertEquals("Margherita Pizza", tabTitle(deal, PIZZAS));
        assertEquals("Pizzas: Add 1 more items to complete", deal.tvStepMessage.getText().toString());
        assertEquals(PIZZAS, deal.viewPager.getCurrentItem());
        tap(deal, PIZZAS, 0, R.id.iv_plus);
        // The second unit fills the step and the pager moves on by itself, which happens
        // asynchronously.
        TestBackend.waitFor(() -> deal.viewPager.getCurrentItem() == SIDE);
        assertEquals(SIDE, deal.viewPager.getCurrentItem());

        tap(deal, SIDE, 1, R.id.tv_add);
        assertEquals("Potato Wedges", tabTitle(deal, SIDE));
        // The tab price shows the chosen item's extra over the deal price.
        assertEquals("+2.00 AED", tabPrice(deal, SIDE));

        // Without a drink, Add to cart shows the first incomplete step and stores nothing.
        deal.viewPager.setCurrentItem(PIZZAS, false);
        deal.tvAddToCart.performClick();
        assertEquals(DRINKS, deal.viewPager.getCurrentItem());
        assertEquals(0, count("SELECT COUNT(*) FROM t_cart"));

        tap(deal, DRINKS, 2, R.id.tv_add);
        assertFalse(deal.isSelectionIncomplete);
        // 75 plus 2.00 for the wedges gives 77, so the remaining 4.00 comes from the chosen pizzas
        // and drink.
        assertEquals("81.00 AED", deal.tvPriceTotal.getText().toString());
        ProductLinks margherita = link(deal, PIZZAS, 0);

        deal.tvAddToCart.performClick();
        // 210 is the Party Deal's product id, the same id used to reopen it below.
        TestBackend.waitFor(() -> count("SELECT COUNT(*) FROM t_cart WHERE productId = 210") == 1);
        assertEquals(1, count("SELECT COUNT(*) FROM t_cart"));
        // count reads the first column as an int, so 81 here is the stored selling price.
        assertEquals(81, count("SELECT sellingPrice FROM t_cart"));
        JsonObject bundle = JsonParser.parseString(text("SELECT customization FROM t_cart")).getAsJsonObject()
                .getAsJsonObject("customization").getAsJsonObject("bundle");
        // The bundle object is keyed by step id, then by item id, each item holding its qty.
        assertEquals(2, bundle.getAsJsonObject("21021").getAsJsonObject(String.valueOf(margherita.getId())).get("qty").getAsInt());
        assertEquals(1, bundle.getAsJsonObject("21022").getAsJsonObject("210222").get("qty").getAsInt());
        assertEquals(1, bundle.getAsJsonObject("21023").getAsJsonObject("210233").get("qty").getAsInt());
        // The hidden Cutlery step comes with the deal.
        assertEquals(1, bundle.getAsJsonObject("21024").getAsJsonObject("210241").get("qty").getAsInt());

        // After the add the menu is shown again and its cart bar counts the deal as one item.
        TestBackend.waitFor(() -> shown(activity) == menu(activity) && "1".contentEquals(menu(activity).tvItems.getText()));
        assertTrue(menu(activity).tvTotalPrice.getText().toString().startsWith("81.00"));
    }

    @Test
    public void oneMoreThanAnItemsMaximumOrTheStepsTotalIsRefusedWithItsMessage() {
        // Position 0 is the Medium size.
        DealProductDetailFragment deal = openDeal(0);
        tap(deal, PIZZAS, 0, R.id.tv_add);
        tap(deal, PIZZAS, 0, R.id.iv_plus);
        // The third plus exceeds the Margherita's own maximum of 2, so its quantity stays 2.
        tap(deal, PIZZAS, 0, R.id.iv_plus);
        assertTrue(messages(activity).contains("Maximum 2 units allowed for Margherita Pizza"));
        assertEquals(2, link(deal, PIZZAS, 0).getDealListHelperUtil().selection.quantity);

        // Back to one Margherita plus one Pepperoni fills the step total of 2, so another
        // Margherita would make 3 and is refused with the step's message.
        tap(deal, PIZZAS, 0, R.id.iv_minus);
        tap(deal, PIZZAS, 1, R.id.tv_add);
        tap(deal, PIZZAS, 0, R.id.iv_plus);
        assertTrue(messages(activity).contains(activity.getString(R.string.format_max_total_limit_msg, 2)));
        assertEquals(1, link(deal, PIZZAS, 0).getDealListHelperUtil().selection.quantity);
    }

    @Test
    public void resetTakesTheDealBackToItsEmptySteps() {
        DealProductDetailFragment deal = openDeal(0);
        // Chicken Wings adds 5.00 to the Medium deal's 55.00.
        tap(deal, SIDE, 2, R.id.tv_add);
        assertEquals("Chicken Wings", tabTitle(deal, SIDE));
        assertEquals("60.00 AED", deal.tvPriceTotal.getText().toString());

        // Reset is looked up in the fragment's view rather than through a field.
        deal.getView().findViewById(R.id.nb_reset).performClick();
        // Tab titles fall back to the step name asynchronously after reset.
        TestBackend.waitFor(() -> "Side".equals(tabTitle(deal, SIDE)));
        assertEquals("Side", tabTitle(deal, SIDE));
        assertEquals(0, link(deal, SIDE, 2).getDealListHelperUtil().selection.quantity);
        // With nothing chosen, the base price shows the Medium size alone and the deal is
        // incomplete again.
        assertEquals("55.00 AED", deal.tvPrice.getText().toString());
        assertTrue(deal.isSelectionIncomplete);
    }

    @Test
    public void customizedItemsAddTheirExtrasAndTheDealOpenedFromItsCartRowHasItsChoicesBack() throws Exception {
        DealProductDetailFragment deal = openDeal(0);
        // Margherita and Pepperoni fill the Pizzas step, so the step is complete before the
        // customize screens.
        tap(deal, PIZZAS, 0, R.id.tv_add);
        tap(deal, PIZZAS, 1, R.id.tv_add);

        // The Margherita's own screen: Stuffed Crust adds 4.00, shown on Proceed.
        tap(deal, PIZZAS, 0, R.id.tv_customize);
        TestBackend.waitFor(() -> shown(activity) instanceof DealConfigurableProductDetailFragment && shown(activity).getView() != null);
        DealConfigurableProductDetailFragment pizza = (DealConfigurableProductDetailFragment) shown(activity);
        TestBackend.waitFor(() -> pizza.dealData != null);
        // Row 1 of the first option group's inner list, clicked as a whole row (view id 0).
        tapRow(activity, choices(pizza.rvMenuDetail), 1, 0);
        assertEquals("Proceed +4.00 AED", pizza.tvProceed.getText().toString());
        // Clicking clBg proceeds and returns to the deal screen.
        pizza.clBg.performClick();
        TestBackend.waitFor(() -> shown(activity) == deal);
        // 3.00 for the Pepperoni plus 4.00 for the Stuffed Crust.
        assertEquals("+7.00 AED", tabPrice(deal, PIZZAS));

        // The Chicken Wings' own screen: at least two dips before it proceeds.
        tap(deal, SIDE, 2, R.id.tv_add);
        tap(deal, SIDE, 2, R.id.tv_customize);
        TestBackend.waitFor(() -> shown(activity) instanceof DealSimpleProductDetailFragment && shown(activity).getView() != null);
        DealSimpleProductDetailFragment wings = (DealSimpleProductDetailFragment) shown(activity);
        // Proceed is refused below two dips: the minimum message shows and the wings screen stays.
        wings.clBg.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(messages(activity).contains(activity.getString(R.string.format_min_total_limit_msg, 2)));
        assertEquals(wings, shown(activity));
        RecyclerView dips = choices(wings.rvMenuDetail);
        // nb_add picks one Cheese Dip and iv_add_quantity raises it to two, which meets the
        // minimum and adds 2.00.
        tapRow(activity, dips, 2, R.id.nb_add);
        tapRow(activity, dips, 2, R.id.iv_add_quantity);
        assertEquals("Proceed +2.00 AED", wings.tvProceed.getText().toString());
        wings.clBg.performClick();
        TestBackend.waitFor(() -> shown(activity) == deal);

        // The first drink adds nothing, as the sum below shows.
        tap(deal, DRINKS, 0, R.id.tv_add);
        // 55 + 3 (Pepperoni) + 4 (Stuffed Crust) + 5 (Chicken Wings) + 2 (two Cheese Dips)
        assertEquals("69.00 AED", deal.tvPriceTotal.getText().toString());
        deal.tvAddToCart.performClick();
        TestBackend.waitFor(() -> count("SELECT COUNT(*) FROM t_cart") == 1);
        assertEquals(69, count("SELECT sellingPrice FROM t_cart"));
        TestBackend.waitFor(() -> shown(activity) == menu(activity));

        // Opened again with its cart row, as the cart opens it, the deal has its size and choices.
        CartTable row = Executors.newSingleThreadExecutor().submit(() -> DbHelper.instance.cartDao().getCarts().get(0)).get();
        DealProductDetailFragment again = DealProductDetailFragment.newInstance(210, 2, "Deals", false);
        // The cart row is passed under the CART_TABLE argument so the deal restores from it.
        again.getArguments().putParcelable("CART_TABLE", row);
        activity.addFragmentToBackStack(R.id.fl_full_menu_container, again, DealProductDetailFragment.class.getSimpleName());
        // Waits until the restored selections have been priced, not only until the pager exists.
        TestBackend.waitFor(() -> again.dealPagerAdapter != null && "69.00 AED".contentEquals(again.tvPriceTotal.getText()));
        assertEquals("Medium", again.tvVariant.getText().toString());
        assertEquals("69.00 AED", again.tvPriceTotal.getText().toString());
        assertEquals(1, link(again, PIZZAS, 0).getDealListHelperUtil().selection.quantity);
        assertEquals(1, link(again, SIDE, 2).getDealListHelperUtil().selection.quantity);
        // The Margherita's saved customization keeps the variant chosen on its options screen.
        assertTrue(link(again, PIZZAS, 0).getDealListHelperUtil().customization.customizationJson.contains("\"variants\":{\"21015\":210152}"));
        assertEquals("Pepsi", tabTitle(again, DRINKS));
    }

    /** Opens the Party Deal from its menu row and picks the size at the position. */
    private DealProductDetailFragment openDeal(int size) {
        // Clicks the row's tv_customize, which opens the deal and its size chooser.
        DealProductDetailFragment deal = (DealProductDetailFragment) openFromMenuRow(activity, "Deals", "Party Deal", R.id.tv_customize);
        TestBackend.waitFor(() -> deal.sizeChooserDialog != null);
        chooseSize(deal.sizeChooserDialog.findViewById(R.id.recycler_view), size);
        // Waiting for the last step's page view means every step's list can be reached.
        TestBackend.waitFor(() -> deal.dealPagerAdapter != null && page(deal, DRINKS).getView() != null);
        return deal;
    }

    private static DealListFragment page(DealProductDetailFragment deal, int step) {
        return (DealListFragment) deal.dealPagerAdapter.getFragment(step);
    }

    private void tap(DealProductDetailFragment deal, int step, int item, int viewId) {
        // Switching without smooth scrolling makes the step current at once, before its row is
        // tapped.
        deal.viewPager.setCurrentItem(step, false);
        tapRow(activity, page(deal, step).rvDealList, item, viewId);
    }

    private static ProductLinks link(DealProductDetailFragment deal, int step, int item) {
        // Reads the product model directly, so selections are checked independently of the views.
        return deal.productDetails.getBundleProductOptions().get(step).getProductLinksList().get(item);
    }

    private static RecyclerView choices(RecyclerView groups) {
        // The first option group's inner list of choices.
        return groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv);
    }

    private static String tabTitle(DealProductDetailFragment deal, int step) {
        // Deal tabs use custom views whose tv_title shows the step name or the chosen item.
        return ((TextView) deal.tabLayout.getTabAt(step).getCustomView().findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * The custom tab's tv_price shows the step's extra, such as +2.00 AED.
     */
    private static String tabPrice(DealProductDetailFragment deal, int step) {
        return ((TextView) deal.tabLayout.getTabAt(step).getCustomView().findViewById(R.id.tv_price)).getText().toString();
    }
}
