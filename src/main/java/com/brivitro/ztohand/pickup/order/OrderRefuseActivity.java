/*
 * Screen where the user picks a reason and cancels an order, acting as the view in the refuse MVP
 * pair. initView builds the reason list and its adapter, then gives that same list to
 * RefusePresenter and asks it to load reasons. The adapter therefore shows the same list the
 * presenter was given, so onDataChanged only hides the spinner and notifies the adapter. When a
 * reason is picked in the adapter, this screen forwards the pick to the presenter and enables
 * submit. Submit sends the order code and the EXTRA_IS_SUYIDI_ORDER flag from the launching
 * intent. After a successful cancel, a dialog shows the new cabinet code, and confirming it closes
 * the screen with RESULT_OK.
 */
package com.brivitro.ztohand.pickup.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.api.entity.other.OrderRefuseBean;
import com.brivitro.ztohand.pickup.refuse.RefuseContract;
import com.brivitro.ztohand.pickup.refuse.RefusePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单取消界面
 */
@NBSInstrumented
public class OrderRefuseActivity extends ZZTActivity implements RefuseReasonAdapter.RefuseCallback, RefuseContract.RefuseView {

    /**
     * Trace handle for the NBS instrumentation; the lifecycle overrides below only wrap the
     * superclass calls with NBS calls.
     */
    public NBSTraceUnit _nbs_trace;
    /**
     * Public request code for starting this screen for a result.
     */
    public static final int REQUEST_CODE_REFUSE = 0x3EA;
    /**
     * Intent key for the boolean passed to submitRefuse; it reads as false when the extra is
     * absent.
     */
    public static final String EXTRA_IS_SUYIDI_ORDER = "isSuYiDiOrder";
    /**
     * Intent key for the order code passed to submitRefuse; a missing extra yields null.
     */
    public static final String EXTRA_REFUSE_ORDER_CODE = "refuse_order_code";
    public static final String EXTRA_BILL_CODE = "BILL_CODE";

    @BindView(R.id.pb_loading_data)
    ProgressBar pb_loading_data;

    @BindView(R.id.tv_refuse_submit)
    TextView tv_refuse_submit;

    @BindView(R.id.lv_refuse_reasons)
    ListView lv_refuse_reasons;

    /**
     * Set in initView. The submit listener and the reason callbacks all call it, so they depend on
     * initView having run first.
     */
    RefuseContract.RefusePresenterApi refusePresenter;
    private List<OrderRefuseBean> refuseReasons;
    private RefuseReasonAdapter reasonAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_refuse;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("取消订单");
        setupSubmitListener();
        setupReasonList();
        // Must come after setupReasonList, which creates refuseReasons; built any earlier, the
        // presenter would get null instead of the list the adapter displays.
        refusePresenter = new RefusePresenter(this, this, refuseReasons);
        refusePresenter.loadReasons();
    }

    /**
     * 设置提交取消监听
     */
    private void setupSubmitListener() {
        tv_refuse_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read from the intent at each click rather than cached.
                refusePresenter.submitRefuse(OrderRefuseActivity.this.getIntent().getStringExtra(EXTRA_REFUSE_ORDER_CODE),
                        OrderRefuseActivity.this.getIntent().getBooleanExtra(EXTRA_IS_SUYIDI_ORDER, false));
            }
        });
    }

    /**
     * 设置原因列表
     */
    private void setupReasonList() {
        refuseReasons = new ArrayList<>();
        reasonAdapter = new RefuseReasonAdapter(this, refuseReasons, this);
        lv_refuse_reasons.setAdapter(reasonAdapter);
    }

    //  MVP 部分

    @Override
    public void setSubmitEnabled(boolean enable) {
        tv_refuse_submit.setEnabled(enable);
        // The background changes along with the enabled state, so a disabled button also looks
        // gray.
        if (enable) {
            tv_refuse_submit.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_can_enabled_background));
        } else {
            tv_refuse_submit.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_no_enabled_background));
        }
    }

    @Override
    public void hideLoading() {
        pb_loading_data.setVisibility(View.GONE);
    }

    @Override
    public void onDataChanged() {
        // The spinner is hidden before the list refreshes, whatever the loaded list holds.
        hideLoading();
        reasonAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCancelSuccess(String cancelCode) {
        // cancelCode sits inside an HTML font tag so it stands out in color, and Html.fromHtml
        // turns that markup into styled text.
        showAlertDialog(false, "取消成功", Html.fromHtml("请先拿出货物关上柜机，再用新的开箱码：<font color='#FF5722'>" +
                cancelCode + "<font/> 打开柜机放入该货物"), null, null, "确定",
                new OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(boolean byPositive) {
                        // RESULT_OK is set and the screen closed only when this dialog's button is
                        // pressed, not when the cancel call itself succeeds.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onReasonSelected(int position) {
        refusePresenter.selectReason(position);
        // Selecting a reason enables submit here; deselecting does not change the button in this
        // class.
        setSubmitEnabled(true);
    }

    @Override
    public void onReasonDeselected(int position) {
        refusePresenter.deselectReason(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the NBS agent measures the whole creation.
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
