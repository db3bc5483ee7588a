package app.shared.common.core.base.support;

import com.sydevan.me.data.model.Option;

/** Told which option was picked in a product's option dialog. */
public interface OptionSelection {
    void onOptionSelected(Option option);
}
