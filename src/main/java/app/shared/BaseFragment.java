package app.shared;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.sydevan.me.App;

/** The base of the app's screens: a progress indicator, messages and the soft keyboard. */
public class BaseFragment extends Fragment {

    private Dialog progressDialog;

    /** Shows a modal progress indicator over the screen until {@link #hideProgress()}. */
    public void showProgress() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(context);
            progressDialog.setContentView(new ProgressBar(context));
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

    /** Shows the message in a snackbar over the screen, or in a toast when the screen has no view. */
    public void showMessage(String message) {
        View view = getView();
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        } else if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    /** Shows the message and reports it to analytics with the page it was shown on and the language. */
    public void showMessage(String message, String pageType, String language) {
        showMessage(message);
        Bundle bundle = new Bundle();
        bundle.putString("page_type", pageType);
        bundle.putString("error_message", message);
        bundle.putString("language", language);
        App.firebaseAnalytics.logEvent("error_tracking", bundle);
    }

    /** The size and density of the screen the app shows on. */
    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    /** Lets go of what the screen kept for its view: its progress indicator. */
    public void releaseResources() {
        hideProgress();
        progressDialog = null;
    }

    /** Hides the soft keyboard from the screen. */
    public void hideKeyboard() {
        View view = getView();
        Context context = getContext();
        if (view != null && context != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows the soft keyboard for the screen's focused field. */
    public void showKeyboard() {
        View view = getView() != null ? getView().findFocus() : null;
        Context context = getContext();
        if (view != null && context != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Opens the device's location settings, for the user to turn the location on. */
    public void openLocationSettings() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** The screen is being left for another: its keyboard and progress indicator go. */
    public void onLeaveScreen() {
        hideKeyboard();
        hideProgress();
    }

    /** Closes this screen: the last screen added to its container's back stack comes off. */
    public void popFragment() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        hideProgress();
        super.onDestroyView();
    }
}
