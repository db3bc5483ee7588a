/*
 * Builds one step's list from the shared BundleSelectionHelper, using the position in its
 * arguments to pick the step's TabData. customizationHelper, and customizationData when restoring,
 * must be assigned before the view is created. Each product gets a SubCategoryListHelper once;
 * that helper holds the product's chosen quantity and its cart payload, and the product rows,
 * restore and choose all read or write it. After a tap the parent fragment, which must implement
 * SubCategoryListener, hears the change. A chosen product can open
 * SubCategoryConfigurablePDPFragment through the activity's back stack.
 */
package com.sydevan.me.ui.productdetail.subcategory;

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
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.ConfigurableProductOption;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.core.common.shared.support.util.SubCategoryListHelper;
import app.core.main.shared.common.support.TabData;
import app.shared.AppPreferences;
import app.shared.BaseFragment;
import app.shared.BundleSelectionHelper;
import app.shared.CartItemPayload;
import app.shared.LanguageHost;
import app.shared.NetworkUtils;
import app.shared.StringUtils;

/**
 * One step of a sub-category deal ("select the first pizza"): the products of the chosen size. A
 * tap chooses a product for the step in place of another; a chosen product with options of its
 * own can be customized. A deal restored from a cart line first takes its step's product from the
 * cart payload ({"items": [{"id", "qty", ...}, ...]}, one per step) and its detail lines.
 */
public class SubCategoryListFragment extends BaseFragment {

    /** Shared with the other steps: the deal's size, steps and price rules. */
    public BundleSelectionHelper customizationHelper;

    /** The detail lines of the restored deal, or null. */
    public String customizationData;

    /**
     * Set in onViewCreated; null until then, which ProductAdapter guards against.
     */
    public TabData tabData;
    /**
     * Attached in onCreateView, before tabData exists, so its count must tolerate a null tabData.
     */
    public final ProductAdapter adapter = new ProductAdapter();

    /** The sub-category deal screen hearing what is chosen in the step. */
    public interface SubCategoryListener {
        void onTotalLimitReached(int totalLimit);

        void onIndividualLimitReached(int baseLimit);

        /**
         * firstIteration is true when no other product of the step was chosen before, as computed
         * in choose.
         */
        void onProductSelectionChanged(boolean selected, boolean firstIteration, ProductDbDto productDbDto);

        void onVariantSwitched(String oldVariantName, String newVariantName, ProductDbDto productDetails, ConfigurableProductOption configurableProductOption);

        void onProductAdded(ProductDbDto productDbDto, boolean isSelected);

        void addToCart(ProductDbDto productDbDto);

        /**
         * onViewCreated passes false and choose passes true.
         */
        void onSelectionChanged(boolean showSheet);

        /**
         * choose calls this last, after the list and selection callbacks.
         */
        void animateProductToTab(ProductDbDto productDbDto);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_deal_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached now but shows nothing until onViewCreated sets tabData and
        // notifies it.
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int position = requireArguments().getInt("ARG_PARAM_POSITION");
        // The position indexes the shared helper's groups, so ARG_PARAM_POSITION 0 is the deal's
        // first step; customizationHelper must already be set or this throws.
        tabData = customizationHelper.groups.get(position);
        // Each product gets its helper before restore runs, because restore writes into that
        // helper.
        for (ProductDbDto product : tabData.products) {
            prepare(product, position);
        }
        String customization = requireArguments().getString("ARG_PARAM_CUSTOMIZATION_STRING");
        // Only a restored deal carries a payload; a new deal skips this, and its products all
        // start unchosen.
        if (!StringUtils.isEmpty(customization)) {
            restore(customization, position);
        }
        adapter.notifyDataSetChanged();
        // Reports the step's state to the parent without asking for the sheet.
        getListener().onSelectionChanged(false);
    }

    /** Gives the product its state in the step, as it comes. */
    public final void prepare(ProductDbDto product, int position) {
        // Runs only for a product that has no helper yet, so coming back to a step keeps its
        // chosen quantity and customization.
        if (product.getSubCategoryListHelperUtil() == null) {
            SubCategoryListHelper helper = new SubCategoryListHelper();
            helper.tabData = tabData;
            helper.selectedProduct = product;
            helper.step = new SubCategoryListHelper.Step();
            // Steps are numbered from 1: position 0 becomes step 1.
            helper.step.number = position + 1;
            helper.step.name = tabData.title;
            // The payload starts from the product's id, name and original price; restore may
            // overwrite its JSON and detail line later.
            helper.customization = CartItemPayload.forItem(product.getId(), product.getName(), product.getOriginalPrice());
            product.setSubCategoryListHelperUtil(helper);
        }
    }

