package app.shared.common.core.base.support;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import io.reactivex.functions.Consumer;

/**
 * The product's image loaded after a row added it to the cart: the image flies from the row's
 * stepper to the cart bar (the bottom of the screen when there is none) and fades out.
 */
public class AddToCartSuccess implements Consumer<Drawable> {
    private final MenuListFragment fragment;
    private final View view;
    private final ProductDbDto product;

    public AddToCartSuccess(MenuListFragment fragment, View view, ProductDbDto product) {
        this.fragment = fragment;
        this.view = view;
        this.product = product;
    }

    @Override
    public void accept(Drawable image) {
        View cartBar = fragment.getParentFragment() instanceof MenuFragment ? ((MenuFragment) fragment.getParentFragment()).ncvCart : null;
        flyToCart(fragment, view, cartBar, product, image);
    }

    /**
     * Flies the image from the view to the cart bar, or to the bottom of the screen while the bar
     * is missing or hidden, and fades it out. Nothing happens once the screen or view is gone.
     */
    public static void flyToCart(Fragment fragment, View view, View cartBar, ProductDbDto product, Drawable image) {
        if (fragment.getActivity() == null || !view.isAttachedToWindow()) {
            return;
        }
        ViewGroup root = fragment.getActivity().findViewById(android.R.id.content);
        int[] rootAt = new int[2];
        int[] from = new int[2];
        root.getLocationInWindow(rootAt);
        view.getLocationInWindow(from);
        int size = Math.max(view.getHeight(), 1);
        float toX = from[0] - rootAt[0];
        float toY = root.getHeight() - size;
        if (cartBar != null && cartBar.isShown()) {
            int[] to = new int[2];
            cartBar.getLocationInWindow(to);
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
