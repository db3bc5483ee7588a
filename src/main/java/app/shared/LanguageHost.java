package app.shared;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Locale;

/** The app's base activity: the screens' shared host behaviour. */
public abstract class LanguageHost extends AppCompatActivity {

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
}
