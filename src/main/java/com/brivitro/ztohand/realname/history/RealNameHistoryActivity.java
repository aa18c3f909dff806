/*
 * Paged list of real-name records with keyword search. initView creates the shared records list,
 * hands it to the adapter and scroll listener, and then loads page 1. The page, keyword and
 * records fields are shared state that the inner classes change directly.
 * RealNameHistoryActivity$1 advances the page, $2 fills or rolls back after each request, and $3
 * to $5 call refresh or search. Every reload goes through refresh, which resets the page to 1 and
 * empties the list before fetching.
 */
package com.brivitro.ztohand.realname.history;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.sso.R;
import com.brivitro.ztohand.api.RankApi;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.ui.widget.LoadMoreScrollListener;

import java.util.List;
import android.app.SearchManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import java.util.ArrayList;

/**
 * <p>描述：实名记录列表页面</p>
 */
@NBSInstrumented
public class RealNameHistoryActivity extends ZZTActivity {
    private static final String STRING_POOL = "~UmVhbE5hbWVIaXN0b3J5QWN0aXZpdHkjb25DcmVhdGU=~c2VhcmNo~5a6e5ZCN6K6w5b2V~";
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(com.evrovel.zto.sys.R.id.tv_realName_count)
    TextView tv_realName_count;

    RealNameHistoryAdapter adapter;
    LoadMoreScrollListener scrollListener;
    RankApi api = new RankApi();
    /**
     * Owned by the activity and passed by reference to RealNameHistoryAdapter. Rows are changed by
     * clearing and adding to this same list, followed by notifyDataSetChanged, and the list is
     * never replaced.
     */
    List<RealNameHistoryAdapter.RecordBean> records;
    /**
     * Null when no filter is applied. search stores the trimmed text, or null for blank input.
     */
    String keyword;
    /**
     * One-based page number sent with each request. refresh resets it to 1, load-more increments
     * it, and a failed load of a later page decrements it.
     */
    int page = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_realname_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
       initTitleBar("实名记录");
       // The list must exist before initRecycler, because the adapter is built around this
       // instance.
       records = new ArrayList<>();
       initRecycler();
       initSearch();
       // The first load runs only after the adapter is set, since refresh calls
       // notifyDataSetChanged on it.
       refresh();
    }

    /**
     * Shows the progress dialog and requests the current page with the current keyword. The
     * callback dismisses the dialog and appends the rows or rolls the page back.
     */
    void loadRecords() {
       showProgress("");
       api.queryRealNameRecord(page, keyword, new RealNameHistoryActivity$2(this));
    }


    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RealNameHistoryAdapter(this, records);
        mRecyclerView.setAdapter(adapter);
        scrollListener = new RealNameHistoryActivity$1(this, layoutManager);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void initSearch() {
        tv_realName_count.setOnClickListener(new RealNameHistoryActivity$3(this));
    }

    /**
     * 搜索请求
     * @param keyword 搜索关键字
     */
    void search(String keyword) {
       // Example: "  abc " becomes "abc", while "   " or null becomes null, so blank input reloads
       // the list without a filter.
       this.keyword = keyword == null || keyword.trim().isEmpty() ? null : keyword.trim();
       refresh();
    }

    /**
     * Order matters: page goes back to 1 and old rows are cleared and shown as empty before the
     * request. That way the results of a new query are not appended to the old ones.
     */
    void refresh() {
        page = 1;
        records.clear();
        adapter.notifyDataSetChanged();
        loadRecords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        NBSTraceEngine.enterMethod(_nbs_trace, "RealNameHistoryActivity#onCreate");
        super.onCreate(savedInstanceState);
        NBSTraceEngine.exitMethod();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
      NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
      super.onStart();
      NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.evrovel.zto.sys.R.menu.menu_realname_history, menu);
        SearchView searchView = new SearchView(new SupportWidgetContext(this));
        menu.findItem(com.evrovel.zto.sys.R.id.action_search).setActionView(searchView);
        // "search" is the value of Context.SEARCH_SERVICE. It links the view to this activity's
        // searchable configuration.
        SearchManager searchManager = (SearchManager) getSystemService("search");
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Closing the search clears the filter through $4. $5 submits queries and also clears the
        // filter once the text becomes empty.
        searchView.setOnCloseListener(new RealNameHistoryActivity$4(this));
        searchView.setOnQueryTextListener(new RealNameHistoryActivity$5(this));
        return true;
    }
}
