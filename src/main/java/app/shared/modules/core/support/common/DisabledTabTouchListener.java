package app.shared.modules.core.support.common;

import android.view.MotionEvent;
import android.view.View;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.ui.home.HomeFragment;

import app.shared.StringUtils;

/**
 * A tap on an order-mode tab that is not offered: the tab is not selected, and home says the mode
 * is coming soon (the configuration's text) or not available.
 */
public class DisabledTabTouchListener implements View.OnTouchListener {
    public final HomeFragment fragment;

    public DisabledTabTouchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < fragment.tbDeliveryType.getTabCount(); i++) {
                if (fragment.tbDeliveryType.getTabAt(i).getCustomView() == view) {
                    AddressSubType mode = fragment.addressSubTypes.get(i);
                    String comingSoon = fragment.addressViewModel.getComingSoonText();
                    fragment.showMessage(mode.isComingSoon() && !StringUtils.isEmpty(comingSoon) ? comingSoon
                            : fragment.getString(R.string.order_mode_not_available, mode.getLocalizedName()));
                }
            }
        }
        return true;
    }
}
