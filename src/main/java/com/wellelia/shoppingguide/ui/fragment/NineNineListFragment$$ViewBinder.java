/*
 * Copies the eight views of a NineNineListFragment layout into that fragment's fields, and clears
 * them again. Each view is found with findRequiredView and converted to its field's type with
 * castView. unbind sets the same eight fields back to null, so the fragment holds no views after
 * unbinding.
 */
package com.wellelia.shoppingguide.ui.fragment;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;

public class NineNineListFragment$$ViewBinder<T extends NineNineListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The recycler and the swipe layout share their ids with the new-arrival binder. This
        // works because each binder looks only inside its own source view.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(
                source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target,
                "field 'recyclerGoodsList'");

        target.mSwipeToLoadLayout = finder.castView(
                finder.findRequiredView(source, R.id.swipeToLoadLayout,
                        "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'");

        target.imageErrorReminder = finder.castView(
                finder.findRequiredView(source, R.id.image_error_reminder,
                        "field 'imageErrorReminder'"), R.id.image_error_reminder,
                "field 'imageErrorReminder'");

        target.tvErrorReminder = finder.castView(
                finder.findRequiredView(source, R.id.tv_error_reminder,
                        "field 'tvErrorReminder'"), R.id.tv_error_reminder,
                "field 'tvErrorReminder'");

        target.btnErrorReload = finder.castView(
                finder.findRequiredView(source, R.id.btn_error_reload,
                        "field 'btnErrorReload'"), R.id.btn_error_reload,
                "field 'btnErrorReload'");

        target.linearErrorReload = finder.castView(
                finder.findRequiredView(source, R.id.linear_error_reload,
                        "field 'linearErrorReload'"), R.id.linear_error_reload,
                "field 'linearErrorReload'");

        // The sort bar uses an id specific to this list. A layout without that id fails here at
        // bind time.
        target.orderView = finder.castView(
                finder.findRequiredView(source, R.id.order_view_nine_nine_list,
                        "field 'orderView'"), R.id.order_view_nine_nine_list,
                "field 'orderView'");

        // The loading block is bound here, although the new-arrival layout has no such field.
        target.linearLoading = finder.castView(
                finder.findRequiredView(source, R.id.linear_loading,
                        "field 'linearLoading'"), R.id.linear_loading,
                "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // This must null the same eight fields that bind set. Any field left out would keep the
        // old view after unbind.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;

        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;

        target.orderView = null;

        target.linearLoading = null;
    }
}
