// Stand-in for the view-hierarchy helper of the Facebook SDK's codeless event indexing (not served).
package app.shared;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Reads a view tree. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The view's direct children, in order; none unless it is a ViewGroup. */
    public static List<View> getChildren(View view) {
        List<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
        }
        return children;
    }
}
