package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.HomeFragment;

/** The user's latest delivered order: home offers it to order again. */
public class ReorderObserver implements Observer<OrderHistoryList> {
    public final HomeFragment fragment;

    public ReorderObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(OrderHistoryList value) {
        fragment.setReorderHistory(value);
    }
}
