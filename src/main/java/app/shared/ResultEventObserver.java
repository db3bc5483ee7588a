package app.shared;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/** The order's target was chosen and the app goes on to the menu: the delivery screen puts its keyboard away. */
public class ResultEventObserver implements Observer<Event<Intent>> {
    public final LocationFragment fragment;

    public ResultEventObserver(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Intent> event) {
        fragment.hideKeyboard();
    }
}
