/*
 * Displays the detail of one pickup order and acts as the view for OrderRecordPresenter, which
 * does the loading, printing, sharing and collecting. PickupDetailFragment renders the bill
 * information this activity maps from the presenter's results. Data comes in one of two ways. A
 * non-empty "billCode" intent extra is loaded by the presenter. Otherwise a serialized ResultBean
 * under "result" is handed to it directly. Button taps, the share menu and the more-operations
 * popup are forwarded to the presenter, and an event-bus event with code 1 can retry the last
 * print. Back presses and a cancel answer from the refuse screen both leave through
 * finishWithResult, which returns the presenter's result data to the caller.
 */
package com.brivitro.ztohand.pickup.collection.historydetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.ui.view.CommonPopupWindow;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.toolbox.a.DelayedExecutor;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;
import com.brivitro.ztohand.customer.fan.Message2FansActivity;
import com.brivitro.ztohand.pickup.billcodeinfo.BillCodeInfoMapper;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BaseBillCodeInfoEntity;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BigPenEntity;
import com.brivitro.ztohand.pickup.collection.record.RecordNavigator;
import com.brivitro.ztohand.pickup.order.OrderRefuseActivity;
import com.brivitro.ztohand.printer.BluetoothSetActivity;
import com.brivitro.ztohand.query.express.ExpressQueryHelper;
import com.brivitro.ztohand.query.express.ExpressWebActivity;
import com.brivitro.ztohand.realname.RealNameActivity;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.weixin.CustomShareDialog;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * The presenter calls back into the OrderRecordView methods after loading or acting. The
 * presenter's share flow calls back into shareOrder through ShareListener.
 */
@NBSInstrumented
public class OrderRecordDetailActivity extends ZZTActivity implements OrderRecordView, OrderActionContract.ShareListener {


    /**
     * Created in initView with full detail on. It receives the mapped bill and big-pen entities
     * and supplies the bitmap captured for sharing.
     */
    PickupDetailFragment pickupDetailFragment;

    /**
     * Read from the "islanjian" extra. It only decides whether the collect-scan button is visible.
     */
    boolean islanjian = false;

    /**
     * Created in initView with this activity as its view and unbound in onDestroy. getDetail() can
     * be null until a detail has been loaded, which is why several click paths check it first.
     */
    private OrderRecordPresenter presenter;

    /**
     * Both print buttons are hidden when a loaded detail has isElec "0". Nothing in this class
     * makes them visible again.
     */
    @BindView(R.id.lanjian_reprint)
    TextView lanjianReprint;

    @BindView(R.id.lanjian_print_more)
    TextView lanjianPrintMore;

