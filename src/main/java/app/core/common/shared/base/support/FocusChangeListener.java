package app.core.common.shared.base.support;

import android.view.View;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * Outlines the search field's card with the edit stroke colour while the field has focus, and
 * hides the outline when it loses focus.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final SearchItemFragment fragment;

    public FocusChangeListener(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (fragment.neuSearch == null) {
            return;
        }
        if (hasFocus) {
            fragment.neuSearch.setStrokeColor(fragment.editStrokeColors);
            fragment.neuSearch.setStrokeWidth(1);
        } else {
            fragment.neuSearch.setStrokeWidth(0);
        }
    }
}
