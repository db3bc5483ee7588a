package app.shared;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatButton;

import com.sydevan.me.data.cartModel.FreeItems;
import com.pizzahutapp.R;

import java.util.List;

/**
 * Click on a row of the free-item sheet: checks that row's radio alone, makes its product the
 * sheet's selection (AppDialogs.selectedFreeItems) and restyles the confirm button.
 */
public class FreeItemCallback implements View.OnClickListener {

    public final FreeItems data;
    public final List<View> rows;
    public final AppCompatButton btnConfirm;

    public FreeItemCallback(FreeItems data, List<View> rows, AppCompatButton btnConfirm) {
        this.data = data;
        this.rows = rows;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public void onClick(View view) {
        // Rows were added in the order of the data list, so a row's index is its product's index.
        int index = rows.indexOf(view);
        for (View row : rows) {
            RadioButton rbFreeItem = row.findViewById(R.id.rb_free_item);
            rbFreeItem.setChecked(row == view);
        }
        AppDialogs.selectedFreeItems = new FreeItems(data.getFreeItemDbDtoList().get(index));
        AppDialogs.styleFreeItemButton(btnConfirm, AppDialogs.selectedFreeItems);
    }
}
