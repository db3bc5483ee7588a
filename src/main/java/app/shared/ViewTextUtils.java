/*
 * Gathers visible text from a view tree and checks it against tokens. collectText walks the tree
 * recursively and keeps the lowercased text of each non-editable TextView that is non-empty and
 * under 100 characters; containsAny reports whether any collected string contains any token as a
 * substring.
 */
package app.shared;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ViewTextUtils {
    public static List<String> collectText(View root) {
        List<String> items = new ArrayList<>();
        // EditText extends TextView, so this check must come first to leave user input out.
        if (root instanceof EditText) {
            return items;
        }
        if (root instanceof TextView) {
            String t = ((TextView) root).getText().toString();
            if (!t.isEmpty() && t.length() < 100) {
                items.add(t.toLowerCase());
            }
            return items;
        }
        List<View> children = ViewUtils.getChildren(root);
        for (View child : children) {
            items.addAll(collectText(child));
        }
        return items;
    }

    /**
     * Returns false when either list is empty; contains is case-sensitive, so tokens must be
     * lowercase to match the collected strings.
     */
    public static boolean containsAny(List<String> items, List<String> tokens) {
        for (String item : items) {
            for (String token : tokens) {
                if (item.contains(token)) {
                    return true;
                }
            }
        }
        return false;
    }
}
