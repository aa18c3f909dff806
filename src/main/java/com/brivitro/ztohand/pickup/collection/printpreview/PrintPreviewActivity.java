/*
 * Shows a preview of one pickup record in a PickupDetailFragment and hands saving, printing and
 * signing to a PrintPreviewPresenter, which reports back through the PrintPreviewView callbacks in
 * this activity. The record arrives as a LudanRequest in the "data" intent extra. It goes to both
 * the presenter and the fragment, and later presenter callbacks replace or refresh what the
 * fragment shows. The presenter exists only after startPreview has run, so the button clicks and
 * onActivityResult depend on that call coming first. After a save, showPrintResult chooses the
 * next screen, and onActivityResult turns the result from the print flow into this activity's own
 * result code.
 */
package com.brivitro.ztohand.pickup.collection.printpreview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.base.router.RouterConfig;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.pickup.billcodeinfo.BillCodeInfoMapper;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BigPenEntity;
import com.brivitro.ztohand.pickup.collection.historydetail.PickupDetailFragment;
import com.brivitro.ztohand.pickup.collection.printresult.PrintResultActivity;
import com.brivitro.ztohand.pickup.signature.SignNameActivity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.printer.manager.PrinterManager;

import java.io.Serializable;
import java.util.List;

@NBSInstrumented
public class PrintPreviewActivity extends ZZTActivity implements PrintPreviewView {

    /**
     * Used as the "from" value sent to the printer list, as the request code for
     * PrintResultActivity, and as the code matched in onActivityResult.
     */
    public static final int printRequestCode = 1;

    @BindView(com.brivitro.ui.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.brivitro.voip.R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(com.brivitro.ui.R.id.toolbar_right)
    TextView toolbar_right;
    @BindView(R.id.bottom_lll)
    LinearLayout bottom_lll;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvSaveAndPrint)
    TextView tvSaveAndPrint;
    /**
     * Created in initView; every view callback that shows data forwards it to this fragment.
     */
    private PickupDetailFragment detailFragment;
    /**
     * Stays null until loadData runs; click, refreshPreview and onActivityResult dereference it.
     */
    private PrintPreviewPresenter presenter;


