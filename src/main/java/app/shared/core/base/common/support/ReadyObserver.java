package app.shared.core.base.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import java.util.List;

import app.shared.AnalyticsEvents;

/**
 * The local cart read: checkout shows its lines, takes the instructions text the order sends and
 * validates the cart for the order.
 */
public class ReadyObserver implements Observer<List<CartTable>> {

    public final CheckOutFragment fragment;

    public ReadyObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<CartTable> lines) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.renderCartItems(lines);
        fragment.cartHash = AnalyticsEvents.joinInstructions(fragment.checkoutViewModel.repository.appContainer.preferences.getInstructions());
        fragment.loadCart();
    }
}
