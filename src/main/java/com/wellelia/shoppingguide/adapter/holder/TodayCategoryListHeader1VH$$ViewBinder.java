/*
 * Binds the single annotated field of TodayCategoryListHeader1VH, toCategoryDesc, to the
 * image_category_list_header1 view as an ImageView. unbind sets that field back to null.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;

public class TodayCategoryListHeader1VH$$ViewBinder<T extends TodayCategoryListHeader1VH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A layout without this id fails here, with the error naming the field through the quoted
        // string.
        view = finder.findRequiredView(source, R.id.image_category_list_header1, "field 'toCategoryDesc'");
        target.toCategoryDesc = finder.castView(view, R.id.image_category_list_header1, "field 'toCategoryDesc'");
    }

    @Override
    public void unbind(T target) {
        target.toCategoryDesc = null;
    }
}
