package app.shared.modules.core.support.common;

import android.app.Dialog;
import android.view.View;

/** Explore menu on the reorder's location confirmation sheet: the sheet closes and the listener goes on. */
public class ExploreMenuClickListener implements View.OnClickListener {
    public final Dialog sheet;
    public final LocationConfirmationListener listener;

    public ExploreMenuClickListener(Dialog sheet, LocationConfirmationListener listener) {
        this.sheet = sheet;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
        listener.onExploreMenu();
    }
}
