package app.shared;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.model.AdvanceOrderServiceStatus;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.pizzahutapp.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Applies the slot stored in AppDialogs.selectedDateTime to the checkout screen: it updates the time
 * label and the payment views, ticks the future option and cancels the sheet.
 */
public class TimeSlotClickListener implements View.OnClickListener {

    public final AppDialogs.MarkerCallbackOne callback;
    public final ExtendedBottomSheetDialog dialog;

    public TimeSlotClickListener(AppDialogs.MarkerCallbackOne markerCallbackOne, ExtendedBottomSheetDialog extendedBottomSheetDialog) {
        this.callback = markerCallbackOne;
        this.dialog = extendedBottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        // With no pending slot or no callback, nothing happens, and the sheet stays open.
        if (!StringUtils.isEmpty(AppDialogs.selectedDateTime)) {
            if (this.callback != null) {
                // The flag is set before the fragment is checked, so it is set even when the
                // fragment is detached.
                AppDialogs.isPendingRefresh = true;
                String selectedTime = AppDialogs.selectedDateTime;
                // The callback must be a CheckoutTimeSlotListener; any other MarkerCallbackOne
                // fails this cast.
                CheckoutTimeSlotListener timeSlotListener = (CheckoutTimeSlotListener) this.callback;
                // A detached fragment gets no UI update, but the sheet is still cancelled.
                if (timeSlotListener.fragment.getContext() != null) {
                    CheckOutFragment fragment = timeSlotListener.fragment;
                    // The slot goes with the order as its orderId.
                    fragment.orderId = selectedTime;
                    fragment.tvSelectTimeLabel.setTextColor(fragment.getContext().getColor(R.color.cart_dotted_yellow));
                    AppCompatTextView timeLabel = fragment.tvSelectTimeLabel;
                    Context activity = fragment.getActivity();
                    timeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            activity.getDrawable(R.drawable.ic_down_arrow_future_order), null);
                    Locale locale = Locale.ENGLISH;
                    // Locale.ENGLISH keeps the parsed and formatted month names and AM/PM markers
                    // the same on every device locale.
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
                    DateFormat fullFormat = new SimpleDateFormat("dd MMM yyyy | hh:mm a", locale);
                    DateFormat timeFormat = new SimpleDateFormat(" | hh:mm a", locale);
                    // Label the slot as today or tomorrow by its calendar day, else show the full date
                    String label;
                    try {
                        Date date = inputFormat.parse(selectedTime);
                        Calendar selected = Calendar.getInstance();
                        selected.setTimeInMillis(date.getTime());
                        Calendar now = Calendar.getInstance();
                        Calendar tomorrow = Calendar.getInstance();
                        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
                        // Days match by year and day of the year. Example: a slot on the 1st when
                        // today is the 31st of the month before gives the tomorrow string followed
                        // by " | 09:30 AM".
                        label = isSameDay(now, selected) ? AppResources.getInstance().getString(R.string.today) + timeFormat.format(date)
                                : isSameDay(tomorrow, selected)
                                ? AppResources.getInstance().getString(R.string.tomorrow) + timeFormat.format(date) : fullFormat.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // A slot that cannot be parsed leaves the label empty.
                        label = "";
                    }
                    fragment.tvSelectTimeLabel.setText(label);
                    AdvanceOrderServiceStatus status = fragment.advanceOrderStatus;
                    // If the chosen payment method is not offered for this advance order, the
                    // method panel is hidden (8 is GONE) and the prompt to pick one is shown (0 is
                    // VISIBLE).
                    if (status != null && status.getPaymentMethods() != null
                            && !fragment.advanceOrderStatus.getPaymentMethods().contains(fragment.paymentMethodId)) {
                        fragment.tvMakePayment.setText(fragment.getString(R.string.select_payment_mode));
                        fragment.clPaymentMethod.setVisibility(8);
                        fragment.tvMakePayment.setVisibility(0);
                        fragment.clMakePayment.setVisibility(8);
                    }
                    // The slot makes it a future order: the future option is ticked, the payment
                    // views follow it.
                    fragment.rbDeliverNow.setChecked(false);
                    fragment.rbFutureOrder.setChecked(true);
                    fragment.updatePaymentSection();
                }
                this.dialog.cancel();
            }
        }
    }

    private static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
