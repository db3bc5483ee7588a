/*
 * Fills the stepper row holder's title and list fields by view id and clears them on unbind. A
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

public class SimpleStepperItemViewHolder_ViewBinding implements Unbinder {
  public SimpleStepperItemViewHolder target;

  public SimpleStepperItemViewHolder_ViewBinding(SimpleStepperItemViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimpleStepperItemViewHolder target = this.target;
    // target is nulled on the first unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
  }
}
