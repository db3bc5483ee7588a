package lib.app.common.shared.support.util;

import android.view.View;

/** Told which category of a category grid was tapped. */
public interface CategoryClickListener {
    void onCategoryClick(View view, int position);
}
