/*
 * Copies the six views of an IndexTodayNewsArrivalFragment layout into that fragment's fields, and
 * clears them again. bind looks up each id in the source with findRequiredView and converts the
 * view to the field's declared type with castView. unbind sets the same six fields back to null,
 * so the fragment keeps no views after unbinding.
 */
package com.wellelia.shoppingguide.ui.fragment;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;

public class IndexTodayNewsArrivalFragment$$ViewBinder<T extends IndexTodayNewsArrivalFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target,
                     Object source) {

        // The field name is passed to both the lookup and the cast, so either failure message
        // names the field. A layout that lacks the id fails at bind time instead of leaving a null
        // field.
        target.recyclerNewsArrival = finder.castView(finder.findRequiredView(
                source, R.id.swipe_target, "field 'recyclerNewsArrival'"), R.id.swipe_target,
                "field 'recyclerNewsArrival'");

        target.mSwipeToLoadLayout = finder.castView(
                finder.findRequiredView(source, R.id.swipeToLoadLayout,
                        "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'");


        // 无数据控件绑定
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
    }

    @Override
    public void unbind(T target) {
        // This must clear every field that bind sets. A field bound above but missed here would
        // keep holding the old view after unbind.
        target.recyclerNewsArrival = null;
        target.mSwipeToLoadLayout = null;

        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
