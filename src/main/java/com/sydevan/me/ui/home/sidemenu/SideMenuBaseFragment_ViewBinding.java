/*
 * Binds SideMenuBaseFragment's fields to its layout. The constructor looks up 24 views by id,
 * assigns them into the fragment, and gives the five click views one shared listener. unbind
 * removes those listeners and sets the same 24 fields back to null. target works as the bound
 * flag: it is non-null only between construction and the first unbind.
 */
package com.sydevan.me.ui.home.sidemenu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;

/**
 * Binds SideMenuBaseFragment's header and list views, and sends taps on the profile, login, contact
 * and language views to onViewClicked(View). A second unbind() throws.
 */
public class SideMenuBaseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind sets it to null and treats a null here as a second call.
     */
    public SideMenuBaseFragment target;
    /** The clickable views, kept so unbind() can remove their listeners. */
    public View[] clickViews;

    /**
     * source is the view the ids are looked up in; every lookup must succeed, or construction
     * stops with an exception.
     */
    public SideMenuBaseFragment_ViewBinding(final SideMenuBaseFragment target, View source) {
        this.target = target;
        // One listener instance serves all five views, so onViewClicked has to tell them apart by
        // the view it receives.
        DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        // findRequiredViewAsType throws when the id is missing or the view is of another type; the
        // quoted description names the field in that error.
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", NeumorphButton.class);
        target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", AppCompatTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", AppCompatTextView.class);
        target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", AppCompatTextView.class);
        target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
        target.rlGuestLogin = Utils.findRequiredViewAsType(source, R.id.rl_guest_login, "field 'rlGuestLogin'", RelativeLayout.class);
        target.rlSideMenuContainer = Utils.findRequiredViewAsType(source, R.id.cl_side_menu_container, "field 'rlSideMenuContainer'", ConstraintLayout.class);
        target.v = Utils.findRequiredViewAsType(source, R.id.v, "field 'v'", View.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
        target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", AppCompatImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
        target.rvSideMenu = Utils.findRequiredViewAsType(source, R.id.rv_side_menu, "field 'rvSideMenu'", RecyclerView.class);
        target.flHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", AppCompatTextView.class);
        target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", View.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
        target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", AppCompatTextView.class);
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
        target.neuBtnEnglish = Utils.findRequiredViewAsType(source, R.id.neu_btn_english, "field 'neuBtnEnglish'", AppCompatTextView.class);
        target.neuBtnArabic = Utils.findRequiredViewAsType(source, R.id.neu_btn_arabic, "field 'neuBtnArabic'", AppCompatTextView.class);
        target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", AppCompatImageView.class);
        target.sideMenuContainer = Utils.findRequiredViewAsType(source, R.id.side_menu_container, "field 'sideMenuContainer'", FrameLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", AppCompatTextView.class);
        // Built after the fields are assigned, so it holds the views just bound, and unbind can
        // reach them after the fragment's fields are cleared.
        clickViews = new View[]{target.rlLogin, target.rlGuestLogin, target.tvContact, target.neuBtnEnglish, target.neuBtnArabic};
        for (View view : clickViews) {
            view.setOnClickListener(onClick);
        }
    }

    @Override
    public void unbind() {
        // Kept in a local because the field is cleared next, and the fragment's fields are cleared
        // through this copy.
        SideMenuBaseFragment target = this.target;
        if (target == null) {
            // A second unbind stops here instead of nulling an already cleared fragment.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Listeners are removed through clickViews first, while those views are still reachable
        // from here.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
        // Clearing the fragment's references lets the old views be freed while the fragment object
        // itself may live on.
        target.tvLogin = null;
        target.tvImage = null;
        target.tvName = null;
        target.tvLanguage = null;
        target.tvChange = null;
        target.rlLogin = null;
        target.rlGuestLogin = null;
        target.rlSideMenuContainer = null;
        target.v = null;
        target.ivImage = null;
        target.ivSettings = null;
        target.tvText = null;
        target.rvSideMenu = null;
        target.flHeader = null;
        target.tvContact = null;
        target.v2 = null;
        target.tvPhone = null;
        target.tvCountryName = null;
        target.ivFlag = null;
        target.neuBtnEnglish = null;
        target.neuBtnArabic = null;
        target.tvFooter = null;
        target.sideMenuContainer = null;
        target.tvVersion = null;
    }
}
