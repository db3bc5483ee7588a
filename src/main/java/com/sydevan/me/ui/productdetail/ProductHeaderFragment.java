package com.sydevan.me.ui.productdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.ProductLinks;

import app.shared.AppPreferences;
import app.shared.BaseFragment;
import app.shared.StringUtils;

/**
 * The base of the product detail screens: the collapsing header (image, name, description, base
 * price), the bottom bar (cl_bg) with the price, the saving, the add-to-cart button and the
 * proceed label of a deal item's screens, and the product the screen shows. Subclasses give the
 * layout and bind their own views on top of these; the deal screens also bind the dimming
 * overlay, the total and the step message.
 */
public abstract class ProductHeaderFragment extends BaseFragment {

    @BindView(R.id.app_bar)
    public AppBarLayout appBar;

    @BindView(R.id.iv_product_image)
    public AppCompatImageView ivProductImage;

    @BindView(R.id.tv_product_name)
    public AppCompatTextView tvProductName;

    @BindView(R.id.tv_product_desc)
    public AppCompatTextView tvProductDesc;

    @BindView(R.id.tv_product_price)
    public AppCompatTextView tvProductPrice;

    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;

    @BindView(R.id.tv_price)
    public AppCompatTextView tvPrice;

    @BindView(R.id.tv_saved)
    public AppCompatTextView tvSaved;

    @BindView(R.id.tv_add_to_cart)
    public AppCompatTextView tvAddToCart;

    @BindView(R.id.tv_proceed)
    public AppCompatTextView tvProceed;

    @BindView(R.id.tv_saved_details)
    public AppCompatTextView tvSavedDetails;

    @BindView(R.id.cl_bg)
    public ConstraintLayout clBg;

    public View viewBlackOverlay;

    public AppCompatTextView tvPriceTotal;

    public AppCompatTextView tvStepMessage;

    /** The product the screen shows; set from the arguments or when its detail is loaded. */
    public ProductDbDto product;

    /** A deal screen's deal: the bundle whose steps are built (for a sized deal, the chosen size's). */
    public ProductDbDto productDetails;

    /** True while a required step of a deal lacks items, so add to cart shows where instead. */
    public boolean isSelectionIncomplete;

    /** The price before any discount, as last given to setPrice. */
    public float price;

    /** The price to pay, shown in the bottom bar. */
    public float finalPrice;

    public Unbinder unbinder;

    /** The layout of the screen; it holds the header and bottom bar views bound here. */
    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Finds the subclass's _ViewBinding, which binds this class's views first.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Back in the header closes the screen as the system back does. */
    public void onBackClicked() {
        requireActivity().onBackPressed();
    }

    /** Shows the product's image, name and description in the header and its name in the toolbar. */
    public void bindProductHeader(ProductDbDto product) {
        tvProductName.setText(product.getName());
        tvToolbarTitle.setText(product.getName());
        tvProductDesc.setText(product.shortDesc);
        Glide.with(this).load(product.getImage()).into(ivProductImage);
    }

    /** Shows a deal item's image and name in the header and its name in the toolbar. */
    public void bindProductHeader(ProductLinks link) {
        tvProductName.setText(link.getTitle());
        tvToolbarTitle.setText(link.getTitle());
        tvProductDesc.setText(null);
        loadImage(ivProductImage, link.getImage());
    }

    /** Loads the image into the view, with the placeholder while loading and without one. */
    public void loadImage(AppCompatImageView imageView, String url) {
        Glide.with(this).load(url).placeholder(R.drawable.placeholder_bg).error(R.drawable.placeholder_bg).into(imageView);
    }

    /**
     * Marks a deal complete or not: while a required step lacks items the add-to-cart button is
     * dimmed and a tap shows the step instead; the deal's image, when given, shows in the header.
     */
    public void updateAddToCartState(boolean requiredMissing, boolean allSelected, String image) {
        isSelectionIncomplete = requiredMissing;
        tvAddToCart.setAlpha(requiredMissing ? 0.5f : 1f);
        if (image != null) {
            loadImage(ivProductImage, image);
        }
    }

    /** Shows the step's message ("select 2 more"), or hides it for null. */
    public void showStepMessage(String message) {
        if (tvStepMessage != null) {
            tvStepMessage.setText(message);
            tvStepMessage.setVisibility(message == null ? View.GONE : View.VISIBLE);
        }
    }

    /** Shows or hides a deal's size row. */
    public void setSizeSelectorVisible(boolean visible) {
        View sizeRow = getView() == null ? null : getView().findViewById(R.id.ll_deal_size);
        if (sizeRow != null) {
            sizeRow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the product's own price under its name. */
    public void setBasePrice(float basePrice) {
        tvProductPrice.setText(formatPrice(basePrice));
    }

    /** Shows the given price in the bottom bar, with no saving. */
    public void setPrice(float price) {
        this.price = price;
        this.finalPrice = price;
        showPrices();
    }

    /** Shows the price to pay in the bottom bar and the saving against the price from setPrice. */
    public void showFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
        showPrices();
    }

    /** A product with nothing to configure shows no option tabs. */
    public void onNoOptions() {
        View tabs = getView() == null ? null : getView().findViewById(R.id.tb_customization);
        if (tabs != null) {
            tabs.setVisibility(View.GONE);
        }
    }

    public final void showPrices() {
        tvPrice.setText(formatPrice(finalPrice));
        float saved = price - finalPrice;
        if (saved > 0) {
            tvSaved.setText(getString(R.string.you_saved, StringUtils.formatAmount(saved),
                    AppPreferences.getInstance().getCurrency()));
            tvSaved.setVisibility(View.VISIBLE);
        } else {
            tvSaved.setVisibility(View.GONE);
        }
    }

    public final String formatPrice(float amount) {
        return getString(R.string.txt_product_price, StringUtils.formatAmount(amount),
                AppPreferences.getInstance().getCurrency());
    }
}
