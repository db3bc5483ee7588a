/*
 * Robolectric tests that open AppDialogs' common bottom sheet and switch-order-mode drawer on a
 * themed AppCompatActivity. They check the texts shown, which callback each tap triggers and that
 * the dialog closes afterwards. A recording listener appends "positive" or "negative" to a shared
 * list, so the order of callbacks can be asserted across two sheets. The drawer tests also read
 * the analytics event the drawer logs on opening, through App.firebaseAnalytics' recorded names
 * and params.
 */
package app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pizzahutapp.R;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.AddressSubType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.shared.common.core.base.support.OrderModeRepository;

/** The dialogs the menu and search screens open: the common sheet and the switch-order-mode drawer. */
@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest {

    private Context context;
    /**
     * JUnit creates a fresh instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> actions = new ArrayList<>();

    private final AppDialogs.DialogActionListener recorder = new AppDialogs.DialogActionListener() {
        @Override
        public void onPositive() {
            actions.add("positive");
        }

        @Override
        public void onNegative() {
            actions.add("negative");
        }
    };

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set before setup() runs onCreate, because AppCompat widgets inflated
        // under a non-AppCompat theme fail.
        controller.get().setTheme(R.style.AppTheme);
        context = controller.setup().get();
    }

    @Test
    public void commonSheetShowsItsTextsAndReportsTheTappedButton() {
        Dialog dialog = AppDialogs.showCommonBottomSheet(context, "Clear cart?", "Your cart will be emptied", "Yes", "No", recorder);
        assertTrue(dialog.isShowing());
        assertEquals("Clear cart?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Your cart will be emptied", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("No", ((TextView) dialog.findViewById(R.id.btn_negative)).getText().toString());

        // Tapping the negative button records "negative" and dismisses the sheet.
        dialog.findViewById(R.id.btn_negative).performClick();
        assertEquals(List.of("negative"), actions);
        assertFalse(dialog.isShowing());

        // The second sheet uses the same recorder, so the list grows to ["negative", "positive"].
        // This proves each tap maps to exactly one callback, in tap order.
        Dialog second = AppDialogs.showCommonBottomSheet(context, "t", "m", "Yes", "No", recorder);
        second.findViewById(R.id.btn_positive).performClick();
        assertEquals(List.of("negative", "positive"), actions);
        assertFalse(second.isShowing());
    }

    @Test
    public void commonSheetWithoutNegativeTextHasOneButton() {
        // An empty negative text hides that button with GONE, which takes no space in the layout,
        // rather than INVISIBLE.
        Dialog dialog = AppDialogs.showCommonBottomSheet(context, "Oops", "Try again", "OK", "", recorder);
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_negative).getVisibility());
        assertEquals("OK", ((TextView) dialog.findViewById(R.id.btn_positive)).getText().toString());
    }

    @Test
    public void switchOrderModeDrawerListsTheModesAndHandsThePickOn() {
        // Gson fills AddressSubType without a constructor. Position 0 is DELIVERY and position 1
        // is STORE, labelled "Pickup".
        List<AddressSubType> modes = new Gson().fromJson(
                "[{\"type\":\"DELIVERY\",\"localizedName\":\"Delivery\"},{\"type\":\"STORE\",\"localizedName\":\"Pickup\"}]",
                new TypeToken<List<AddressSubType>>() { }.getType());
        ProductDbDto product = new ProductDbDto();
        product.id = 12;
        product.name = "Margherita";
        OrderModeState state = new OrderModeState(new OrderModeRepository(AppContainer.getInstance()));
        List<String> picked = new ArrayList<>();
        // Taking the event count before opening lets the lookup at this index find the event
        // logged by this drawer, whatever earlier tests logged.
        int eventsBefore = App.firebaseAnalytics.eventNames.size();

        ExtendedBottomSheetDialog drawer = AppDialogs.showSwitchOrderModeDrawer(context, state, product, modes, picked::add);
        assertTrue(drawer.isShowing());
        assertEquals("SwitchOrderModeDrawer_View", App.firebaseAnalytics.eventNames.get(eventsBefore));
        assertEquals("Margherita", App.firebaseAnalytics.eventParams.get(eventsBefore).getString("item_name"));

        RecyclerView list = drawer.findViewById(R.id.rv_pickup_modes);
        // RecyclerView creates view holders only during layout. Without this measure and layout
        // pass, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        View pickupRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Pickup", ((TextView) pickupRow.findViewById(R.id.rb_service_mode)).getText().toString());

        pickupRow.performClick();
        // Runs posted main-thread work before the pick and the dismissal are asserted.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("STORE"), picked);
        assertFalse(drawer.isShowing());
    }

    @Test
    public void switchOrderModeDrawerNoThanksClosesWithoutAPick() {
        List<AddressSubType> modes = new Gson().fromJson("[{\"type\":\"DELIVERY\",\"localizedName\":\"Delivery\"}]",
                new TypeToken<List<AddressSubType>>() { }.getType());
        OrderModeState state = new OrderModeState(new OrderModeRepository(AppContainer.getInstance()));
        List<String> picked = new ArrayList<>();

        // A null product is accepted, and "No thanks" closes the drawer without calling the pick
        // callback.
        ExtendedBottomSheetDialog drawer = AppDialogs.showSwitchOrderModeDrawer(context, state, null, modes, picked::add);
        drawer.findViewById(R.id.tv_no_thanks).performClick();
        assertFalse(drawer.isShowing());
        assertTrue(picked.isEmpty());
    }
}
