package lib.app.common.shared.support.util;

import com.sydevan.me.data.model.Event;

import io.reactivex.functions.Function;

/**
 * Maps a StepperView quantity event to its count. It peeks, so the event stays unhandled for the
 * view's other subscribers.
 */
public final class StepperEventMapper implements Function<Event<Integer>, Integer> {

    public static final StepperEventMapper INSTANCE = new StepperEventMapper();

    @Override
    public Integer apply(Event<Integer> event) {
        return event.peekContent();
    }
}
