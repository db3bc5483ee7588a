/*
 * Reads the fragment's snackbar field at click time, not at construction, so it dismisses
 * whichever snackbar the checkout page holds when the button is pressed.
 */
package app.shared.core.base.common.support;

import android.view.View;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/** Cancel on checkout's snackbar: it closes. */
public class CancelSnackbarListener implements View.OnClickListener {

    public final CheckOutFragment fragment;

    public CancelSnackbarListener(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.snackbar.dismiss();
    }
}
