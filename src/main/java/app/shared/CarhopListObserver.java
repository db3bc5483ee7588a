package app.shared;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

import java.util.List;

/**
 * Keeps no state, so the single shared instance suffices.
 */
public final class CarhopListObserver implements ChangeObserver {
    public static final CarhopListObserver INSTANCE = new CarhopListObserver();

    @Override
    public  void onChanged(Object value){
        // Value must be a List or null; any other type fails the cast.
        List carhopModelList = (List)value;
        // Only reads the fragment's static state; the list is not used.
        int mode = CarhopFragment.DEFAULT_CODE;



    }
}
