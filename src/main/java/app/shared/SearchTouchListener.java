package app.shared;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/** A touch on the delivery screen's search box: the map's marker hint makes way for the search. */
public class SearchTouchListener implements View.OnTouchListener {
    public final LocationFragment fragment;

    public SearchTouchListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.tvMarkerTitle.setVisibility(View.GONE);
            fragment.vTriange.setVisibility(View.GONE);
        }
        return false;
    }
}
