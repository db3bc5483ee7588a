package com.sydevan.me.ui.productdetail.deal.adapter;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.ui.adapter.SizeChooseAdapter;

/**
 * Rows of a deal's size chooser, one radio per option of the deal's first configurable option.
 * The selected option starts checked; a tap selects that option alone and reports it.
 */
public class DealSizeChooseAdapter extends SizeChooseAdapter<Option> {

    public DealSizeChooseAdapter(ProductDbDto productDbDto, SizeChooseListener listener) {
        super(productDbDto.getConfigurableProductOptions().get(0).getOptions(), listener);
    }

    @Override
    protected boolean isSelected(Option option) {
        return option.getIsSelected() == 1;
    }

    @Override
    protected String getTitle(Option option) {
        return option.getTitle();
    }

    @Override
    protected void setSelected(Option option, boolean selected) {
        option.setIsSelected(selected ? 1 : 0);
    }

    /** Hears the chooser: a picked option, and the close button. */
    public interface SizeChooseListener extends SizeChooseAdapter.SizeChooseListener<Option> {
    }
}
