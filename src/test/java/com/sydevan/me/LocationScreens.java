package com.sydevan.me;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;

import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.shared.AppContainer;
import app.shared.LocationTracker;

import static org.robolectric.Shadows.shadowOf;

/** What the order mode tests do: open the screens, let their deferred work run, set the device's fix, pick in drop-downs. */
public final class LocationScreens {

    private LocationScreens() {
    }

    /** Lets the app's delayed work of the next milliseconds run. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Taps the view and lets the tap's work run (a bound view takes one tap a frame). */
    public static void tap(android.view.View view) {
        view.performClick();
        idle(10);
    }

    /** Waits until the screen of the class shows on the main container, with its view. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T waitForScreen(HomeActivity activity, Class<T> screen) {
        TestBackend.waitFor(() -> screen.isInstance(DealScreens.shown(activity)) && DealScreens.shown(activity).getView() != null);
        return (T) DealScreens.shown(activity);
    }

    /** Whether the keyboard tracker still follows the window: a layout that finds another keyboard height reaches it. */
    public static boolean follows(HomeActivity activity, LocationTracker tracker) {
        tracker.keyboardHeight = -1;
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        return tracker.keyboardHeight != -1;
    }

    /** Loads the country's configuration, as the app's start does before its screens show. */
    public static void loadConfig() {
        new app.shared.ApiRepository(AppContainer.getInstance()).refreshStores();
        TestBackend.waitFor(() -> AppContainer.getInstance().configLiveData.getValue() != null);
    }

    /** Opens the delivery screen as the menu's delivery pick does and waits for its map, once the country's configuration is in. */
    public static LocationFragment openDelivery(HomeActivity activity) {
        activity.openSubCategory("Pizzas", true, false);
        LocationFragment screen = waitForScreen(activity, LocationFragment.class);
        TestBackend.waitFor(() -> AppContainer.getInstance().configLiveData.getValue() != null);
        idle(600);
        TestBackend.waitFor(() -> screen.googleMap != null);
        return screen;
    }

    /** Registers the place the delivery screen's search finds at the row (showing its text) as the delivery address, with a building and flat. */
    public static void registerAddress(HomeActivity activity, String search, int row, String place) {
        LocationFragment screen = openDelivery(activity);
        screen.etSearchAddress.setText(search);
        TestBackend.waitFor(() -> screen.etSearchAddress.getAdapter() != null && screen.etSearchAddress.getAdapter().getCount() > row);
        screen.etSearchAddress.getAdapter().getView(row, null, screen.placeSearchCont).performClick();
        TestBackend.waitFor(() -> screen.isLocationValid && place.equals(screen.tvLocation.getText().toString()));
        screen.btnConfirmLocation.performClick();
        TestBackend.waitFor(() -> screen.addressBottomSheet != null && screen.addressBottomSheet.getView() != null);
        screen.addressBottomSheet.etBuildingName.setText("Marina Heights");
        screen.addressBottomSheet.etFlatNo.setText("1204");
        screen.addressBottomSheet.btnContinue.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof com.sydevan.me.ui.home.menu.menu.MenuFragment);
    }

    /** The app may use the precise location. */
    public static void grantLocation() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device's GPS reports the fix. */
    public static void setFix(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** Picks the drop-down's item with the name, as a tap on its row does. */
    public static void pick(KFCAutoCompleteView field, String name) {
        TestBackend.waitFor(() -> indexOf(field, name) >= 0);
        int position = indexOf(field, name);
        field.getOnItemClickListener().onItemClick(null, null, position, position);
        ShadowLooper.idleMainLooper();
    }

    /** The visible texts of the activity's window, joined by " | ". */
    public static String screenText(HomeActivity activity) {
        ShadowLooper.idleMainLooper();
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return String.join(" | ", texts);
    }

    private static void collect(android.view.View view, java.util.List<String> texts) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static int indexOf(KFCAutoCompleteView field, String name) {
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            Object item = field.getAdapter().getItem(i);
            String shown = item instanceof PickupLocation ? ((PickupLocation) item).getLocalizedName() : ((Store) item).getLocalizedName();
            if (name.equals(shown)) {
                return i;
            }
        }
        return -1;
    }
}
