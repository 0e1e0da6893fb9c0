/*
 * Copies the fragment's nine annotated views from the inflated layout into its fields, and clears
 * the same fields again. bind looks up each id in source through the finder, casts the view to the
 * field's declared type and assigns it. unbind sets every one of those fields back to null, so the
 * fragment holds no view reference once its view is torn down.
 */
package com.wellelia.shoppingguide.ui.fragment.index;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;

public class IndexDdqFragment$$ViewBinder<T extends IndexDdqFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the given field description when an id is absent from source, so
   * every id listed here must exist in the layout being bound; castView reports the same
   * description if the found view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
    target.relativeTabBac = finder.castView(finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'"), R.id.relative_tab_bac, "field 'relativeTabBac'");
    target.tvTitleRushBuy = finder.castView(finder.findRequiredView(source, R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'"), R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'");
    target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
    target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
  }

  /**
   * Must null exactly the fields that bind assigned; a field added to bind but left out here keeps
   * its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.viewpager = null;
    target.tab = null;
    target.relativeTabBac = null;
    target.tvTitleRushBuy = null;
    target.linearLoading = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
