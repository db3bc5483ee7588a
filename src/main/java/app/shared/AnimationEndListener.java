package app.shared;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;

/** Once the item's picture has flown to its tab, removes the picture and moves to the next step. */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final DealProductDetailFragment fragment;
    public final View view;
    public final ProductLinks link;

    public AnimationEndListener(DealProductDetailFragment fragment, View view, ProductLinks link) {
        this.fragment = fragment;
        this.view = view;
        this.link = link;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.container != null) {
            fragment.container.removeView(view);
        }
        fragment.advanceToNextTab(link);
    }
}
