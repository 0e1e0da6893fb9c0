/*
 * Adds the sort view and a separate loading layout to everything CategoryView already exposes.
 */
package com.wellelia.shoppingguide.ui.fragment.view;

import android.widget.LinearLayout;
import com.wellelia.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 分类/关键词商品列表视图（NineNieActivity 中）
 */
public interface CategoryListView extends CategoryView {
    GoodsListOrderByView getOrderView();
    LinearLayout getLoadingLinearLayout();
}
