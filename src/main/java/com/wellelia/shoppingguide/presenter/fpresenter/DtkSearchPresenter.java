/*
 * Drives the in-app search screen and fills three tag groups: hot words and categories from the
 * API, and search history from SearchKeywordPrefs. It also shows live suggestions while the user
 * types, and opens NineNieActivity for a chosen keyword or category. loadData fetches the tag data
 * and initEvents wires the listeners; initEvents also creates relativeAdapter, which
 * showRelativeWords skips while it is null. The keyboard, icon, suggestion, history-tag and
 * hot-tag paths all end in search. search clears the suggestions, saves the word to history,
 * redraws the history tags and starts the result activity. suggestKeyword links each suggestion
 * request to the text it was made for.
 */
package com.wellelia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app419719.R;
import com.google.gson.reflect.TypeToken;
import com.wellelia.shoppingguide.data.api.ApiClient;
import com.wellelia.shoppingguide.data.prefs.SearchKeywordPrefs;
import com.wellelia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.wellelia.shoppingguide.model.db.Today_Classify;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.IDtkSearchPresenter;
import com.wellelia.shoppingguide.ui.activity.NineNieActivity;
import com.wellelia.shoppingguide.ui.fragment.contract.IDtkSearchView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 站内搜索：热搜词、分类、搜索历史标签，输入联想，搜索后打开 NineNieActivity
 */
public class DtkSearchPresenter implements IDtkSearchPresenter {

    private IDtkSearchView view;
    /**
     * Kept in the same order as the hot tags, so a tag's position indexes its bean.
     */
    private List<Goods_Search_Hot_New> hotList = new ArrayList<>();
    /**
     * Kept parallel to the category tags; a tag click reads the entry at the same position.
     */
    private List<Today_Classify> categoryList = new ArrayList<>();
    /**
     * Replaced by refresh. History tag positions index into it.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * The backing list of relativeAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<String> relativeWords = new ArrayList<>();
    private ArrayAdapter<String> relativeAdapter;
    /** 等待联想结果的关键词；搜索后置空，丢弃迟到的结果 */
    private String suggestKeyword;

