package app.shared.modules.core.support.common;

import android.app.Dialog;
import android.view.View;

/** Change location on the reorder's location confirmation sheet: the sheet closes and the listener goes on. */
public class ChangeLocationClickListener implements View.OnClickListener {
    public final Dialog sheet;
    public final LocationConfirmationListener listener;

    public ChangeLocationClickListener(Dialog sheet, LocationConfirmationListener listener) {
        this.sheet = sheet;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
        listener.onChangeLocation();
    }
}
