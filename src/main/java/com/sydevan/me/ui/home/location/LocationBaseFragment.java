package com.sydevan.me.ui.home.location;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.tabs.TabLayout;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.pizzahutapp.R;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import soup.neumorphism.NeumorphCardView;

import app.shared.AppContainer;
import app.shared.AppPreferences;
import app.shared.AppResources;
import app.shared.BaseFragment;
import app.shared.ImageLoader;
import app.shared.StringUtils;
import app.shared.TabSelectionListener;

/**
 * The base of the order mode screens (delivery address, store pickup, carhop, dine-in, drive-thru):
 * the screen's layout with its bound views, and the tabs of the order modes the country offers (once
 * its configuration is in), the screen's own mode selected; picking another tab switches to that
 * mode's screen.
 */
public abstract class LocationBaseFragment extends BaseFragment {

    /** The screens' request code before any request (none: 0, as CarhopFragment.DEFAULT_CODE). */
    public static int requestCode = CarhopFragment.DEFAULT_CODE;

    /** The order mode tabs. */
    public TabLayout tbDeliveryType;
    /** The order modes the tabs show, in tab order. */
    public List<AddressSubType> addressSubTypes = new ArrayList<>();
    /** Set while the screen selects its own tab, so that selection opens no screen. */
    public boolean isProgrammaticSelection;
    public Unbinder unbinder;

    /** The screen's layout. */
    public abstract int getLayoutResId();

    /** The screen's order mode: DELIVERY, STORE, CARHOP, DINEIN or DRIVETHRU. */
    public abstract String getOrderType();

    /** Another order mode was picked: the screen opens that mode's screen in its place. */
    public abstract void onOrderTypeSelected(String orderType);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tabs follow the country's configuration, which may still be loading.
        AppContainer.getInstance().configLiveData.observe(getViewLifecycleOwner(), config -> setupOrderModeTabs());
    }

    /** One tab per enabled order mode of the config, this screen's own selected. */
    public void setupOrderModeTabs() {
        if (tbDeliveryType == null) {
            return;
        }
        addressSubTypes = new ArrayList<>();
        for (AddressTypeConfig config : AppPreferences.getInstance().getAddressTypeConfigs()) {
            if (config.getSubType() == null) {
                continue;
            }
            for (AddressSubType subType : config.getSubType()) {
                if (subType.isEnable()) {
                    addressSubTypes.add(subType);
                }
            }
        }
        tbDeliveryType.clearOnTabSelectedListeners();
        tbDeliveryType.removeAllTabs();
        for (AddressSubType subType : addressSubTypes) {
            TabLayout.Tab tab = tbDeliveryType.newTab().setCustomView(R.layout.layout_custom_view);
            View customView = tab.getCustomView();
            ((AppCompatTextView) customView.findViewById(R.id.tv_tab_text)).setText(subType.getLocalizedName());
            loadTabIcon(customView.findViewById(R.id.iv_tab_image), subType.getImage());
            tbDeliveryType.addTab(tab, false);
        }
        tbDeliveryType.addOnTabSelectedListener(new TabSelectionListener(this));
        for (int i = 0; i < addressSubTypes.size(); i++) {
            if (addressSubTypes.get(i).getType().equals(getOrderType())) {
                isProgrammaticSelection = true;
                tbDeliveryType.selectTab(tbDeliveryType.getTabAt(i));
            }
        }
    }

    /** Gives the selected tab its look: a red stroke, the selected background and a check mark. */
    public void setSelectedTabView(View customView, TabLayout.Tab tab) {
        NeumorphCardView card = customView.findViewById(R.id.neu_card_view);
        AppCompatTextView text = customView.findViewById(R.id.tv_tab_text);
        card.setStrokeColor(ColorStateList.valueOf(card.getContext().getColor(R.color.c_got_it_red)));
        card.setStrokeWidth(3.0f);
        card.setBackgroundColor(card.getContext().getColor(R.color.selected_tab_home));
        text.setTextColor(AppResources.getInstance().getColor(R.color.black));
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0);
    }

    /** Shows the order mode's icon, a path under the configured image base URL. */
    public void loadTabIcon(ImageView imageView, String image) {
        if (!StringUtils.isEmpty(image)) {
            ImageLoader.with(imageView).load(AppPreferences.getInstance().getHomeImageUrl() + image).into(imageView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
