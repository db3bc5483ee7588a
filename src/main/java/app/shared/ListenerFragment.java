/*
 * Abstract fragment that holds its selection listeners in a LinkedHashSet, which keeps insertion
 * order and stores each listener once.
 */
package app.shared;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.LinkedHashSet;

public abstract class ListenerFragment<S> extends Fragment {

    public final LinkedHashSet<OnSelectionChangedListener<S>> listeners = new LinkedHashSet<>();

}
