package app.core.shared.common.support.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import java.util.List;

/**
 * The pages of the menu's ViewPager2: one MenuListFragment per category, in tab order. The page of
 * the category to open first also gets the product to scroll to (and highlight).
 */
public class MenuPagerAdapter extends FragmentStateAdapter {
    private final Fragment host;
    private final List<CategoryModel> categories;
    private final int categoryId;
    private final int productId;
    private final boolean highlightProduct;

    public MenuPagerAdapter(@NonNull Fragment host, List<CategoryModel> categories, int categoryId, int productId, boolean highlightProduct) {
        super(host);
        this.host = host;
        this.categories = categories;
        this.categoryId = categoryId;
        this.productId = productId;
        this.highlightProduct = highlightProduct;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        CategoryModel category = categories.get(position);
        Bundle args = new Bundle();
        args.putInt("categoryId", category.getId());
        args.putInt("categoryPos", position);
        args.putString("CATEGORY_NAME", category.getName());
        // Pages load their list as soon as they are created.
        args.putBoolean("isQuickLoadData", true);
        if (productId > 0 && category.getId() == categoryId) {
            args.putInt("productId", productId);
            args.putBoolean("highlight_product", highlightProduct);
        }
        MenuListFragment fragment = new MenuListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    /** The page at position if it has been created, else null. */
    public Fragment getFragment(int position) {
        // FragmentStateAdapter tags each page "f" + its item id.
        return host.getChildFragmentManager().findFragmentByTag("f" + getItemId(position));
    }
}
