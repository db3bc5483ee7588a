/*
 * Binds the tab layout of a MenuDetailFragment on top of the base menu fragment's bindings, and
 * clears it first on unbind.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.view.View;

import butterknife.internal.Utils;

import com.sydevan.me.ui.MenuBaseFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import java.util.Objects;

public class MenuDetailFragment_ViewBinding extends MenuBaseFragment_ViewBinding {
  private MenuDetailFragment target;

  public MenuDetailFragment_ViewBinding(MenuDetailFragment target, View source) {
    super(target, source);

    // Uses the same tb_customization id as CustomizeItemsFragmentMenu_ViewBinding, and throws if
    // that view is absent or not a TabLayout.
    TabLayout tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
    this.target = Objects.requireNonNull(target);
    target.tabLayout = tabLayout;
  }

  @Override
  public void unbind() {
    MenuDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before super.unbind makes a second call throw before the base bindings are
    // touched again.
    this.target = null;
    target.tabLayout = null;
    super.unbind();
  }
}
