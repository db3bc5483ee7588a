/*
 * Robolectric tests of what home's banners and product tiles open. Each step clicks a widget found
 * by HomeScreens.banner, waits for the screen it leads to, then presses back so the next widget is
 * clicked on home. The video banner only starts an activity. The test therefore builds
 * VideoActivity itself from the captured intent, to check its player, the analytics event on pause
 * and the intent it starts on back. A handleAction call with nulls checks that an unknown action
 * opens nothing.
 */
package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sydevan.me.App;
import com.sydevan.me.DealScreens;
import com.sydevan.me.HomeScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;
import com.sydevan.me.ui.productdetail.simple.SimpleProductDetailFragment;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;
import com.sydevan.me.ui.video.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Home's banners: a category opens the menu there, a product its screen, a sub-category its deal builder, a video the player. */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetActionsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void bannersOpenTheMenuAtTheirCategoryTheProductTheDealBuilderAndTheVideo() {
        HomeActivity activity = TestBackend.launchHome();
        HomeFragment home = HomeScreens.loaded(activity);

        HomeScreens.banner(home, "category").performClick();
        // Waits until the menu exists and has categories, because its categories list stays null
        // until they load.
        TestBackend.waitFor(() -> DealScreens.menu(activity) != null && DealScreens.menu(activity).categories != null);
        MenuFragment menu = DealScreens.menu(activity);
        // selectedTabIndex points at the banner's category, so the menu opened on that tab.
        assertEquals("Pizzas", menu.categories.get(menu.selectedTabIndex).getName());
        // Back returns to home so the next banner can be reached; every click below follows the
        // same open, wait, back pattern.
        activity.onBackPressed();

        HomeScreens.banner(home, "product").performClick();
        LocationScreens.waitForScreen(activity, SimpleProductDetailFragment.class);
        activity.onBackPressed();

        HomeScreens.banner(home, "subcategory").performClick();
        LocationScreens.waitForScreen(activity, SubCategoryPDPFragment.class);
        activity.onBackPressed();

        HomeScreens.banner(home, "video").performClick();
        // Robolectric records started activities instead of running them, so the intent is read
        // from the shadow.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("video_url").endsWith("/media/pizza_story.mp4"));

        // setup drives the player activity through create, start and resume with the captured
        // intent.
        ActivityController<VideoActivity> player = Robolectric.buildActivity(VideoActivity.class, video).setup();
        assertEquals(video.getStringExtra("video_url"),
                ((SimpleExoPlayer) player.get().player).getCurrentMediaItem().playbackProperties.uri.toString());
        player.pause();
        // Pausing the activity logs PausePlayingVideo to the analytics stub.
        assertTrue(App.firebaseAnalytics.eventNames.contains("PausePlayingVideo"));
        player.get().onBackPressed();
        // Backing out of the player starts home with the BACK_FROM_VIDEO action instead of only
        // finishing.
        Intent back = shadowOf(player.get()).getNextStartedActivity();
        assertEquals("BACK_FROM_VIDEO", back.getAction());
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // Stops and destroys the player activity so it does not outlive the test.
        player.stop().destroy();
    }

    @Test
    public void productTilesRouteTheirActionsThroughTheViewModel() {
        HomeActivity activity = TestBackend.launchHome();
        HomeFragment home = HomeScreens.loaded(activity);
        // This product tile opens the configurable product screen, unlike the product banner,
        // which opens the simple one.
        HomeScreens.banner(home, "Margherita Pizza").performClick();
        LocationScreens.waitForScreen(activity, ConfigurableProductDetailFragment.class);
        activity.onBackPressed();
        HomeScreens.banner(home, "Favourites").performClick();
        LocationScreens.waitForScreen(activity, MenuFragment.class);
        activity.onBackPressed();
        // An action of no known type opens nothing.
        home.handleAction(null, null);
        // Runs any transaction the null action might have queued, so the check below would see it.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(home, DealScreens.shown(activity));
    }
}
