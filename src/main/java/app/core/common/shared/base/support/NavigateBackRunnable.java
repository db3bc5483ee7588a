package app.core.common.shared.base.support;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * Posted by the search screen's back button once the keyboard has been asked to hide: leaves the
 * screen.
 */
public final class NavigateBackRunnable implements Runnable {
    public final SearchItemFragment fragment;

    public NavigateBackRunnable(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigateBack();
    }
}
