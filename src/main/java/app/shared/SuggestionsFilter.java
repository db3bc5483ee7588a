/*
 * Filter that runs suggestion queries through the listener, cast to c2. performFiltering calls g
 * with a limit argument of 50 and returns any cursor with its row count. publishResults hands a
 * new cursor to b, and convertResultToString turns a row into text through c. The listener must be
 * both a c2 and a CursorAdapterBase, since the methods cast it to each.
 */
package app.shared;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

import app.shared.c2;

public class SuggestionsFilter extends Filter {
    public SuggestionsListener listener;

    public interface SuggestionsListener {
    }

    public SuggestionsFilter(SuggestionsListener suggestionsListener) {
        this.listener = suggestionsListener;
    }

    @Override // android.widget.Filter
    public CharSequence convertResultToString(Object obj) {
        SuggestionsListener suggestionsListener = this.listener;
        Cursor cursor = (Cursor) obj;
        return ((c2) suggestionsListener).c(cursor);
    }

    @Override // android.widget.Filter
    public Filter.FilterResults performFiltering(CharSequence charSequence) {
        SuggestionsListener suggestionsListener = this.listener;
        c2 suggestionsAdapter = (c2) suggestionsListener;
        Cursor cursor = null;
        // A null constraint is queried as the empty string.
        String query = charSequence == null ? "" : charSequence.toString();
        // Only query while the owning view is actually shown
        if (suggestionsAdapter.o.getVisibility() == 0 && suggestionsAdapter.o.getWindowVisibility() == 0) {
            try {
                Cursor queryCursor = suggestionsAdapter.g(suggestionsAdapter.p, query, 50);
                if (queryCursor != null) {
                    // Calling getCount here, on the filtering worker thread, makes the cursor
                    // count its rows before the results reach the UI thread.
                    queryCursor.getCount();
                    cursor = queryCursor;
                }
            } catch (RuntimeException e) {
                // A query failure is logged and treated like an empty result: count 0 and null
                // values.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        SuggestionsListener suggestionsListener = this.listener;
        // Reads the cursor field the listener holds as a CursorAdapterBase, for comparison with
        // the new result.
        Cursor cursor = ((CursorAdapterBase) suggestionsListener).cursor;
        Object obj = filterResults.values;
        // Only a non-null cursor that differs from the held one is passed on; a null result leaves
        // the held cursor in place.
        if (obj != null && obj != cursor) {
            ((c2) suggestionsListener).b((Cursor) obj);
        }
    }
}
