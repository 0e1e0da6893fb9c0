/*
 * Base for activities with a fixed setup order. onCreate keeps the launch intent, runs
 * initBeforeLayout, sets the layout from getLayoutId and binds ButterKnife fields. It then calls
 * initViews and initData, registers with ActivityCollector and calls afterViews last. onDestroy
 * unregisters the activity, and onResume and onPause start and end a statistics page named after
 * the subclass.
 */
package com.wellelia.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.wellelia.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener{

    protected String statTag=null;

    protected Intent intent;

    protected abstract void initBeforeLayout();
    public abstract void initViews();
    public abstract void initData(Bundle savedInstanceState);

    protected abstract void afterViews();
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        initBeforeLayout();
        setContentView(getLayoutId());
        // This must follow setContentView, because binding looks views up in the inflated layout,
        // and initViews then uses those fields.
        ButterKnife.bind(this);

        initViews();
        initData(savedInstanceState);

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
        AppLogger.log("className-->end"+getClass().getSimpleName());
        StatAgent.onPageEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.log("className-->start"+getClass().getSimpleName()+statTag);
        String tag ="";
        // An intent_tag extra other than null or the text "null" is appended to the page name; for
        // example, a subclass DetailActivity with tag sale reports DetailActivity-sale.
        if(intent.getStringExtra("intent_tag")!=null&&!intent.getStringExtra("intent_tag").equals("null")){
            tag="-"+intent.getStringExtra("intent_tag");
        }
        StatAgent.onPageStart(getClass().getSimpleName()+tag);
    }
}
