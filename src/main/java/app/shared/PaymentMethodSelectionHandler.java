package app.shared;

import com.sydevan.me.data.model.MethodsData;

import java.util.List;

/** Told which payment method of the list the payment sheet's user chose. */
public interface PaymentMethodSelectionHandler {
    void onPaymentMethodSelected(List<MethodsData> methods, MethodsData method);
}
