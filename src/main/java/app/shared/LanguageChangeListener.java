/*
 * Applies the welcome screen's language radio buttons: the chosen code ("Ar" or "En") is stored
 * through the screen's view model, then the screen relabels itself in that language.
 */
package app.shared;

import android.widget.RadioGroup;

import com.pizzahutapp.R;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/** The welcome screen's language choice: it is kept, and the screen is labelled in it. */
public class LanguageChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final SplashVideoFragment fragment;

    public LanguageChangeListener(SplashVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, such as -1 when the group is cleared, changes nothing.
        if (checkedId == R.id.rb_arabic) {
            fragment.viewModel.setLanguage("Ar");
            fragment.setArabicLanguage(true);
        } else if (checkedId == R.id.rb_english) {
            fragment.viewModel.setLanguage("En");
            fragment.setEnglishLanguage(true);
        }
    }
}
