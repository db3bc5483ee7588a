package app.shared;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class ListenerFragment<S> extends Fragment {

    /**
     * A listener added twice is kept once. Iteration follows insertion order.
     */
    public final LinkedHashSet<SelectionListener<S>> listeners = new LinkedHashSet<>();

}
