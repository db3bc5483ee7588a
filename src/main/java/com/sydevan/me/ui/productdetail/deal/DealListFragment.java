/*
 * Keeps each item's chosen count in the item's own DealListHelper. The counts therefore outlive
 * this fragment's views and are seen by anything else holding the same ProductLinks. The step is
 * picked out of dealSelectionHelper's product by the ARG_PARAM_POSITION argument, so the helper
 * must be set before the view is created. Every change goes through add or remove and then
 * changed, which redraws the list, refreshes the parent's tabs with prices and reports the item.
 * The parent fragment must implement DealListListener.
 */
package com.sydevan.me.ui.productdetail.deal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pizzahutapp.R;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.ProductLinks;

import org.json.JSONObject;

import java.util.List;

import app.shared.AppPreferences;
import app.shared.BaseFragment;
import app.shared.DealListHelper;
import app.shared.DealSelectionHelper;
import app.shared.StringUtils;

/**
 * One step of a deal: its items, each with its extra price and the count chosen. In a step of one
 * item (maximum 1) a tap picks the item in place of the other; in a step of more, + and − change
 * an item's count within the step's maximum. A picked item that has options of its own can be
 * customized. A deal restored from a cart line first takes its counts and choices from the cart
 * payload ({"bundle": {"<stepId>": {"<itemId>": {"qty": n, ...}}}}).
 */
public class DealListFragment extends BaseFragment {

    /** Shared with the other steps: the deal, its steps and their rules. */
    public DealSelectionHelper dealSelectionHelper;

    /** Whether the items take taps. */
    public boolean dealsEnabled = true;

    /**
     * The step shown. It is looked up in onViewCreated, and until then the adapter reports no
     * rows.
     */
    public BundleProductOptions option;
    public RecyclerView rvDealList;
    /**
     * Created with the fragment and attached to the list in onCreateView; it reads option on each
     * pass, so a recreated view shows the current counts.
     */
    public final LinkAdapter adapter = new LinkAdapter();

    /** The deal screen hearing what is picked in the step. */
    public interface DealListListener {
        /**
         * Called when this item already has the step's maximum, which is passed in.
         */
        void onMaxUnitsReached(int maxAllowed, ProductLinks addOn);

        /**
         * Called when the step's items together already reach the maximum.
         */
        void onTotalLimitReached(int maxTotal);

        void onAddonSelected(ProductLinks addOn, boolean autoAdvance);

        void onProductOptionSelected(String optionId, String valueId, ProductLinks link, ConfigurableProductOption option);

        void onLinkClicked(ProductLinks clickedLink);

        /**
         * From add, shouldRemove is true for an item zeroed because another was picked in a
         * one-item step; from remove, it is false when the count drops but stays above zero.
         */
        void onLinkToggled(boolean autoAdvance, boolean shouldRemove, ProductLinks addOn);

        /**
         * isLast is true when no item in the step has a count left.
         */
        void onLinkRemoved(ProductLinks addOn, boolean isLast);

        void onLinkDetailsUpdated(ProductLinks link);

        void updateTabs(boolean propagatePrice);

        void scheduleAutoAdvance();

        void advanceToNextTab(ProductLinks addon);

        void animateAddedItem(ProductLinks addon);

