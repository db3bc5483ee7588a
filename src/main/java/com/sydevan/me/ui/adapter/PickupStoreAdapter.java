package com.sydevan.me.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.Store;

import java.util.ArrayList;
import java.util.List;

/** The store card of the pickup screens: each store's name and address, and its map pin. */
public class PickupStoreAdapter extends RecyclerView.Adapter<PickupStoreAdapter.StoreViewHolder> {

    /** The screen the cards report to. */
    public interface StoreListener {
        /** The card of the store at the position was tapped. */
        void onStoreClicked(Store store, int position);

        /** The store's map pin was tapped. */
        void onStoreMapClicked(Store store);
    }

    public final StoreListener listener;
    /** The page the cards show on, for analytics. */
    public final String pageName;
    public List<Store> stores = new ArrayList<>();

    public PickupStoreAdapter(StoreListener listener, String pageName) {
        this.listener = listener;
        this.pageName = pageName;
    }

    /** Shows the stores; null shows none. */
    public void setStores(List<Store> stores) {
        this.stores = stores != null ? new ArrayList<>(stores) : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pickup_store, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        Store store = stores.get(position);
        holder.tvStoreName.setText(store.getLocalizedName());
        holder.tvStoreAddress.setText(store.getLocalizedAddress());
        holder.itemView.setOnClickListener(v -> listener.onStoreClicked(store, holder.getAdapterPosition()));
        holder.ivStoreMap.setOnClickListener(v -> listener.onStoreMapClicked(store));
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    /** A store's card. */
    public static class StoreViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvStoreName;
        public final TextView tvStoreAddress;
        public final View ivStoreMap;

        public StoreViewHolder(View itemView) {
            super(itemView);
            tvStoreName = itemView.findViewById(R.id.tv_store_name);
            tvStoreAddress = itemView.findViewById(R.id.tv_store_address);
            ivStoreMap = itemView.findViewById(R.id.iv_store_map);
        }
    }
}
