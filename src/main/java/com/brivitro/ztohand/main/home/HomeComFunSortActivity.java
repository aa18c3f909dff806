/*
 * Screen for reordering the home page's common functions by dragging tiles in a four-column grid.
 * loadFunList reads a MainPageConfigBean from the launching intent. It turns the common-function
 * entries into funSortList, with one divider at the front and a second at splitIndex. That same
 * list goes to the adapter and to the drag callback, so dragging reorders it in place. OK then
 * gives the list and the config to the presenter to save. loadFunList has to run before the
 * callback is built, because it sets splitIndex.
 */
package com.brivitro.ztohand.main.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.main.home.bean.HomeFunSortListBean;
import com.brivitro.ztohand.main.home.bean.HomeItemBean;
import com.brivitro.ztohand.main.home.bean.MainPageConfigBean;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HomeComFunSortActivity extends ZZTActivity implements HomeComFunSortView {
    /**
     * Intent key for the Serializable page config; start writes it and loadFunList reads it back
     * with getSerializableExtra.
     */
    public static final String EXTRA_DATA = "KEY_DATA";

    public NBSTraceUnit traceUnit;

    @BindView(R.id.rvReFunSort)
    RecyclerView rvReFunSort;
    @BindView(com.brivitro.voip.R.id.tvTitle)
    TextView tvTitle;

    @Override
    public int getContentViewId() {
        return R.layout.activity_home_fun_sort;
    }

    /**
     * This one list instance is shared by the adapter, the drag callback and the save call. Change
     * it in place, because replacing it would leave them holding the old list.
     */
    List<HomeFunSortListBean> funSortList = new ArrayList<>();
    HomeComFunSortAdapter adapter;
    HomeComFunSortPresenter presenter;

    private MainPageConfigBean pageConfig;

    /**
     * Starts the sort screen with the config attached; configBean must be Serializable so it can
     * travel as an extra.
     */
    public static void start(Context context, MainPageConfigBean configBean) {
        Intent intent = new Intent(context, HomeComFunSortActivity.class);
        intent.putExtra(EXTRA_DATA, configBean);
        context.startActivity(intent);
    }



    @Override
    public void initView(Bundle savedInstanceState) {
        setLightTintBar();

        // Runs first so that pageConfig and splitIndex are set before the drag callback reads them
        // below.
        loadFunList();

        rvReFunSort.setLayoutManager(new GridLayoutManager(obtainActivity(), 4));
        adapter = new HomeComFunSortAdapter(funSortList);
        rvReFunSort.setAdapter(adapter);
        //实现拖拽
        ItemTouchHelper topItemTouchHelper = new ItemTouchHelper(new ComFunItemTouchHelperCallback(adapter, funSortList, pageConfig == null ? 0 : splitIndex));
        // The callback is given the second divider's index, or 0 when there is no config.
        // Attaching it connects drag gestures to the grid.
        topItemTouchHelper.attachToRecyclerView(rvReFunSort);

        presenter = new HomeComFunSortPresenter(this);

    }

    /**
     * Position of the second divider inside funSortList; it stays 0 when no common-function list
     * exists.
     */
    private int splitIndex = 0;

    private void loadFunList() {
        if (getIntent() != null) {
            pageConfig = (MainPageConfigBean) getIntent().getSerializableExtra(EXTRA_DATA);
        }
        // Clearing keeps entries from piling up if the list is loaded again.
        funSortList.clear();

        // If the config, its index map or the common-function entry is missing, the list stays
        // empty and no dividers are added.
        if (pageConfig != null && pageConfig.getIndex() != null && pageConfig.getIndex().get(MainPageConfigBean.INDEX_KEY_COMMON_FUN) != null) {
            // Unchecked raw cast that assumes the map value is a list of HomeItemBean; null
            // entries are skipped below.
            List<HomeItemBean> result = (List) pageConfig.getIndex().get(MainPageConfigBean.INDEX_KEY_COMMON_FUN);
            for (HomeItemBean itemBean : result) {
                if (itemBean != null) {
                    funSortList.add(new HomeFunSortListBean(itemBean));
                }
            }

            // The leading divider shifts every function down by one index.
            funSortList.add(0, new HomeFunSortListBean(true, ""));
            //分割线
            splitIndex = (pageConfig.getIndexCommonSplitNum() > funSortList.size() - 1 ? funSortList.size() : pageConfig.getIndexCommonSplitNum() + 1);
            // With n functions the list size is n+1, so the split number is clamped to n. For
            // example, with 6 functions and split 3, splitIndex is 4, which leaves 3 tiles above
            // the divider and 3 below. With split 6 or 10, splitIndex is 7, so the divider is
            // appended at the end.
            funSortList.add(splitIndex, new HomeFunSortListBean(true, ""));
        }

    }

    @OnClick({R.id.tvOk, R.id.ivBack})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Back closes the screen without saving. OK sends the current, possibly dragged, order
        // together with the config.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvOk:
                presenter.saveSort(funSortList,pageConfig);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void refreshData() {
        for (int i = 0; i < 21; i++) {
            HomeItemBean itemBean = new HomeItemBean();
            itemBean.setModuleName("签收扫描" + i);

            HomeFunSortListBean funSortListBean;
            if (i == 0 || i == 9) {
                //模拟分割线
                funSortListBean = new HomeFunSortListBean(true, "");
            } else {
                funSortListBean = new HomeFunSortListBean(itemBean);
            }
            funSortList.add(funSortListBean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * These lifecycle overrides only wrap the super call in the monitoring agent's begin and end
     * hooks, and onCreate starts tracing before the superclass runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
