/*
 * Shows one delivery waybill held at an agent collection point and lets the courier text or call
 * the consignee, view the trace, or sign the parcel. Callers pass a bill code extra, either for a
 * result with request code 33333 or as a plain start. initView reads that code, falling back to a
 * JSON extra, and asks AgentDetailPresenter to load the task, which arrives through showTask and
 * is kept in deliveryTask. Every click handler reads deliveryTask and does nothing until it has
 * arrived. A successful one-key sign returns through onActivityResult, which sets RESULT_OK,
 * finishes and posts event 1506, while the lifecycle overrides surround the superclass calls with
 * performance-tracing hooks.
 */
package com.brivitro.ztohand.delivery.task.agentdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.toolbox.json.JsonUtil;
import com.brivitro.ui.R;
import com.brivitro.ztohand.delivery.SmsManager;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignActivity;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;
import com.brivitro.ztohand.delivery.sign.dialog.SignDialog;
import com.brivitro.ztohand.delivery.sign.dialog.SignDialogCallback;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.oldweb.WebActivity;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 说明：代收点签收
 */
@Route(path = "/agentSign/detail")
@NBSInstrumented
public class AgentSignDetailActivity extends ZZTActivity implements SignDialogCallback, AgentDetailView {

    /**
     * Both launch helpers store the bill code under this key, and initView reads it back from the
     * intent.
     */
    public static final String KEY_BILL_CODE = "key_billcode";
    @BindView(R.id.line1)
    View line1;
    @BindView(com.evrovel.zto.sys.R.id.waybill)
    TextView mWaybill;
    @BindView(com.evrovel.zto.sys.R.id.receiverName)
    TextView mReceiverName;
    @BindView(com.evrovel.zto.sys.R.id.receiverMobile)
    TextView mReceiverMobile;
    @BindView(com.evrovel.zto.sys.R.id.receiverAddress)
    TextView mReceiverAddress;
    @BindView(com.evrovel.zto.sys.R.id.llAgentName)
    LinearLayout llAgentName;
    @BindView(com.evrovel.zto.sys.R.id.llAgentAddr)
    LinearLayout llAgentAddr;
    @BindView(com.evrovel.zto.sys.R.id.llAgentBrand)
    LinearLayout llAgentBrand;
    @BindView(com.evrovel.zto.sys.R.id.tvAgentNameHint)
    TextView tvAgentNameHint;
    @BindView(com.evrovel.zto.sys.R.id.tvAgentAddrHint)
    TextView tvAgentAddrHint;
    @BindView(com.evrovel.zto.sys.R.id.tvAgentBrandHit)
    TextView tvAgentBrandHit;
    @BindView(com.evrovel.zto.sys.R.id.tvAgentName)
    TextView tvAgentName;
    @BindView(com.evrovel.zto.sys.R.id.statusTrace)
    TextView mStatusTrace;
    @BindView(com.evrovel.zto.sys.R.id.tvAgentAddr)
    TextView tvAgentAddr;
    @BindView(com.evrovel.zto.sys.R.id.tvAgentBrand)
    TextView tvAgentBrand;
    @BindView(com.evrovel.zto.sys.R.id.sign)
    Button sign;
    /**
     * Created only in initView, so showSignDialog must not run before initView or it hits a null
     * dialog.
     */
    private SignDialog signDialog;

    AgentDetailPresenter presenter;
    /**
     * Stays null when neither the direct extra nor the JSON extra yields a code, and is still
     * passed to loadDetail in that case.
     */
    String billCode;

    /**
     * Holds the task last given to showTask and is null until then; the sign, message, call and
     * trace handlers all check it first.
     */
    DeliveryTaskBean deliveryTask;

    public NBSTraceUnit nbsTraceUnit;

