/*
 * Tests the track-order form through the home activity against a started test backend. The open
 * helper shows the screen and waits until it displays either its empty panel or at least one
 * listed order. The submit helper fills the order id and mobile fields and clicks submit, draining
 * the main looper before and after. The tests cover a signed-in user's recent order opening its
 * details and, by id plus mobile, its tracking status. They also cover the field errors and a
 * mobile that matches no order, the empty panel's text and action for a guest and then a signed-in
 * user, and a retry from the offline snackbar.
 */
package com.sydevan.me.ui.home.menu.track_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.pizzahutapp.R;

import com.sydevan.me.DealScreens;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Tracking an order placed at checkout by its id and the user's mobile number; the fields' checks,
 * the empty panel for a guest and a signed-in user, and the retry offline.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackOrderTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void theRecentOrderShowsAndOpensItsDetailsAndItsIdWithTheMobileOpensItsTrackingStatus() {
        OrderScreens.signIn();
        HomeActivity activity = TestBackend.launch();
        // The returned reference serves below both as the expected details id and as the typed
        // order id.
        String reference = OrderScreens.placeOrder(activity);

        activity.openTrackOrder();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof TrackOrderFragment
                && ((TrackOrderFragment) DealScreens.shown(activity)).rvOrderTrackList.getAdapter().getItemCount() == 1);
        TrackOrderFragment track = (TrackOrderFragment) DealScreens.shown(activity);
        assertEquals(View.VISIBLE, track.tvRecentOrderLabel.getVisibility());
        assertEquals(View.GONE, track.clEmptyOrderContainer.getVisibility());

        // The listed order opens its details; back returns to the form.
        DealScreens.tapRow(activity, track.rvOrderTrackList, 0, 0);
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof OrderDetailsFragment
                && ((OrderDetailsFragment) DealScreens.shown(activity)).orderInfo != null);
        assertEquals(reference, ((OrderDetailsFragment) DealScreens.shown(activity)).orderInfo.getId());
        activity.navigateBack();
        // Identity comparison: back must return the same fragment instance, so the fields typed
        // below belong to the screen the test holds.
        TestBackend.waitFor(() -> DealScreens.shown(activity) == track);

        track.etOrderId.setText(reference);
        track.tilMobileNum.setText(OrderScreens.MOBILE);
        // Drains pending main-thread work so the typed text is settled before submit.
        ShadowLooper.idleMainLooper();
        track.btnSubmit.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof TrackOrderStatusFragment
                && ((TrackOrderStatusFragment) DealScreens.shown(activity)).orderInfo != null);
        TrackOrderStatusFragment status = (TrackOrderStatusFragment) DealScreens.shown(activity);
        // Only the suffix is checked, so any text before the reference on the id label is allowed.
        assertTrue(status.tvOrderId.getText().toString().endsWith(reference));
        assertEquals("Order placed", status.tvCurrentStatusLabel.getText().toString());
    }

    /**
     * Returns the track-order screen once loading has ended either way, empty panel visible or
     * adapter holding items; a condition on only one of these would never be met in the other
     * case.
     */
    private static TrackOrderFragment open(HomeActivity activity) {
        activity.openTrackOrder();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof TrackOrderFragment
                && (((TrackOrderFragment) DealScreens.shown(activity)).clEmptyOrderContainer.getVisibility() == View.VISIBLE
                || ((TrackOrderFragment) DealScreens.shown(activity)).orderTrackAdapter.getItemCount() > 0));
        return (TrackOrderFragment) DealScreens.shown(activity);
    }

    /**
     * The looper is idled before the click so the text changes are processed, and again after it
     * so work the click posts to the main thread has run before the caller asserts.
     */
    private static void submit(TrackOrderFragment track, String orderId, String mobile) {
        track.etOrderId.setText(orderId);
        track.tilMobileNum.setText(mobile);
        ShadowLooper.idleMainLooper();
        track.btnSubmit.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theFieldsAreCheckedAndAMobileNotTheOrdersFindsNothing() {
        OrderScreens.signIn();
        HomeActivity activity = TestBackend.launch();
        String reference = OrderScreens.placeOrder(activity);
        TrackOrderFragment track = open(activity);

        // With both fields empty, each error label must show its own enter message.
        submit(track, "", "");
        assertEquals(activity.getString(R.string.enter_order_id), track.tvOrderIdError.getText().toString());
        assertEquals(activity.getString(R.string.enter_mobile_number), track.tvMobileNoError.getText().toString());

        // A number off the country's pattern (the UAE's: 5 and eight digits) is refused before any request.
        submit(track, reference, "401234567");
        // A filled order id clears its error, leaving only the mobile error.
        assertEquals(View.GONE, track.tvOrderIdError.getVisibility());
        assertEquals(activity.getString(R.string.enter_valid_mobile_number), track.tvMobileNoError.getText().toString());

        // A well-formed mobile that is not the order's passes the form's checks, so the not-found
        // message comes back while the form stays shown.
        submit(track, reference, "509999999");
        TestBackend.waitFor(() -> DealScreens.messages(activity).contains("We couldn't find an order with this order ID and mobile number."));
        assertTrue(DealScreens.messages(activity).contains("We couldn't find an order with this order ID and mobile number."));
        assertEquals(track, DealScreens.shown(activity));
    }

    @Test
    public void withoutOrdersTheEmptyPanelFitsAGuestOrASignedInUserWhoseContinueOpensTheOrders() {
        // No signIn here, so the first part runs as a guest.
        HomeActivity activity = TestBackend.launch();
        TrackOrderFragment guest = open(activity);
        assertEquals(activity.getString(R.string.no_rders_available), guest.tvEmptyHeader.getText().toString());
        assertEquals(activity.getString(R.string.login), guest.tvLogin.getText().toString());
        // For a guest the button starts the onboarding activity, checked through the next started
        // intent's class name.
        guest.tvLogin.performClick();
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Leaves the track screen before signing in, so open is called again for the signed-in
        // case.
        activity.navigateBack();

        // Signing in without placing an order gives a user with nothing to track.
        OrderScreens.signIn();
        TrackOrderFragment user = open(activity);
        assertEquals(activity.getString(R.string.no_orders_to_track), user.tvEmptyHeader.getText().toString());
        assertEquals(activity.getString(R.string.explore_menu), user.tvLogin.getText().toString());
        // For the signed-in user the same button opens the order history instead.
        user.tvLogin.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof OrderHistoryFragment);
        assertTrue(DealScreens.shown(activity) instanceof OrderHistoryFragment);
    }

    @Test
    public void offlineTheSnackbarsRetryRepeatsTheCall() {
        OrderScreens.signIn();
        HomeActivity activity = TestBackend.launch();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the original network can be restored before the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Replaces the active network with a disconnected Wi-Fi one, so the screen's first load
        // finds no network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        activity.openTrackOrder();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof TrackOrderFragment
                && ((TrackOrderFragment) DealScreens.shown(activity)).snackbar != null);
        TrackOrderFragment track = (TrackOrderFragment) DealScreens.shown(activity);
        assertTrue(DealScreens.messages(activity).contains(activity.getString(R.string.no_network_error_msg)));

        // Connectivity is restored before the retry so the repeated call can succeed; with no
        // orders placed, success shows the empty panel.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The action button is reached through the material library's snackbar_action id inside
        // the snackbar's view.
        track.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        TestBackend.waitFor(() -> track.clEmptyOrderContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, track.clEmptyOrderContainer.getVisibility());
    }
}
