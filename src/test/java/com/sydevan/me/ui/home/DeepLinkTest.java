/*
 * Tests for how HomeActivity handles the deep links and actions carried in its intents, over a new
 * backend per test. link builds an intent with a linkType extra plus category 3 and product 301,
 * the ids the link types use. The first test starts on one link, then sends each other type to the
 * running activity through onNewIntent, clearing the back stack each time. Further tests cover a
 * link whose id is not a number, which leaves home showing; a coupon link applied to the open
 * cart; and a reorder that makes the user confirm the saved delivery location.
 */
package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pizzahutapp.R;
import com.sydevan.me.CartScreens;
import com.sydevan.me.DealScreens;
import com.sydevan.me.HomeScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.DeeplinkAction;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.sydevan.me.ui.productdetail.simple.SimpleProductDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.shared.AppPreferences;

/** Deep links into HomeActivity: each link type opens its screen; a reorder confirms its location; a coupon link applies to the cart. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    private static Intent link(int linkType) {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("linkType", linkType)
                .putExtra("category_id", 3).putExtra("product_id", 301);
    }

    @Test
    public void eachLinkTypeOpensItsScreen() {
        HomeActivity activity = TestBackend.launch(link(2));
        // The menu's categories load asynchronously, so the test waits for them before reading the
        // selected tab.
        TestBackend.waitFor(() -> DealScreens.menu(activity) != null && DealScreens.menu(activity).categories != null);
        MenuFragment menu = DealScreens.menu(activity);
        // Type 2 opens the menu on the category with id 3, which is Sides in the backend's data.
        assertEquals("Sides", menu.categories.get(menu.selectedTabIndex).getName());

        Object[][] links = {{1, MenuFragment.class}, {3, SimpleProductDetailFragment.class}, {4, CartFragment.class},
                {6, OrderHistoryFragment.class}, {7, TrackOrderFragment.class}, {8, DealsAndOffersFragment.class}};
        for (Object[] link : links) {
            // Popping everything with a null name and POP_BACK_STACK_INCLUSIVE returns to home, so
            // each link opens its screen from the same start. The pop runs when the looper next
            // runs.
            activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.onNewIntent(link((Integer) link[0]));
            LocationScreens.waitForScreen(activity, ((Class<?>) link[1]).asSubclass(Fragment.class));
        }

        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        DeeplinkAction redirect = new DeeplinkAction();
        redirect.setAction("MENU");
        // A redirect_action of MENU opens the menu just as link type 1 does.
        activity.onNewIntent(new Intent().putExtra("redirect_action", redirect));
        LocationScreens.waitForScreen(activity, MenuFragment.class);
    }

    @Test
    public void aLinkWhoseIdIsNotANumberLeavesHomeShowing() {
        DeepLinkPickupData data = new DeepLinkPickupData("subcategory", "1", null, null, null, false, null, "pizzas");
        // Type 11 with pickup data whose id is not a number should leave home resumed rather than
        // open another screen.
        HomeActivity activity = TestBackend.launch(link(11).putExtra("deeplinkdata", data));
        HomeFragment home = HomeScreens.loaded(activity);
        assertTrue(home.isResumed());
    }

    @Test
    public void aCouponLinkAppliesToTheCartShowing() {
        HomeActivity activity = TestBackend.launch();
        CartScreens.addFromMenu(activity, "Pizzas", "Margherita Pizza");
        CartFragment cart = CartScreens.openCart(activity);
        // The coupon arrives while the cart shows; the test waits for the cart's validation to
        // report WELCOME as the used code, and the coupon is also stored in preferences.
        activity.onNewIntent(link(9).putExtra("autoapplycoupon", "WELCOME"));
        TestBackend.waitFor(() -> cart.validationResponse != null && "WELCOME".equals(cart.validationResponse.getUsedCouponCode()));
        assertEquals("WELCOME", AppPreferences.getInstance().getAutoApplyCoupon());
    }

    @Test
    public void aReorderAsksToConfirmTheDeliveryLocation() {
        Address address = new Address();
        address.tag = "Home";
        address.buildingName = "Marina Heights";
        address.blockNumber = "Street 5";
        address.area = "Dubai Marina";
        address.latitude = 25.0805;
        address.longitude = 55.1403;
        // A saved target with a full address must exist so the reorder has a location to confirm.
        AppPreferences.getInstance().saveSavedAddress(new SavedAddress(2, address, null));
        HomeActivity activity = TestBackend.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .setAction("REORDER_ACTION").putExtra("REORDER_DATA", "R-1001"));
        HomeFragment home = HomeScreens.loaded(activity);
        // The saved tag "Home" is shown upper-cased on home.
        assertEquals("HOME", home.tvTag.getText().toString());
        // The location is validated while the promo shows; closing the promo asks to confirm it.
        TestBackend.waitFor(() -> home.addressSelectedFlag && home.clPromo.getVisibility() == android.view.View.VISIBLE);
        LocationScreens.tap(home.ivPromoClose);
        // The sheet names the saved area; confirming it with btn_explore_menu opens the menu.
        Dialog sheet = HomeScreens.dialogWith(R.id.tv_fetched_loc);
        assertTrue(((android.widget.TextView) sheet.findViewById(R.id.tv_fetched_loc)).getText().toString().contains("Dubai Marina"));
        sheet.findViewById(R.id.btn_explore_menu).performClick();
        LocationScreens.waitForScreen(activity, MenuFragment.class);
    }
}
