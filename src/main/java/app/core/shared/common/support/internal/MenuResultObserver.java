package app.core.shared.common.support.internal;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayoutMediator;
import com.pizzahutapp.R;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;

import java.util.List;

/**
 * Receives the menu's categories: builds one tab (image and name) and one page per category, and
 * opens the category the screen was asked for. No categories shows the no-internet panel.
 */
public class MenuResultObserver implements Observer<List<CategoryModel>> {
    private final MenuFragment fragment;

    public MenuResultObserver(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<CategoryModel> categories) {
        fragment.hideProgress();
        if (fragment.getView() == null) {
            return;
        }
        fragment.shimmerFrameLayout.stopShimmer();
        fragment.shimmerFrameLayout.setVisibility(View.GONE);
        if (categories == null || categories.isEmpty()) {
            fragment.setNoInternetVisible(true);
            return;
        }
        fragment.setNoInternetVisible(false);
        fragment.categories = categories;
        fragment.pagerAdapter = new MenuPagerAdapter(fragment, categories, fragment.categoryId, fragment.productId, fragment.highlightProduct);
        fragment.vpMenu.setAdapter(fragment.pagerAdapter);
        new TabLayoutMediator(fragment.tabLayout, fragment.vpMenu, (tab, position) -> {
            tab.setCustomView(R.layout.layout_menu_tab);
            fragment.bindTabView(categories, position, tab.getCustomView(), R.drawable.shape_tab_icon_rounded,
                    R.color.c_tab_text_unselected, R.font.nunito_semibold, true);
        }).attach();
        int index = MenuFragment.INITIAL_INDEX;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == fragment.categoryId) {
                index = i;
            }
        }
        fragment.selectedTabIndex = index;
        // The mediator selects the matching tab, which MenuFragment styles as selected.
        fragment.vpMenu.setCurrentItem(index, false);
    }
}
