/*
 * Click listener that forwards the tap to the view holder's size spinner by calling its
 * performClick, so the attached view behaves like the spinner.
 */
package app.shared;

import android.view.View;

import com.sydevan.me.ui.productdetail.subcategory.viewholder.SubCategoryItemConfigureViewHolder;

public final class SpinnerClickListener implements View.OnClickListener {
    public final SubCategoryItemConfigureViewHolder holder;

    @Override
    public   void onClick(View view){
        this.holder.spinnerSize.performClick();

    }

    public SpinnerClickListener(SubCategoryItemConfigureViewHolder holder) {

        this.holder = holder;
    }
}
