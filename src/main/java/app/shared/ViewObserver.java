package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/** A delivery address was registered meanwhile: the carhop screen takes the new saved target. */
public class ViewObserver implements Observer<Result<Address>> {
    public final CarhopFragment fragment;

    public ViewObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<Address> result) {
        fragment.savedAddress = fragment.viewModel.getSavedAddress();
    }
}
