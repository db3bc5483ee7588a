/*
 * Reacts to order-type tab changes in a location fragment. Selecting a tab styles it and, unless
 * the fragment flagged the selection as programmatic, passes the tab's address sub type to
 * onOrderTypeSelected. Unselecting a tab resets its card, text colour and icon. Tab positions
 * index the fragment's addressSubTypes list, so the two must stay in the same order.
 */
package app.shared;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import soup.neumorphism.NeumorphCardView;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final LocationBaseFragment fragment;

    public TabSelectionListener(LocationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Nothing happens without a custom view, or before the sub types are loaded.
        if (tab.getCustomView() != null && fragment.addressSubTypes != null && fragment.addressSubTypes.size() > 0) {
            fragment.setSelectedTabView(tab.getCustomView(), tab);
            // The programmatic flag covers one selection only: it is reset here, so the next user
            // tap is handled normally.
            if (!fragment.isProgrammaticSelection) {
                fragment.onOrderTypeSelected(fragment.addressSubTypes.get(tab.getPosition()).getType());
            } else {
                fragment.isProgrammaticSelection = false;
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) return;

        AppCompatTextView tvTabLayout = tab.getCustomView().findViewById(R.id.tv_tab_text);
        AppCompatImageView ivTabLayout = tab.getCustomView().findViewById(R.id.iv_tab_image);

        NeumorphCardView neuView = tab.getCustomView().findViewById(R.id.neu_card_view);
        // A zero stroke width and the profile background colour give the tab its unselected look.
        neuView.setStrokeWidth(0);
        neuView.setBackgroundColor(neuView.getContext().getColor(R.color.create_profile_back));

        tvTabLayout.setTextColor(
                AppResources.getInstance().getColor(R.color.c_tab_text_unselected));

        tvTabLayout.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        // Text drawables are always cleared, and an icon is reloaded only when the sub type has an
        // image.
        if (!StringUtils.isEmpty(fragment.addressSubTypes.get(tab.getPosition()).getImage())) {
            fragment.loadTabIcon(ivTabLayout, fragment.addressSubTypes.get(tab.getPosition()).getImage());
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
