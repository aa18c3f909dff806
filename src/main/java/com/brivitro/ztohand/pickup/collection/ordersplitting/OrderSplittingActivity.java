/*
 * Shows one order's sender, receiver and assigned site, and lets the user either close the screen
 * or take the order. initView builds the presenter and hands it the launch extras. showOrderInfo
 * fills the fields and wires both buttons to that order, and onDaiChuLiSelected moves on to the
 * record screen. The lifecycle and key overrides wrap the framework calls with NBS agent timing
 * hooks.
 */
package com.brivitro.ztohand.pickup.collection.ordersplitting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.ui.button.PairButtonV1;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.pickup.collection.record.RecordNavigator;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.ui.ZZTToolBarActivity;

@Route(path = "/pickup/scan/ordertaking")
@NBSInstrumented
public class OrderSplittingActivity extends ZZTToolBarActivity implements OrderTakingView {

    public NBSTraceUnit traceUnit;

    @BindView(R.id.tv_sender_name)
    TextView tvSenderName;
    @BindView(R.id.tv_sender_address)
    TextView tvSenderAddress;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_site_name)
    TextView tvSiteName;
    @BindView(R.id.pairButtonV1)
    PairButtonV1 pairButtonV1;

    /**
     * Set in initView; the primary button calls it with the order currently shown.
     */
    OrderTakingPresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_taking;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(R.string.order_taking, false);
        initHomeAsUpIndicator(R.drawable.close_gray);
        presenter = new OrderTakingPresenterImpl(this);
        // Extras may be null when the screen is launched without any; the presenter receives them
        // as they are.
        presenter.init(getIntent().getExtras());
    }

    @Override
    public void showOrderInfo(OrderInfoBean data) {
        // A null order leaves the fields unfilled and both buttons without click handlers.
        if (data != null) {
            tvSenderName.setText(data.getSendName());
            // Each address is a plain concatenation of province, city, county and street, with no
            // separator between parts.
            tvSenderAddress.setText(data.getSendProv() + data.getSendCity() + data.getSendCounty() + data.getSendAddress());
            tvReceiverName.setText(data.getReceivName());
            tvReceiverAddress.setText(data.getReceivProv() + data.getReceivCity() + data.getReceivCounty() + data.getReceivAddress());
            // The site name is inserted into the allocation_site string resource.
            tvSiteName.setText(getString(R.string.allocation_site, data.getSiteName()));
            pairButtonV1.setOnSecondaryClick(v ->finish());
            // The lambda captures this order, so a later call to showOrderInfo replaces the
            // handler with one for the new order.
            pairButtonV1.setOnPrimaryClick(v -> presenter.takeOrder(data));
        }
    }

    @Override
    public void onDaiChuLiSelected(DaiChuLiItem item) {
        RecordNavigator.start(this, item, 6, 100);
        // Finishing right after starting the record screen removes this screen from the back
        // stack, so pressing back skips it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the timed span
        // covers the base class's creation work.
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
        // Begin and end markers bracket super.onRestart, and onResume uses the same pattern.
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
        // Start and stop are reported to the agent's state monitor, and onStop sends its notice
        // before calling super.onStop.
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