    /** Puts back the step's product and its choices from a sub-category deal's cart payload. */
    public final void restore(String customization, int position) {
        try {
            // optJSONArray and optJSONObject give null instead of throwing, so a payload without
            // items, or with fewer items than steps, restores nothing for this step.
            JSONArray items = new JSONObject(customization).optJSONArray("items");
            List<CustomizationDetailData> lines = NetworkUtils.parseCustomizations(customizationData);
            JSONObject item = items == null ? null : items.optJSONObject(position);
            // Matches this step's item to a product by id; a product that matches gets quantity 1
            // and its stored choices.
            for (ProductDbDto product : tabData.products) {
                if (item != null && item.optInt("id") == product.getId()) {
                    SubCategoryListHelper helper = product.getSubCategoryListHelperUtil();
                    helper.selection.quantity = 1;
                    // The item is stored keyed by the product id; for example, id 42 gives {"42":
                    // <the item>}.
                    helper.customization.customizationJson = new JSONObject().put(String.valueOf(product.getId()), item).toString();
                    // Scans from the second detail line on; when several lines share the product's
                    // id, the last one wins.
                    for (int i = 1; lines != null && i < lines.size(); i++) {
                        if (lines.get(i).getOptionId() == product.getId()) {
                            helper.customization.option = lines.get(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Bad JSON or a parse failure is only printed; anything set before the failure stays
            // set.
            e.printStackTrace();
        }
    }

    public SubCategoryListener getListener() {
        // The parent fragment must implement SubCategoryListener, or the cast throws on first use.
        return (SubCategoryListener) getParentFragment();
    }

    /** Shows the products again, with their choices. */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /** Chooses the product for the step in place of the one chosen before. */
    public void choose(ProductDbDto product) {
        // Tapping the chosen product again does nothing; a tap never clears the step's choice.
        if (product.getSubCategoryListHelperUtil().selection.quantity > 0) {
            return;
        }
        boolean first = true;
        // Clears every other product's quantity and records whether one had been chosen. For
        // example, with A chosen, a tap on B sets A to 0, first to false and B to 1.
        for (ProductDbDto other : tabData.products) {
            if (other.getSubCategoryListHelperUtil().selection.quantity > 0) {
                other.getSubCategoryListHelperUtil().selection.quantity = 0;
                first = false;
            }
        }
        product.getSubCategoryListHelperUtil().selection.quantity = 1;
        // The list is redrawn before the parent hears of the change.
        adapter.notifyDataSetChanged();
        getListener().onProductSelectionChanged(true, first, product);
        getListener().onSelectionChanged(true);
        getListener().animateProductToTab(product);
    }

    /** Opens the customize screen of the chosen product over the deal. */
    public void customize(ProductDbDto product) {
        SubCategoryConfigurablePDPFragment screen = new SubCategoryConfigurablePDPFragment();
        Bundle arguments = new Bundle();
        // The product and category go both in the arguments and straight into fields on the new
        // fragment.
        arguments.putInt("PRODUCT_ID", product.getId());
        arguments.putInt("CATEGORY_ID", product.getCatId());
        screen.setArguments(arguments);
        screen.product = product;
        screen.category = customizationHelper.category;
        ((LanguageHost) requireActivity()).addFragmentToBackStack(R.id.fl_full_menu_container, screen,
                SubCategoryConfigurablePDPFragment.class.getSimpleName());
    }

    /** A product with option groups of its own can be customized. */
    public static boolean isCustomizable(ProductDbDto product) {
        // Either kind of option list counts once it is non-null and non-empty; a product with an
        // empty configurable list and a null bundle list gives false.
        return (product.getConfigurableProductOptions() != null && product.getConfigurableProductOptions().size() > 0)
                || (product.getBundleProductOptions() != null && product.getBundleProductOptions().size() > 0);
    }

    /** The step's products. */
    public class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

        @Override
        public int getItemCount() {
            // Returns 0 until onViewCreated has picked the step's TabData.
            return tabData == null ? 0 : tabData.products.size();
        }

        @NonNull
        @Override
        public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_link, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
            holder.bind(tabData.products.get(position));
        }
    }

    /** One product: picture, name, what its choices add, and its buttons. */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView ivImage;
        public final AppCompatTextView tvTitle;
        public final AppCompatTextView tvExtraPrice;
        public final AppCompatTextView tvAdd;
        public final AppCompatTextView tvCustomize;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvExtraPrice = itemView.findViewById(R.id.tv_extra_price);
            tvAdd = itemView.findViewById(R.id.tv_add);
            tvCustomize = itemView.findViewById(R.id.tv_customize);
            // Rows in a step have no stepper, because a step takes a single product.
            itemView.findViewById(R.id.ll_stepper).setVisibility(View.GONE);
        }

        public void bind(ProductDbDto product) {
            // Relies on prepare having given every product of the step its helper.
            SubCategoryListHelper helper = product.getSubCategoryListHelperUtil();
            boolean chosen = helper.selection.quantity > 0;
            Glide.with(ivImage).load(product.getImage()).placeholder(R.drawable.placeholder_bg).into(ivImage);
            tvTitle.setText(product.getName());
            // The extra price comes from the product's detail line, which restore may set; the
            // text is filled in even when it is hidden.
            float extra = helper.customization.option.getExtraPrice();
            tvExtraPrice.setVisibility(extra > 0 ? View.VISIBLE : View.GONE);
            tvExtraPrice.setText(itemView.getContext().getString(R.string.txt_product_price,
                    "+" + StringUtils.formatAmount(extra), AppPreferences.getInstance().getCurrency()));
            tvAdd.setText(chosen ? R.string.added : R.string.add);
            // Customize is offered only for the chosen product, and only when it has option groups
            // of its own.
            tvCustomize.setVisibility(chosen && isCustomizable(product) ? View.VISIBLE : View.GONE);
            // Listeners are set on every bind, because recycled rows move between products.
            tvAdd.setOnClickListener(v -> choose(product));
            tvCustomize.setOnClickListener(v -> customize(product));
            // Posted so that it runs after layout, when getTop holds the row's position; Math.max
            // keeps the first row's top of 0 as 1.
            itemView.post(() -> product.height = Math.max(1, itemView.getTop()));
        }
    }
}
