package app.shared.core.base.common.support;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.DayTimeSlot;

import app.shared.LiveEvent;

/** Passes on the days and times an advance order can be placed for, or why there are none. */
public class DayTimeSlotCallback extends NetworkCallback<DayTimeSlot> {

    public final CheckoutRepository repository;
    public final LiveEvent<Result<DayTimeSlot>> slots;

    public DayTimeSlotCallback(CheckoutRepository repository, LiveEvent<Result<DayTimeSlot>> slots) {
        this.repository = repository;
        this.slots = slots;
    }

    @Override
    public void onResponse(Result<DayTimeSlot> result) {
        slots.setValue(result);
    }
}
