package app.shared.core.base.common.support;

import com.google.gson.reflect.TypeToken;
import com.sydevan.me.data.model.AdvanceOrderServiceStatus;

import java.util.List;

import app.shared.AppPreferences;

/** The type of the advance-order list the settings keep as JSON (ADVANCE_ORDER_SERVICE_LIST). */
public class AdvanceOrderServiceListType extends TypeToken<List<AdvanceOrderServiceStatus>> {

    public final AppPreferences preferences;

    public AdvanceOrderServiceListType(AppPreferences preferences) {
        this.preferences = preferences;
    }
}
