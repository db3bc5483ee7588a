package com.sydevan.me.ui.productdetail.subcategory.adapter;

import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.menu.SubCategoryModel;
import com.sydevan.me.ui.adapter.SizeChooseAdapter;

/**
 * Rows of the size chooser of a sub-category page, one radio per sub-category (size). The
 * selected one starts checked; a tap selects that sub-category alone and reports it.
 */
public class SubCategorySizeChooseAdapter extends SizeChooseAdapter<SubCategoryModel> {

    public SubCategorySizeChooseAdapter(CategoryModel categoryModel, SizeChooseListener listener) {
        super(categoryModel.getSubcategories(), listener);
    }

    @Override
    protected boolean isSelected(SubCategoryModel model) {
        return model.getSelected() == 1;
    }

    @Override
    protected String getTitle(SubCategoryModel model) {
        return model.getName();
    }

    @Override
    protected void setSelected(SubCategoryModel model, boolean selected) {
        model.setSelected(selected ? 1 : 0);
    }

    /** Hears the chooser: a picked sub-category, and the close button. */
    public interface SizeChooseListener extends SizeChooseAdapter.SizeChooseListener<SubCategoryModel> {
    }
}
