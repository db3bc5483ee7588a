/*
 * A bottom sheet that shows categories in a two-column grid. Tapping a category selects the tab at
 * the same position in the MenuFragment hosted in fl_full_menu_container. The back button logs a
 * close event to Firebase Analytics, and both paths dismiss the sheet. The number of favourite ids
 * in the shared menu cache is passed to the adapter together with the categories.
 */
package com.sydevan.me.ui.custonviews;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import soup.neumorphism.NeumorphImageButton;

import app.shared.AppContainer;
import lib.app.common.shared.support.util.BaseBottomSheet;
import lib.app.common.shared.support.util.CategoryClickListener;
import lib.app.common.shared.support.util.MegaMenuAdapter;

public class MegaMenuBottomSheet extends BaseBottomSheet implements CategoryClickListener {
    @BindView(R.id.nib_back)
    public NeumorphImageButton ivClose;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.rv_mega_menu)
    public RecyclerView rvMegaMenu;
    @BindView(R.id.bottom_sheet)
    public ConstraintLayout bottomSheet;
    /**
     * Stays null when the no-argument constructor is used, which is the one Android uses when it
     * recreates a fragment; the adapter then receives null.
     */
    public List<CategoryModel> categories = null;
    /**
     * Stays 0 when the cache has no favourite list.
     */
    public int selectedCount;

    public MegaMenuBottomSheet() {
        super();
    }

    public MegaMenuBottomSheet(List<CategoryModel> categories) {
        this.categories = categories;
    }


    /**
     * The content is inflated without a parent and set on the dialog. ButterKnife.bind must run
     * after inflation because the annotated fields are looked up inside contentView.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.mega_menu_bottomsheet, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // This local list shadows the field; the adapter below is given the field through
        // this.categories.
        ArrayList<Integer> categories = AppContainer.getInstance().menuCache.favoriteIds.getValue();
        if (categories != null) {
            selectedCount = categories.size();
        }
        MegaMenuAdapter adapter = new MegaMenuAdapter(this.categories, selectedCount, this);
        rvMegaMenu.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvMegaMenu.setAdapter(adapter);
    }

    @OnClick(R.id.nib_back)
    public void onViewClicked() {
        // With no activity, or another fragment in the container, the sheet is only dismissed.
        if (getActivity() != null) {
            Fragment navHostFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
            if (navHostFragment instanceof MenuFragment) {
                // Throws NullPointerException if the repository is null, before the analytics event
                // is logged.
                Objects.requireNonNull(((MenuFragment) navHostFragment).menuViewModel.repository);
                App.firebaseAnalytics.logEvent("CloseListingPageMenuCategories", new Bundle());
            }
        }
        dismiss();
    }

    /**
     * The adapter position is used directly as the tab index, so the grid order must match the tab
     * order. Example: position 3 selects tab 3. Nothing happens except dismissal when the host is
     * not a MenuFragment.
     */
    @Override
    public void onCategoryClick(View view, int position) {
        if (getActivity() != null) {
            Fragment navHostFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
            if (navHostFragment instanceof MenuFragment) {
                MenuFragment menuFragment = (MenuFragment) navHostFragment;
                Integer tabIndex = position;
                TabLayout tabLayout = menuFragment.tabLayout;
                tabLayout.selectTab(tabLayout.getTabAt(tabIndex), true);
            }
        }
        dismiss();
    }
}
