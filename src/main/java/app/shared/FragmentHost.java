package app.shared;

/** The activity hosting the app's screens, as every screen sees it. */
public interface FragmentHost {

    /** Closes the current screen and shows the one before it. */
    void navigateBack();

    /** Removes the screen added under the tag. */
    void removeFragment(String tag);

    /** A product screen found nothing to choose from: it closes. */
    void clearSelection();

    /** A screen closed itself: the one under it shows again. */
    void showPreviousScreen();
}
