package com.sydevan.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.pizzahutapp.R;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appOnCreateOpensTheLocalDatabaseWithItsTables() {
        assertNotNull(DbHelper.instance);
        Set<String> tables = new HashSet<>();
        try (Cursor cursor = DbHelper.instance.query("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        assertTrue(DbHelper.instance.isOpen());
        assertTrue(DbHelper.instance.getOpenHelper().getDatabaseName().equals("Ph_db"));
        for (String table : new String[]{"t_product_menu", "t_cart", "t_customization", "t_fav_products", "t_prev_ordered_products"}) {
            assertTrue(table, tables.contains(table));
        }
        assertEquals(3 * 60 * 60 * 1000, App.firebaseAnalytics.b.sessionTimeoutMillis);
    }

    @Test
    public void launcherActivityShowsItsLayout() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.fl_full_menu_container));
    }
}
