package com.brivitro.ztohand.realname.history;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.security.inner.enhance.x;
import com.brivitro.sso.R;
import com.brivitro.ztohand.api.RankApi;
import com.brivitro.ztohand.ui.ZZTActivity;
import com.brivitro.ztohand.ui.widget.LoadMoreScrollListener;

import java.util.List;

/**
 * <p>描述：实名记录列表页面</p>
 */
@NBSInstrumented
public class RealNameHistoryActivity extends ZZTActivity {
    private static final String STRING_POOL = "~UmVhbE5hbWVIaXN0b3J5QWN0aXZpdHkjb25DcmVhdGU=~c2VhcmNo~5a6e5ZCN6K6w5b2V~";
    public NBSTraceUnit _nbs_trace;

    /**
     * ButterKnife fields must not be private, and they are null until binding runs.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * This id comes from a different R class than recyclerView. Both ids must exist in the
     * inflated layout.
     */
    @BindView(com.evrovel.zto.sys.R.id.tv_realName_count)
    TextView tv_realName_count;

    RealNameHistoryAdapter adapter;
    LoadMoreScrollListener scrollListener;
    RankApi api = new RankApi();
    List<RealNameHistoryAdapter.RecordBean> records;
    /**
     * keyword is null until a search runs.
     */
    String keyword;
    /**
     * Paging starts at 1, not 0.
     */
    int page = 1;

    @Override
    public int getContentViewId() {
        return x.i(83886237, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
       x.v(83886238, this, savedInstanceState);
    }

    private void loadRecords() {
       x.v(83886233, this);
    }


    private void initRecycler() {
        x.v(83886234, this);
    }

    private void initSearch() {
        x.v(83886235, this);
    }

    /**
     * 搜索请求
     * @param keyword 搜索关键字
     */
    private void search(String keyword) {
       x.v(83886230, this, keyword);
    }

    private void refresh() {
        x.v(83886236, this);
    }

    /**
     * Android runs onCreate, onStart, onPostCreate, onResume, onPostResume. After onStop,
     * onRestart comes before onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        x.v(83886239, this, savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        x.v(83886241, this, savedInstanceState);
    }

    @Override
    protected void onRestart() {
        x.v(83886243, this);
    }

    @Override
    protected void onStart() {
      x.v(83886245, this);
    }

    @Override
    protected void onResume() {
        x.v(83886244, this);
    }

    @Override
    protected void onPostResume() {
        x.v(83886242, this);
    }

    @Override
    protected void onStop() {
        x.v(83886246, this);
    }

    /**
     * The menu is shown only when this returns true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return x.z(83886240, this, menu);
    }
}
