/*
 * Shows the personal-centre page of the index screen and hands every user action on it to an
 * IndexPersonalPresenter. Widgets are bound with ButterKnife in onCreateView, given click
 * listeners in initView, and unbound in onDestroyView. Data loading goes through lazyLoad, which
 * calls presenter.loadData only when the inherited isVisibleToUser and isPrepared flags are both
 * true; initView sets isPrepared and then tries a load. The presenter is built with this fragment
 * as its IndexPersonalView, so it can reach the cache-size, version and logo widgets through the
 * getters here, while onClick turns each row tap into one presenter call.
 */
package com.wellelia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.presenter.fpresenter.IndexPersonalPresenterImpl;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.IndexPersonalPresenter;
import com.wellelia.shoppingguide.ui.fragment.contract.IndexPersonalView;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 首页-个人中心页
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, IndexPersonalView {


    /**
     * These fields are filled by the ViewBinder and nulled on unbind, so they must not be used
     * before onCreateView binds them or after onDestroyView.
     */
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    /**
     * The logo and the text fields below get no click listener; the presenter reaches them only
     * through the getters.
     */
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;

    /**
     * Set in initPresenter; lazyLoad and onClick both dereference it, so it must exist before
     * either runs.
     */
    private IndexPersonalPresenter presenter;

    /**
     * Ignores event and returns true for any key other than back, for example KEYCODE_MENU gives
     * true and KEYCODE_BACK gives false.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is stored under the argument key "tag", which keeps it available when the fragment
     * is recreated from its arguments.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true; if the page is not yet visible, the call made from initView
        // returns here without loading.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        presenter.loadData();
    }

    @Override
    protected void initView() {
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        // isPrepared is raised only after every listener is attached, so a load never starts
        // before the rows respond to taps.
        isPrepared = true; // 标志视图已准备好
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Passing this gives the presenter the IndexPersonalView callbacks, including the widget
        // getters and getHostActivity.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so callers of this method
        // may receive null.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by the base class; until this line every @Bind field is
        // still null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionNameRemindView() {
        return tvPersonalVersionNameRemind;
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container is used only for layout parameters and the
        // fragment's view is not added to it here.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public TextView getVersionNameView() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getVersionNameNotificationView() {
        return tvPersonalVersionNameNotification;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and clears every bound field, so a later getter call
        // returns null.
        ButterKnife.unbind(this);
    }


    @Override
    public LinearLayout getVersionNameLayout() {
        return linearVersionName;
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View v) {

        // Ids without a case, and any view without this listener, fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.linear_personal_foot:
                // The page codes are passed to the presenter unchanged; their meaning lives in
                // toPage.
                presenter.toPage(20005);
                break;

            case R.id.linear_personal_suggestion:
                presenter.toPage(20006);
                break;

            case R.id.linear_personal_service:
                presenter.toPage(20007);
                break;

            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;

            case R.id.linear_personal_share:
                presenter.shareApp();
                break;

            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;

            case R.id.linear_personal_about_us:
                presenter.toPage(20008);
                break;

            case R.id.linear_to_myorder:

                // Trade rows use toTradePage with their own code set, kept apart from the codes
                // that go to toPage.
                presenter.toTradePage(30002);

                break;

            case R.id.linear_to_mycar:

                presenter.toTradePage(30001);

                break;

            case R.id.linear_to_logistics:

                presenter.toTradePage(30003);

                break;

            case R.id.linear_to_after_sale:

                presenter.toTradePage(30004);

                break;

            default:
                break;
        }
    }
}
