/*
 * Waybill lookup screen: the user types, scans or picks a past number, and ExpressQueryHelper does
 * the querying, history loading, scanning and clearing, calling back through the ExpressQueryView
 * methods implemented here. A typed number is queried either when a keyboard action fires or as
 * soon as the text passes RuleUtil.allBillRule; in the second case the field is cleared first.
 * historyList backs the list adapter and is refilled on every onResume. openExpressDetail opens
 * the detail page in ExpressWebActivity. The lifecycle and input overrides wrap their superclass
 * calls in NBS instrumentation calls.
 */
package com.brivitro.ztohand.query.express;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.NetworkUtil;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;
import com.brivitro.ztohand.ui.widget.EditTextWatcher;
import com.brivitro.ztohand.web.WebUrls;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

@Route(path = "/pickup/expressQuery")
@NBSInstrumented
public class ExpressQueryActivity extends ZZTActivity implements ExpressQueryView {

    public NBSTraceUnit traceUnit;

    @BindView(R.id.edt_waybillNumber)
    EditText edtWaybillNumber;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.lv_history)
    ListView lvHistory;
    @BindView(R.id.iv_delete_history)
    ImageView ivDeleteHistory;
    /**
     * Wraps the same historyList instance, so changing that list and then calling
     * notifyDataSetChanged refreshes the rows.
     */
    private HistoryAdapter<HistoryBean> adapter;
    private ProgressDialog progressDialog;

    /**
     * A detail page URL is this prefix followed directly by the bill code.
     */
    private String webUrlPrefix = WebUrls.EXPRESS_QUERY_URL;
    /**
     * Never reassigned, only cleared and refilled, because the adapter keeps this reference.
     */
    List<HistoryBean> historyList = new ArrayList<>();
    /**
     * Created in initView; the listeners and onResume call it and assume it already exists.
     */
    ExpressQueryHelper helper;

    public ExpressQueryActivity() {
        super();
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @Override
    public int getContentViewId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.activity_expressquery;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        initTintBar(com.brivitro.ui.R.color.blue_bar);
        initTitleBar("快件查询");
        edtWaybillNumber
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // Enter and the search, done and go actions all trigger a query; returning
                        // false still lets the default handling run.
                        if (actionId == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_SEARCH
                                || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                            if (null != edtWaybillNumber
                                    .getText().toString()) {
                                // Only the trimmed text is sent; unlike the watcher path, no rule
                                // check is made and the field is not cleared.
                                helper.queryBill(edtWaybillNumber
                                        .getText().toString().trim());
                            } else {
                                toast("请先输入单号!");
                                return false;
                            }

                        }
                        return false;
                    }
                });
        // Runs on every edit but acts only once the whole text matches a bill rule, so a partly
        // typed number sends nothing.
        edtWaybillNumber
                .addTextChangedListener(new EditTextWatcher(edtWaybillNumber, new EditTextWatcher.AfterAction() {
                    @Override
                    public void afterTextChanged(String billNo) {
                        if (!RuleUtil.allBillRule(billNo)) {
                            return;
                        }

                        // billNo is already captured, so clearing the field before querying does
                        // not change what is queried and leaves the field empty for the next
                        // number.
                        edtWaybillNumber.setText("");
                        helper.queryBill(billNo);
                    }
                }));
        // Created after the listeners are attached, which is enough because they only call it when
        // they fire after initView returns.
        helper = new ExpressQueryHelper(this);
        adapter = new HistoryAdapter<>(this, historyList, R.layout.item_expressquery);
        lvHistory.setAdapter(adapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到查看历史的H5
                helper.checkHistoryBill(historyList.get(position));
            }
        });

    }

    @Override
    protected void onResume() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // Reloads history on every resume, so returning from a detail page shows the latest list.
        helper.loadHistory();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @OnClick({R.id.iv_delete_history, R.id.iv_scan})
    public void onClick(View view) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Enter and exit calls bracket the whole switch so NBS times each click.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_scan:
                // Scanning is handed to the helper, which needs this activity as its host.
                helper.startScan(this);
                break;
            case R.id.iv_delete_history:
                //删除历史记录
                helper.clearHistory();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void handleBillCode(String billCode) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Codes arriving here are checked against the bill rule; an invalid code only shows a
        // toast and sends no query.
        if (!RuleUtil.allBillRule(billCode)) {
            toast("请输入正确运单号");
            return;
        }
        edtWaybillNumber.setText("");
        helper.queryBill(billCode);
    }

    @Override
    public void showProgress(String msg) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A new dialog is built on every call, and the field keeps only the latest one for
        // dismissProgress.
        progressDialog = progress(msg);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The dismiss is skipped while the activity is finishing.
        if (this != null && !ExpressQueryActivity.this.isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(String tip) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        // An error closes any progress dialog before the tip is shown.
        dismissProgress();
        toast(tip);
    }

    @Override
    public void showHistory(List<HistoryBean> beans) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The contents are replaced in place rather than by assigning a new list, because the
        // adapter holds this list.
        historyList.clear();
        historyList.addAll(beans);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void updateStatus(@NonNull List<HistoryBean> beans) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Each incoming status is copied to every history entry with an equal bill code, so
        // duplicate entries are all updated and unmatched entries keep their status; the cost is
        // incoming × history comparisons.
        for (HistoryBean historyBean : beans) {
            for (int i = 0; i < historyList.size(); i++) {
                // The incoming bean's bill code must not be null, or equals throws.
                if (historyBean.getBillCode().equals(historyList.get(i).getBillCode())) {
                    historyList.get(i).setStatus(historyBean.getStatus());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openExpressDetail(String billCode) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // 跳转到查看 快件查询的H5
        if (NetworkUtil.isNetworkConnected()) {
            // The bill code is appended as is; for example, a prefix P and code 123 give the URL
            // P123.
            ExpressWebActivity.start(this, "快件查询", webUrlPrefix + billCode);
        } else {
            toast("网络异常，请检查网络或重试");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Tracing named after the class starts before super.onCreate, and the create end is marked
        // after it, so the base class setup is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The key is recorded before default handling decides the result.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The NBS state monitor learns of the start before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The stop is reported before the superclass handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
