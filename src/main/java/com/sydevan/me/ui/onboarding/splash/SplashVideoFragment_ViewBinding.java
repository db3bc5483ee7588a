/*
 * Connects SplashVideoFragment's fields to the views in a layout root and sends clicks from its
 * four clickable views to the fragment's onViewClicked. The constructor does every lookup at once.
 * unbind undoes the work by clearing the fragment's view fields and detaching the click listeners.
 * Each instance binds once and can be unbound only once.
 */
package com.sydevan.me.ui.onboarding.splash;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pizzahutapp.R;

public class SplashVideoFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value here marks the binding as already
     * cleared.
     */
    public SplashVideoFragment target;

    /**
     * The four clickable views are kept so that unbind can detach their listeners after the
     * fragment's fields are cleared.
     */
    public View tandcView;
    public View skipLoginView;
    public View loginView;
    public View changeCountryView;

    public SplashVideoFragment_ViewBinding(final SplashVideoFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view has the wrong
        // type; the description string names the field in that error.
        target.playerView = Utils.findRequiredViewAsType(source, R.id.pv, "field 'playerView'", PlayerView.class);
        target.tvLoginDesLabel = Utils.findRequiredViewAsType(source, R.id.tv_login_des_label, "field 'tvLoginDesLabel'", AppCompatTextView.class);
        // Clickable views are found once, cast into their field, kept in their own field and then
        // given a listener. The description names both the field and the click method for the
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_tandc, "field 'tvTandc' and method 'onViewClicked'");
        target.tvTandc = Utils.castView(view, R.id.tv_tandc, "field 'tvTandc'", AppCompatTextView.class);
        tandcView = view;
        // DebouncingOnClickListener drops a click that comes while an earlier one is still inside
        // its debounce window, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip_login, "field 'tvSkipLogin' and method 'onViewClicked'");
        target.tvSkipLogin = Utils.castView(view, R.id.tv_skip_login, "field 'tvSkipLogin'", AppCompatTextView.class);
        skipLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvChooseLangLabel = Utils.findRequiredViewAsType(source, R.id.tv_choose_lang_label, "field 'tvChooseLangLabel'", AppCompatTextView.class);
        target.clConstraint = Utils.findRequiredViewAsType(source, R.id.cl_constraint, "field 'clConstraint'", ConstraintLayout.class);
        target.rbEnglish = Utils.findRequiredViewAsType(source, R.id.rb_english, "field 'rbEnglish'", RadioButton.class);
        target.rbArabic = Utils.findRequiredViewAsType(source, R.id.rb_arabic, "field 'rbArabic'", RadioButton.class);
        target.rgChooseLang = Utils.findRequiredViewAsType(source, R.id.rg_choose_lang, "field 'rgChooseLang'", RadioGroup.class);
        target.tvFingerLabel = Utils.findRequiredViewAsType(source, R.id.tv_finger_label, "field 'tvFingerLabel'", AppCompatTextView.class);
        target.tvDealsLabel = Utils.findRequiredViewAsType(source, R.id.tv_deals_label, "field 'tvDealsLabel'", AppCompatTextView.class);
        target.tvEasyLabel = Utils.findRequiredViewAsType(source, R.id.tv_easy_label, "field 'tvEasyLabel'", AppCompatTextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", AppCompatImageView.class);
        target.ivLines = Utils.findRequiredViewAsType(source, R.id.iv_lines, "field 'ivLines'", AppCompatImageView.class);
        // The change-country view goes into tvChangeLangauge, the field the fragment's language
        // setters fill with the change text.
        view = Utils.findRequiredView(source, R.id.tv_change_country, "field 'tvChangeLangauge' and method 'onViewClicked'");
        target.tvChangeLangauge = Utils.castView(view, R.id.tv_change_country, "field 'tvChangeLangauge'", AppCompatTextView.class);
        changeCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCountyFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivCountyFlag'", AppCompatImageView.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
        target.tvChooseLangArLabel = Utils.findRequiredViewAsType(source, R.id.tv_choose_lang_ar_label, "field 'tvChooseLangArLabel'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SplashVideoFragment target = this.target;
        // A second unbind throws here instead of failing later on the views already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops referring to the fragment.
        this.target = null;

        target.playerView = null;
        target.tvLoginDesLabel = null;
        target.tvTandc = null;
        target.tvSkipLogin = null;
        target.tvLogin = null;
        target.tvChooseLangLabel = null;
        target.clConstraint = null;
        target.rbEnglish = null;
        target.rbArabic = null;
        target.rgChooseLang = null;
        target.tvFingerLabel = null;
        target.tvDealsLabel = null;
        target.tvEasyLabel = null;
        target.ivLogo = null;
        target.ivLines = null;
        target.tvChangeLangauge = null;
        target.ivCountyFlag = null;
        target.tvCountryCode = null;
        target.tvChooseLangArLabel = null;

        // Removing the listeners means the views no longer hold the fragment through their click
        // callbacks.
        tandcView.setOnClickListener(null);
        tandcView = null;
        skipLoginView.setOnClickListener(null);
        skipLoginView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        changeCountryView.setOnClickListener(null);
        changeCountryView = null;
    }
}
