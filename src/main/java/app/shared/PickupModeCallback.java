package app.shared;

import android.os.Bundle;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;

/**
 * The pick of the switch-order-mode drawer: logs it for the product that asked for another order
 * mode, closes the drawer and hands the picked mode to the screen's listener. The list's view
 * model comes with the drawer's arguments; the pick does not change it.
 */
public class PickupModeCallback implements AppDialogs.PickupModeListener {

    public final ProductDbDto productDbDto;
    public final AppDialogs.PickupModeListener listener;
    public final ExtendedBottomSheetDialog bottomSheet;

    public PickupModeCallback(OrderModeState orderModeState, ProductDbDto productDbDto, AppDialogs.PickupModeListener listener, ExtendedBottomSheetDialog bottomSheet) {
        this.productDbDto = productDbDto;
        this.listener = listener;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onModeSelected(String deliveryMode) {
        Bundle bundle = new Bundle();
        if (productDbDto != null) {
            bundle.putString("item_name", productDbDto.getName());
        }
        bundle.putString("selected_mode", deliveryMode);
        App.firebaseAnalytics.logEvent("SwitchOrderModeDrawer_Click", bundle);
        bottomSheet.dismiss();
        listener.onModeSelected(deliveryMode);
    }
}
