package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

import java.util.List;

/** The cart's lines, as the carhop screen checks them before changing to a store with another menu. */
public class OrderObserver implements Observer<List<CartTable>> {
    public final CarhopFragment fragment;

    public OrderObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<CartTable> cartItems) {
        fragment.cartItems = cartItems;
    }
}
