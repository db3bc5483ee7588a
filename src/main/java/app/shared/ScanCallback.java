package app.shared;

import android.content.Intent;

/**
 * A store pickup screen's callbacks: the soft keyboard's height from {@link LocationTracker}, the
 * order started for the chosen store, and the change-country link.
 */
public interface ScanCallback {

    /** The keyboard's height in pixels (0 when it closed) and the screen's orientation. */
    void onKeyboardHeightChanged(int height, int orientation);

    /** The order for the chosen store started: the intent carries it on to the menu. */
    void openStoreDetail(Intent intent, String eventName);

    /** The change-country link was tapped. */
    default void onChangeCountryClicked() {
    }
}
