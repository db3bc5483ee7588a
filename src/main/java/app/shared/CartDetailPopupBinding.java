/*
 * Wraps a layout root so callers reach the popup's title, price, list and button views as fields;
 * the constructor looks each up by id once and keeps the root for getRoot.
 */
package app.shared;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.pizzahutapp.R;

/**
 * Views of the cart/deal detail popup (layout_cart_view_detail_popup), looked up once from its
 * root.
 */
public class CartDetailPopupBinding extends PlainViewDataBinding {

    private final View root;
    public final TextView mainTitle;
    public final TextView priceTv;
    public final RecyclerView recyclerView;
    public final View btnView;
    public final View update;
    public final View updateButton;
    public final View closeMain;

    /**
     * Builds the binding without a DataBindingComponent, delegating to the two-argument
     * constructor.
     */
    public CartDetailPopupBinding(View root) {
        this(null, root);
    }

    /** Over the layout's root, as the data binding mapper makes it. */
    public CartDetailPopupBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.root = root;
        // findViewById returns null for an id missing from this root, so a field can be null if
        // the layout lacks that view.
        mainTitle = root.findViewById(R.id.main_title);
        priceTv = root.findViewById(R.id.price_tv);
        recyclerView = root.findViewById(R.id.recycler_view);
        btnView = root.findViewById(R.id.btn_view);
        update = root.findViewById(R.id.update);
        updateButton = root.findViewById(R.id.update_button);
        closeMain = root.findViewById(R.id.close_main);
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same view the lookups were made from.
        return root;
    }
}
