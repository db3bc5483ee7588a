package app.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.pizzahutapp.R;

/**
 * Inflates one of the dialog layouts that have a binding class and returns that binding over the
 * inflated root (the app's stand-in for DataBindingUtil.inflate, with no binding compiler).
 */
public final class BindingInflater {

    private BindingInflater() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // With attachToParent the inflater returns the parent; the layout's root is its last child.
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
        if (layoutId == R.layout.bottomsheet_view_detail_configurable) {
            return (T) new ConfigurableDetailBinding(root);
        } else if (layoutId == R.layout.layout_cart_view_detail_popup) {
            return (T) new CartDetailPopupBinding(root);
        } else if (layoutId == R.layout.layout_deal_configure_customize_bottom_sheet) {
            return (T) new DealCustomizeBottomSheetBinding(root);
        } else if (layoutId == R.layout.bottomsheet_free_item_view_details) {
            return (T) new FreeItemDetailsBinding(root);
        }
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
