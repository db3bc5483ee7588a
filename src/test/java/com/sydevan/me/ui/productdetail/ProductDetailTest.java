package com.sydevan.me.ui.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pizzahutapp.R;
import com.sydevan.me.TestBackend;
import com.sydevan.me.data.db.DbConverters;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.MsgModel;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;
import com.sydevan.me.ui.productdetail.simple.SimpleProductDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.shared.StringUtils;
import backend.BackendServer;

/**
 * The product detail screens, opened from the app's host as the menu opens them: the product from
 * the backend with its option groups, choices changing the price, add to cart writing the local
 * database, the minimum rule and a failed load.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @Test
    public void aBundleProductShowsItsGroupsAndAddingItStoresItsChoicesInTheCart() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ProductDbDto product = product("bundle");
        activity.openProductDetail(product, null, null, "Deals", false);
        SimpleProductDetailFragment detail = (SimpleProductDetailFragment) shownDetail(activity);
        TestBackend.waitFor(() -> detail.product != null && detail.productOptions != null);

        assertTrue(backend.requests.stream().anyMatch(r -> r.startsWith("/menu/products/" + product.getId())));
        assertEquals(product.getName(), detail.tvProductName.getText().toString());
        int groups = detail.product.getBundleProductOptions().size();
        assertEquals(groups, detail.tabLayout.getTabCount());
        assertEquals(groups, detail.rvMenuDetail.getAdapter().getItemCount());
        assertEquals(detail.formatPrice(detail.productOptions.getTotalPrice()), detail.tvPrice.getText().toString());
        assertEquals(View.GONE, detail.llNetworkError.getVisibility());

        // Refreshing the view again keeps one tab per group.
        detail.refreshProductView();
        assertEquals(groups, detail.tabLayout.getTabCount());

        String key = detail.productOptions.toJson().toString();
        detail.tvAddToCart.performClick();
        TestBackend.waitFor(() -> count("SELECT COUNT(*) FROM t_cart WHERE productId = " + product.getId()) == 1
                && count("SELECT COUNT(*) FROM t_customization WHERE customizationTableProductId = " + product.getId()) == 1
                && count("SELECT COUNT(*) FROM t_product_menu WHERE id = " + product.getId()) == 1);
        assertEquals(key, text("SELECT customization FROM t_cart WHERE productId = " + product.getId()));
        assertEquals(1, count("SELECT quantity FROM t_cart WHERE productId = " + product.getId()));
        TestBackend.waitFor(() -> shownDetailOrNull(activity) == null);
    }

    @Test
    public void aQuantityGroupBelowItsMinimumBlocksAddToCart() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ProductDbDto product = product("Family Deal");
        activity.openProductDetail(product, null, null, "Deals", false);
        SimpleProductDetailFragment detail = (SimpleProductDetailFragment) shownDetail(activity);
        TestBackend.waitFor(() -> detail.productOptions != null);
        BundleProductOptions group = null;
        for (BundleProductOptions option : detail.product.getBundleProductOptions()) {
            if (detail.productOptions.isQuantityGroup(option) && option.getMinimumQty() > 0) {
                group = option;
            }
        }
        assertTrue("The menu data needs a bundle product with a quantity group that has a minimum", group != null);
        for (int i = 0; i < group.getProductLinksList().size(); i++) {
            group.getProductLinksList().get(i).setSelectionQty(0);
        }
        detail.menuAdapter.onSelectionChanged();

        assertTrue(detail.tvAddToCart.getTag() instanceof MsgModel);
        detail.tvAddToCart.performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(200);
        assertEquals(0, count("SELECT COUNT(*) FROM t_cart"));

        group.getProductLinksList().get(0).setSelectionQty(group.getMinimumQty());
        detail.menuAdapter.onSelectionChanged();
        assertNull(detail.tvAddToCart.getTag());
    }

    @Test
    public void aConfigurableProductPricesTheChosenVariantAndAddsIt() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ProductDbDto product = product("configurable");
        activity.openProductDetail(product, null, null, "Pizzas", false);
        ConfigurableProductDetailFragment detail = (ConfigurableProductDetailFragment) shownDetail(activity);
        TestBackend.waitFor(() -> detail.menuOptions != null);

        assertEquals(product.getName(), detail.tvProductName.getText().toString());
        assertEquals(detail.menuOptions.getOptions().size(), detail.tabLayout.getTabCount());
        assertEquals(detail.formatPrice(detail.menuOptions.getFinalPrice()), detail.tvPrice.getText().toString());

        // Choosing another option of the first group selects another variant and its price.
        ConfigurableProductOption first = (ConfigurableProductOption) detail.menuOptions.getOptions().get(0);
        String before = detail.tvPrice.getText().toString();
        layout(activity);
        RecyclerView groups = detail.rvMenuDetail;
        RecyclerView choices = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv);
        int other = first.getOptions().get(0).getIsSelected() == 1 ? 1 : 0;
        choices.findViewHolderForAdapterPosition(other).itemView.performClick();
        assertEquals(1, first.getOptions().get(other).getIsSelected());
        assertNotEquals(before, detail.tvPrice.getText().toString());
        assertEquals(detail.formatPrice(detail.menuOptions.getFinalPrice()), detail.tvPrice.getText().toString());

        String key = detail.menuOptions.toJson().toString();
        detail.tvAddToCart.performClick();
        TestBackend.waitFor(() -> count("SELECT COUNT(*) FROM t_cart WHERE productId = " + product.getId()) == 1);
        assertEquals(key, text("SELECT customization FROM t_cart WHERE productId = " + product.getId()));
        assertTrue(key.contains("\"" + first.getId() + "\":" + first.getOptions().get(other).getId()));
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelAndRetryLoads() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ProductDbDto product = product("bundle");
        backend.down = true;
        activity.openProductDetail(product, null, null, "Deals", false);
        SimpleProductDetailFragment detail = (SimpleProductDetailFragment) shownDetail(activity);
        TestBackend.waitFor(() -> detail.llNetworkError.getVisibility() == View.VISIBLE);
        assertNull(detail.productOptions);
        assertFalse(StringUtils.isEmpty(detail.tvSnackBarMsg.getText().toString()));

        backend.down = false;
        detail.tvRetryView.performClick();
        TestBackend.waitFor(() -> detail.productOptions != null);
        assertEquals(View.GONE, detail.llNetworkError.getVisibility());
    }

    /** The first product of the backend's menu data of the type or name, as a menu row holds it. */
    private static ProductDbDto product(String type) throws Exception {
        try (Reader reader = Files.newBufferedReader(BackendServer.MENU_FILE, StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                if (type.equalsIgnoreCase(product.get("typeId").getAsString()) || type.equals(product.get("name").getAsString())) {
                    return DbConverters.toProduct(product.toString());
                }
            }
        }
        throw new AssertionError("The menu data has no " + type + " product");
    }

    private static Fragment shownDetailOrNull(HomeActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        return fragment instanceof ProductHeaderFragment ? fragment : null;
    }

    private static Fragment shownDetail(HomeActivity activity) throws InterruptedException {
        TestBackend.waitFor(() -> shownDetailOrNull(activity) != null && shownDetailOrNull(activity).getView() != null);
        return shownDetailOrNull(activity);
    }

    private static int count(String sql) {
        try (Cursor cursor = DbHelper.instance.getOpenHelper().getReadableDatabase().query(sql)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private static String text(String sql) {
        try (Cursor cursor = DbHelper.instance.getOpenHelper().getReadableDatabase().query(sql)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static void layout(HomeActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

}
