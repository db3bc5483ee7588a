package app.shared;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.pizzahutapp.R;

/**
 * Views of the deal customize sheet (layout_deal_configure_customize_bottom_sheet), looked up once
 * from its root, plus the values the sheet holds: the page shown (1 to 3), the item and its amount.
 */
public class DealCustomizeBottomSheetBinding implements ViewBinding {

    private final View root;
    public final View selectRl;
    public final View cancelButton;
    public final View backButton;
    public final View confirmButton;
    private int currentPage;
    private CustomizationDetailData detail;
    private float amount;

    public DealCustomizeBottomSheetBinding(View root) {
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

    public CustomizationDetailData getDetail() {
        return detail;
    }

    public void setDetail(CustomizationDetailData detail) {
        this.detail = detail;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
