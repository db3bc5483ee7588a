package app.shared;

import androidx.appcompat.app.AppCompatActivity;

/** The app's base activity: the screens' shared host behaviour. */
public abstract class LanguageHost extends AppCompatActivity {
}
