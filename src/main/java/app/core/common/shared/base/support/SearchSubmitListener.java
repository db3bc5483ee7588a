package app.core.common.shared.base.support;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * The search field's keyboard action: the Search key hides the keyboard and runs the screen's
 * text check, which searches for three or more characters.
 */
public final class SearchSubmitListener implements TextView.OnEditorActionListener {
    public final SearchItemFragment fragment;

    public SearchSubmitListener(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        fragment.hideKeyboard();
        fragment.onSearchTextChanged();
        return true;
    }
}
