/*
 * Binds DtkSearchFragment's views with ButterKnife. bind looks up nineteen view ids in the source,
 * casts each view to its field's type and assigns it to the target. unbind sets all nineteen
 * fields back to null. The fields cover a search bar, a related-word panel, a scroll view, three
 * sections (hot, category, history) each made of a container, a title text and a tag flow layout,
 * and a clear-history control.
 */
package com.wellelia.shoppingguide.ui.fragment.search;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;

public class DtkSearchFragment$$ViewBinder<T extends DtkSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The first six bindings form the search bar. They use the same ids as the other search
        // fragment's binder except the right-hand icon, which uses linear_right_icon_search.
        target.linear_left_back = finder.castView(finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'");
        target.linearSearchEditBac = finder.castView(finder.findRequiredView(source, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'"), R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
        target.edtSearchKeyword = finder.castView(finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'"), R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        target.linearSearchTvBac = finder.castView(finder.findRequiredView(source, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'"), R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
        target.tvSearchKeyword = finder.castView(finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'"), R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        target.linearRightIconSearch = finder.castView(finder.findRequiredView(source, R.id.linear_right_icon_search, "field 'linearRightIconSearch'"), R.id.linear_right_icon_search, "field 'linearRightIconSearch'");
        // The related-word panel is bound as a pair: the RelativeLayout container and the ListView
        // inside it.
        target.layout_search_word_relative = finder.castView(finder.findRequiredView(source, R.id.layout_search_word_relative, "field 'layout_search_word_relative'"), R.id.layout_search_word_relative, "field 'layout_search_word_relative'");
        target.list_relative_search_word = finder.castView(finder.findRequiredView(source, R.id.list_relative_search_word, "field 'list_relative_search_word'"), R.id.list_relative_search_word, "field 'list_relative_search_word'");
        target.searchHistoryScrollview = finder.castView(finder.findRequiredView(source, R.id.search_history_scrollview, "field 'searchHistoryScrollview'"), R.id.search_history_scrollview, "field 'searchHistoryScrollview'");
        // The hot, category and history sections each bind three views in the same order: a
        // LinearLayout container, a title TextView and a TagFlowLayout.
        target.linearHotList = finder.castView(finder.findRequiredView(source, R.id.linear_hot_list, "field 'linearHotList'"), R.id.linear_hot_list, "field 'linearHotList'");
        target.tvSearchHot = finder.castView(finder.findRequiredView(source, R.id.tv_search_hot, "field 'tvSearchHot'"), R.id.tv_search_hot, "field 'tvSearchHot'");
        target.flowlayoutSearchHot = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'"), R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'");
        target.linearCategoryList = finder.castView(finder.findRequiredView(source, R.id.linear_category_list, "field 'linearCategoryList'"), R.id.linear_category_list, "field 'linearCategoryList'");
        target.tvSearchCategory = finder.castView(finder.findRequiredView(source, R.id.tv_search_category, "field 'tvSearchCategory'"), R.id.tv_search_category, "field 'tvSearchCategory'");
        target.flowlayoutSearchCategory = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'"), R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'");
        target.linearHistoryList = finder.castView(finder.findRequiredView(source, R.id.linear_history_list, "field 'linearHistoryList'"), R.id.linear_history_list, "field 'linearHistoryList'");
        target.tvSearchHistory = finder.castView(finder.findRequiredView(source, R.id.tv_search_history, "field 'tvSearchHistory'"), R.id.tv_search_history, "field 'tvSearchHistory'");
        target.flowlayoutSearchHistory = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'"), R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'");
        // The last required view is the clear-history control, which the fragment exposes through
        // getClearHistoryLayout.
        target.linearClearHistory = finder.castView(finder.findRequiredView(source, R.id.linear_clear_history, "field 'linearClearHistory'"), R.id.linear_clear_history, "field 'linearClearHistory'");
    }

    @Override
    public void unbind(T target) {
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearch = null;
        target.layout_search_word_relative = null;
        target.list_relative_search_word = null;
        target.searchHistoryScrollview = null;
        target.linearHotList = null;
        target.tvSearchHot = null;
        target.flowlayoutSearchHot = null;
        target.linearCategoryList = null;
        target.tvSearchCategory = null;
        target.flowlayoutSearchCategory = null;
        target.linearHistoryList = null;
        target.tvSearchHistory = null;
        target.flowlayoutSearchHistory = null;
        target.linearClearHistory = null;
    }
}
