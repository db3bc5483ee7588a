/*
 * Feeds banner images to a RecyclerView. setBanners copies the given list and redraws every row.
 * Each row loads its image from the preferences' home image base URL joined with the banner's
 * localized image path.
 */
package app.shared;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.qrPickUp.Image;

import java.util.ArrayList;
import java.util.List;

/** The banners of a pickup screen: each an image in the app's language, under the image base URL. */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    public List<Image> banners = new ArrayList<>();

    /** Shows the banners; null shows none. */
    public void setBanners(List<Image> banners) {
        // The copy keeps later edits to the caller's list out of the adapter. Null becomes an
        // empty list, so getItemCount never meets null.
        this.banners = banners != null ? new ArrayList<>(banners) : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item_banner layout's root must itself be an ImageView, because it is cast directly.
        return new BannerViewHolder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        String image = banners.get(position).getLocalizedImage();
        if (!StringUtils.isEmpty(image)) {
            // Plain concatenation adds no separator: a base of ".../img/" and the image "b1.png"
            // give ".../img/b1.png", so the base must end with its own slash.
            ImageLoader.with(holder.imageView).load(AppPreferences.getInstance().getHomeImageUrl() + image).into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    /** A banner's image. */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
