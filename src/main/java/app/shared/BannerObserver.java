/*
 * Pushes each new banner list into the rv_banner list of the location fragment's view. The update
 * is dropped when there is no view or that list's adapter is not a BannerAdapter.
 */
package app.shared;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.qrPickUp.Image;
import com.sydevan.me.ui.home.location.LocationBaseFragment;

import java.util.List;

/** A pickup screen's banners arrived: its banner list shows them. */
public class BannerObserver implements Observer<List<Image>> {
    public final LocationBaseFragment fragment;

    public BannerObserver(LocationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Image> banners) {
        // A fragment has no view before onCreateView and after onDestroyView, so updates arriving
        // then are ignored.
        if (fragment.getView() != null) {
            RecyclerView list = fragment.getView().findViewById(R.id.rv_banner);
            if (list.getAdapter() instanceof BannerAdapter) {
                ((BannerAdapter) list.getAdapter()).setBanners(banners);
            }
        }
    }
}
