package app.shared;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pizzahutapp.R;
import com.sydevan.me.ui.home.location.LocationBaseFragment;

/**
 * A store code typed on a pickup screen: Submit shows while the editable field holds text; in the
 * scanner the field takes no typing and Submit keeps its "select from list" role.
 */
public class ManualStoreWatcher implements TextWatcher {
    public final LocationBaseFragment fragment;

    public ManualStoreWatcher(LocationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        View field = root.findViewById(R.id.et_manual_store);
        if (field.isEnabled() && field.isFocusable()) {
            root.findViewById(R.id.tv_manual_submit).setVisibility(s.toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
