package app.shared;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.pizzahutapp.R;

/**
 * Views of the deal customize sheet (layout_deal_configure_customize_bottom_sheet), looked up once
 * from its root, plus the page shown (1 to 3). The plain layout shows neither the item nor its
 * amount, so their setters keep nothing.
 */
public class DealCustomizeBottomSheetBinding extends PlainViewDataBinding {

    private final View root;
    public final View selectRl;
    public final View cancelButton;
    public final View backButton;
    public final View confirmButton;
    private int currentPage;

    public DealCustomizeBottomSheetBinding(View root) {
        this(null, root);
    }

    /** Over the layout's root, as the data binding mapper makes it. */
    public DealCustomizeBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.root = root;
        selectRl = root.findViewById(R.id.select_rl);
        cancelButton = root.findViewById(R.id.cancel_button);
        backButton = root.findViewById(R.id.back_button);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setDetail(CustomizationDetailData detail) {
    }

    public void setAmount(float amount) {
    }
}
