package app.shared.core.base.common.support;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

/** The local cart read again: checkout shows its lines and validates it for the order. */
public class CartLoadSuccessConsumer implements Consumer<List<CartTable>> {

    public final CheckOutFragment fragment;

    public CartLoadSuccessConsumer(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<CartTable> lines) {
        if (fragment.getView() != null) {
            fragment.renderCartItems(lines);
            fragment.loadCart();
        }
    }
}
