/*
 * Ends the flight of a product's picture copy by taking that view out of the fragment's container
 * and then moving the deal on a step.
 */
package app.core.main.shared.common.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

/** Once the product's picture has flown to its tab, removes the picture and moves to the next step. */
public final class TranslationEndListener extends AnimatorListenerAdapter {
    public final SubCategoryPDPFragment fragment;
    public final View view;
    public final ProductDbDto product;

    public TranslationEndListener(SubCategoryPDPFragment fragment, View view, ProductDbDto product) {
        this.fragment = fragment;
        this.view = view;
        this.product = product;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // container can be null once the fragment's view is gone, and the removal is skipped then.
        if (fragment.container != null) {
            fragment.container.removeView(view);
        }
        // Runs whether or not the view was removed, so the step still advances for this product.
        fragment.advanceToNextTab(product);
    }
}
