package app.shared;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The base of the app's list row holders: a RecyclerView holder of the row's view. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
