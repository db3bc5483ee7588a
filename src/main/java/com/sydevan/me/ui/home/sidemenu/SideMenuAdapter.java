/*
 * RecyclerView adapter for the side menu that shows one text row per menu string plus a separator
 * row at adapter position 6. getItemViewType picks type 0 for the separator and 1 otherwise, and
 * onCreateViewHolder inflates the layout for that type. onBindViewHolder fills only text rows,
 * shifting positions after the separator back by one to index the string array. Each text row gets
 * a start icon chosen by its string index and a click listener built from the adapter and the raw
 * position.
 */
package com.sydevan.me.ui.home.sidemenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pizzahutapp.R;

import app.shared.SideMenuClickListener;
import app.shared.BundleUtils;

public class SideMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String[] menuItems;
    public MenuClickListener listener;

    public interface MenuClickListener {
    }

    public SideMenuAdapter(String[] menuItems, MenuClickListener listener, Context context) {
        this.menuItems = menuItems;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the separator, so 8 strings give 9 rows, positions 0 to 8.
        return menuItems.length + 1;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Separator holders are skipped, so they get no text, icon or click listener.
        if (holder instanceof ViewHolder) {
            // position 6 is the separator, so later rows map one index back
            final int actualPosition = position > 5 ? position - 1 : position;
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(menuItems[actualPosition]);
            // Indexes without a case keep 0, which clears the start drawable, so a recycled row
            // does not keep an earlier row's icon.
            int icon = 0;
            switch (actualPosition) {
                case 0:
                    icon = R.drawable.ic_track_order_side_menu;
                    break;
                case 1:
                    icon = R.drawable.ic_great_dela_side_menu;
                    break;
                case 2:
                    icon = R.drawable.ic_offers_side_menu;
                    break;
                case 3:
                    icon = R.drawable.ic_fav_side_menu;
                    break;
                case 4:
                    icon = R.drawable.ic_explore_menu_side_menu;
                    break;
                case 5:
                    icon = R.drawable.ic_history_side_menu;
                    break;
            }
            viewHolder.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
            // The listener gets the adapter position, not actualPosition, so the row showing
            // string 6 reports position 7.
            viewHolder.tvName.setOnClickListener(new SideMenuClickListener(this, position));
        }
    }

    public class SeparatorViewHolder extends RecyclerView.ViewHolder {

        public SeparatorViewHolder(View view) {
            super(view);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case 0:
                return new SeparatorViewHolder(BundleUtils.inflate(viewGroup,
                        R.layout.item_sidemenu_seperator, viewGroup, false));
            default:
                return new ViewHolder(BundleUtils.inflate(viewGroup,
                        R.layout.item_sidemeuu_text, viewGroup, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 6 is a separator, and this constant must match the position mapping in
        // onBindViewHolder.
        return position == 6 ? 0
                : 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_side_menu_name)
        public AppCompatTextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
