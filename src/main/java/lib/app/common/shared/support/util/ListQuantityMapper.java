package lib.app.common.shared.support.util;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.ListAddStepperView;

import io.reactivex.functions.Function;

/**
 * Takes the change out of a ListAddStepperView quantity event and stamps the view's lastUpdateTime. It
 * peeks, so the event stays unhandled for the view's other subscribers.
 */
public final class ListQuantityMapper implements Function<Event<QuantityChange>, QuantityChange> {

    public final ListAddStepperView view;

    public ListQuantityMapper(ListAddStepperView view) {
        this.view = view;
    }

    @Override
    public QuantityChange apply(Event<QuantityChange> event) {
        view.lastUpdateTime = System.currentTimeMillis();
        return event.peekContent();
    }
}
