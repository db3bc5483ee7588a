/*
 * Connects a CheckOutFragment to the views of its layout. The constructor looks up each required
 * view by resource id, casts it to its widget type and stores it in a field of the fragment.
 * Seventeen of those views also get a debounced click listener, and every one of them forwards to
 * the fragment's single onViewClicked(View). The views that take clicks are kept in this object's
 * own fields so unbind can detach their listeners later. Construction must finish before the
 * fragment reads any bound field, and unbind may be called at most once.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphImageButton;

/**
 * Holds the bound fragment plus one reference per clickable view, so teardown can reach every
 * listener it attached even after the fragment's fields are cleared.
 */
public class CheckOutFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and uses that null to detect a second call.
   */
  public CheckOutFragment fragment;

  /**
   * Each of the View fields from here down stores the view that got a click listener in the
   * constructor. They are separate from the fragment's typed fields because unbind nulls those
   * first and still needs these to remove the listeners.
   */
  public View clMakePaymentView;

  public View clMakePaymentFastView;

  public View tvClSelectedPaymentOptionView;

  public View tvSaveCardView;

  public View ivLogoView;

  public View tvSamsungView;

  public View tvChangeView;

  public View tvEditView;

  public View tvAmountPaidView;

  public View tvTotalAmountView;

  public View neuMakePaymentView;

  public View tvPayUsingView;

  public View ivArrowView;

  /**
   * This field and the three below it belong to views that only take clicks and have no matching
   * fragment field. They are kept solely so unbind can clear their listeners.
   */
  public View nibBackView;

  public View rlPayUsingView;

  public View rlDeliverNowView;

  public View rlFutureOrderView;

  /**
   * Binds every field in one pass over source, the root of the inflated layout. If any id is
   * missing or a view has the wrong type, the lookup throws and construction stops part-way: the
   * fragment fields set before that point stay set, and no Unbinder is returned for them.
   */
  public CheckOutFragment_ViewBinding(final CheckOutFragment target, View source) {
    this.fragment = target;

    // findRequiredViewAsType both finds and casts. On failure, the quoted description names the
    // field in the exception message, which makes a missing id or wrong widget type in the layout
    // easy to trace.
    target.clCheckoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_checkout_container, "field 'clCheckoutContainer'", ConstraintLayout.class);
    // Reused local for views that get a listener. The untyped View is needed to attach the
    // listener and to fill the matching field of this class, while castView supplies the typed
    // value for the fragment.
    View view;
    // The description mentions both the field and the method because this view serves both
    // purposes; a failure names both in the message.
    view = Utils.findRequiredView(source, R.id.cl_make_payment, "field 'clMakePayment' and method 'onViewClicked'");
    // castView checks the view already found against ConstraintLayout and fails with the same kind
    // of message if the layout declares a different widget at this id.
    target.clMakePayment = Utils.castView(view, R.id.cl_make_payment, "field 'clMakePayment'", ConstraintLayout.class);
    // Stored before the listener is set, so every view that receives a listener is also reachable
    // from unbind.
    clMakePaymentView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // re-enabled on the main thread. A double tap on this or any other debounced view therefore
    // reaches onViewClicked only once. The guard is shared across these listeners, so a
    // near-simultaneous tap on two different views also yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_make_payment_fast, "field 'clMakePaymentFast' and method 'onViewClicked'");
    target.clMakePaymentFast = Utils.castView(view, R.id.cl_make_payment_fast, "field 'clMakePaymentFast'", ConstraintLayout.class);
    clMakePaymentFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fragment field container is bound to the view with id save_card, not to an id of its own
    // name, so changing that id in the layout affects this field.
    target.container = Utils.findRequiredViewAsType(source, R.id.save_card, "field 'container'", ConstraintLayout.class);
    target.clPaymentMethod = Utils.findRequiredViewAsType(source, R.id.cl_payment_method, "field 'clPaymentMethod'", ConstraintLayout.class);
    target.neuPaymentMethod = Utils.findRequiredViewAsType(source, R.id.neu_payment_method, "field 'neuPaymentMethod'", CardView.class);
    // findRequiredView without a type keeps the plain View, so any widget class at view_margin_1
    // is accepted.
    target.viewMargin1 = Utils.findRequiredView(source, R.id.view_margin_1, "field 'viewMargin1'");
    target.clSelectedPaymentOption = Utils.findRequiredViewAsType(source, R.id.cl_selected_payment_option, "field 'clSelectedPaymentOption'", ConstraintLayout.class);
    target.ivPayment = Utils.findRequiredViewAsType(source, R.id.iv_payment, "field 'ivPayment'", AppCompatImageView.class);
    target.tvPaymentName = Utils.findRequiredViewAsType(source, R.id.tv_payment_name, "field 'tvPaymentName'", AppCompatTextView.class);
    // tv_cl_selected_payment_option is a text view that also acts as a click target, so it is both
    // stored on the fragment and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_cl_selected_payment_option, "field 'tvClSelectedPaymentOption' and method 'onViewClicked'");
    target.tvClSelectedPaymentOption = Utils.castView(view, R.id.tv_cl_selected_payment_option, "field 'tvClSelectedPaymentOption'", AppCompatTextView.class);
    tvClSelectedPaymentOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivCard is cast to NeumorphImageButton from the soup.neumorphism library. The layout must
    // declare that class or a subclass at iv_card, or the cast check fails.
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", NeumorphImageButton.class);
    target.tvCardBankName = Utils.findRequiredViewAsType(source, R.id.tv_card_bank_name, "field 'tvCardBankName'", AppCompatTextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", AppCompatTextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", AppCompatTextView.class);
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_card, "field 'tvSaveCard' and method 'onViewClicked'");
    target.tvSaveCard = Utils.castView(view, R.id.tv_save_card, "field 'tvSaveCard'", AppCompatTextView.class);
    tvSaveCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", AppCompatImageView.class);
    ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_samsung, "field 'tvSamsung' and method 'onViewClicked'");
    target.tvSamsung = Utils.castView(view, R.id.tv_samsung, "field 'tvSamsung'", AppCompatTextView.class);
    tvSamsungView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here to the next listener are display-only. They get fragment fields but no
    // click handling, so they do not appear among the views unbind detaches.
    target.tvPaidAmount = Utils.findRequiredViewAsType(source, R.id.tv_paid_amount, "field 'tvPaidAmount'", AppCompatTextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    target.tvMakePaymentFast = Utils.findRequiredViewAsType(source, R.id.tv_make_payment_fast, "field 'tvMakePaymentFast'", AppCompatTextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", AppCompatTextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNameImage = Utils.findRequiredViewAsType(source, R.id.tv_name_image, "field 'tvNameImage'", AppCompatTextView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", ConstraintLayout.class);
    target.tvAddressTag = Utils.findRequiredViewAsType(source, R.id.tv_address_tag, "field 'tvAddressTag'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSubtypeImage = Utils.findRequiredViewAsType(source, R.id.iv_subtype_image, "field 'ivSubtypeImage'", AppCompatImageView.class);
    target.tvSubtypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_subtype_label, "field 'tvSubtypeLabel'", AppCompatTextView.class);
    target.tvDeliveryInstruction = Utils.findRequiredViewAsType(source, R.id.tv_delivery_instruction, "field 'tvDeliveryInstruction'", AppCompatTextView.class);
    target.clDeliveryInstructions = Utils.findRequiredViewAsType(source, R.id.cl_delivery_instructions, "field 'clDeliveryInstructions'", ConstraintLayout.class);
    target.ivAddressImage = Utils.findRequiredViewAsType(source, R.id.iv_address_image, "field 'ivAddressImage'", AppCompatImageView.class);
    target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tvAddressLabel'", AppCompatTextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.tvBlockNoHeading = Utils.findRequiredViewAsType(source, R.id.tv_block_no_heading, "field 'tvBlockNoHeading'", AppCompatTextView.class);
    target.tvBlockNoDes = Utils.findRequiredViewAsType(source, R.id.tv_block_no_des, "field 'tvBlockNoDes'", AppCompatTextView.class);
    target.clAddressDetail = Utils.findRequiredViewAsType(source, R.id.cl_address_detail, "field 'clAddressDetail'", ConstraintLayout.class);
    // cbContactlessDelivery is bound as a checkbox with no listener here; any reaction to its
    // checked state has to be wired by the fragment itself.
    target.cbContactlessDelivery = Utils.findRequiredViewAsType(source, R.id.cb_contactless_delivery, "field 'cbContactlessDelivery'", AppCompatCheckBox.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", ConstraintLayout.class);
    target.tvTotalItems = Utils.findRequiredViewAsType(source, R.id.tv_total_items, "field 'tvTotalItems'", AppCompatTextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
    target.llItemInfo = Utils.findRequiredViewAsType(source, R.id.ll_item_info, "field 'llItemInfo'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_amount_paid, "field 'tvAmountPaid' and method 'onViewClicked'");
    target.tvAmountPaid = Utils.castView(view, R.id.tv_amount_paid, "field 'tvAmountPaid'", AppCompatTextView.class);
    tvAmountPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount' and method 'onViewClicked'");
    target.tvTotalAmount = Utils.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'", AppCompatTextView.class);
    tvTotalAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAmountDetailItems = Utils.findRequiredViewAsType(source, R.id.ll_amount_detail_items, "field 'llAmountDetailItems'", LinearLayout.class);
    target.llAmountDetail = Utils.findRequiredViewAsType(source, R.id.ll_amount_detail, "field 'llAmountDetail'", ConstraintLayout.class);
    // The radio group rg and the radio buttons below it get no listener from this class, so their
    // selection changes do not reach onViewClicked.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.clAmount = Utils.findRequiredViewAsType(source, R.id.cl_amount, "field 'clAmount'", ConstraintLayout.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", AppCompatTextView.class);
    target.rbPayment = Utils.findRequiredViewAsType(source, R.id.rb_payment, "field 'rbPayment'", RadioButton.class);
    target.tvStars = Utils.findRequiredViewAsType(source, R.id.tv_stars, "field 'tvStars'", AppCompatTextView.class);
    target.rbCard = Utils.findRequiredViewAsType(source, R.id.rb_card, "field 'rbCard'", AppCompatRadioButton.class);
    target.ivDeliveryNow = Utils.findRequiredViewAsType(source, R.id.iv_delivery_now, "field 'ivDeliveryNow'", AppCompatImageView.class);
    // The field is named tvMakePayment but holds the NeumorphButton at neu_make_payment. The
    // matching field of this class is named after the id, neuMakePaymentView.
    view = Utils.findRequiredView(source, R.id.neu_make_payment, "field 'tvMakePayment' and method 'onViewClicked'");
    target.tvMakePayment = Utils.castView(view, R.id.neu_make_payment, "field 'tvMakePayment'", NeumorphButton.class);
    neuMakePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_using, "field 'tvPayUsing' and method 'onViewClicked'");
    target.tvPayUsing = Utils.castView(view, R.id.tv_pay_using, "field 'tvPayUsing'", AppCompatTextView.class);
    tvPayUsingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", AppCompatImageView.class);
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNextArrow = Utils.findRequiredViewAsType(source, R.id.iv_next_arrow, "field 'ivNextArrow'", AppCompatImageView.class);
    target.clBottomView = Utils.findRequiredViewAsType(source, R.id.cl_bottom_view, "field 'clBottomView'", ConstraintLayout.class);
    target.tvAddressType = Utils.findRequiredViewAsType(source, R.id.tv_address_type, "field 'tvAddressType'", AppCompatTextView.class);
    target.rbDeliverNow = Utils.findRequiredViewAsType(source, R.id.rb_deliver_now, "field 'rbDeliverNow'", AppCompatRadioButton.class);
    target.rbFutureOrder = Utils.findRequiredViewAsType(source, R.id.rb_future_order, "field 'rbFutureOrder'", AppCompatRadioButton.class);
    // From here, several fields are bound to ids that differ from their names, for example
    // tvSelectTimeLabel at tv_slot and clAdvanceOrder at cl_delivery_modes. Look up the id, not
    // the field name, when editing the layout.
    target.tvSelectTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_slot, "field 'tvSelectTimeLabel'", AppCompatTextView.class);
    target.tvFuture = Utils.findRequiredViewAsType(source, R.id.tv_future_order, "field 'tvFuture'", AppCompatTextView.class);
    target.clAdvanceOrder = Utils.findRequiredViewAsType(source, R.id.cl_delivery_modes, "field 'clAdvanceOrder'", ConstraintLayout.class);
    target.tvNowDeactiveLabel = Utils.findRequiredViewAsType(source, R.id.tv_deliver_now_desc, "field 'tvNowDeactiveLabel'", AppCompatTextView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_deliver_now, "field 'tvNow'", AppCompatTextView.class);
    // nib_back has no fragment field; only the click matters, so the view is kept solely in
    // nibBackView for later cleanup.
    view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
    nibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_pay_using, rl_deliver_now and rl_future_order are click-only as well. Because
    // tv_pay_using and iv_arrow also forward to the same method, the fragment must branch on v's
    // id to tell these related targets apart.
    view = Utils.findRequiredView(source, R.id.rl_pay_using, "method 'onViewClicked'");
    rlPayUsingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deliver_now, "method 'onViewClicked'");
    rlDeliverNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_future_order, "method 'onViewClicked'");
    rlFutureOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the bindings in two stages. First it nulls every view field on the fragment, then it
   * removes each stored click listener and drops this object's own references. Once it returns,
   * the fragment must not read any bound field: each one is null until a new binding is made.
   */
  @Override
  public void unbind() {
    CheckOutFragment target = this.fragment;
    // A second call finds fragment already null and throws IllegalStateException instead of
    // working on references that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that, once the first call has passed this point, any
    // later call is rejected even if something in the steps below fails.
    this.fragment = null;

    // Every fragment field the constructor assigned is reset here. A field added to the
    // constructor must also be added to this list, or the fragment keeps a reference to a view
    // from the old layout.
    target.clCheckoutContainer = null;
    target.clMakePayment = null;
    target.clMakePaymentFast = null;
    target.container = null;
    target.clPaymentMethod = null;
    target.neuPaymentMethod = null;
    target.viewMargin1 = null;
    target.clSelectedPaymentOption = null;
    target.ivPayment = null;
    target.tvPaymentName = null;
    target.tvClSelectedPaymentOption = null;
    target.ivCard = null;
    target.tvCardBankName = null;
    target.tvCardNumber = null;
    target.tvCardType = null;
    target.ivCardLogo = null;
    target.tvSaveCard = null;
    target.ivLogo = null;
    target.tvSamsung = null;
    target.tvPaidAmount = null;
    target.tvTotal = null;
    target.tvMakePaymentFast = null;
    target.tvToolbarTitle = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvChange = null;
    target.tvNameImage = null;
    target.rlUserInfo = null;
    target.tvAddressTag = null;
    target.tvEdit = null;
    target.ivSubtypeImage = null;
    target.tvSubtypeLabel = null;
    target.tvDeliveryInstruction = null;
    target.clDeliveryInstructions = null;
    target.ivAddressImage = null;
    target.tvAddressLabel = null;
    target.tvStoreName = null;
    target.tvAddress = null;
    target.tvBlockNoHeading = null;
    target.tvBlockNoDes = null;
    target.clAddressDetail = null;
    target.cbContactlessDelivery = null;
    target.rlAddress = null;
    target.tvTotalItems = null;
    target.viewDivider = null;
    target.tvDetail = null;
    target.llItemInfo = null;
    target.tvAmountPaid = null;
    target.tvTotalAmount = null;
    target.llAmountDetailItems = null;
    target.llAmountDetail = null;
    target.rg = null;
    target.clAmount = null;
    target.tvPaymentMethod = null;
    target.rbPayment = null;
    target.tvStars = null;
    target.rbCard = null;
    target.ivDeliveryNow = null;
    target.tvMakePayment = null;
    target.tvPayUsing = null;
    target.ivArrow = null;
    target.ivNextArrow = null;
    target.clBottomView = null;
    target.tvAddressType = null;
    target.rbDeliverNow = null;
    target.rbFutureOrder = null;
    target.tvSelectTimeLabel = null;
    target.tvFuture = null;
    target.clAdvanceOrder = null;
    target.tvNowDeactiveLabel = null;
    target.tvNow = null;

    // Each listener is set to null before its reference is dropped. The anonymous listeners
    // capture target, so a view that outlives this binding would otherwise keep the fragment
    // reachable through its click listener.
    clMakePaymentView.setOnClickListener(null);
    clMakePaymentView = null;
    clMakePaymentFastView.setOnClickListener(null);
    clMakePaymentFastView = null;
    tvClSelectedPaymentOptionView.setOnClickListener(null);
    tvClSelectedPaymentOptionView = null;
    tvSaveCardView.setOnClickListener(null);
    tvSaveCardView = null;
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvSamsungView.setOnClickListener(null);
    tvSamsungView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvAmountPaidView.setOnClickListener(null);
    tvAmountPaidView = null;
    tvTotalAmountView.setOnClickListener(null);
    tvTotalAmountView = null;
    neuMakePaymentView.setOnClickListener(null);
    neuMakePaymentView = null;
    tvPayUsingView.setOnClickListener(null);
    tvPayUsingView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
    nibBackView.setOnClickListener(null);
    nibBackView = null;
    rlPayUsingView.setOnClickListener(null);
    rlPayUsingView = null;
    rlDeliverNowView.setOnClickListener(null);
    rlDeliverNowView = null;
    // Last of the seventeen stored views. A new click target added in the constructor needs its
    // own pair of lines here, or its listener stays attached and can still call onViewClicked
    // after unbind.
    rlFutureOrderView.setOnClickListener(null);
    rlFutureOrderView = null;
  }
}
