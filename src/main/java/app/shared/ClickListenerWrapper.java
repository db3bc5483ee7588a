package app.shared;

import android.view.View;

/** A row's click listener: hands each click to the listener it wraps. */
public final class ClickListenerWrapper implements View.OnClickListener {

    public final View.OnClickListener listener;

    public ClickListenerWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