    public OrderRecordDetailActivity() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public int getContentViewId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.activity_ludan_detail;
    }

    /**
     * Shown only when islanjian is true. A tap collects the current detail's bill code.
     */
    @BindView(R.id.tvCollectScan)
    TextView tvCollectScan;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvTransportAviationTip)
    TextView tvTransportAviationTip;

    @Override
    public void initView(Bundle savedInstanceState) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        initTitleBar(R.string.lanjian_detail_title);
        // logPageAction sends its events under pageCode and skips them while it is empty, so it is
        // set here before any action can be logged.
        pageCode = "pickup_detail";
        pickupDetailFragment = PickupDetailFragment.newInstance();
        pickupDetailFragment.setFullDetail(true);
        showFragment(com.brivitro.ui.R.id.container, pickupDetailFragment);
        islanjian = getIntent().getBooleanExtra("islanjian", false);
        presenter = new OrderRecordPresenter(this);
        presenter.setCheckFlag(getIntent().getBooleanExtra("checkFlag", false));
        String mail = getIntent().getStringExtra("billCode");
        // TextUtils.isEmpty treats a missing extra and "" alike, so either one falls through to
        // the serialized result.
        if (!TextUtils.isEmpty(mail)) {
            presenter.loadByBillCode(mail);
        } else {
            PickupDetailResponse.ResultBean result = (PickupDetailResponse.ResultBean) getIntent().getSerializableExtra("result");
            if (result != null) {
                // Both calls take the bean passed in the intent, so this branch does not load by
                // bill code.
                presenter.loadDetail(result);
                presenter.initDetail(result);

                // The red/blue page is opened on a 100 ms delay rather than inline, after initView
                // has returned. Only mail type "2" or "3" opens it. For example, "3" opens it,
                // while "1" or a null type does nothing.
                DelayedExecutor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.getMailType() != null) {
                            if ("3".equals(result.getMailType()) || "2".equals(result.getMailType())) {
                                OrderNavigator.openBigBlueAndRed(OrderRecordDetailActivity.this);
                            }
                        }
                    }
                }, 100L);
            }
        }
        // Applied for both loading branches, including when nothing was loaded.
        tvCollectScan.setVisibility(islanjian ? View.VISIBLE : View.GONE);
    }

    /**
     * These codes travel as EXTRA_ARGS. RESULT_CANCEL is sent when the refuse screen answers with
     * result code 1002.
     */
    public static final int RESULT_REFRESH = 0x01;
    public static final int RESULT_CANCEL = 0x02;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        getMenuInflater().inflate(R.menu.menu_share_text, menu);
        return true;
    }


    @Override
    public void openRefuseOrder(String orderCode) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(this, OrderRefuseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("refuse_order_code", orderCode);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void finishWithResult(int type, int args) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent data = new Intent();
        data.putExtra("EXTRA_DATA", presenter.buildResultData());
        data.putExtra("EXTRA_ARGS", args);
        setResult(type, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (R.id.share == item.getItemId()) {
            Bitmap bitmap = pickupDetailFragment.captureBitmap();
            presenter.share(this, bitmap);
        }

        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    /** The back press asks interceptBack first; when it takes the press, nothing more happens. */
    @Override
    public void onBackPressed() {
        if (!interceptBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Always finishes with RESULT_OK and args 0 and returns true, so super.onBackPressed never
     * runs unless a subclass overrides this.
     */
    protected boolean interceptBack() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        finishWithResult(Activity.RESULT_OK, 0);
        return true;
    }

    /**
     * The page action with a value: sent like the base one (ACTION_CODE under the page code), the
     * value under ACTION_VALUE.
     */
    private void logPageAction(String actionCode, String value) {
        // A new map is built for each call and holds exactly the two keys.
        if (!android.text.TextUtils.isEmpty(pageCode)) {
            java.util.Map<String, String> params = new java.util.HashMap<>();
            params.put("ACTION_CODE", actionCode);
            params.put("ACTION_VALUE", value);
            com.brivitro.base.utils.UMLogEvent.onEvent(pageCode, params);
        }
    }

    @Override
    public void shareOrder(String quote, String url, String dest) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CustomShareDialog dialog = CustomShareDialog.create(quote, url, dest);
        dialog.setListener(new CustomShareDialog.ShareListener() {
            @Override
            public void onPlatformSelected(int platformLabel) {
                presenter.complete();
                logPageAction("wx_zd_share_plat", String.valueOf(platformLabel));
            }
        });
        dialog.show(getSupportFragmentManager(), "shareOrder");
    }

    @Override
    public void sendMessageToFans() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Message2FansActivity.start(this, presenter.getDetail().getSendName(), presenter.getDetail().getSendMobile(), presenter.getDetail().getSendId(), presenter.getDetail().getOrderCode());
    }

    /**
     * Does nothing until a detail is loaded. The bill code is recorded in query history before the
     * web page opens with that code appended to EXPRESS_QUERY_URL.
     */
    public void openExpressQuery() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (presenter.getDetail() != null) {
            ExpressQueryHelper.recordQuery(presenter.getDetail().getBillCode());
            ExpressWebActivity.start(this, "快件查询", WebUrls.EXPRESS_QUERY_URL + presenter.getDetail().getBillCode());
        }
    }

    @Override
    public void showPickupDetail(PickupDetailResponse.ResultBean detail) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if ("0".equals(detail.getIsElec())) {
            lanjianReprint.setVisibility(View.GONE);
            lanjianPrintMore.setVisibility(View.GONE);
        }
        BaseBillCodeInfoEntity baseBillCodeInfoEntity = BillCodeInfoMapper.map(detail);
        pickupDetailFragment.showBillCodeInfo(baseBillCodeInfoEntity);
    }

    @Override
    public void showBigPen(InternationaleBigPenResponse bigPen) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(bigPen.getMark())) {
            toast(R.string.bigPenIsNull);
        }
        BigPenEntity bigPenInfo = BillCodeInfoMapper.map(bigPen);
        pickupDetailFragment.showBigPenInfo(bigPenInfo);
    }

    @OnClick({R.id.lanjian_reprint, R.id.lanjian_print_more, R.id.tvMore, R.id.tvCollectScan, R.id.tvPrintSenderPage, R.id.tvBluetoothSetting})
    public void onClick(View view) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.lanjian_reprint:
                UMLogEvent.onEvent("yuandan_reprint");
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "揽件详情页", "原单重打");
                presenter.printOrder(false);
                break;
            case R.id.lanjian_print_more://再打一单
                UMLogEvent.onEvent("zaidayidan");
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "揽件详情页", "再打一单");
                presenter.printBill();
                break;
            case R.id.tvPrintSenderPage:
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "揽件详情页", "打印寄件联");
                presenter.printOrder(true);
                break;
            case R.id.tvBluetoothSetting:
                startActivity(BluetoothSetActivity.class);
                break;
            case R.id.tvCollectScan:
                if (presenter.getDetail() == null) {
                    // The exit call comes before the early return, so every onClickEventEnter
                    // stays paired with an exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "揽件详情页", "收件");
                presenter.collectOrder(presenter.getDetail().getBillCode());
                break;
            case R.id.tvMore:
                presenter.showMore();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showMoreOperations(final boolean showUploadImage, final boolean showCancelOrder) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        final CommonPopupWindow popupWindow = new CommonPopupWindow(this, R.layout.pop_more_operations,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each entry is paired with its divider line. Both take the same View.VISIBLE or View.GONE
        // value from showUploadImage, and in the next call from showCancelOrder.
        popupWindow.getViewManager()
                .c(R.id.tvSendWithRealName, showUploadImage ? View.VISIBLE : View.GONE)
                .c(R.id.vLineSendWithRealName, showUploadImage ? View.VISIBLE : View.GONE);

        popupWindow.getViewManager()
                .c(R.id.tvCancelOrder, showCancelOrder ? View.VISIBLE : View.GONE)
                .c(R.id.vLineCancelOrder, showCancelOrder ? View.VISIBLE : View.GONE);
        // One listener serves all three entries and switches on the clicked id.
        popupWindow.getViewManager().a(new int[]{R.id.tvCancelOrder, R.id.tvSendWithRealName, R.id.tvPrintRecord}, new View.OnClickListener() {
            {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
            }

            @Override
            public void onClick(View v) {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The popup is dismissed before any branch runs, including the early returns
                // below.
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.tvSendWithRealName: {
                        if (presenter.getDetail() != null) {
                            // The whole loaded detail travels as the "RealNameIntentData" extra.
                            // Nothing happens if no detail is loaded.
                            Intent intent = new Intent(obtainContext(), RealNameActivity.class);
                            intent.putExtra("RealNameIntentData", presenter.getDetail());
                            startActivity(intent);
                        }
                        break;
                    }
                    case R.id.tvCancelOrder: {
                        if (presenter.getDetail() == null) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // The cancel is logged before the refuse screen opens. Its answer comes
                        // back through onActivityResult.
                        logPageAction("cancel_order");
                        openRefuseOrder(presenter.getDetail().getOrderCode());
                        break;
                    }
                    case R.id.tvPrintRecord: {
                        if (presenter.getDetail() == null) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        logPageAction("print_record");
                        // The print-record page opens with the bill code appended to
                        // PRINT_RECORD_URL and the print_record string as its title.
                        WebLauncher.open((Context) OrderRecordDetailActivity.this, getString(R.string.print_record),
                                WebUrls.PRINT_RECORD_URL + presenter.getDetail().getBillCode());
                        break;
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        popupWindow.showAsDropDown(tvMore, 0, 0);
    }

    @Override
    protected boolean isRegisterEventBus() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return true;
    }

    @Override
    public void onReceiveEvent(Event event) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onReceiveEvent(event);
        if (event.getCode() == 1) {
            boolean isPrintReal = getString(R.string.actionReprint).equals(presenter.getAction()) || getString(R.string.actionPrintSenderPage).equals(presenter.getAction());
            if (isPrintReal) {
                presenter.retryPrint(getString(R.string.actionPrintSenderPage).equals(presenter.getAction()));
            }
        }
    }

    @Override
    public void openPendingItem(DaiChuLiItem daiChuLiItem) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        RecordNavigator.navigate(this, daiChuLiItem, -1, 100);
    }

    @Override
    public void showDevicePrompt() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        showConfirmation(R.string.connectDevicePromptTitle, R.string.connectDevicePrompt,
                () -> startActivity(BluetoothSetActivity.class),
                R.string.connectDevicePromptConfirmName, R.string.connectDevicePromptCancelName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (requestCode == 1001 && resultCode == 1002) {
            finishWithResult(104, RESULT_CANCEL);
        }
    }

    @Override
    protected void onDestroy() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onDestroy();
        presenter.unboundView();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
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
    protected void onResume() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
    public NBSTraceUnit _nbs_trace;
}
