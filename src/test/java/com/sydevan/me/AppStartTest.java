/*
 * Robolectric creates the App before each test, so the database opened in its onCreate already
 * exists when the first test runs. The first test lists the tables from sqlite_master and checks
 * the database name, the expected tables and the analytics session timeout. The second test
 * resolves the launcher activity, starts it on TestBackend and waits for the welcome video
 * fragment with its language choice.
 */
package com.sydevan.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;

import com.pizzahutapp.R;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appOnCreateOpensTheLocalDatabaseWithItsTables() {
        assertNotNull(DbHelper.instance);
        Set<String> tables = new HashSet<>();
        // try-with-resources closes the cursor even if reading a row fails.
        try (Cursor cursor = DbHelper.instance.query("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        assertTrue(DbHelper.instance.isOpen());
        assertTrue(DbHelper.instance.getOpenHelper().getDatabaseName().equals("Ph_db"));
        for (String table : new String[]{"t_product_menu", "t_cart", "t_customization", "t_fav_products", "t_prev_ordered_products"}) {
            // Passing the table name as the assertion message names the missing table when the
            // check fails.
            assertTrue(table, tables.contains(table));
        }
        // 3 × 60 × 60 × 1000 is 10,800,000 ms, which is three hours.
        assertEquals(3 * 60 * 60 * 1000, App.firebaseAnalytics.sessionTimeoutMillis);
    }

    @Test
    public void theLauncherIsTheSplashWhichShowsTheWelcomeScreenOnAFirstRun() throws Exception {
        TestBackend.start();
        // Limiting the launcher intent to this app's package keeps other installed activities out
        // of the result.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, PackageManager.MATCH_ALL);
        assertEquals(SplashActivity.class.getName(), launchers.get(0).activityInfo.name);
        SplashActivity splash = TestBackend.start(SplashActivity.class, launch);
        // Waits until StartScreens reports the video fragment, because the splash switches screens
        // asynchronously.
        TestBackend.waitFor(() -> StartScreens.shown(splash) instanceof SplashVideoFragment);
        assertNotNull(splash.findViewById(R.id.rg_choose_lang));
        TestBackend.finish();
    }
}
