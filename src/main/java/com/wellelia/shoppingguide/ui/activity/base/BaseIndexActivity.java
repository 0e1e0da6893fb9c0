/*
 * Base for activities that uses the same setup order as BaseActivity, minus initBeforeLayout and
 * plus initRequest. initRequest runs after initData and before the activity registers with
 * ActivityCollector and calls afterViews. Its onResume and onPause only call through, so no page
 * statistics are recorded here.
 */
package com.wellelia.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;


/**
 * @Description: Activity基类
 */

public abstract class BaseIndexActivity extends AppCompatActivity implements View.OnClickListener{
    protected Intent intent;
    public abstract void initViews();
    public abstract void initData(Bundle savedInstanceState);
    public abstract int getLayoutId();
    protected abstract void afterViews();
    public abstract void initRequest();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        initViews();
        initData(savedInstanceState);
        // initRequest comes after initData, so it can use whatever initData set up from
        // savedInstanceState.
        initRequest();
        ActivityCollector.addActivity(this);
        afterViews();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
