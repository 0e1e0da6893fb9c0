/*
 * Builds the flash-sale screen from the "rush" JSON array. Each round becomes a tab, titled with
 * its tag and status, and a RecyclerView page. The first "running" round uses the running adapter
 * and every other round uses the ready-list adapter. It then selects the first running round, else
 * the first coming one, else the last, and starts a one-second ticker on a main-thread Handler.
 * While the fragment is visible and resumed, the ticker subtracts elapsed whole seconds from each
 * item in allGoods and redraws countdowns in every adapter. loadData removes any pending ticker
 * first, and the ticker stops once the fragment's root view differs from the one recorded in
 * showRounds.
 */
package com.wellelia.shoppingguide.presenter.fpresenter;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.wellelia.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.wellelia.shoppingguide.adapter.RecEveryRushingListAdapterTest;
import com.wellelia.shoppingguide.data.api.ApiClient;
import com.wellelia.shoppingguide.model.EveryRushGoodsBean;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.RushHourPresenter;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.wellelia.shoppingguide.ui.fragment.view.IndexDdqView;
import com.wellelia.shoppingguide.ui.widget.tablayout.CustomTabItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 咚咚抢：拉取当天场次(rush)，每场一页（抢购中用 RecEveryRushingListAdapterTest，其余用
 * RecEveryRushReadyListAdapterTest），顶部tab为场次，每秒倒计时。
 */
public class RushHourPresenterImpl implements RushHourPresenter {

    /**
     * Both the tick period and the divisor that turns elapsed milliseconds into seconds.
     */
    private static final long TICK_MS = 1000;

    private final IndexDdqView view;
    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so the ticker touches adapters and views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** 当前各场次的全部商品，倒计时时统一减秒 */
    private final List<EveryRushGoodsBean> allGoods = new ArrayList<>();
    /** 各场次列表的适配器，每秒刷新倒计时 */
    private final List<RecyclerView.Adapter> adapters = new ArrayList<>();
    /** 倒计时已计到的时刻(elapsedRealtime) */
    private long countedAt;
    /** 显示这些场次的Fragment根视图；视图销毁或重建后计时停止 */
    private View shownRoot;

