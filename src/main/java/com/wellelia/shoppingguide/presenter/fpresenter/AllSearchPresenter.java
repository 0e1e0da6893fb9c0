/*
 * Opens a web search for a typed, tapped or detected keyword. The word is URL-encoded, put into a
 * URL template read from the server config, and sent with an ACTION_VIEW intent. loadData wires
 * the keyboard search action and the search icon to searchWord, which wraps the text in a
 * Goods_Search_Hot_New bean and calls search; it also fetches the template in advance. The
 * template is kept in searchUrl. A search made before the template arrives fetches the config
 * again and repeats the same word once the template is stored.
 */
package com.wellelia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app419719.R;
import com.google.gson.JsonObject;
import com.wellelia.shoppingguide.data.api.ApiClient;
import com.wellelia.shoppingguide.data.prefs.SearchKeywordPrefs;
import com.wellelia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.wellelia.shoppingguide.ui.fragment.contract.IAllSearchView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 全网搜索：用 config 中的 searchUrl（{kw} 替换为关键词）打开搜索页
 */
public class AllSearchPresenter implements IAllSearchPresenter {

    private IAllSearchView view;
    /** 全网搜索地址，含 {kw} */
    private String searchUrl;

    public AllSearchPresenter(IAllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The keyboard's search action is consumed by returning true; any other action falls
        // through to the default handling.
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
        view.getSearchAllIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchWord(view.getSearchEditText().getText().toString());
            }
        });
        // Passing null only prefetches the template, so a failure here shows no toast.
        loadSearchUrl(null);
    }

    @Override
    public void search(Goods_Search_Hot_New keyword) {
        Activity activity = view.getHostActivity();
        // A null bean, a null name and a whitespace-only name all end as the empty word, which
        // only shows a toast.
        String word = keyword == null || keyword.getName() == null ? "" : keyword.getName().trim();
        if (word.length() == 0) {
            Toast.makeText(activity, R.string.search_keyword_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (searchUrl == null) {
            // 地址还没取到：先取 config，取到后再搜
            loadSearchUrl(word);
            return;
        }
        try {
            // Every {kw} in the template is replaced, and URLEncoder turns spaces into '+', so
            // "red shoes" becomes "red+shoes".
            String url = searchUrl.replace("{kw}", URLEncoder.encode(word, "UTF-8"));
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (UnsupportedEncodingException | ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.search_open_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void searchDetectedKeyword(Goods_Search_Hot_New keyword) {
        // Unlike search, this reads keyword.getName() directly, so the bean must be non-null.
        String word = keyword.getName() == null ? "" : keyword.getName().trim();
        // 记下已处理的关键词，回到本页时不再询问
        SearchKeywordPrefs.saveLastKeyword(view.getHostActivity().getApplicationContext(), word);
        // The box is filled and the cursor moved to its end, so the shown text matches the word
        // being searched.
        view.getSearchEditText().setText(word);
        view.getSearchEditText().setSelection(word.length());
        search(keyword);
    }

    private void searchWord(String word) {
        // Builds a bean with act 1 and the word as both name and description, so typed text goes
        // through the same search checks as a bean.
        Goods_Search_Hot_New bean = new Goods_Search_Hot_New();
        bean.setAct(1);
        bean.setName(word);
        bean.setDescribe(word);
        search(bean);
    }

    /** 取 config 中的 searchUrl；pendingWord 非空时取到后搜索它 */
    private void loadSearchUrl(final String pendingWord) {
        final Activity activity = view.getHostActivity();
        ApiClient.get(activity, "config", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                // Only a primitive searchUrl is accepted. A missing value, or an object or array,
                // counts as an error only when a word is waiting.
                if (data.has("searchUrl") && data.get("searchUrl").isJsonPrimitive()) {
                    searchUrl = data.get("searchUrl").getAsString();
                    if (pendingWord != null) {
                        // Goes back through searchWord, so the word passes the empty check again
                        // and this time finds searchUrl set.
                        searchWord(pendingWord);
                    }
                } else if (pendingWord != null) {
                    onError("no searchUrl");
                }
            }

            @Override
            public void onError(String message) {
                if (pendingWord != null) {
                    Toast.makeText(activity, R.string.search_open_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
