/*
 * Runs as a Callable that reads the chosen step products from the deal's first pager page and
 * builds the cart payload from them. It then writes the product, its customization and the cart
 * line through a new CartRepository, and posts a done event to the screen.
 */
package app.core.main.shared.common.support;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryListFragment;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.shared.AppContainer;
import app.shared.BundleSelectionHelper;
import app.shared.CartItemPayload;
import app.shared.CartRepository;
import app.shared.DealPagerAdapter;
import app.shared.core.lib.common.util.CartEntry;

/**
 * Adds a sub-category deal to the cart: the deal with its size and the product chosen in each
 * step with its choices, {"id", "catId", "typeId", "qty": 1, "items": [{"id", "qty", ...}]}, at the
 * deal's price (the dearest product at its price, the others at their step price, each with what
 * its choices add). The deal is also kept as its last customization. Tells the screen when done.
 */
public final class AddToCartTask implements Callable<Object> {
    public final ProductDbDto product;
    public final DealPagerAdapter pagerAdapter;
    /**
     * Must be a MutableLiveData of Event<Boolean>, since call casts it in order to post the done
     * event.
     */
    public final LiveData cartLiveData;

    public AddToCartTask(ProductDbDto product, DealPagerAdapter pagerAdapter, LiveData cartLiveData) {
        this.product = product;
        this.pagerAdapter = pagerAdapter;
        this.cartLiveData = cartLiveData;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object call() throws Exception {
        // Page 0 must already be created and be a SubCategoryListFragment; its helper holds the
        // steps, the chosen size and the pricing.
        BundleSelectionHelper helper = ((SubCategoryListFragment) pagerAdapter.getFragment(0)).customizationHelper;
        List<ProductDbDto> chosen = new ArrayList<>();
        for (TabData step : helper.groups) {
            for (ProductDbDto item : step.products) {
                // A product counts as chosen only if it has helper data with a quantity above 0;
                // untouched products have none and are skipped.
                if (item.getSubCategoryListHelperUtil() != null && item.getSubCategoryListHelperUtil().selection.quantity > 0) {
                    chosen.add(item);
                }
            }
        }
        // Sorting comes before getTotalPrice prices the list, and it also sets the order of the
        // items array and of the detail lines below.
        Collections.sort(chosen, new SubCategoryPDPFragment.DefaultPriceComparator());
        float price = helper.getTotalPrice(chosen);

        CartItemPayload payload = new CartItemPayload();
        JSONArray items = new JSONArray();
        // The deal's own line comes first, named by the deal and its size, with the total as both
        // its selling and its default price.
        CustomizationDetailData dealLine = new CustomizationDetailData();
        dealLine.setTitle(product.getName());
        dealLine.setSubTitle(helper.subCategory.getName());
        dealLine.setOptionId(helper.subCategory.getId());
        dealLine.setSellingPrice(price);
        dealLine.setDefaultPrice(price);
        payload.detailDataList.add(dealLine);
        for (ProductDbDto item : chosen) {
            // Each product's stored customization is keyed by its id as a string; a missing key
            // throws JSONException out of call.
            JSONObject saved = new JSONObject(item.getSubCategoryListHelperUtil().customization.customizationJson);
            items.put(saved.getJSONObject(String.valueOf(item.getId())));
            // Each chosen product adds one detail line after the deal's, labelled with its step's
            // title and its own image.
            CustomizationDetailData line = (CustomizationDetailData) item.getSubCategoryListHelperUtil().customization.option.clone();
            line.setStepName(item.getSubCategoryListHelperUtil().tabData.title);
            line.setStepImage(item.getImage());
            payload.detailDataList.add(line);
        }
        JSONObject json = new JSONObject();
        json.put("id", product.getId());
        json.put("catId", helper.subCategory.getId());
        json.put("typeId", product.getTypeId());
        // The deal goes in once ("qty": 1), while payload.quantity counts its products: three
        // chosen products give 3.
        json.put("qty", 1);
        json.put("items", items);
        payload.customizationJson = json.toString();
        payload.quantity = chosen.size();

        CartRepository repository = new CartRepository(AppContainer.getInstance());
        CartEntry entry = new CartEntry();
        // The entry is filled from the payload first; then the product, its customization (false:
        // not an edit) and the cart line are written in that order.
        entry.populate(product, payload);
        repository.saveProduct(product);
        repository.saveCustomization(product, entry, false);
        repository.addCartItem(product, entry);
        ((MutableLiveData<Event<Boolean>>) cartLiveData).postValue(new Event<>(true));
        // The entry's primary id is the Callable's result.
        return entry.primaryId;
    }
}
