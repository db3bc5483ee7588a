/*
 * Runs the search screen inside a Robolectric-launched HomeActivity against a local backend server
 * started fresh for each test. Each test opens search through the menu's icon, submits a term
 * through the keyboard action and waits on the results list. It then checks the backend's request
 * log, view visibility, analytics events logged after a captured count, and the cart table. The
 * helpers share the static backend and the app's process-wide analytics and database objects.
 */
package com.sydevan.me.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pizzahutapp.R;
import com.sydevan.me.App;
import com.sydevan.me.TestBackend;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.shared.StringUtils;
import backend.BackendServer;

/**
 * The search screen, opened from the menu: results from the backend added to the cart (and shown
 * in its cart bar), the length rule, clearing and failures.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    /**
     * Reassigned by every setUp, and read from the wait lambdas and stream predicates of the
     * running test.
     */
    private static BackendServer backend;



    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Emptied so the request assertions only see calls made after this point.
        backend.requests.clear();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void searchingShowsTheMatchingProductsAndAddingOneFillsTheCart() throws Exception {
        HomeActivity activity = TestBackend.launch();
        SearchItemFragment search = openSearch(activity);
        // The event count before the search, so loggedSince ignores events the launch already
        // logged.
        int events = App.firebaseAnalytics.eventNames.size();
        JsonObject product = simpleProduct();
        // The first three letters of a simple product's name, lowercased: a name starting "Pep"
        // gives "pep". Three is the shortest term the screen sends, and the backend's search is
        // case-insensitive.
        String term = product.get("name").getAsString().substring(0, 3).toLowerCase(Locale.ROOT);

        submit(search, term);

        TestBackend.waitFor(() -> search.rvMenuItem.getAdapter().getItemCount() > 0);
        // The log holds the path plus raw query, and the first page asks for offset 0 and limit
        // 20.
        assertTrue(backend.requests.stream().anyMatch(r -> r.startsWith("/menu/search?") && r.contains("term=" + term)
                && r.contains("offset=0") && r.contains("limit=20")));
        assertEquals(View.VISIBLE, search.rvMenuItem.getVisibility());
        assertEquals(View.GONE, search.clErrorContainer.getVisibility());
        // The product's name is read through its category field, and each result must contain the
        // term.
        for (int i = 0; i < search.searchResults.size(); i++) {
            assertTrue(search.searchResults.get(i).category.getName().toLowerCase(Locale.ROOT).contains(term));
        }
        assertTrue(loggedSince(events, "product_search"));

        // Without a measure and layout pass no rows are bound, and
        // findViewHolderForAdapterPosition would give null.
        layout(activity);
        int row = position(search, product.get("id").getAsInt());
        View itemView = search.rvMenuItem.findViewHolderForAdapterPosition(row).itemView;
        assertEquals(product.get("name").getAsString(), ((TextView) itemView.findViewById(R.id.tv_title)).getText().toString());
        // The click goes to the tv_title found inside the tv_add_to_cart view, not to the row.
        itemView.findViewById(R.id.tv_add_to_cart).findViewById(R.id.tv_title).performClick();
        // Waits until the database's total quantity and the cart bar's item count both read 1.
        TestBackend.waitFor(() -> cartQuantity() == 1 && "1".contentEquals(search.tvItems.getText()));
        assertEquals(View.VISIBLE, search.cvCart.getVisibility());
        // Only the start is compared, so any text after the formatted amount is allowed.
        assertTrue(search.tvTotalPrice.getText().toString().startsWith(StringUtils.formatAmount(product.get("specialPrice").getAsFloat())));
    }

    @Test
    public void scrollingToTheLastResultLoadsTheNextPage() throws Exception {
        HomeActivity activity = TestBackend.launch();
        SearchItemFragment search = openSearch(activity);
        submit(search, "pizza");
        // The backend gives 20 per page, so "pizza" must match at least 20 menu products.
        TestBackend.waitFor(() -> search.rvMenuItem.getAdapter().getItemCount() == 20);
        assertEquals(20, search.rvMenuItem.getAdapter().getItemCount());

        layout(activity);
        // Scrolls far past the end so the last row is reached.
        search.rvMenuItem.scrollBy(0, 100000);

        TestBackend.waitFor(() -> search.rvMenuItem.getAdapter().getItemCount() > 20);
        assertTrue(backend.requests.stream().anyMatch(r -> r.startsWith("/menu/search?") && r.contains("offset=20")));
        // With 22 matches, the page from offset 20 holds the remaining 2.
        assertEquals(22, search.rvMenuItem.getAdapter().getItemCount());
    }

    @Test
    public void fewerThanThreeCharactersSendNoSearchAndBackReturnsToTheMenu() throws Exception {
        HomeActivity activity = TestBackend.launch();
        SearchItemFragment search = openSearch(activity);
        int events = App.firebaseAnalytics.eventNames.size();

        // Two characters is below the minimum, so no request is made and a snackbar is shown
        // instead.
        submit(search, "pi");

        assertFalse(backend.requests.stream().anyMatch(r -> r.startsWith("/menu/search")));
        TextView message = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.please_enter_atleast_3_characters), message.getText().toString());
        assertTrue(loggedSince(events, "error_tracking"));
        assertEquals(View.GONE, search.shimmerFrameLayout.getVisibility());

        search.ivBack.performClick();
        // Runs main-looper tasks due within the next 150 ms, which a plain idle leaves waiting.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) instanceof MenuFragment);
    }

    @Test
    public void theClearButtonEmptiesTheFieldAndTheResults() throws Exception {
        HomeActivity activity = TestBackend.launch();
        SearchItemFragment search = openSearch(activity);
        // Not lowercased here. The backend lowercases both the term and the names, so it still
        // matches.
        String term = simpleProduct().get("name").getAsString().substring(0, 3);
        submit(search, term);
        TestBackend.waitFor(() -> search.rvMenuItem.getAdapter().getItemCount() > 0);

        search.ivClearSearch.performClick();
        // Runs the work the click posted before the field and list are read.
        ShadowLooper.idleMainLooper();

        assertEquals("", search.etSearch.getText().toString());
        assertEquals(0, search.rvMenuItem.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.clErrorContainer.getVisibility());
        assertEquals(activity.getString(R.string.empty_search_text), search.tvErrorText.getText().toString());
    }

    @Test
    public void aFailedSearchStopsTheLoaderAndReportsTheError() throws Exception {
        HomeActivity activity = TestBackend.launch();
        SearchItemFragment search = openSearch(activity);
        // Set after the screen is open, so only the search gets the 503 answer.
        backend.down = true;
        int events = App.firebaseAnalytics.eventNames.size();

        submit(search, "pizza");

        // The loader hiding is taken as the sign that the failure was handled.
        TestBackend.waitFor(() -> search.shimmerFrameLayout.getVisibility() == View.GONE);
        assertTrue(backend.requests.stream().anyMatch(r -> r.startsWith("/menu/search")));
        assertEquals(0, search.rvMenuItem.getAdapter().getItemCount());
        assertTrue(loggedSince(events, "error_tracking"));
    }

    /** Opens the search from the menu's search icon, as a user does. */
    private static SearchItemFragment openSearch(HomeActivity activity) throws InterruptedException {
        // Lets the launch finish so the menu fragment and its view exist before the lookup.
        ShadowLooper.idleMainLooper();
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        menu.getView().findViewById(R.id.iv_search).performClick();
        // The fragment is added by a transaction, so it is waited for first and then its view.
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(SearchItemFragment.tag) != null);
        SearchItemFragment search = (SearchItemFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchItemFragment.tag);
        TestBackend.waitFor(() -> search.getView() != null);
        return search;
    }

    /** Types the term and presses the keyboard's Search key. */
    private static void submit(SearchItemFragment search, String term) {
        search.etSearch.setText(term);
        // Stands in for pressing Search on the keyboard. The idle runs what the action posts.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
    }

    /** A product of the backend's menu without options, which a row adds to the cart directly. */
    private static JsonObject simpleProduct() throws Exception {
        // Reads the same file the server loads, so the chosen product is one the search can
        // return.
        try (Reader reader = Files.newBufferedReader(BackendServer.MENU_FILE, StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                // A product without a typeId counts as simple.
                String type = product.has("typeId") ? product.get("typeId").getAsString() : "";
                if (!"configurable".equalsIgnoreCase(type) && !"bundle".equalsIgnoreCase(type)
                        && product.get("name").getAsString().length() >= 3) {
                    return product;
                }
            }
        }
        throw new AssertionError("The menu data has no simple product");
    }

    private static int position(SearchItemFragment search, int productId) {
        // The index in searchResults is used as the adapter position, so the two are taken to
        // share order.
        for (int i = 0; i < search.searchResults.size(); i++) {
            if (search.searchResults.get(i).category.getId() == productId) {
                return i;
            }
        }
        throw new AssertionError("Product " + productId + " is not among the results");
    }

    private static boolean loggedSince(int count, String event) {
        // Looks only at events added after count. With count 5 and size 7, it checks entries 5 and
        // 6.
        return App.firebaseAnalytics.eventNames.subList(count, App.firebaseAnalytics.eventNames.size()).contains(event);
    }

    private static int cartQuantity() {
        // SUM over an empty cart yields one row holding NULL, which getInt reads as 0.
        try (Cursor cursor = DbHelper.instance.query("SELECT SUM(quantity) FROM t_cart", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private static void layout(HomeActivity activity) {
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 size, so the list has a real height to lay rows out in and scroll
        // within.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

}
