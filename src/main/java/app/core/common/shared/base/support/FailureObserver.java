package app.core.common.shared.base.support;

import android.text.TextUtils;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.search.SearchItemFragment;

import app.shared.AppPreferences;
import app.shared.ChangeObserver;

/**
 * Shows a failed search on the search screen: stops the loader and shows the failure's message.
 * Events already handled are skipped.
 */
public final class FailureObserver implements ChangeObserver<Event<FailureResponse>> {
    public final SearchItemFragment fragment;

    public FailureObserver(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        FailureResponse failureResponse = event.getData();
        fragment.showLoading(false);
        if (failureResponse != null && !TextUtils.isEmpty(failureResponse.getMessage())) {
            fragment.showMessage(failureResponse.getMessage(), "SearchPage", AppPreferences.getInstance().getAppLanguage());
        }
    }
}
