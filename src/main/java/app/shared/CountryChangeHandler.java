package app.shared;

import com.sydevan.me.ui.adapter.ChangeCountryPostLoginAdapter;

/**
 * Dialog listener that applies the country change on the negative action.
 */
public class CountryChangeHandler implements AppDialogs.DialogActionListener {
    public final boolean isClearCart;
    public final boolean isReloadMenu;
    public final boolean isKeepSession;
    public final AppDialogs.CountryValidationListener callback;
    public final ChangeCountryPostLoginAdapter adapter;

    /**
     * Constructs a new CountryChangeHandler.
     *
     * @param isClearCart   First flag passed on to the country change.
     * @param isReloadMenu  Second flag passed on to the country change.
     * @param isKeepSession Third flag passed on to the country change.
     * @param callback      The validation listener passed on to the country change.
     * @param adapter       The adapter passed on to the country change.
     */
    public CountryChangeHandler(boolean isClearCart, boolean isReloadMenu, boolean isKeepSession, AppDialogs.CountryValidationListener callback, ChangeCountryPostLoginAdapter adapter) {
        this.isClearCart = isClearCart;
        this.isReloadMenu = isReloadMenu;
        this.isKeepSession = isKeepSession;
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public void onNegative() {
        // Passes all five constructor values to AppDialogs.applyCountryChange unchanged and in the
        // same order.
        AppDialogs.applyCountryChange(isClearCart, isReloadMenu, isKeepSession, callback, adapter);
    }

    @Override
    public void onPositive() {
        // No-op
    }
}
