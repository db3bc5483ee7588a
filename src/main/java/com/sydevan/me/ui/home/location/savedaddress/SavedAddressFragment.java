/*
 * Lists the signed-in user's saved addresses and lets a row's popup remove one. The view model is
 * created in onViewCreated and loads the list at once. Each addresses result refills the shared
 * addresses list that the inner adapter reads, and hides the progress indicator. A removal only
 * shows progress and hands the picked address to the view model. Its answer arrives through
 * addressChange, which goes to a MyAddressesChangedObserver built on this fragment.
 */
package com.sydevan.me.ui.home.location.savedaddress;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.viewholders.SavedAddressViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.shared.BaseFragment;
import app.shared.FragmentHost;
import app.shared.MyAddressesChangedObserver;
import app.shared.SavedAddressActionHandler;
import app.shared.StringUtils;

/** The signed-in user's saved addresses, loaded from the backend: each one's tag and text; a row's popup removes it. */
public class SavedAddressFragment extends BaseFragment implements SavedAddressActionHandler {

    /**
     * Set in onAttach; the back button calls its navigateBack.
     */
    public FragmentHost host;
    public RecyclerView rvAddresses;
    public TextView tvEmpty;
    public SavedAddressViewModel viewModel;
    /** The addresses shown. */
    public final List<Address> addresses = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Failing here at attach time means host is never null once the view exists.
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
        // The adapter reads the addresses field directly, so it starts empty until the first
        // successful load.
        rvAddresses.setAdapter(new AddressAdapter());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showProgress();
        // Scoped to this fragment, so each new view observes the same view model and its
        // LiveEvents again.
        viewModel = new ViewModelProvider(this).get(SavedAddressViewModel.class);
        viewModel.addresses.observe(getViewLifecycleOwner(), result -> {
            // Only this observer hides the progress indicator, so progress shown for a removal
            // stays up until the next addresses result arrives.
            hideProgress();
            if (result.isSuccessful()) {
                // The list is replaced as a whole rather than merged, so notifyDataSetChanged
                // below must follow every change.
                addresses.clear();
                addresses.addAll(result.getData());
                rvAddresses.getAdapter().notifyDataSetChanged();
                // The empty text follows only successful loads; a failure leaves the previous rows
                // and empty state untouched and shows the failure message.
                tvEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                showMessage(result.getFailureResponse().getMessage());
            }
        });
        viewModel.addressChange.observe(getViewLifecycleOwner(), new MyAddressesChangedObserver(this));
        viewModel.message.observe(getViewLifecycleOwner(), this::showMessage);
        // Runs on every view creation, so returning to this screen always fetches a fresh list.
        viewModel.loadAddresses();
    }

    /** A row's popup option: the address is removed, under the progress indicator. */
    @Override
    public void onAddressOptionClick(int position) {
        showProgress();
        // The position must be a valid index into addresses, or get throws
        // IndexOutOfBoundsException.
        viewModel.deleteAddress(addresses.get(position));
    }

    /** One row an address: its tag, then its text (building, area, city and block). */
    public class AddressAdapter extends RecyclerView.Adapter<SavedAddressViewHolder> {

        @NonNull
        @Override
        public SavedAddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The fragment itself is passed as the row's action listener, so popup choices come
            // back to onAddressOptionClick.
            return new SavedAddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_address, parent, false),
                    SavedAddressFragment.this);
        }

        @Override
        public void onBindViewHolder(@NonNull SavedAddressViewHolder holder, int position) {
            Address address = addresses.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_tag)).setText(address.tag);
            // For fullAddress "A", area "B", city "C" the text is "A, B, C"; with blockNumber "7"
            // it becomes "A, B, C, " plus the block_no string, a space and "7".
            String text = String.format(Locale.getDefault(), "%s, %s, %s", address.fullAddress, address.area, address.city);
            ((TextView) holder.itemView.findViewById(R.id.tv_address)).setText(StringUtils.isEmpty(address.blockNumber) ? text
                    : text + ", " + getString(R.string.block_no) + " " + address.blockNumber);
        }

        @Override
        public int getItemCount() {
            // Sized from the fragment's list, so that list may change only just before
            // notifyDataSetChanged.
            return addresses.size();
        }
    }
}