    /**
     * 每秒一次：Fragment 的视图销毁后停止；Tab 不可见（或页面暂停）时不计时也不刷新，回到 Tab 时
     * 一次减去离开期间的秒数。Tab 在 ViewPager 中被预加载时数据已加载但不可见，所以不可见时不退出。
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            BaseFragment fragment = view.getFragment();
            // After the view is destroyed (null) or recreated (a new root), the ticker returns
            // without reposting, which ends this loop.
            if (fragment.getView() != shownRoot) {
                return;
            }
            // When the fragment is not visible or not resumed, countedAt is left as it is, so the
            // first visible tick subtracts the whole time away at once.
            if (fragment.getUserVisibleHint() && fragment.isResumed()) {
                countDown();
            }
            // Reposted even while hidden, so the ticker keeps checking until the root view
            // changes.
            handler.postDelayed(this, TICK_MS);
        }
    };

    public RushHourPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Removing the pending ticker before a reload keeps two loops from running after the new
        // rounds start one.
        handler.removeCallbacks(ticker);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        ApiClient.get(view.getHostActivity(), "rush", JsonArray.class, new ApiClient.Callback<JsonArray>() {
            @Override
            public void onSuccess(JsonArray data) {
                // Drops the result if the fragment's view was destroyed while the request was in
                // flight.
                if (view.getFragment().getView() == null) {
                    return;
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                showRounds(data);
            }

            @Override
            public void onError(String message) {
                if (view.getFragment().getView() == null) {
                    return;
                }
                showError();
            }
        });
    }

    private void showRounds(JsonArray rounds) {
        Type goodsType = new TypeToken<List<EveryRushGoodsBean>>() {
        }.getType();
        // The static tab list, the goods and the adapters are reset, so goods from old rounds stop
        // counting down and old adapters stop redrawing.
        IndexDdqFragment.tabItems.clear();
        allGoods.clear();
        adapters.clear();
        final List<View> pages = new ArrayList<>();
        int selected = -1;
        boolean runningShown = false;
        for (JsonElement element : rounds) {
            JsonObject round = element.getAsJsonObject();
            // Each round must have "tag", "status" and "goods".
            String tag = round.get("tag").getAsString();
            String status = round.get("status").getAsString();
            // allGoods receives references to these same bean objects, so countDown's changes to
            // countTime are what this round's adapter reads.
            List<EveryRushGoodsBean> goods = gson.fromJson(round.get("goods"), goodsType);

            CustomTabItem item = new CustomTabItem();
            // Example: tag "10:00" with status "running" gives "10:00 抢购中".
            item.setTitle(tag + " " + statusText(status));
            IndexDdqFragment.tabItems.add(item);
            allGoods.addAll(goods);

            // Only the first running round gets the running adapter. Any later running round falls
            // through to the ready adapter.
            if ("running".equals(status) && !runningShown) {
                runningShown = true;
                // Index of the page about to be added. This overrides a coming round chosen
                // earlier.
                selected = pages.size();
                final RecEveryRushingListAdapterTest adapter = new RecEveryRushingListAdapterTest(view.getHostActivity(), goods);
                adapter.setOnItemClickListener(new RecEveryRushingListAdapterTest.EveryRushItemClickListener() {
                    @Override
                    public void onItemClick(View v, int pos) {
                        // Negative positions are ignored.
                        if (pos >= 0) {
                            openGoods(adapter.getGoods(pos));
                        }
                    }
                });
                adapters.add(adapter);
                pages.add(newPage(adapter));
            } else {
                if (selected < 0 && "coming".equals(status)) {
                    selected = pages.size();
                }
                final RecEveryRushReadyListAdapterTest adapter = new RecEveryRushReadyListAdapterTest(view.getHostActivity(), goods);
                adapter.setOnItemClickListener(new RecEveryRushReadyListAdapterTest.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int pos) {
                        if (pos >= 0) {
                            openGoods(adapter.getGoodsAt(pos));
                        }
                    }
                });
                adapters.add(adapter);
                pages.add(newPage(adapter));
            }
        }
        // 没有进行中/即将开始的场次时停在最后一场
        if (selected < 0) {
            // Example: 3 rounds with none running or coming selects page 2. No rounds selects 0.
            selected = Math.max(0, pages.size() - 1);
        }

        // Pages are prebuilt views kept in the list, so a page that is removed and added back
        // reuses the same RecyclerView.
        view.getViewPager().setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View v, Object object) {
                // Each page view is also its own key object.
                return v == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        IndexDdqFragment.getCustomTabLayout().setViewPager(view.getViewPager(), IndexDdqFragment.tabItems);
        // Jumps to the selected round without a scroll animation.
        view.getViewPager().setCurrentItem(selected, false);

        // Records the root the ticker checks against, and starts counting from this moment.
        shownRoot = view.getFragment().getView();
        countedAt = SystemClock.elapsedRealtime();
        // The first countdown runs one tick after the rounds are shown.
        handler.postDelayed(ticker, TICK_MS);
    }

    private RecyclerView newPage(final RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = new RecyclerView(view.getHostActivity());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        recyclerView.setAdapter(adapter);
        // 适配器绑定条目时不画倒计时，新条目一出现就画，不必等下一秒
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                refreshCountdowns(adapter);
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
            }
        });
        return recyclerView;
    }

    /**
     * Every adapter passed here is one of the two types created in showRounds, and anything not of
     * the running type is cast to the ready type.
     */
    private static void refreshCountdowns(RecyclerView.Adapter adapter) {
        if (adapter instanceof RecEveryRushingListAdapterTest) {
            ((RecEveryRushingListAdapterTest) adapter).refreshCountdowns();
        } else {
            ((RecEveryRushReadyListAdapterTest) adapter).refreshCountdowns();
        }
    }

    /**
     * Any status other than "running" or "coming" gets the third label.
     */
    private static String statusText(String status) {
        if ("running".equals(status)) {
            return "抢购中";
        } else if ("coming".equals(status)) {
            return "即将开始";
        }
        return "已开抢";
    }

    /** 按流逝的整秒数减少每个商品的 countTime（最少到0），并刷新列表中的倒计时 */
    private void countDown() {
        // Integer division drops the partial second. Example: 2.7 s elapsed gives 2, countedAt
        // moves on 2000 ms, and the leftover 0.7 s carries into the next tick, so the count does
        // not drift.
        long seconds = (SystemClock.elapsedRealtime() - countedAt) / TICK_MS;
        // Skips the update when less than a whole second has passed since countedAt.
        if (seconds <= 0) {
            return;
        }
        countedAt += seconds * TICK_MS;
        for (EveryRushGoodsBean goods : allGoods) {
            // Clamped at 0: with 5 seconds left and 8 elapsed, the value becomes 0.
            goods.setCountTime(Math.max(0, goods.getCountTime() - seconds));
        }
        for (RecyclerView.Adapter adapter : adapters) {
            refreshCountdowns(adapter);
        }
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The reload button runs loadData again, which also resets the ticker.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /** 用浏览器等打开商品链接 */
    private void openGoods(EveryRushGoodsBean goods) {
        // Goods with a null or empty url are ignored.
        if (TextUtils.isEmpty(goods.getUrl())) {
            return;
        }
        IndexTodayPresenter.openUrl(view.getHostActivity(), goods.getUrl());
    }
}
