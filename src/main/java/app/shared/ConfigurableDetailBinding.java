/*
 * Holds the configurable item detail sheet's views, each looked up once by id under the root given
 * at construction. Callers then read fields instead of searching the tree again, and getRoot
 * returns that same root.
 */
package app.shared;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.pizzahutapp.R;

/**
 * Views of the configurable item's detail sheet (bottomsheet_view_detail_configurable), looked up
 * once from its root.
 */
public class ConfigurableDetailBinding extends PlainViewDataBinding {

    private final View root;
    public final TextView title;
    public final TextView price1;
    public final TextView title2;
    public final TextView title3;
    public final TextView subTitle;
    public final TextView accompaniment;
    public final TextView rightPrice;
    /**
     * add, update, updateButton and closeMain are plain View fields, so only View methods such as
     * click listeners and visibility can be used without a cast.
     */
    public final View add;
    public final View update;
    public final View updateButton;
    public final View closeMain;

    /**
     * Builds the binding with no data binding component by passing null to the two-argument
     * constructor.
     */
    public ConfigurableDetailBinding(View root) {
        this(null, root);
    }

    /** Over the layout's root, as the data binding mapper makes it. */
    public ConfigurableDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The root is kept in its own field so that the getRoot override below can return it.
        this.root = root;
        // findViewById returns null when the layout has no view with that id, and the matching
        // field then stays null.
        title = root.findViewById(R.id.title);
        price1 = root.findViewById(R.id.price1);
        title2 = root.findViewById(R.id.title2);
        title3 = root.findViewById(R.id.title3);
        subTitle = root.findViewById(R.id.sub_title);
        accompaniment = root.findViewById(R.id.accompaniment);
        rightPrice = root.findViewById(R.id.right_price);
        add = root.findViewById(R.id.add);
        update = root.findViewById(R.id.update);
        updateButton = root.findViewById(R.id.update_button);
        closeMain = root.findViewById(R.id.close_main);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
