/*
 * Handles a click on a side menu row. The row position is mapped to a menu type, the owning
 * fragment's menu is reset, and each type logs a home navigation analytics event and asks the
 * fragment's host to open a screen. FAQ, terms, support and nutrition entries first check the
 * network and show a localized no-internet message instead of navigating when offline.
 */
package app.shared;

import android.view.View;

import com.sydevan.me.ui.home.sidemenu.SideMenuAdapter;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;
import com.pizzahutapp.R;

import java.util.Objects;

public final class SideMenuClickListener implements View.OnClickListener {
    public final SideMenuAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        SideMenuAdapter.MenuClickListener listener = this.adapter.listener;
        int i = this.position;
        // Positions above 5 shift down by one: position 7 gives type 6 (Feedback) and position 11
        // gives type 10 (NutritionInfo), while positions 5 and 6 both give type 5.
        int type = i > 5 ? (i - 1) : i;
        String name = this.adapter.menuItems[i > 5 ? (i - 1) : i];

        // The adapter's listener must be a SideMenuBaseFragment, or this cast throws
        // ClassCastException before anything else runs.
        SideMenuBaseFragment current = (SideMenuBaseFragment) listener;
        // The reset runs for every click, including types outside 0 to 10, where nothing else
        // happens.
        current.resetMenu();
        switch (type) {
            case 0: {
                // A null container throws NullPointerException here, before the analytics event or
                // navigation.
                Objects.requireNonNull(current.viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "TrackOrder");
                current.host.openTrackOrder();
                break;
            }
            case 1: {
                Objects.requireNonNull(current.viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "GreatDeals");
                current.host.openGreatDeals();
                break;
            }
            case 2: {
                Objects.requireNonNull(current.viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "Offers");
                // The arguments are fixed values passed for every offers click from this menu.
                current.host.openOffers(true, 0.0F, 0);
                break;
            }
            case 3: {
                Objects.requireNonNull(current.viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "Favourite");
                current.host.openFavourites();
                break;
            }
            case 4: {
                Objects.requireNonNull(current.viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "ExploreMenu");
                current.host.openExploreMenu();
                break;
            }
            case 5: {
                Objects.requireNonNull(current.viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "OrderHistory");
                current.host.openOrderHistory();
                break;
            }
            case 6: {
                Objects.requireNonNull(current.viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "Feedback");
                current.host.openFeedback();
                break;
            }
            case 7: {
                Objects.requireNonNull(current.viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "FAQS");
                if (NetworkUtils.isNetworkAvailable()) {
                    current.host.openFaqs();
                } else {
                    // The message uses the no-internet string, the SideMenuPage tag and the app
                    // language from shared preferences.
                    current.showMessage(current.getString(R.string.txt_no_internet), "SideMenuPage", AppContainer.getInstance().preferences.getAppLanguage());
                }

                break;
            }
            case 8: {
                Objects.requireNonNull(current.viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "TermsNCondition");
                if (NetworkUtils.isNetworkAvailable()) {
                    // type is always 8 in this branch, so the terms screen always receives 8.
                    current.host.openTerms(type);
                } else {
                    current.showMessage(current.getString(R.string.txt_no_internet), "SideMenuPage", AppContainer.getInstance().preferences.getAppLanguage());
                }

                break;
            }
            case 9: {
                // Support checks only the network before opening; it has no container check or
                // analytics event.
                if (NetworkUtils.isNetworkAvailable()) {
                    current.host.openSupport();
                } else {
                    current.showMessage(current.getString(R.string.txt_no_internet), "SideMenuPage", AppContainer.getInstance().preferences.getAppLanguage());
                }

                break;
            }
            // Being the last case, this branch needs no break.
            case 10: {
                Objects.requireNonNull(current.viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "NutritionInfo");
                if (NetworkUtils.isNetworkAvailable()) {
                    current.host.openNutritionInfo();
                } else {
                    current.showMessage(current.getString(R.string.txt_no_internet), "SideMenuPage", AppContainer.getInstance().preferences.getAppLanguage());
                }
            }
        }

    }

    public SideMenuClickListener(SideMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
