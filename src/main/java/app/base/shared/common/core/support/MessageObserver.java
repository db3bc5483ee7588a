package app.base.shared.common.core.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;

/** The backend refused the sheet's address: its reason shows under the building name. */
public class MessageObserver implements Observer<Event<String>> {
    public final LocationAddressBottomSheet sheet;

    public MessageObserver(LocationAddressBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onChanged(Event<String> event) {
        if (!event.isAlreadyHandled() && sheet.getView() != null) {
            sheet.validateBuildingName(event.getData());
        }
    }
}
