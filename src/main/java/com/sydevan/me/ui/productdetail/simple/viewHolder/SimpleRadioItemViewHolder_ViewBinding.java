/*
 * Fills the radio row holder's title and list fields by view id and clears them on unbind. A
 * missing view or a view of the wrong type fails at construction, with the field name in the
 * message.
 */
package com.sydevan.me.ui.productdetail.simple.viewHolder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

public class SimpleRadioItemViewHolder_ViewBinding implements Unbinder {
  public SimpleRadioItemViewHolder target;

  public SimpleRadioItemViewHolder_ViewBinding(SimpleRadioItemViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimpleRadioItemViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently touching a
    // detached holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
  }
}
