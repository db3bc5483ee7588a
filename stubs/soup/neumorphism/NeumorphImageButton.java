package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Stand-in for soup.neumorphism's NeumorphImageButton (not served): a plain AppCompat image
 * button.
 */
public class NeumorphImageButton extends AppCompatImageButton {

    public NeumorphImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
