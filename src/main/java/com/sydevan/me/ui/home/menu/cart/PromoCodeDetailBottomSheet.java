/*
 * Shows a bottom sheet with a Deal read from the parcelable "data" argument: its coupon code, its
 * rule name when present, and its HTML terms in a WebView. onCreate reads the deal, then
 * setupDialog inflates and binds the layout, applies the saved app language and fills the views.
 * Tapping the cross dismisses the sheet, and tapping the code copies it to the clipboard.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.data.model.promotions.Deal;
import com.pizzahutapp.R;

import soup.neumorphism.NeumorphImageButton;

import app.shared.AmountUtils;
import app.shared.AppPreferences;
import app.shared.LanguageHost;
import app.shared.StringUtils;
import lib.app.common.shared.support.util.BaseBottomSheet;

public class PromoCodeDetailBottomSheet extends BaseBottomSheet {

    @BindView(R.id.nib_cross)
    public NeumorphImageButton ivCross;
    @BindView(R.id.tv_coupon_code)
    public AppCompatTextView tvCouponCode;
    @BindView(R.id.tv_coupon_desc)
    public AppCompatTextView tvCouponDesc;
    @BindView(R.id.wv_promo_terms)
    public WebView wvPromoTerms;

    public Deal deal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "data" argument must hold a Deal, because setupDialog reads it without a null check.
        deal = getArguments().getParcelable("data");
    }

    @OnClick({R.id.nib_cross, R.id.tv_coupon_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nib_cross:
                dismiss();
                break;
            case R.id.tv_coupon_code:
                // Any occurrence of the promo_code_copy string is removed from the shown text
                // before the result is copied under the promo_code label.
                AmountUtils.copyToClipboard(getString(R.string.promo_code), tvCouponCode.getText().toString().replace(getString(R.string.promo_code_copy), ""));
                break;

        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.coupon_detail_bottomsheet, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        if (getActivity() != null) {
            ((LanguageHost) getActivity()).applyLanguage(AppPreferences.getInstance().getAppLanguage());
        }
        tvCouponCode.setText(deal.getCouponCode());
        // A non-empty rule name is shown trimmed, and an empty one hides the description.
        if (!StringUtils.isEmpty(deal.getRuleName())) {
            tvCouponDesc.setVisibility(View.VISIBLE);
            tvCouponDesc.setText(deal.getRuleName().trim());
        } else {
            tvCouponDesc.setVisibility(View.GONE);
            tvCouponDesc.setText(deal.getRuleName());
        }


        if (!StringUtils.isEmpty(deal.getTemsAndConds())) {
            // The terms are passed Base64-encoded, so characters such as '#' and '%' in the HTML
            // are not read as URL syntax by loadData. Empty terms leave the WebView unloaded.
            String html = Base64.encodeToString(deal.getTemsAndConds().getBytes(), Base64.NO_PADDING);
            wvPromoTerms.loadData(html, "text/html", "base64");
        }
    }
}