    public DtkSearchPresenter(IDtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        final Activity activity = view.getHostActivity();
        ApiClient.get(activity, "search/hot", new TypeToken<List<Goods_Search_Hot_New>>() {
        }.getType(), new ApiClient.Callback<List<Goods_Search_Hot_New>>() {
            @Override
            public void onSuccess(List<Goods_Search_Hot_New> data) {
                // Stored before drawing, so tag clicks index the same list the tags were built
                // from.
                hotList = data;
                List<String> names = new ArrayList<>();
                for (Goods_Search_Hot_New hot : data) {
                    names.add(hot.getName());
                }
                showTags(view.getHotFlowLayout(), view.getHotListLayout(), names);
            }

            @Override
            public void onError(String message) {
                // A failed request hides only the hot group; the category request is handled on
                // its own.
                view.getHotListLayout().setVisibility(View.GONE);
            }
        });
        ApiClient.get(activity, "categories", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> data) {
                categoryList = data;
                List<String> names = new ArrayList<>();
                for (Today_Classify classify : data) {
                    names.add(classify.getName());
                }
                showTags(view.getCategoryFlowLayout(), view.getCategoryListLayout(), names);
            }

            @Override
            public void onError(String message) {
                view.getCategoryListLayout().setVisibility(View.GONE);
            }
        });
        // History comes from local prefs and is shown without waiting for either request.
        refresh();
    }

    @Override
    public void initEvents() {
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWord(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        view.getSearchIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchWord(view.getSearchEditText().getText().toString());
            }
        });
        relativeAdapter = new ArrayAdapter<>(view.getHostActivity(), R.layout.item_search_word, relativeWords);
        view.getRelativeWordListView().setAdapter(relativeAdapter);
        view.getRelativeWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Filling the box triggers the text watcher, which requests suggestions for this
                // word. The search that follows resets suggestKeyword to null, so a reply that
                // comes later is dropped.
                String word = relativeWords.get(position);
                view.getSearchEditText().setText(word);
                view.getSearchEditText().setSelection(word.length());
                searchWord(word);
            }
        });
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit goes through here, including text set by code after a tag or
                // suggestion tap.
                loadRelativeWords(s.toString().trim());
            }
        });
        view.getHotFlowLayout().setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                // Hot tags search with the server's own bean rather than with a rebuilt one.
                search(hotList.get(position));
                return true;
            }
        });
        view.getHistoryFlowLayout().setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                searchWord(historyList.get(position));
                return true;
            }
        });
        view.getCategoryFlowLayout().setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                Today_Classify classify = categoryList.get(position);
                // Category tags skip search: they open NineNieActivity with the category id and an
                // empty keyword, and they are not added to history.
                NineNieActivity.start(view.getHostActivity(), classify.getCid(), "", classify.getName());
                return true;
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the prefs are cleared, refresh loads the now empty list, and showTags
                // hides the history group.
                SearchKeywordPrefs.clearHistory(view.getHostActivity());
                refresh();
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New keyword) {
        Activity activity = view.getHostActivity();
        // A null bean, a null name and a blank name all end as the empty word and only show a
        // toast.
        String word = keyword == null || keyword.getName() == null ? "" : keyword.getName().trim();
        if (word.length() == 0) {
            Toast.makeText(activity, R.string.search_keyword_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Passing a null keyword also clears suggestKeyword, so any suggestion reply still on its
        // way is discarded.
        showRelativeWords(null, new ArrayList<String>());
        // History is saved and redrawn before the activity starts, so the word is already listed
        // when the user comes back.
        SearchKeywordPrefs.addHistory(activity, word);
        refresh();
        // Called with an empty first id, where a category tag passes its cid, and with the word in
        // both remaining places.
        NineNieActivity.start(activity, "", word, word);
    }

    @Override
    public void refresh() {
        historyList = SearchKeywordPrefs.getHistory(view.getHostActivity());
        showTags(view.getHistoryFlowLayout(), view.getHistoryListLayout(), historyList);
    }

    private void searchWord(String word) {
        // Wraps free text in a bean (act 1, word as name and description), so typed, history and
        // suggestion searches share search with the hot tags.
        Goods_Search_Hot_New bean = new Goods_Search_Hot_New();
        bean.setAct(1);
        bean.setName(word);
        bean.setDescribe(word);
        search(bean);
    }

    /** 输入变化：非空时请求联想词，为空时隐藏联想列表 */
    private void loadRelativeWords(final String keyword) {
        // Input that is empty after the caller's trim hides the list, and showRelativeWords also
        // sets suggestKeyword to null.
        if (keyword.length() == 0) {
            showRelativeWords(null, new ArrayList<String>());
            return;
        }
        // Only the latest keyword is kept. If the user types "ab" after "a", the reply for "a"
        // fails the equals check below.
        suggestKeyword = keyword;
        String kw;
        try {
            kw = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the raw keyword if UTF-8 is not available.
            kw = keyword;
        }
        ApiClient.get(view.getHostActivity(), "search/suggest?kw=" + kw, new TypeToken<List<String>>() {
        }.getType(), new ApiClient.Callback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                if (keyword.equals(suggestKeyword)) {
                    showRelativeWords(keyword, data);
                }
            }

            @Override
            public void onError(String message) {
                if (keyword.equals(suggestKeyword)) {
                    // A failed request for the current keyword hides the list instead of leaving
                    // words from an earlier keyword.
                    showRelativeWords(keyword, new ArrayList<String>());
                }
            }
        });
    }

    private void showRelativeWords(String keyword, List<String> words) {
        suggestKeyword = keyword;
        relativeWords.clear();
        relativeWords.addAll(words);
        if (relativeAdapter != null) {
            relativeAdapter.notifyDataSetChanged();
        }
        // The suggestion area shows only when at least one word is present, so an empty reply
        // hides it.
        view.getRelativeWordLayout().setVisibility(relativeWords.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** 用标签显示一组词，没有词时隐藏整组 */
    private void showTags(TagFlowLayout flowLayout, View group, List<String> words) {
        // Sets the group's visibility and a fresh adapter on every call; refresh relies on this to
        // redraw the history.
        group.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                // Each tag is inflated from item_search_tag, whose root must be a TextView for
                // this cast.
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
    }
}
