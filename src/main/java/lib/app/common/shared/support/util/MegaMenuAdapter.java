/*
 * Binds a list of menu categories to inflated tiles and sends each tap to the listener along with
 * the tile's current adapter position. The category list, the favourite count and the listener are
 * all final and set in the constructor, so a changed favourite count needs a new adapter. One
 * category id gets its own branch, and every other tile loads its image through Glide with a
 * placeholder.
 */
package lib.app.common.shared.support.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pizzahutapp.R;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.List;

/**
 * The mega menu's grid: a tile (image and name) per menu category, in tab order. The Favourites
 * category (id 5000) has a fixed image and shows how many products are marked favourite.
 */
public class MegaMenuAdapter extends RecyclerView.Adapter<MegaMenuAdapter.ViewHolder> {
    private final List<CategoryModel> categories;
    /**
     * Read only when binding the id-5000 tile.
     */
    private final int favoriteCount;
    private final CategoryClickListener listener;

    public MegaMenuAdapter(List<CategoryModel> categories, int favoriteCount, CategoryClickListener listener) {
        this.categories = categories;
        this.favoriteCount = favoriteCount;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mega_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryModel category = categories.get(position);
        // With a count of 3 and a name of "Favourites", the title becomes "Favourites (3)". At 0
        // or below it is the bare name.
        if (category.getId() == 5000) {
            holder.tvName.setText(favoriteCount > 0 ? category.getName() + " (" + favoriteCount + ")" : category.getName());
            // A recycled holder may still have a Glide load running from another category.
            // Clearing it first keeps that load from overwriting the fixed image set next.
            Glide.with(holder.ivImage).clear(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.placeholder_fav_bg);
        } else {
            holder.tvName.setText(category.getName());
            Glide.with(holder.ivImage).load(category.getImage()).placeholder(R.drawable.placeholder_category_bg)
                    .error(R.drawable.placeholder_category_bg).into(holder.ivImage);
        }
        // The position is read at tap time rather than captured at bind time, so it reflects later
        // moves. It can be RecyclerView.NO_POSITION if the item has been removed.
        holder.itemView.setOnClickListener(v -> listener.onCategoryClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero tiles, so onBindViewHolder is never reached with it.
        return categories == null ? 0 : categories.size();
    }

    /** A category tile. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView ivImage;
        final AppCompatTextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_category_image);
            tvName = itemView.findViewById(R.id.tv_category_name);
        }
    }
}
