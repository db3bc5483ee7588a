package com.sydevan.me.ui.home.profile.orders.orderdetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.adapter.OrderDetailAdapter;
import com.pizzahutapp.R;

import java.util.HashMap;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

import app.shared.AppComponent;
import app.shared.AppDialogs;
import app.shared.AppResources;
import app.shared.core.common.support.util.BaseFragment;
import app.shared.core.common.support.util.ViewModelProvider;
import app.shared.core.common.support.util.OrderDetailsViewModel;
import app.shared.core.common.support.util.OrderEventObserver;
import app.shared.core.common.support.util.OrderInfoObserver;

/**
 * Screen for one order's details. The activity must implement OrderDetailsHost (checked in
 * onAttach), and the order id comes from the "data" argument.
 */
public class OrderDetailsFragment extends BaseFragment implements OrderDetailAdapter.Callback {

    @BindView(R.id.nib_back)
    public NeumorphImageButton ivBack;
    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tv_order_date)
    public AppCompatTextView tvOrderDate;
    @BindView(R.id.ll_order_id_container)
    public RelativeLayout llOrderIdContainer;
    @BindView(R.id.cl_order_price_container)
    public ConstraintLayout clOrderPriceContainer;
    @BindView(R.id.iv_tag_image)
    public AppCompatImageView ivTagImage;
    @BindView(R.id.iv_more)
    public AppCompatImageView ivMore;
    @BindView(R.id.tv_tag_name)
    public AppCompatTextView tvTagName;
    @BindView(R.id.tv_total_items)
    public AppCompatTextView tvTotalItems;
    @BindView(R.id.tv_complete_address)
    public AppCompatTextView tvCompleteAddress;
    @BindView(R.id.cl_address_container)
    public ConstraintLayout clAddressContainer;
    @BindView(R.id.rv_order_detail)
    public RecyclerView rvOrderDetail;
    @BindView(R.id.ll_order_price_cont)
    public LinearLayout llOrderPriceContainer;
    @BindView(R.id.tv_order_id)
    public AppCompatTextView tvOrderId;
    @BindView(R.id.iv_home)
    public NeumorphButton btnHome;
    @BindView(R.id.tv_block_no_heading)
    public AppCompatTextView tvBlockNoHeading;
    @BindView(R.id.tv_block_no_des)
    public AppCompatTextView tvBlockNoDes;
    @BindView(R.id.tv_status_future)
    public AppCompatTextView tvStatusFuture;
    @BindView(R.id.tv_des_future)
    public AppCompatTextView tvDesFuture;
    @BindView(R.id.tv_date_future)
    public AppCompatTextView tvDateFuture;
    @BindView(R.id.nc_future_order)
    public NeumorphCardView ncFutureOrder;
    @BindView(R.id.nc_address_container)
    public NeumorphCardView ncOrderPriceContainer;
    @BindView(R.id.iv_order_image_future)
    public AppCompatImageView ivOrderImageFuture;

    public OrderDetailsHost callbacks;

    public OrderDetailsViewModel viewModel;

    public String orderId;

    public OrderDetailAdapter orderDetailAdapter;


    public OrderInfo orderInfo;

    // Returns the value mapped to the key, or the key itself when there is none.
    public final String getMappedText(HashMap<String, String> map, String key) {
        // A null map leaves the key unchanged. A null key comes back as null unless the map holds
        // an entry for null.
        if (map != null) {
            String value = map.get(key);
            if (value != null) {
                key = value;
            }
        }
        return key;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time, so a later callbacks.onBackClicked() never runs against a host of
        // the wrong type.
        if (!(context instanceof OrderDetailsHost)) {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }

        callbacks = (OrderDetailsHost) context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created once per fragment instance. onViewCreated attaches it to each new
        // RecyclerView, so it outlives view recreation.
        orderDetailAdapter = new OrderDetailAdapter(this);

        Bundle bundle = getArguments();

        // Without a "data" argument, orderId stays null and is still passed to fetchOrderInfo.
        if (bundle != null && bundle.containsKey("data")) {
            orderId = getArguments().getString("data");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_details, container, false);

        // The @BindView fields stay null until this call, and onViewCreated depends on them being
        // set.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes any taxes popup as the screen leaves the foreground.
        AppDialogs.dismissTaxesPopup();

    }

    @OnClick({R.id.nib_back})
    public void onViewClicked() {
        callbacks.onBackClicked();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.order_detail));

        rvOrderDetail.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvOrderDetail.setAdapter(orderDetailAdapter);


        // Scoped to the activity, so the view model is shared with other fragments of that
        // activity and outlives this fragment's view.
        this.viewModel = new ViewModelProvider(getActivity(), AppComponent.getInstance().viewModelFactory()).get(OrderDetailsViewModel.class);
        this.viewModel.attach(getActivity(), OrderDetailsFragment.class.getSimpleName());


        setupViews();


        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and do
        // not pile up when it is recreated. The fetch runs again on every onViewCreated.
        this.viewModel.fetchOrderInfo(orderId).observe(getViewLifecycleOwner(), new OrderInfoObserver(this));
        this.viewModel.orderResult.observe(getViewLifecycleOwner(), new OrderEventObserver(this));


        ncOrderPriceContainer.setBackgroundColor(AppResources.getInstance().getColor(R.color.white));
        tvCompleteAddress.setTextColor(getActivity().getColor(R.color.colorHome));

    }

    /**
     * Only onBackClicked is called from this fragment, by the back button.
     */
    public interface OrderDetailsHost {

        void onRequestLogin();

        void onBackClicked();
    }

}
