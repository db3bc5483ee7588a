// Stand-in for the payment provider the backend charges saved cards, online payments and Google Pay
// through (a remote payment service that can't be had here): it takes each charge and answers that
// the order is not paid.
package backend;

import com.google.gson.JsonObject;

final class PaymentProvider {

    /** The charges asked for, in order: the order's reference, the method, the card token and the amount. */
    final java.util.List<JsonObject> charges = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Charges the order's amount with the method (and a saved card's token); true when it is paid. */
    boolean charge(String reference, int methodId, String cardToken, float amount) {
        JsonObject charge = new JsonObject();
        charge.addProperty("reference", reference);
        charge.addProperty("methodId", methodId);
        charge.addProperty("cardToken", cardToken);
        charge.addProperty("amount", amount);
        charges.add(charge);
        return false;
    }
}
