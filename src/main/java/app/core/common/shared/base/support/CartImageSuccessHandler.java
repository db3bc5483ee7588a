package app.core.common.shared.base.support;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.search.SearchItemFragment;

import io.reactivex.functions.Consumer;

/**
 * The thumbnail of a product a search row added to the cart: the image flies from the row's
 * stepper to the search screen's cart bar (the bottom of the screen while the bar is hidden) and
 * fades out.
 */
public final class CartImageSuccessHandler implements Consumer<Drawable> {
    public final SearchItemFragment fragment;
    public final View addToCartView;
    public final ProductDbDto product;

    public CartImageSuccessHandler(SearchItemFragment fragment, View addToCartView, ProductDbDto product) {
        this.fragment = fragment;
        this.addToCartView = addToCartView;
        this.product = product;
    }

    @Override
    public void accept(Drawable image) {
        if (fragment.getActivity() == null || !addToCartView.isAttachedToWindow()) {
            return;
        }
        ViewGroup root = fragment.getActivity().findViewById(android.R.id.content);
        int[] rootAt = new int[2];
        int[] from = new int[2];
        root.getLocationInWindow(rootAt);
        addToCartView.getLocationInWindow(from);
        int size = Math.max(addToCartView.getHeight(), 1);
        float toX = from[0] - rootAt[0];
        float toY = root.getHeight() - size;
        if (fragment.cvCart != null && fragment.cvCart.isShown()) {
            int[] to = new int[2];
            fragment.cvCart.getLocationInWindow(to);
            toX = to[0] - rootAt[0];
            toY = to[1] - rootAt[1];
        }
        ImageView flying = new ImageView(root.getContext());
        flying.setImageDrawable(image);
        flying.setContentDescription(product.getName());
        flying.setScaleType(ImageView.ScaleType.CENTER_CROP);
        flying.setX(from[0] - rootAt[0]);
        flying.setY(from[1] - rootAt[1]);
        root.addView(flying, new FrameLayout.LayoutParams(size, size));
        flying.animate().x(toX).y(toY).scaleX(0.3f).scaleY(0.3f).alpha(0f).setDuration(600)
                .withEndAction(() -> root.removeView(flying)).start();
    }
}
