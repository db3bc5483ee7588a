package com.sydevan.me.ui.home.location.savedaddress;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.shared.AppContainer;
import app.shared.BaseFragment;
import app.shared.FragmentHost;
import app.shared.StringUtils;

/** The signed-in user's saved addresses, loaded from the backend: each one's tag and text. */
public class SavedAddressFragment extends BaseFragment {

    public FragmentHost host;
    public RecyclerView rvAddresses;
    public TextView tvEmpty;
    /** The addresses shown. */
    public final List<Address> addresses = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentHost) {
            host = (FragmentHost) context;
        } else {
            throw new IllegalStateException("Host must implement FragmentHost");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_address, container, false);
        ((TextView) view.findViewById(R.id.tv_toolbar_title)).setText(R.string.my_addresses);
        view.findViewById(R.id.nib_back).setOnClickListener(v -> host.navigateBack());
        tvEmpty = view.findViewById(R.id.tv_empty);
        rvAddresses = view.findViewById(R.id.rv_addresses);
        rvAddresses.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAddresses.setAdapter(new AddressAdapter());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showProgress();
        AppContainer.getInstance().apiClient.service.getAddresses().enqueue(new NetworkCallback<List<Address>>() {
            @Override
            public void onResponse(Result<List<Address>> result) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
                if (result.isSuccessful()) {
                    addresses.clear();
                    addresses.addAll(result.getData());
                    rvAddresses.getAdapter().notifyDataSetChanged();
                    tvEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    showMessage(result.getFailureResponse().getMessage());
                }
            }
        });
    }

    /** One row an address: its tag, then its text (building, area, city and block). */
    public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_address, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Address address = addresses.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_tag)).setText(address.tag);
            String text = String.format(Locale.getDefault(), "%s, %s, %s", address.fullAddress, address.area, address.city);
            ((TextView) holder.itemView.findViewById(R.id.tv_address)).setText(StringUtils.isEmpty(address.blockNumber) ? text
                    : text + ", " + getString(R.string.block_no) + " " + address.blockNumber);
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }
}
