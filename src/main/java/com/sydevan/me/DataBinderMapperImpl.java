/*
 * Resolves data-binding classes for eight layouts. The static table maps each layout resource id
 * to a case number from 1 to 8, and getDataBinder uses that number to check the root view's tag
 * and construct the matching binding class. Unknown layout ids give null, and collectDependencies
 * supplies the base-adapters mapper as a dependency. getLayoutId performs the reverse lookup from
 * a tag to a layout id through the resources of App.appContext, so it needs App.onCreate to have
 * run first.
 */
package com.sydevan.me;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.shared.core.support.common.internal.BottomsheetCustomizeSimpleBinding;
import app.shared.FreeItemDetailsBinding;
import app.shared.ConfigurableDetailBinding;
import app.shared.core.support.common.internal.CartPaletteBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.shared.CartDetailPopupBinding;
import app.shared.DealCustomizeBottomSheetBinding;
import app.shared.core.support.common.internal.LayoutMenuCustomizationOptionDialogBinding;
import app.shared.core.support.common.internal.LayoutMenuDealCustomizationPopupBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values the case numbers used in getDataBinder;
   * SparseIntArray.get returns 0 for a missing key, which the callers treat as a layout this
   * mapper does not handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(com.pizzahutapp.R.layout.bottomsheet_customize_simple, 1);
    layoutIds.put(com.pizzahutapp.R.layout.bottomsheet_free_item_view_details, 2);
    layoutIds.put(com.pizzahutapp.R.layout.bottomsheet_view_detail_configurable, 3);
    layoutIds.put(com.pizzahutapp.R.layout.cart_palette, 4);
    layoutIds.put(com.pizzahutapp.R.layout.layout_cart_view_detail_popup, 5);
    layoutIds.put(com.pizzahutapp.R.layout.layout_deal_configure_customize_bottom_sheet, 6);
    layoutIds.put(com.pizzahutapp.R.layout.layout_menu_customization_option_dialog, 7);
    layoutIds.put(com.pizzahutapp.R.layout.layout_menu_deal_customization_popup, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Bindings for layouts outside layoutIds are left to this dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table gives 0, which skips the switch and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each layout's root must carry the tag "layout/<name>_0"; checking it confirms the view
      // came from the expected layout before a binding class is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/bottomsheet_customize_simple_0".equals(tag)) {
            return new BottomsheetCustomizeSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_customize_simple is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/bottomsheet_free_item_view_details_0".equals(tag)) {
            return new FreeItemDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_free_item_view_details is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/bottomsheet_view_detail_configurable_0".equals(tag)) {
            return new ConfigurableDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_view_detail_configurable is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/cart_palette_0".equals(tag)) {
            return new CartPaletteBinding(component, view);
          }
          // A view tagged for another layout or variant, for example "layout/cart_palette_1" under
          // case 4, is rejected here rather than bound with the wrong class.
          throw new IllegalArgumentException("The tag for cart_palette is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/layout_cart_view_detail_popup_0".equals(tag)) {
            return new CartDetailPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cart_view_detail_popup is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/layout_deal_configure_customize_bottom_sheet_0".equals(tag)) {
            return new DealCustomizeBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_deal_configure_customize_bottom_sheet is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/layout_menu_customization_option_dialog_0".equals(tag)) {
            return new LayoutMenuCustomizationOptionDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu_customization_option_dialog is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/layout_menu_deal_customization_popup_0".equals(tag)) {
            return new LayoutMenuDealCustomizationPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu_deal_customization_popup is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every path here ends in null, or in a RuntimeException when a known layout's first view has
    // no tag; a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /** The layout id of a binding tag ("layout/cart_palette_0"), 0 for an unknown one. */
  @Override
  public int getLayoutId(String tag) {
    // Null and anything not shaped like "layout/<name>_0" are rejected before the resources are
    // touched.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // For "layout/cart_palette_0" (length 21), substring(7, 19) strips the 7-character "layout/"
    // prefix and the "_0" suffix, leaving "cart_palette", which is looked up as a layout in the
    // app's package; getIdentifier gives 0 when no such layout exists.
    int layoutId = App.appContext.getResources().getIdentifier(tag.substring(7, tag.length() - 2), "layout", App.appContext.getPackageName());
    // A layout that exists but is not one of the eight in layoutIds still yields 0, so only ids
    // this mapper can bind are returned.
    return layoutIds.get(layoutId) > 0 ? layoutId : 0;
  }

  /** The layouts bind no variables, so no binding id has a name. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
