package app.shared;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;

public final class MyAddressesChangedObserver implements ChangeObserver {
    public final MyAddressesFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        MyAddressesFragment fragment = this.fragment;
        Result result = (Result) obj;
        // The loader is hidden first; the result data must be a String or the cast throws.
        fragment.hideLoader();
        fragment.viewModel.onAddressResult((String) result.getData());
    }

    public MyAddressesChangedObserver(MyAddressesFragment fragment) {
        this.fragment = fragment;
    }
}
