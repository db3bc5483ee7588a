/*
 * Robolectric tests that drive the product detail screens the way a user reaches them, starting
 * the test backend, launching the home activity, selecting a menu category tab and clicking a
 * row's customize view. Because loads finish asynchronously, each test polls with
 * TestBackend.waitFor until the fragment's model fields are set. Assertions read the fragment's
 * views and model fields, then query the local database directly through DbHelper's open helper to
 * check the cart, customization and product rows. The helpers share the activity's window: layout
 * forces a measure and layout pass so RecyclerView holders exist before they are looked up by
 * adapter position, and tap idles the main looper after each click so posted work has run.
 */
package com.sydevan.me.ui.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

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
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;
import com.sydevan.me.ui.productdetail.simple.SimpleProductDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.shared.StringUtils;
import backend.BackendServer;

/**
 * The product detail screens, opened from their menu rows: the product from the backend with its
 * option groups, choices changing the price, add to cart writing the local database; the quantity
 * limits, the price of chosen options with reset, and a failed load.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /** The Family Deal's groups: one pizza, two sides. */
    private static final int PIZZA = 0;
    private static final int SIDES = 1;

    /**
     * Kept so tests can read the request paths the backend recorded and switch its down flag to
     * make requests fail.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // start returns the running server, which is stored for the request and down checks;
        // finish in tearDown stops it after every test.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void aBundleProductOpenedFromItsMenuRowShowsItsGroupsAndAddingItStoresItsChoicesInTheCart() throws Exception {
        HomeActivity activity = TestBackend.launch();
        // Fetched before the detail opens, because the detail then takes over the same container;
        // this reference is used to read the cart bar once the detail has closed.
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        // Read from the menu data file rather than the screen, so its id, name and prices serve as
        // independent expected values.
        ProductDbDto product = product("bundle");
        SimpleProductDetailFragment detail = (SimpleProductDetailFragment) openFromMenuRow(activity, "Deals", product.getName());
        // The product and its options load separately, so both must be non-null before any view is
        // read.
        TestBackend.waitFor(() -> detail.product != null && detail.productOptions != null);

        // A prefix match, so the request counts even if a query string follows the product id.
        assertTrue(backend.requests.stream().anyMatch(r -> r.startsWith("/menu/products/" + product.getId())));
        assertEquals(product.getName(), detail.tvProductName.getText().toString());
        int groups = detail.product.getBundleProductOptions().size();
        // One tab and one outer list row per bundle option group.
        assertEquals(groups, detail.tabLayout.getTabCount());
        assertEquals(groups, detail.rvMenuDetail.getAdapter().getItemCount());
        // The expected text goes through the fragment's own formatPrice, so only the amount is
        // checked, not the currency format.
        assertEquals(detail.formatPrice(detail.productOptions.getTotalPrice()), detail.tvPrice.getText().toString());
        assertEquals(View.GONE, detail.llNetworkError.getVisibility());

        // Refreshing the view again keeps one tab per group.
        detail.refreshProductView();
        // A second refresh must rebuild the tabs, not append to them, or the count would double.
        assertEquals(groups, detail.tabLayout.getTabCount());

        // Captured before the click because the stored customization column must equal this exact
        // JSON string.
        String key = detail.productOptions.toJson().toString();
        detail.tvAddToCart.performClick();
        // The three writes are asynchronous, so the wait holds until each table has exactly one
        // row for this product id.
        TestBackend.waitFor(() -> count("SELECT COUNT(*) FROM t_cart WHERE productId = " + product.getId()) == 1
                && count("SELECT COUNT(*) FROM t_customization WHERE customizationTableProductId = " + product.getId()) == 1
                && count("SELECT COUNT(*) FROM t_product_menu WHERE id = " + product.getId()) == 1);
        assertEquals(key, text("SELECT customization FROM t_cart WHERE productId = " + product.getId()));
        // count returns the first column of the first row as an int, so here it yields the stored
        // quantity rather than a row count.
        assertEquals(1, count("SELECT quantity FROM t_cart WHERE productId = " + product.getId()));

        // The screen closes onto the menu, whose cart bar shows the deal's price and saving.
        TestBackend.waitFor(() -> shownDetailOrNull(activity) == null && "1".contentEquals(menu.tvItems.getText()));
        assertEquals(View.VISIBLE, menu.cvCart.getVisibility());
        // The saving is the original price minus the special price; for example an original of 50
        // and a special of 40 would show 10.
        assertTrue(menu.tvTotalPrice.getText().toString().startsWith(StringUtils.formatAmount(product.getSpecialOriginalPrice())));
        assertTrue(menu.tvSaved.getText().toString().contains(
                StringUtils.formatAmount(product.getOriginalPrice() - product.getSpecialOriginalPrice())));
    }

    @Test
    public void aQuantityGroupHoldsBetweenItsMinimumAndItsMaximum() throws Exception {
        HomeActivity activity = TestBackend.launch();
        SimpleProductDetailFragment detail = (SimpleProductDetailFragment) openFromMenuRow(activity, "Deals", "Family Deal");
        TestBackend.waitFor(() -> detail.productOptions != null);
        BundleProductOptions sides = detail.product.getBundleProductOptions().get(SIDES);
        // Guards the test data: the rest of this test assumes the sides group counts quantities
        // with a minimum and maximum of exactly 2.
        assertTrue(detail.productOptions.isQuantityGroup(sides) && sides.getMinimumQty() == 2 && sides.getMaximumQty() == 2);

        // Below the minimum, Add to cart only says how many to pick.
        detail.tvAddToCart.performClick();
        // Runs the click's posted work so the snackbar exists before messages scans the view tree.
        ShadowLooper.idleMainLooper();
        assertTrue(messages(activity).contains(String.format(activity.getString(R.string.format_min_total_limit_msg), 2)));
        // waitFor can only wait for something to happen, so a short sleep gives any stray cart
        // write time to land before the table is checked as empty.
        Thread.sleep(200);
        assertEquals(0, count("SELECT COUNT(*) FROM t_cart"));

        // Two of one side meet the minimum and reach the maximum.
        tap(activity, detail, SIDES, 0, R.id.nb_add);
        tap(activity, detail, SIDES, 0, R.id.iv_add_quantity);
        assertEquals(2, sides.getProductLinksList().get(0).getSelectionQty());
        // With the group satisfied the add button carries no tag; after a reset below the minimum
        // it holds an MsgModel instead.
        assertNull(detail.tvAddToCart.getTag());

        // A third side is refused with the maximum message; its stepper stays at 0.
        tap(activity, detail, SIDES, 1, R.id.nb_add);
        // A third unit would make 3 against a maximum of 2, so the click only shows the message.
        assertTrue(messages(activity).contains(String.format(activity.getString(R.string.format_max_total_limit_msg), 2)));
        assertEquals(0, sides.getProductLinksList().get(1).getSelectionQty());
        // Lays out again so the row's view holder shows the state after the refused tap before its
        // text is read.
        layout(activity);
        assertEquals("0", ((TextView) item(detail, SIDES, 1).findViewById(R.id.tv_quantity)).getText().toString());
    }

    @Test
    public void chosenOptionsAddTheirPricesAndResetRestoresTheDefaults() throws Exception {
        HomeActivity activity = TestBackend.launch();
        SimpleProductDetailFragment detail = (SimpleProductDetailFragment) openFromMenuRow(activity, "Deals", "Family Deal");
        TestBackend.waitFor(() -> detail.productOptions != null);
        // The second pizza and the third side, neither chosen by default, so choosing them changes
        // the price.
        ProductLinks pizza = detail.product.getBundleProductOptions().get(PIZZA).getProductLinksList().get(1);
        ProductLinks side = detail.product.getBundleProductOptions().get(SIDES).getProductLinksList().get(2);
        // With the default choices the screen shows the special price alone.
        float base = detail.product.getSpecialOriginalPrice();
        assertEquals(detail.formatPrice(base), detail.tvPrice.getText().toString());
        // Default options JSON, compared after reset to prove the model and not only the views
        // went back.
        String defaults = detail.productOptions.toJson().toString();

        // View id 0 clicks the row itself, which selects that pizza.
        tap(activity, detail, PIZZA, 1, 0);
        tap(activity, detail, SIDES, 2, R.id.nb_add);
        tap(activity, detail, SIDES, 2, R.id.iv_add_quantity);
        // The side is counted twice because two units were added; for example a base of 40, a
        // pizza of 5 and a side of 3 would give 40 + 5 + 6 = 51.
        assertEquals(detail.formatPrice(base + pizza.getPrice() + 2 * side.getPrice()), detail.tvPrice.getText().toString());

        // Reset's handler posts work, so the looper is idled before the price is read.
        detail.nbReset.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(detail.formatPrice(base), detail.tvPrice.getText().toString());
        assertEquals(defaults, detail.productOptions.toJson().toString());
        layout(activity);
        assertTrue(((CompoundButton) item(detail, PIZZA, 0).findViewById(R.id.rb_option)).isChecked());
        assertFalse(((CompoundButton) item(detail, PIZZA, 1).findViewById(R.id.rb_option)).isChecked());
        assertEquals("0", ((TextView) item(detail, SIDES, 2).findViewById(R.id.tv_quantity)).getText().toString());
        // After reset the sides are back at 0, below their minimum, so the add button again holds
        // a message.
        assertTrue(detail.tvAddToCart.getTag() instanceof MsgModel);
    }

    @Test
    public void aConfigurableProductOpenedFromItsMenuRowPricesTheChosenVariantAndAddsIt() throws Exception {
        HomeActivity activity = TestBackend.launch();
        // Matched on typeId, case-insensitively, so the first configurable product in the file is
        // used.
        ProductDbDto product = product("configurable");
        ConfigurableProductDetailFragment detail = (ConfigurableProductDetailFragment) openFromMenuRow(activity, "Pizzas", product.getName());
        // A configurable product has menuOptions instead of productOptions; its tabs follow
        // menuOptions' option list.
        TestBackend.waitFor(() -> detail.menuOptions != null);

        assertEquals(product.getName(), detail.tvProductName.getText().toString());
        assertEquals(detail.menuOptions.getOptions().size(), detail.tabLayout.getTabCount());
        assertEquals(detail.formatPrice(detail.menuOptions.getFinalPrice()), detail.tvPrice.getText().toString());

        // Choosing another option of the first group selects another variant and its price.
        ConfigurableProductOption first = (ConfigurableProductOption) detail.menuOptions.getOptions().get(0);
        String before = detail.tvPrice.getText().toString();
        // Lays out so the outer and inner list holders exist for findViewHolderForAdapterPosition.
        layout(activity);
        RecyclerView groups = detail.rvMenuDetail;
        RecyclerView choices = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv);
        // Picks whichever of the first two choices is not selected: if choice 0 has isSelected 1
        // the other is 1, otherwise 0.
        int other = first.getOptions().get(0).getIsSelected() == 1 ? 1 : 0;
        choices.findViewHolderForAdapterPosition(other).itemView.performClick();
        assertEquals(1, first.getOptions().get(other).getIsSelected());
        // Expects the other variant to cost differently, which the menu data has to provide.
        assertNotEquals(before, detail.tvPrice.getText().toString());
        assertEquals(detail.formatPrice(detail.menuOptions.getFinalPrice()), detail.tvPrice.getText().toString());

        String key = detail.menuOptions.toJson().toString();
        detail.tvAddToCart.performClick();
        TestBackend.waitFor(() -> count("SELECT COUNT(*) FROM t_cart WHERE productId = " + product.getId()) == 1);
        assertEquals(key, text("SELECT customization FROM t_cart WHERE productId = " + product.getId()));
        // The stored key maps the group id to the chosen choice id, as in "groupId":choiceId.
        assertTrue(key.contains("\"" + first.getId() + "\":" + first.getOptions().get(other).getId()));
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelAndRetryLoads() throws Exception {
        HomeActivity activity = TestBackend.launch();
        ProductDbDto product = product("bundle");
        // With the backend down, the product request fails and the fragment shows its error panel.
        backend.down = true;
        // Opened directly instead of through a menu row, since the menu is already loaded and only
        // the detail request must fail.
        activity.openProductDetail(product, null, null, "Deals", false);
        SimpleProductDetailFragment detail = (SimpleProductDetailFragment) shownDetail(activity);
        TestBackend.waitFor(() -> detail.llNetworkError.getVisibility() == View.VISIBLE);
        // A failed load leaves productOptions null and the error panel shows a non-empty message.
        assertNull(detail.productOptions);
        assertFalse(StringUtils.isEmpty(detail.tvSnackBarMsg.getText().toString()));

        backend.down = false;
        // Restoring the backend before retry lets the second request succeed and hide the panel.
        detail.tvRetryView.performClick();
        TestBackend.waitFor(() -> detail.productOptions != null);
        assertEquals(View.GONE, detail.llNetworkError.getVisibility());
    }

    /** The first product of the backend's menu data of the type or name, as a menu row holds it. */
    private static ProductDbDto product(String type) throws Exception {
        // Reads the backend's menu file as UTF-8 and walks its top-level products array.
        try (Reader reader = Files.newBufferedReader(BackendServer.MENU_FILE, StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                // typeId is compared case-insensitively and name exactly, so "bundle" finds a type
                // and "Family Deal" a name; the first match in file order wins.
                if (type.equalsIgnoreCase(product.get("typeId").getAsString()) || type.equals(product.get("name").getAsString())) {
                    // Converted from the product's own JSON through DbConverters, so it has the
                    // shape a menu row holds.
                    return DbConverters.toProduct(product.toString());
                }
            }
        }
        // Fails the test when the data has no matching product.
        throw new AssertionError("The menu data has no " + type + " product");
    }

    /** Taps Customize on the product's row in the category's menu page, as a user opens its detail. */
    private static Fragment openFromMenuRow(HomeActivity activity, String category, String name) throws InterruptedException {
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        // Categories arrive from the backend, so the tab search waits for them.
        TestBackend.waitFor(() -> menu.categories != null);
        int tab = 0;
        while (!category.equals(menu.categories.get(tab).getName())) {
            tab++;
        }
        // Selecting the tab moves the pager; its page fragment and rows load afterwards.
        menu.tabLayout.getTabAt(tab).select();
        // page may return null or a page without a view yet, so all three conditions are polled
        // together.
        TestBackend.waitFor(() -> page(menu) != null && page(menu).getView() != null && page(menu).rvItems.getAdapter().getItemCount() > 0);
        // Without a layout pass the rows have no view holders and the lookups below would return
        // null.
        layout(activity);
        RecyclerView rows = page(menu).rvItems;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // contentEquals compares the CharSequence directly without converting it.
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) {
                // tv_customize opens the detail, which the caller then waits for in the full menu
                // container.
                row.findViewById(R.id.tv_customize).performClick();
                return shownDetail(activity);
            }
        }
        throw new AssertionError(name + " has no row in " + category);
    }

    private static MenuListFragment page(MenuFragment menu) {
        // Returns null until the pager adapter exists, so waitFor lambdas can poll it.
        return menu.pagerAdapter == null ? null : (MenuListFragment) menu.pagerAdapter.getFragment(menu.vpMenu.getCurrentItem());
    }

    /** The row of an item in an option group of the bundle screen. */
    private static View item(SimpleProductDetailFragment detail, int group, int item) {
        // Each outer row is one option group and holds an inner list, rv, with one row per item.
        RecyclerView items = detail.rvMenuDetail.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.rv);
        return items.findViewHolderForAdapterPosition(item).itemView;
    }

    /** Clicks a view of an item's row (0: the row itself), after the list has laid out its last change. */
    private static void tap(HomeActivity activity, SimpleProductDetailFragment detail, int group, int item, int viewId) {
        layout(activity);
        View row = item(detail, group, item);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        // Idles the main looper so the click's posted updates finish before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the snackbars on the screen. */
    private static List<String> messages(HomeActivity activity) {
        List<String> texts = new ArrayList<>();
        // Walks the whole window from the decor view, so snackbars are found wherever they are
        // attached.
        collectMessages(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Depth-first search that collects the text of every view with the Material snackbar text id.
     */
    private static void collectMessages(View view, List<String> texts) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectMessages(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static Fragment shownDetailOrNull(HomeActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        // Any ProductHeaderFragment in the container counts as a detail screen; the menu or
        // anything else gives null.
        return fragment instanceof ProductHeaderFragment ? fragment : null;
    }

    private static Fragment shownDetail(HomeActivity activity) throws InterruptedException {
        // Waits for the fragment and its view, since the detail's views are read right after this
        // returns.
        TestBackend.waitFor(() -> shownDetailOrNull(activity) != null && shownDetailOrNull(activity).getView() != null);
        return shownDetailOrNull(activity);
    }

    private static int count(String sql) {
        try (Cursor cursor = DbHelper.instance.getOpenHelper().getReadableDatabase().query(sql)) {
            // First column of the first row as an int; an empty result gives 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private static String text(String sql) {
        try (Cursor cursor = DbHelper.instance.getOpenHelper().getReadableDatabase().query(sql)) {
            // First column of the first row as a string; an empty result gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static void layout(HomeActivity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures the decor view at an exact 1080 by 1920 and lays it out, so lists bind holders
        // for their visible positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

}