        void setDealsEnabled(boolean enabled);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_list, container, false);
        rvDealList = view.findViewById(R.id.rv_deal_list);
        rvDealList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDealList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The index must be valid for the product's bundle options, and dealSelectionHelper must
        // already be set, or this throws.
        option = dealSelectionHelper.product.getBundleProductOptions().get(requireArguments().getInt("ARG_PARAM_POSITION"));
        String customization = requireArguments().getString("ARG_PARAM_CUSTOMIZATION_STRING");
        // Only a non-empty cart payload overwrites counts; otherwise the counts already held by
        // the items stay as they are.
        if (!StringUtils.isEmpty(customization)) {
            restore(customization);
        }
        adapter.notifyDataSetChanged();
        // Passes false here; changed passes true after a tap.
        getListener().updateTabs(false);
        getListener().scheduleAutoAdvance();
    }

    /** Puts back the counts and choices of the step's items from a deal's cart payload. */
    public final void restore(String customization) {
        try {
            // Example: payload {"bundle":{"12":{"7":{"qty":2}}}} with option id 12 sets item 7 to
            // 2, stores {"7":{"qty":2}} as its customizationJson, and sets every other item of the
            // step to 0.
            JSONObject bundle = new JSONObject(customization).optJSONObject("bundle");
            JSONObject step = bundle == null ? null : bundle.optJSONObject(String.valueOf(option.getId()));
            // With no bundle, or no entry for this step, counts are left as they were, not zeroed.
            if (step == null) {
                return;
            }
            for (ProductLinks link : option.getProductLinksList()) {
                JSONObject item = step.optJSONObject(String.valueOf(link.getId()));
                DealListHelper helper = link.getDealListHelperUtil();
                // Items missing from the payload get 0, while optInt also gives 0 for an entry
                // without qty.
                helper.selection.quantity = item == null ? 0 : item.optInt("qty");
                if (item != null) {
                    // The item's whole entry, including keys besides qty, is kept wrapped under
                    // its own id; items missing from the payload keep their earlier customization.
                    helper.customization.customizationJson = new JSONObject().put(String.valueOf(link.getId()), item).toString();
                }
            }
        } catch (Exception e) {
            // A malformed payload is logged and the loop stops there, and items handled before the
            // error keep their new counts.
            e.printStackTrace();
        }
    }

    /** Shows the items' counts again. */
    public void refreshDeals() {
        adapter.notifyDataSetChanged();
    }

    public DealListListener getListener() {
        // The host must be a parent fragment implementing DealListListener; otherwise the cast
        // throws, and with no parent the first call on the null result fails.
        return (DealListListener) getParentFragment();
    }

    /** Picks the item: in place of the step's other item, or one more of it within the limits. */
    public void add(ProductLinks link) {
        DealListHelper helper = link.getDealListHelperUtil();
        int maximum = option.getMaximumQty();
        // One-item step: a tap on the item already picked does nothing. Otherwise every other
        // picked item is zeroed and reported before this one goes to 1. Example: A at 1 and B at
        // 0, tap B, then A becomes 0 and B becomes 1.
        if (!helper.isQuantitySelectable()) {
            if (helper.selection.quantity > 0) {
                return;
            }
            for (ProductLinks other : option.getProductLinksList()) {
                if (other.getDealListHelperUtil().selection.quantity > 0) {
                    other.getDealListHelperUtil().selection.quantity = 0;
                    getListener().onLinkToggled(false, true, other);
                }
            }
        } else if (helper.selection.quantity >= maximum) {
            getListener().onMaxUnitsReached(maximum, link);
            return;
        } else if (dealSelectionHelper.getSelectedCount(option) >= maximum) {
            getListener().onTotalLimitReached(maximum);
            return;
        }
        helper.selection.quantity++;
        // Marks the step as having a pick; remove leaves this set even when the count returns to
        // zero.
        option.isAddonSelected = true;
        // The same flag goes to the parent as autoAdvance and decides the animation, which runs
        // after changed so that the list already shows the new count.
        boolean stepFull = dealSelectionHelper.isStepComplete(true, option);
        getListener().onAddonSelected(link, stepFull);
        changed(link);
        if (stepFull) {
            getListener().animateAddedItem(link);
        }
    }

    /** One fewer of the item. */
    public void remove(ProductLinks link) {
        DealListHelper helper = link.getDealListHelperUtil();
        // A count already at zero is ignored, so counts never go negative and no listener is told.
        if (helper.selection.quantity <= 0) {
            return;
        }
        helper.selection.quantity--;
        if (helper.selection.quantity == 0) {
            getListener().onLinkRemoved(link, dealSelectionHelper.getSelectedCount(option) == 0);
        } else {
            getListener().onLinkToggled(false, false, link);
        }
        changed(link);
    }

    private void changed(ProductLinks link) {
        adapter.notifyDataSetChanged();
        getListener().updateTabs(true);
        getListener().onLinkDetailsUpdated(link);
    }

    /** An item with options of its own (configurable groups, or bundle groups) can be customized. */
    public static boolean isCustomizable(ProductLinks link) {
        // Null lists count as empty, so a link with neither kind of options is not customizable.
        return (link.getConfigurableProductOptions() != null && link.getConfigurableProductOptions().size() > 0)
                || (link.getBundleProductOptions() != null && link.getBundleProductOptions().size() > 0);
    }

    /** The step's items. */
    public class LinkAdapter extends RecyclerView.Adapter<LinkViewHolder> {

        @Override
        public int getItemCount() {
            // Zero until onViewCreated has set option.
            return option == null ? 0 : option.getProductLinksList().size();
        }

        @NonNull
        @Override
        public LinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LinkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_link, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LinkViewHolder holder, int position) {
            List<ProductLinks> links = option.getProductLinksList();
            holder.bind(links.get(position));
        }
    }

    /** One item: picture, title, extra price, count and its buttons. */
    public class LinkViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView ivImage;
        public final AppCompatTextView tvTitle;
        public final AppCompatTextView tvExtraPrice;
        public final AppCompatTextView tvAdd;
        public final View llStepper;
        public final AppCompatTextView tvQuantity;
        public final AppCompatTextView tvCustomize;

        public LinkViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvExtraPrice = itemView.findViewById(R.id.tv_extra_price);
            tvAdd = itemView.findViewById(R.id.tv_add);
            llStepper = itemView.findViewById(R.id.ll_stepper);
            tvQuantity = itemView.findViewById(R.id.tv_quantity);
            tvCustomize = itemView.findViewById(R.id.tv_customize);
        }

        public void bind(ProductLinks link) {
            DealListHelper helper = link.getDealListHelperUtil();
            int quantity = helper.selection.quantity;
            Glide.with(ivImage).load(link.getImage()).placeholder(R.drawable.placeholder_bg).into(ivImage);
            tvTitle.setText(link.getTitle());
            // The item's extra price from its customization option; it is hidden at zero or below.
            // Example: 1.5 shows as "+" and the formatted amount with the currency, in the same
            // pattern as the header price.
            float extra = helper.customization.option.getSellingPrice();
            tvExtraPrice.setVisibility(extra > 0 ? View.VISIBLE : View.GONE);
            tvExtraPrice.setText(itemView.getContext().getString(R.string.txt_product_price,
                    "+" + StringUtils.formatAmount(extra), AppPreferences.getInstance().getCurrency()));
            // The stepper appears only for items whose count can exceed one and that are already
            // picked; picked one-item-step rows keep the button showing "added".
            boolean stepper = helper.isQuantitySelectable() && quantity > 0;
            tvAdd.setVisibility(stepper ? View.GONE : View.VISIBLE);
            tvAdd.setText(quantity > 0 ? R.string.added : R.string.add);
            llStepper.setVisibility(stepper ? View.VISIBLE : View.GONE);
            tvQuantity.setText(String.valueOf(quantity));
            tvCustomize.setVisibility(quantity > 0 && isCustomizable(link) ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind because recycled holders show other items;
            // dealsEnabled is read at tap time, so a change applies at the next tap.
            tvAdd.setOnClickListener(v -> {
                if (dealsEnabled) {
                    add(link);
                }
            });
            itemView.findViewById(R.id.iv_plus).setOnClickListener(v -> {
                if (dealsEnabled) {
                    add(link);
                }
            });
            itemView.findViewById(R.id.iv_minus).setOnClickListener(v -> {
                if (dealsEnabled) {
                    remove(link);
                }
            });
            tvCustomize.setOnClickListener(v -> {
                if (dealsEnabled) {
                    getListener().onLinkClicked(link);
                }
            });
            // Posted so it runs after layout, when the row's top offset is known; the value is
            // kept at least 1, so a first row at offset 0 stores 1.
            itemView.post(() -> link.setHeight(Math.max(1, itemView.getTop())));
        }
    }
}
