package app.shared;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.pizzahutapp.R;

/**
 * Views of the free item's detail sheet (bottomsheet_free_item_view_details), looked up once from
 * its root.
 */
public class FreeItemDetailsBinding extends PlainViewDataBinding {

    private final View root;
    public final TextView titleTv;
    public final TextView priceTv;
    public final View closeMain;

    public FreeItemDetailsBinding(View root) {
        this(null, root);
    }

    /** Over the layout's root, as the data binding mapper makes it. */
    public FreeItemDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.root = root;
        titleTv = root.findViewById(R.id.title_tv);
        priceTv = root.findViewById(R.id.price_tv);
        closeMain = root.findViewById(R.id.close_main);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
