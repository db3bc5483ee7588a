package app.shared.modules.core.support.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.HomeFragment;

/** Scrolling the home widgets: the floating menu hides while they scroll down and shows when they scroll back up. */
public class HomeScrollListener extends RecyclerView.OnScrollListener {
    public final HomeFragment fragment;

    public HomeScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0) {
            fragment.tbFloatingMenu.setVisibility(dy > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
