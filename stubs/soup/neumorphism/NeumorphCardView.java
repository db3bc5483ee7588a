package soup.neumorphism;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for soup.neumorphism's NeumorphCardView (not served): a plain FrameLayout; it draws no
 * shadow or stroke, so their setters change nothing.
 */
public class NeumorphCardView extends FrameLayout {

    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShadowColorDark(int color) {
    }

    public void setStrokeColor(ColorStateList color) {
    }

    public void setStrokeWidth(float width) {
    }
}
