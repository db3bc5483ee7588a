package soup.neumorphism;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for soup.neumorphism's NeumorphCardView (not served): a plain FrameLayout that keeps
 * the shadow and stroke settings the app sets on it.
 */
public class NeumorphCardView extends FrameLayout {

    private int shadowColorDark;
    private ColorStateList strokeColor;
    private float strokeWidth;

    public NeumorphCardView(Context context) {
        super(context);
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NeumorphCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShadowColorDark(int color) {
        shadowColorDark = color;
        invalidate();
    }

    public int getShadowColorDark() {
        return shadowColorDark;
    }

    public void setStrokeColor(ColorStateList color) {
        strokeColor = color;
        invalidate();
    }

    public ColorStateList getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
