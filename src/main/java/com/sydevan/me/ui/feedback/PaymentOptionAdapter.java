/*
 * Fills a RecyclerView with payment methods from a MethodsData list, one item_payment_option row
 * per entry. For each row, onBindViewHolder uses the active, default and offer values, plus the
 * stored cash-on-delivery id together with keepSelected. From these it decides whether the radio
 * button is checked, which offer, terms and verify views show, and whether the row is dimmed.
 * Checking a row also reports it to the listener, so binding also sets the initial selection. The
 * ViewHolder binds its views with ButterKnife and attaches click handlers to the row, the discount
 * text and the verify text.
 */
package com.sydevan.me.ui.feedback;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.util.GlideWrapper;
import com.pizzahutapp.R;

import java.util.List;

import app.shared.FontSpans;
import app.shared.StringUtils;
import app.shared.AmountUtils;
import app.shared.AppResources;
import app.shared.AppPreferences;
import app.shared.ClickListenerWrapper;
import app.shared.BundleUtils;
import app.shared.PaymentOptionItemClick;
import app.shared.PaymentOptionDiscountClick;
import app.shared.PaymentOptionVerifyClick;
import app.shared.BaseViewHolder;
import app.shared.PaymentMethodSelectionHandler;

public class PaymentOptionAdapter extends RecyclerView.Adapter<PaymentOptionAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference, not copied. Both getItemCount and binding read it
     * directly, so a change to the list needs a RecyclerView notify call to be shown.
     */
    public List<MethodsData> paymentMethods;
    public PaymentOptionListener listener;
    /**
     * When true, the method whose id equals the stored cash-on-delivery id behaves like the
     * others: it can be preselected and can show its offer. When false and that row is active, its
     * radio button is hidden and the verify message and verify link show instead.
     */
    public boolean keepSelected;

    public PaymentOptionAdapter(boolean keepSelected, List<MethodsData> paymentMethods, PaymentOptionListener listener) {
        this.listener = listener;
        this.paymentMethods = paymentMethods;
        this.keepSelected = keepSelected;
    }

    @NonNull
    @Override
    public PaymentOptionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = BundleUtils.inflate(parent,R.layout.item_payment_option, parent, false);
        return new PaymentOptionAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PaymentOptionAdapter.ViewHolder holder, int position) {
        MethodsData data = paymentMethods.get(position);

        // The display-name lookup runs twice. When it returns null, tvName is not set here.
        if (AmountUtils.getPaymentDisplayName(data.getName()) != null)
            holder.tvName.setText(AmountUtils.getPaymentDisplayName(data.getName()));

        // The cash on delivery method is only preselected when keepSelected is set
        if (data.getDefaultValue() == 1 && data.getActive() == 1 && (AppPreferences.getInstance().getCashOnDelivery() != data.getId() || (AppPreferences.getInstance().getCashOnDelivery() == data.getId() && keepSelected))) {
            // Preselection needs default 1 and active 1, and the cash-on-delivery method also
            // needs keepSelected. Every such bind calls onPaymentMethodSelected with the whole
            // list and this item. The listener must also implement PaymentMethodSelectionHandler,
            // or the cast throws ClassCastException.
            holder.rbPayment.setChecked(true);
            ((PaymentMethodSelectionHandler) listener).onPaymentMethodSelected(paymentMethods, paymentMethods.get(position));
        } else
            holder.rbPayment.setChecked(false);

        if (!StringUtils.isEmpty(data.getName())) {
            GlideWrapper.Builder request = new GlideWrapper.Builder();
            // The image URL is built from the lowercased method name, and url and fallbackUrl are
            // the same string. The placeholder drawable serves both while loading and on error.
            request.url = String.format("https://assets.example/cmsimages/imagestemp/py_method_%s.png" , data.getName().toLowerCase());
            request.fallbackUrl = String.format("https://assets.example/cmsimages/imagestemp/py_method_%s.png" , data.getName().toLowerCase());
            request.errorDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
            request.placeholderDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
            request.animate = true;
            request.into(holder.ivImage);
        }

        // The terms panel follows the item's isTermsOpen flag. The non-offer and inactive branches
        // below set llTc to GONE again, so it can stay open only in the offer branch.
        if (paymentMethods.get(position).isTermsOpen()) {
            holder.llTc.setVisibility(View.VISIBLE);
        } else {
            holder.llTc.setVisibility(View.GONE);
        }

        // Active rows get full opacity and hide the tvPaymentDown text. Inactive rows show it at
        // 0.4 alpha in the else branch at the end.
        if (data.getActive() == 1) {
            holder.tvName.setAlpha(1f);
            holder.tvPaymentDown.setAlpha(1f);
            holder.ivImage.setAlpha(1f);
            holder.tvPaymentDown.setVisibility(View.GONE);

            // The offer branch needs a non-empty offer and the same cash-on-delivery rule used for
            // preselection. Otherwise the row hides the discount and terms views and chooses
            // between the radio button and the verify views.
            if (!StringUtils.isEmpty(data.getOffer()) && (AppPreferences.getInstance().getCashOnDelivery() != data.getId() || (AppPreferences.getInstance().getCashOnDelivery() == data.getId() && keepSelected))) {
                holder.clDiscount.setVisibility(View.VISIBLE);
                holder.rbPayment.setVisibility(View.VISIBLE);
                holder.tvVerifyMsg.setVisibility(View.GONE);
                holder.tvVerify.setVisibility(View.GONE);
                holder.tvDiscount.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(data.getOffer())) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder(data.getOffer());
                    // The text becomes the offer, then six spaces, then the terms label. For an
                    // offer 10 characters long, both spans below cover index 10 to the end, so
                    // only the spaces and the label are styled.
                    ssb.append(BundleUtils.newStringBuilder("      ").append(AppResources.getInstance().getString(R.string.payment_t_c)).toString());
                    // SPAN_EXCLUSIVE_INCLUSIVE makes text later appended at the end also bold. The
                    // color span below is exclusive on both ends and does not grow.
                    ssb.setSpan(FontSpans.create(holder.tvDiscount.getContext(), R.font.nunito_bold),
                            data.getOffer().length(),
                            ssb.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(AppResources.getInstance().getColor(R.color.customise_blue)),
                            data.getOffer().length(),
                            ssb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.tvDiscount.setText(ssb);
                }
                // The terms text goes into tvTcDetail, which shows through llTc when isTermsOpen
                // is set. tvTc is hidden whether or not terms exist.
                if (!StringUtils.isEmpty(data.getTerms())) {
                    holder.tvTc.setVisibility(View.GONE);
                    holder.tvTcDetail.setText(data.getTerms());
                } else
                    holder.tvTc.setVisibility(View.GONE);
            } else {
                holder.tvDiscount.setVisibility(View.GONE);
                holder.tvTc.setVisibility(View.GONE);
                holder.llTc.setVisibility(View.GONE);

                // This line is reached only when no offer is shown. The cash-on-delivery method
                // without keepSelected shows the verify message and link in place of a selectable
                // radio button.
                if (AppPreferences.getInstance().getCashOnDelivery() == data.getId() && !keepSelected) {
                    holder.rbPayment.setVisibility(View.GONE);
                    holder.tvVerifyMsg.setVisibility(View.VISIBLE);
                    holder.tvVerify.setVisibility(View.VISIBLE);
                }else{
                    holder.tvVerifyMsg.setVisibility(View.GONE);
                    holder.rbPayment.setVisibility(View.VISIBLE);
                    holder.tvVerify.setVisibility(View.GONE);
                }
            }
        } else {
            // Inactive rows hide the offer and terms views, show the tvPaymentDown text, and fade
            // name, text and image to 40% opacity.
            holder.tvDiscount.setVisibility(View.GONE);
            holder.tvTc.setVisibility(View.GONE);
            holder.llTc.setVisibility(View.GONE);
            holder.clDiscount.setVisibility(View.GONE);
            holder.tvPaymentDown.setVisibility(View.VISIBLE);
            holder.tvName.setAlpha(.4f);
            holder.tvPaymentDown.setAlpha(.4f);
            holder.ivImage.setAlpha(.4f);
        }
    }


    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }


    /**
     * One row's holder. ButterKnife fills its fields in the constructor through
     * PaymentOptionAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_image)
        public AppCompatImageView ivImage;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_discount)
        public AppCompatTextView tvDiscount;
        @BindView(R.id.tv_tc)
        public AppCompatTextView tvTc;
        @BindView(R.id.ll_tc)
        public LinearLayout llTc;
        @BindView(R.id.tv_tc_detail)
        public AppCompatTextView tvTcDetail;
        @BindView(R.id.rb_payment)
        public RadioButton rbPayment;
        @BindView(R.id.ll_discount)
        public LinearLayout clDiscount;
        @BindView(R.id.tv_payment_down)
        public AppCompatTextView tvPaymentDown;
        @BindView(R.id.tv_verify_msg)
        public AppCompatTextView tvVerifyMsg;
        @BindView(R.id.tv_verify)
        public AppCompatTextView tvVerify;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come before the listeners below, because tvDiscount and tvVerify are
            // null until it runs.
            ButterKnife.bind(this, itemView);
            // Only the row click goes through ClickListenerWrapper. The discount and verify
            // handlers are set directly, and every handler receives this holder.
            itemView.setOnClickListener(new ClickListenerWrapper(new PaymentOptionItemClick(this)));
            tvDiscount.setOnClickListener(new PaymentOptionDiscountClick(this));
            tvVerify.setOnClickListener(new PaymentOptionVerifyClick(this));
        }
    }

    /**
     * The interface declares no methods. Binding casts the listener to
     * PaymentMethodSelectionHandler to report selections.
     */
    public interface PaymentOptionListener {
    }
}