    public AgentSignDetailActivity() {
        super();
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Uses startActivityForResult with request code 33333, so the caller's onActivityResult learns
     * the outcome; this screen sets RESULT_OK only after a successful one-key sign.
     */
    public static void launchForResult(Activity activity, String billCode) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(activity, AgentSignDetailActivity.class);
        intent.putExtra(KEY_BILL_CODE, billCode);
        activity.startActivityForResult(intent, 33333);
    }

    /**
     * Callers' form (mended): the task list opens the detail for a result.
     */
    public static void start(Activity activity, String billCode) {
        launchForResult(activity, billCode);
    }

    /**
     * Plain start with no result, usable from any Context rather than only from an Activity.
     */
    public static void launch(Context context, String billCode) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(context, AgentSignDetailActivity.class);
        intent.putExtra(KEY_BILL_CODE, billCode);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return com.evrovel.zto.sys.R.layout.activity_agent_sign_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        initTitleBar("代理点代收详情");

        // The direct bill code extra wins, and the JSON extra is consulted only when that code is
        // null or empty.
        if (getIntent() != null) {
            billCode = getIntent().getStringExtra(KEY_BILL_CODE);
            if (StringUtil.isEmpty(billCode)) {
                loadBillCodeFromIntent();
            }
        }
        // The presenter is built before loadDetail is called, and the sign dialog is created
        // afterwards.
        presenter = new AgentDetailPresenter(this);
        presenter.loadDetail(billCode);
        signDialog = new SignDialog(this);
    }

    private void loadBillCodeFromIntent() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (getIntent() != null) {
            // Parses the JSON into AgentDetailResult and takes its bill code; an absent or empty
            // extra, or a null parse result, leaves billCode unchanged.
            String jsonStr = getIntent().getStringExtra(WebLauncher.KEY_JSON);
            if (!StringUtil.isEmpty(jsonStr)) {
                AgentDetailResult agentDetailResult = JsonUtil.fromJson(jsonStr, AgentDetailResult.class);
                if (agentDetailResult != null) {
                    billCode = agentDetailResult.getBillCode();
                }
            }
        }
    }

    @Override
    public void showTask(final DeliveryTaskBean data) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null task is ignored, which keeps the previous task and the current view contents.
        if (data == null) {
            return;
        }
        deliveryTask = data;
        mWaybill.setText(data.getBillCode());
        // This local shadows the field, so the field keeps the code that was requested.
        String billCode = deliveryTask.getBillCode();
        mWaybill.setText(billCode);
        mReceiverName.setText(deliveryTask.getConsigneeName());
        mReceiverMobile.setText(deliveryTask.getConsigneeMobile());
        mReceiverAddress.setText(deliveryTask.getConsigneeAddress());

        // Each of the four values falls back to an empty string when the agent-return block is
        // missing, which hides every agent row below.
        final String hallName = data.getAgentReturnExcDTO() != null ? data.getAgentReturnExcDTO().getHallName() : "";
        final String hallAddress = data.getAgentReturnExcDTO() != null ? data.getAgentReturnExcDTO().getHallAddress() : "";
        final String companyName = data.getAgentReturnExcDTO() != null ? data.getAgentReturnExcDTO().getCompanyName() : "";
        final String excReason = data.getAgentReturnExcDTO() != null ? data.getAgentReturnExcDTO().getExcReason() : "";

        // Shows the exception reason, or the default "第三方" when it is null or empty.
        String mstatusTrace = TextUtils.isEmpty(excReason) ? "第三方" : excReason;
        // The divider is hidden only when all three agent values are empty; for example, with only
        // a company name, line1 and the brand row show while the name and address rows are gone.
        line1.setVisibility((TextUtils.isEmpty(hallName) && TextUtils.isEmpty(hallAddress) && TextUtils.isEmpty(companyName)) ? View.GONE : View.VISIBLE);
        llAgentName.setVisibility(!TextUtils.isEmpty(hallName) ? View.VISIBLE : View.GONE);
        llAgentAddr.setVisibility(!TextUtils.isEmpty(hallAddress) ? View.VISIBLE : View.GONE);
        llAgentBrand.setVisibility(!TextUtils.isEmpty(companyName) ? View.VISIBLE : View.GONE);

        tvAgentName.setText(hallName);
        tvAgentAddr.setText(hallAddress);
        tvAgentBrand.setText(companyName);
        mStatusTrace.setText(mstatusTrace);
        // The label reflects the path sign() will take: an ensure-sign task asks for a sign code
        // in the dialog, and otherwise the button leads to the scanning one-key sign page.
        if (data.isEnsureSign()) {
            sign.setText("输入签收码签收");
        } else {
            sign.setText("签收扫描");
        }
    }

    @OnClick(com.evrovel.zto.sys.R.id.sendMessage)
    void sendMessage() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Sends the bill code to the consignee's mobile number, with SmsManager doing the actual
        // sending.
        if (deliveryTask != null) {
            SendSMSEntity sendSMSEntity = new SendSMSEntity();
            sendSMSEntity.setBillCode(this.deliveryTask.getBillCode());
            sendSMSEntity.setPhone(deliveryTask.getConsigneeMobile());
            SmsManager.getInstance().sendSms(this, sendSMSEntity);
        }
    }

    @OnClick(com.evrovel.zto.sys.R.id.callMobile)
    void callMobile() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Hands the task's call info to the voice-dialling route over ZBus, so the number is
        // dialled by that route rather than by this screen.
        if (deliveryTask != null) {
            // 调用语音代拨
            ZBus.asyncCallData(getActivity(), "zvoip/action/startVoip", null, deliveryTask.getCallInfo());
        }
    }


    @OnClick(com.evrovel.zto.sys.R.id.sign)
    void sign() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (deliveryTask == null) {
            return;
        }
        // Ensure-sign tasks go to the code-entry dialog; all other tasks log the operation, then
        // convert the task into AllSignEntity items and pass them as an array to AllSignActivity.
        if (deliveryTask.isEnsureSign()) {
            showSignDialog(deliveryTask);
        } else {
            OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "一键签收", "代理点代收详情去一键签收  data:" + (deliveryTask == null ? "" : deliveryTask.getBillCode()));
            AllSignActivity.launch(this, DeliveryTaskBean.bean2AllSignEntity(deliveryTask).toArray(new AllSignEntity[0]));
        }
    }

    @OnClick(com.evrovel.zto.sys.R.id.lookAllTrace)
    void lookAllTrace() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (deliveryTask != null) {
            // The trace page address is TRACE_QUERY_URL with the bill code appended.
            WebActivity.launch(this, "快件查询", WebUrls.TRACE_QUERY_URL + deliveryTask.getBillCode());
        }
    }

    @Override
    public void showSignDialog(DeliveryTaskBean data) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Used both by sign() and through the view interface, and depends on initView having
        // created signDialog.
        signDialog.open(data);
    }


    @Override
    public void finishWithResult() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Finishes first, then posts event code 1506 on the app event bus for any subscriber.
        finish();
        EventBusUtil.sendEvent(new Event<>(1506));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Tracing starts before super.onCreate and ends after it, so the measured span covers the
        // superclass's creation work.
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
        // The key press is reported to the tracing library before the default handling decides the
        // return value.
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
        // The restart begin and end marks wrap the superclass call so its duration is measured.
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
        // The resume begin and end marks wrap the superclass call in the same way.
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
        // The start is recorded with the app-state monitor before the superclass runs, and the end
        // mark follows it.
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
        // The stop is reported to the app-state monitor before the superclass stop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * (mended) a finished one-key sign closes the screen and tells the list
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to REQUEST_ALL_SIGN with RESULT_OK, so a cancelled sign or any other request
        // leaves the screen open; setResult comes before finishing so the opener receives
        // RESULT_OK.
        if (requestCode == AllSignActivity.REQUEST_ALL_SIGN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finishWithResult();
        }
    }
}
