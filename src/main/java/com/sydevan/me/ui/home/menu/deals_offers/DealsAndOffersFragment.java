/*
 * Shows the coupons on offer as rows in a plain LinearLayout. Each row's tap hands its Deal to the
 * hosting activity, which must implement OffersHost. The coupon request goes out in onViewCreated,
 * using the language and country from the config repository. The answer fills the list only if the
 * view still exists.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.promotions.Deal;

import java.util.List;

import app.shared.AppContainer;
import app.shared.BaseFragment;
import app.shared.ConfigRepository;
import app.shared.FragmentHost;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The offers the user can apply to the cart, from the backend; tapping one applies its coupon. */
public class DealsAndOffersFragment extends BaseFragment {

    /**
     * Set in onAttach; used by the back button and by each offer row.
     */
    public OffersHost host;
    public LinearLayout llOffers;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checked before the cast so a wrong host fails with a clear message instead of a
        // ClassCastException.
        if (!(context instanceof OffersHost)) {
            throw new IllegalStateException("Host must implement OffersHost");
        }
        host = (OffersHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals_offers, container, false);
        llOffers = view.findViewById(R.id.ll_offers);
        view.findViewById(R.id.nib_back).setOnClickListener(v -> host.navigateBack());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showProgress();
        ConfigRepository config = AppContainer.getInstance().configManager;
        // A new request is made each time the view is created, and nothing cancels it when the
        // view goes away.
        AppContainer.getInstance().apiClient.service.getCoupons(config.getLanguageCode(), config.getCountryCode()).enqueue(new Callback<List<Deal>>() {
            @Override
            public void onResponse(Call<List<Deal>> call, Response<List<Deal>> response) {
                hideProgress();
                // The callback can arrive after the view is destroyed; getView() being null then
                // skips the UI work. A null body, which Retrofit gives for non-2xx responses,
                // leaves the list as it was with no message.
                if (getView() != null && response.body() != null) {
                    showOffers(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Deal>> call, Throwable t) {
                hideProgress();
                if (getView() != null) {
                    // Only transport failures reach here, so the user sees the generic error text.
                    showMessage(getString(R.string.txt_something_went_wrong));
                }
            }
        });
    }

    public void showOffers(List<Deal> offers) {
        // Clearing first lets a repeated call replace the rows rather than append to them.
        llOffers.removeAllViews();
        for (Deal offer : offers) {
            // Inflated with llOffers as parent for layout params but not attached, so addView
            // below adds each row exactly once.
            View row = getLayoutInflater().inflate(R.layout.item_offer, llOffers, false);
            ((TextView) row.findViewById(R.id.tv_coupon_code)).setText(offer.getCouponCode());
            ((TextView) row.findViewById(R.id.tv_coupon_desc)).setText(offer.getRuleName());
            // Each lambda captures its own loop offer, so a row always applies the coupon it
            // shows.
            row.setOnClickListener(v -> host.applyOffer(offer));
            llOffers.addView(row);
        }
    }

    /**
     * The host must give both navigation back and offer application; onAttach rejects any other
     * activity.
     */
    public interface OffersHost extends FragmentHost {
        void navigateBack();

        /** Goes back to the cart with the offer's coupon applied. */
        void applyOffer(Deal deal);
    }
}
