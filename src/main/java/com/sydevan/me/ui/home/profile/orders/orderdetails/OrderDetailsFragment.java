/*
 * Shows one past order in detail. The fragment takes the order id from its arguments, binds its
 * views and hides the order blocks behind a progress indicator. It then asks an activity-scoped
 * view model for that order and registers observer objects built with this fragment. When
 * showOrderInfo is called with an order, it fills the header, the future-order card, the address
 * and item count, hands the raw item objects to the list adapter and rebuilds the bill rows. The
 * host activity must implement OrderDetailsHost, and the taxes popup opened from the bill is
 * dismissed whenever the fragment pauses.
 */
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

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.adapter.OrderDetailAdapter;
import com.pizzahutapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

import app.shared.AppComponent;
import app.shared.AppDialogs;
import app.shared.AmountUtils;
import app.shared.AppPreferences;
import app.shared.AppResources;
import app.shared.StringUtils;
import app.core.common.shared.support.util.CartItemRenderer;
import app.shared.BaseFragment;
import androidx.lifecycle.ViewModelProvider;
import app.shared.core.common.support.util.OrderDetailsViewModel;
import app.shared.core.common.support.util.OrderEventObserver;
import app.shared.core.common.support.util.OrderInfoObserver;

/**
 * Implements the adapter's Callback so that the adapter created in onCreate can call back into
 * this fragment.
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

    /**
     * Set in onAttach from the host context, so it is null before attach.
     */
    public OrderDetailsHost callbacks;

    /**
     * Obtained with the activity as owner, so the instance outlives this fragment's view and is
     * shared with any fragment of the same activity that asks for this class.
     */
    public OrderDetailsViewModel viewModel;

    /**
     * Stays null when the arguments carry no "data" key, and is still passed to fetchOrderInfo in
     * that case.
     */
    public String orderId;

    public OrderDetailAdapter orderDetailAdapter;


    /**
     * Holds the last order given to showOrderInfo, and is null until then.
     */
    public OrderInfo orderInfo;

    // Returns the value mapped to the key, or the key itself when there is none.
    public final String getMappedText(HashMap<String, String> map, String key) {
        if (map != null) {
            String value = map.get(key);
            // A key that is present but mapped to null is treated like a missing key, so the key
            // is returned.
            if (value != null) {
                key = value;
            }
        }
        return key;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time, so that the back button can rely on the callbacks field being set.
        if (!(context instanceof OrderDetailsHost)) {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }

        callbacks = (OrderDetailsHost) context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created before any view exists, so it outlives view recreation and is
        // attached to each new RecyclerView in onViewCreated.
        orderDetailAdapter = new OrderDetailAdapter(this);

        Bundle bundle = getArguments();

        if (bundle != null && bundle.containsKey("data")) {
            orderId = getArguments().getString("data");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_details, container, false);

        // Assigns every @BindView field and the back click listener; those fields are null until
        // this call.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes the taxes popup that the bill's info icon may have opened, so the popup does not
        // stay up after the screen leaves the foreground.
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


        // The view model factory comes from the app-wide component; attach is called with this
        // class's simple name right after.
        this.viewModel = new ViewModelProvider(getActivity(), AppComponent.getInstance().getViewModelFactory()).get(OrderDetailsViewModel.class);
        this.viewModel.attach(getActivity(), OrderDetailsFragment.class.getSimpleName());


        // Hides the order blocks before the observers are registered, so the progress indicator
        // shows until data is handled.
        setupViews();


        // Observing with the view's lifecycle owner removes these observers when the view is
        // destroyed, so they never touch views that are already unbound.
        this.viewModel.fetchOrderInfo(orderId).observe(getViewLifecycleOwner(), new OrderInfoObserver(this));
        this.viewModel.orderResult.observe(getViewLifecycleOwner(), new OrderEventObserver(this));


        ncOrderPriceContainer.setBackgroundColor(AppResources.getInstance().getColor(R.color.white));
        tvCompleteAddress.setTextColor(getActivity().getColor(R.color.colorHome));

    }

    /** Until the order loads, the progress indicator shows and the order's blocks wait hidden. */
    public void setupViews() {
        showProgress();
        llOrderIdContainer.setVisibility(View.INVISIBLE);
        ncOrderPriceContainer.setVisibility(View.GONE);
        ncFutureOrder.setVisibility(View.GONE);
    }

    /**
     * Shows the loaded order: its id and date, the slot of a future order, its address (or order
     * mode), its items and its bill; the total's info icon opens the taxes popup with the VAT.
     */
    public void showOrderInfo(OrderInfo order) {
        orderInfo = order;
        llOrderIdContainer.setVisibility(View.VISIBLE);
        ncOrderPriceContainer.setVisibility(View.VISIBLE);
        // Builds the heading from the localized label, the upper-cased country key and the id; for
        // example, key "ab" and id 42 give "<label> AB-42".
        tvOrderId.setText(String.format(Locale.ENGLISH, "%s %s-%s", getString(R.string.order_id),
                AppPreferences.getInstance().getCountryKey().toUpperCase(Locale.ENGLISH), order.getId()));
        try {
            // Expects the "yyyy-MM-dd HH:mm" pattern; a text that does not parse raises
            // ParseException, and a null created-at raises NullPointerException from parse, and
            // both cases show the raw value instead.
            tvOrderDate.setText(AmountUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(order.getCreatedAt()).getTime()));
        } catch (ParseException | NullPointerException e) {
            tvOrderDate.setText(order.getCreatedAt());
        }
        // A future order is one with a non-empty scheduled time; the date and status texts are set
        // even when the card stays hidden.
        boolean future = !StringUtils.isEmpty(order.getScheduledFor());
        ncFutureOrder.setVisibility(future ? View.VISIBLE : View.GONE);
        tvDateFuture.setText(order.getScheduledFor());
        tvStatusFuture.setText(order.getStatus() != null ? order.getStatus().getSt() : "");
        Address address = order.getAddress();
        // Without an address, the tag shows the order type and the address line falls back to the
        // store's localized address.
        tvTagName.setText(address != null ? address.tag : order.getOrderType());
        tvCompleteAddress.setText(address != null ? String.format(Locale.getDefault(), "%s, %s, %s", address.fullAddress, address.area, address.city)
                : order.getStore().getLocalizedAddress());
        // The block number heading and value appear only when the address has a non-empty block
        // number.
        boolean hasBlock = address != null && !StringUtils.isEmpty(address.blockNumber);
        tvBlockNoHeading.setVisibility(hasBlock ? View.VISIBLE : View.GONE);
        tvBlockNoDes.setVisibility(hasBlock ? View.VISIBLE : View.GONE);
        tvBlockNoDes.setText(hasBlock ? address.blockNumber : "");
        int count = 0;
        // Sums each item's "quantity" field, so every item object must carry it; items with
        // quantities 2 and 1 give 3.
        for (com.google.gson.JsonObject item : order.getItems()) {
            count += item.get("quantity").getAsInt();
        }
        // Only a count above 1 picks the plural string, so both 1 and 0 show the singular, as in
        // "3 items" versus "1 item".
        tvTotalItems.setText(String.format(Locale.ENGLISH, "%d %s", count, getString(count > 1 ? R.string.items : R.string.item)));
        orderDetailAdapter.setItems(order.getItems());
        showBill(order);
    }

    /** The bill's rows, labelled from the app's localized amount names; the total shows the VAT it includes. */
    public void showBill(OrderInfo order) {
        // Clears earlier rows so that showing an order again does not duplicate the bill.
        llOrderPriceContainer.removeAllViews();
        // When no localization is loaded, labels is null and getMappedText shows the raw amount
        // type.
        HashMap<String, String> labels = AmountUtils.getLocalization() != null ? AmountUtils.getLocalization().getCartAmountHashmap() : null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < order.getAmount().size(); i++) {
            Amount amount = order.getAmount().get(i);
            // The last amount is taken as the total and gets the total layout; a list with one
            // entry shows only a total row.
            boolean total = i == order.getAmount().size() - 1;
            View row = inflater.inflate(total ? R.layout.layout_single_item_cart_billing_total : R.layout.layout_single_item_cart_billing, llOrderPriceContainer, false);
            AppCompatTextView label = row.findViewById(R.id.tv_item_info);
            // An amount's own label wins, and an empty label falls back to the localized name of
            // its type.
            label.setText(StringUtils.isEmpty(amount.getLabel()) ? getMappedText(labels, amount.getType()) : amount.getLabel());
            String value = CartItemRenderer.price(amount.getAmount());
            ((AppCompatTextView) row.findViewById(R.id.tv_item_amount)).setText("subtract".equals(amount.getAction()) ? "- " + value : value);
            Amount vat = order.getVat();
            // The VAT line and info icon appear only on the total row, and only for a positive VAT
            // amount.
            if (total && vat != null && vat.getAmount() > 0) {
                AppCompatTextView vatInfo = row.findViewById(R.id.tv_vat_info);
                vatInfo.setVisibility(View.VISIBLE);
                vatInfo.setText(getString(R.string.vat_format, vat.getLabel(), StringUtils.formatAmount(vat.getAmount()), CartItemRenderer.currency()));
                AppCompatImageView taxInfo = row.findViewById(R.id.ic_tax_info);
                taxInfo.setVisibility(View.VISIBLE);
                // Passes the total's label view and its text, a one-element list holding the VAT,
                // and the label map.
                taxInfo.setOnClickListener(v -> AppDialogs.showTaxesPopup(label, Collections.singletonList(vat), labels, label.getText().toString(), true));
            }
            llOrderPriceContainer.addView(row);
        }
    }

    /**
     * Must be implemented by the activity hosting this fragment; onBackClicked is called from the
     * back button.
     */
    public interface OrderDetailsHost {

        void onRequestLogin();

        void onBackClicked();
    }

}
