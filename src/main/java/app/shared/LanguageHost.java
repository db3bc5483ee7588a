package app.shared;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ProgressBar;

import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;

/** The app's base activity: the screens' shared host behaviour. */
public abstract class LanguageHost extends AppCompatActivity {

    /** Whether the saved sign-in was asked for already in this run; it is asked for once. */
    public static boolean credentialHintShown;

    private Dialog progressDialog;

    /** Shows the screens in the language ("En", "Ar") from now on. */
    public void applyLanguage(String language) {
        Configuration config = getResources().getConfiguration();
        config.setLocale(new Locale(language.toLowerCase(Locale.ENGLISH)));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /** Shows the screen in the container in place of the one there, without a way back to it. */
    public void replaceFragment(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commit();
    }

    /** Shows the screen over the container's current one; back returns to that one. */
    public void addFragmentToBackStack(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /** Shows the screens again in the language just applied; each activity relabels its own views. */
    public void refreshViews() {
    }

    /** Shows the screen over the container's current one, without a way back to that one. */
    public void addFragment(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }

    /** Colours the status bar; lightIcons draws its icons dark, for a light colour. */
    public void setStatusBarColor(int color, boolean lightIcons) {
        getWindow().setStatusBarColor(color);
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Shows a modal progress indicator over the screen until {@link #hideProgress()}. */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.setContentView(new ProgressBar(this));
            progressDialog.setCancelable(false);
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Closes the screen shown last over the container. */
    public void onPopBack() {
        getSupportFragmentManager().popBackStack();
    }

    /** Closes every screen shown over the first one. */
    public void popAllFragments() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** The splash ended; the activities that show one act on it. */
    public void onSplashFinished() {
    }

    /** Removes the screen added under the tag. */
    public void removeFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /** A screen found nothing to choose from: it closes. */
    public void clearSelection() {
        onBackPressed();
    }

    /** A screen closed itself: the one under it shows again as it was. */
    public void showPreviousScreen() {
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
