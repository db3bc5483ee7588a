package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

import java.util.List;

/** The cart's lines, as the store pickup screen checks them before changing to a store with another menu. */
public class KeyedObserver implements Observer<List<CartTable>> {
    public final DeliveryPickupFragment fragment;

    public KeyedObserver(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<CartTable> cartItems) {
        fragment.cartItems = cartItems;
    }
}
