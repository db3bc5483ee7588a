/*
 * Lists orders page by page. Reaching the bottom of the list calls loadNextPage, which uses the
 * view model's provider for the page number and the API service. In picking mode it asks the
 * feedback list endpoint; otherwise it asks the order history endpoint and adds each page to the
 * provider. Both paths end by setting orderHistoryData, whose observer fills the adapter and
 * clears the loading flag. Failures reach statusData's observer, which also clears the flag. Taps
 * arrive through orderClicked and go to the host: picked for feedback, or opened as details.
 */
package com.sydevan.me.ui.home.profile.orders.orderhistory;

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
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

import app.shared.AppComponent;
import app.shared.BaseFragment;
import app.shared.FragmentHost;
import app.shared.LiveEvent;
import app.shared.OrderFeedbackCallback;
import app.shared.OrderHistoryAdapter;
import app.shared.OrderHistoryCallback;
import app.shared.OrderHistoryProvider;
import app.shared.OrderHistoryViewModel;

/**
 * The user's orders, newest first, loaded page by page as the list is scrolled to its end; a tapped
 * order opens its details. Opened to pick an order to give feedback on (PICK_FOR_FEEDBACK), it lists
 * the orders still to rate, the chosen one (CHOSEN_ORDER_ID) marked, and a tapped one is picked.
 */
public class OrderHistoryFragment extends BaseFragment implements OrderHistoryAdapter.OrderClickCallback {

    /**
     * Argument key: true switches the title, the adapter's mode, the endpoint and what a tap does.
     */
    public static final String PICK_FOR_FEEDBACK = "PICK_FOR_FEEDBACK";
    /**
     * Argument key for the id of the order to show as chosen; absent, the adapter gets null.
     */
    public static final String CHOSEN_ORDER_ID = "CHOSEN_ORDER_ID";
    /** Orders a page. */
    public static final int PAGE_SIZE = 10;

    public OrderHistoryHost host;
    public OrderHistoryViewModel viewModel;
    public OrderHistoryAdapter adapter;
    public RecyclerView rvOrders;
    public TextView tvEmpty;
    /**
     * Copied from PICK_FOR_FEEDBACK in onCreateView and read by loadNextPage and the tap observer.
     */
    public boolean picking;
    /** Whether a page is being loaded. */
    public boolean loading;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OrderHistoryHost) {
            host = (OrderHistoryHost) context;
        } else {
            throw new IllegalStateException("Host must implement OrderHistoryHost");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        picking = getArguments() != null && getArguments().getBoolean(PICK_FOR_FEEDBACK);
        ((TextView) view.findViewById(R.id.tv_toolbar_title)).setText(picking ? R.string.choose_order : R.string.my_orders);
        view.findViewById(R.id.nib_back).setOnClickListener(v -> host.navigateBack());
        tvEmpty = view.findViewById(R.id.tv_empty);
        rvOrders = view.findViewById(R.id.rv_orders);
        rvOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the mode and the chosen id so rows can show and check their
        // selection radio.
        adapter = new OrderHistoryAdapter(this, picking, getArguments() != null ? getArguments().getString(CHOSEN_ORDER_ID) : null);
        rvOrders.setAdapter(adapter);
        rvOrders.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down.
                // onScrolled can also run after a layout pass with dx and dy 0, so a first page
                // too short to fill the screen can pull the next one. The loading flag stops
                // repeated calls from overlapping.
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model comes from AppComponent's factory and outlives view recreation, which is
        // what the check before the first load relies on.
        viewModel = new ViewModelProvider(this, AppComponent.getInstance().orderHistoryViewModelFactory()).get(OrderHistoryViewModel.class);
        viewModel.orderHistoryData.observe(getViewLifecycleOwner(), response -> {
            // Both load paths end here on success, so loading is cleared for either mode.
            loading = false;
            hideProgress();
            adapter.setOrders(response.getOrders());
            // The empty text shows only when the delivered response has no orders.
            tvEmpty.setVisibility(response.getOrders().isEmpty() ? View.VISIBLE : View.GONE);
        });
        viewModel.statusData.observe(getViewLifecycleOwner(), event -> {
            if (!event.isAlreadyHandled()) {
                // A failed page also clears loading, so a later scroll to the bottom can try
                // again.
                loading = false;
                hideProgress();
                showMessage(event.getData().getMessage());
            }
        });
        viewModel.orderClicked.observe(getViewLifecycleOwner(), event -> {
            if (!event.isAlreadyHandled()) {
                OrderHistoryList order = event.getData();
                // The mode decides the host call: picking hands the order back for feedback;
                // otherwise its details open with its status.
                if (picking) {
                    host.onFeedbackOrderPicked(order);
                } else {
                    host.showOrderDetails(order, order.getStatus());
                }
            }
        });
        // Loads the first page only when the view model holds no data yet. After the view is
        // recreated, the retained response is redelivered to the observer above instead.
        if (viewModel.orderHistoryData.getValue() == null) {
            loadNextPage();
        }
    }

    /** Loads the next page of orders, unless one is loading or the last is in. */
    public void loadNextPage() {
        OrderHistoryProvider provider = viewModel.provider;
        // Skips a call while a request is in flight, and once the provider's page is -1 nothing
        // more loads.
        if (loading || provider.page == -1) {
            return;
        }
        // Set before the request goes out, so scroll callbacks that arrive before its answer do
        // not start a second one.
        loading = true;
        showProgress();
        if (picking) {
            // A new LiveEvent is made for each request. The feedback path forwards the callback's
            // response unchanged to orderHistoryData.
            LiveEvent<OrderHistoryResponse> page = new LiveEvent<>();
            provider.dataSource.apiClient.service.getOrderFeedbackList(provider.page, PAGE_SIZE, "feedback")
                    .enqueue(new OrderFeedbackCallback(provider, page));
            // Observed with the fragment itself as lifecycle owner, not the view's.
            page.observe(this, viewModel.orderHistoryData::setValue);
        } else {
            LiveEvent<Result<OrderHistoryResponse>> page = new LiveEvent<>();
            provider.dataSource.apiClient.service.getOrderHistory(provider.page, PAGE_SIZE)
                    .enqueue(new OrderHistoryCallback(provider, page));
            page.observe(this, result -> {
                if (result.isSuccessful()) {
                    // The page goes into the provider first, and then the provider's cached
                    // response is published, so the adapter gets what the provider holds rather
                    // than just this page.
                    provider.addPage(result.getData());
                    viewModel.orderHistoryData.setValue(provider.getCachedResponse());
                } else {
                    // A failed page is posted as an event on the provider's status; this path does
                    // not set orderHistoryData.
                    provider.status.setValue(new Event<>(result.getFailureResponse()));
                }
            });
        }
    }

    /** The activity the order history opens orders through. */
    public interface OrderHistoryHost extends FragmentHost {
        /** Opens the order's details. */
        void showOrderDetails(OrderHistoryList order, OrderHistoryList.OrderStatus orderStatus);

        /** The order to give feedback on was picked. */
        void onFeedbackOrderPicked(OrderHistoryList order);
    }
}