    @Override
    public int getContentViewId() {
        return R.layout.activity_print_preview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        // The fragment is added to the container empty; loadData or showOrderInfo fills it later.
        detailFragment = PickupDetailFragment.newInstance();
        detailFragment.setHistoryMode(false);
        showFragment(com.brivitro.ui.R.id.container, detailFragment);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    public void startPreview() {
        loadData();
    }

    /**
     * Each call builds a new presenter from the current Intent, replacing any earlier one.
     */
    private void loadData() {
        presenter = new PrintPreviewPresenter(this, getIntent());
        // Without a "data" extra the fragment stays empty and the presenter receives no request.
        if (getIntent().getSerializableExtra("data") != null) {
            LudanRequest entity = (LudanRequest) getIntent().getSerializableExtra("data");
            this.presenter.setLudanRequest(entity);
            detailFragment.setData(BillCodeInfoMapper.fromRequest(entity));
        }
    }

    @Override
    public void showBigPen(BigPenEntity bigPenEntity) {
        detailFragment.setBigPen(bigPenEntity);
    }

    @Override
    public void showCode(String code, boolean isBillCode) {
        detailFragment.showBillCode(code);
    }

    @Override
    public void showCenterCode(String mark) {
        detailFragment.showCenterCode(mark);
    }

    @Override
    public void showOrderInfo(OrderInfoBean bean) {
        // A null bean is ignored, so the data shown earlier stays on screen.
        if (bean != null) {
            this.presenter.setOrderInfo(bean);
            detailFragment.setData(BillCodeInfoMapper.fromOrder(bean));
        }
    }

    @Override
    public void openSignName() {
        OpRecordUntil.eventRecord("LOG_TYPE_OPERATION","打印预览页操作：去签名",
                "打印预览页操作：去签名"
        );
        // The reply is matched in onActivityResult by its result code 2003, not by this request
        // code 1000.
        startActivityForResult(new Intent(this, SignNameActivity.class), 1000);
    }

    @Override
    public void sendRefreshEvent() {
        // Posts event code 1500 on the event bus; isRegisterEventBus returning true means this
        // activity is registered on the bus too.
        EventBusUtil.sendEvent(new Event<>(1500));
    }

    @Override
    public void refreshPreview(LudanRequest ludanRequest) {
        if (null != detailFragment) {
            detailFragment.refreshData(BillCodeInfoMapper.fromRequest(ludanRequest));
            // The image is saved after the fragment refresh, so it captures the updated preview
            // view.
            presenter.savePreviewImage(getExternalCacheDir(), detailFragment.getPreviewView());
        }
    }

    @Override
    public void closePreview() {
        finish();
    }

    @OnClick({R.id.tvSaveAndPrint, R.id.tvSave})
    void click(View view) {
        // Taps that Util.isFastDoubleClick reports within an 1800 window are dropped, so a quick
        // double tap cannot start two saves.
        if (Util.isFastDoubleClick(1800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvSave:
                UMLogEvent.onEvent("preview_save");
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION","打印预览-先存后打-","");
                // false means save only; the Save-and-Print button passes true.
                presenter.save(false);
                break;
            case R.id.tvSaveAndPrint:
                UMLogEvent.onEvent("preview_print");
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION","打印预览-保存并打印-","");
                presenter.save(true);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean ensureDeviceConnected() {
        // Returns false at once when no printer is connected; the printer list opens only if the
        // user confirms the dialog, and the save is not resumed here.
        PrinterManager bluetoothManager = PrinterManager.getInstance(this);
        if (!bluetoothManager.isConnected()) {
            showConfirmation(R.string.connectDevicePromptTitle, R.string.connectDevicePrompt, () -> {
                Bundle bundle = new Bundle();
                bundle.putBoolean("devicePrompt", true);
                bundle.putInt("from", printRequestCode);
                // devicePrompt and from=printRequestCode tell the printer list where the request
                // came from.
                RouterUtil.navigate(PrintPreviewActivity.this, "/device/printers/list", bundle);
            }, R.string.connectDevicePromptConfirmName, R.string.connectDevicePromptCancelName);
            return false;
        }
        return true;
    }


    @Override
    public void showPrintResult(List<LudanRequest> list, boolean isPrint) {
        try {
            // Three outcomes. If EXTRA_ARGS equals "TwoHourDetailActivity", the activity shows a
            // toast, returns RESULT_OK and finishes. If the list holds more than one record, for
            // example 3, the whole list goes to the multi-result route. Otherwise the first record
            // opens PrintResultActivity.
            if ("TwoHourDetailActivity".equals(getIntent().getStringExtra("EXTRA_ARGS"))) {
                toast(isPrint ? "打印成功" : "保存成功");
                setResult(RESULT_OK);
                finish();
                OpRecordUntil.eventRecord("LOG_TYPE_INFO","打印预览页-打印或保存完成返回-","");
            } else if (list.size() > 1) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPrint", isPrint);
                bundle.putSerializable("data", (Serializable) list);
                RouterUtil.navigate(PrintPreviewActivity.this, 1, "/pickup/record/result/mul", bundle);
                OpRecordUntil.eventRecord("LOG_TYPE_INFO","打印预览页-打印或保存完成返回-","--bundle--"+ JsonUtil.toJson(bundle));
            } else {
                Intent intent = new Intent(PrintPreviewActivity.this, PrintResultActivity.class);
                intent.putExtra("isPrint", isPrint);
                intent.putExtra("data", list.get(0));
                if (getIntent() != null && getIntent().getSerializableExtra("from") != null) {
                    // The caller's "from" extra is passed on as a string so the result screen can
                    // see where the flow started.
                    intent.putExtra("from", getIntent().getSerializableExtra("from").toString());
                }
                PrintPreviewActivity.this.startActivityForResult(intent, 1);
                OpRecordUntil.eventRecord("LOG_TYPE_INFO","打印预览页--去打印结果页--","--打印预览页--去打印结果页--");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initToolbar() {
        initTintBar(com.brivitro.ui.R.color.blue_bar);
        toolbar_title.setText(R.string.orderrecord_preview);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(com.brivitro.voip.R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> {
            // The toolbar back arrow takes the same path as the system back key.
            onBackPressed();
        });
        toolbar_right.setText(R.string.ludan_printhint_setting);
        toolbar_right.setOnClickListener(v -> {
            // Opens the printer device list without the prompt bundle that ensureDeviceConnected
            // sends.
            RouterUtil.navigate(PrintPreviewActivity.this, RouterConfig.ACTIVITY_DEVICE_PRINTERS);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared PrinterManager instance once this screen is destroyed.
        PrinterManager.getInstance(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The signature screen returns the path of the signature image
        if (resultCode == 2003) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("path"))) {
                String path = data.getStringExtra("path");
                if (!TextUtils.isEmpty(path)) {
                    // The presenter keeps the signature path for the next save; an empty path
                    // never gets past the check above.
                    presenter.setSignaturePath(path);
                } else {
                    toast("签名图片生成失败，请重新签名");
                }
            }
        } else if (requestCode == printRequestCode) {
            if (resultCode == RESULT_CANCELED) {
                if (getIntent() != null && getIntent().getSerializableExtra("from") != null) {
                    setResult(100);
                } else {
                    setResult(1100);
                }
                finish();
            } else if (resultCode == 272) {
                setResult(110);
                finish();
            }
        }
    }

    /**
     * Trace unit for the performance agent's instrumentation.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class setup is timed as part of
        // creation.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded before normal key handling, and the result of that handling is
        // returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    protected void onStart() {
        // Visibility changes are reported to the agent's state monitor before the framework
        // callbacks run.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
