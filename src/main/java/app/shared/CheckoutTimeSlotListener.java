package app.shared;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/** The checkout screen the advance-order slot sheet's choice is for. */
public class CheckoutTimeSlotListener implements AppDialogs.MarkerCallbackOne {

    public final CheckOutFragment fragment;

    public CheckoutTimeSlotListener(CheckOutFragment fragment) {
        this.fragment = fragment;
    }
}
