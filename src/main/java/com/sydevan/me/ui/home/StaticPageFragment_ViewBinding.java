/*
 * Binds StaticPageFragment's back button, toolbar title, WebView and container by id, casting each
 * to its expected type so a layout mismatch throws at bind time. Only the back button gets a
 * debouncing click listener, which passes the tapped view to onViewClicked, and its reference is
 * kept so unbind can detach it. unbind nulls the fragment's four fields and removes that listener;
 * StaticPageFragment calls it from onDestroyView, and a second call throws.
 */
package com.sydevan.me.ui.home;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import soup.neumorphism.NeumorphImageButton;

public class StaticPageFragment_ViewBinding implements Unbinder {
    public StaticPageFragment target;
    public View backButtonView;

    public StaticPageFragment_ViewBinding(final StaticPageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webview'", WebView.class);
        target.clStaticContainer = Utils.findRequiredViewAsType(source, R.id.cl_static_container, "field 'clStaticContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        StaticPageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivBack = null;
            target.tvToolbarTitle = null;
            target.webview = null;
            target.clStaticContainer = null;
            // Removing the listener drops the button's hold on the fragment through that anonymous
            // class.
            this.backButtonView.setOnClickListener(null);
            this.backButtonView = null;
        }
    }
}
