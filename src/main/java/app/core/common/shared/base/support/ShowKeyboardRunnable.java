package app.core.common.shared.base.support;

import com.sydevan.me.ui.search.SearchItemFragment;

/** Posted when the search screen resumes: focuses the search field and opens the keyboard on it. */
public final class ShowKeyboardRunnable implements Runnable {
    public final SearchItemFragment fragment;

    public ShowKeyboardRunnable(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.etSearch == null) {
            return;
        }
        fragment.etSearch.requestFocus();
        fragment.showKeyboard();
    }
}
