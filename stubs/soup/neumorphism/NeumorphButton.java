package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for soup.neumorphism's NeumorphButton (not served): a plain AppCompat button; it draws
 * no shadow or stroke, so their setters change nothing.
 */
public class NeumorphButton extends AppCompatButton {

    public NeumorphButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShadowColorDark(int color) {
    }

    public void setStrokeWidth(float width) {
    }
}
