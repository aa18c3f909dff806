/*
 * Shows the sender, receiver and print state of one converted parcel, and lets the user text or
 * call the receiver and open print preview. The order comes either from the "BACKORDER_DATA" extra
 * or from a presenter lookup by the bill code in "EXTRA_DATA", and showOrderInfo stores it for the
 * click handlers. The presenter also holds the printed and intercept-back flags read from the
 * intent, which drive the labels, icon visibility and back-press dialog. Confirming that dialog,
 * or returning from print preview with any result other than cancel, ends this screen with
 * RESULT_OK.
 */
package com.brivitro.ztohand.delivery.task.conversionpart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import android.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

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
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.ztohand.delivery.SmsManager;
import com.brivitro.ztohand.delivery.problemparts.ProblemRegisterActivity;
import com.brivitro.ztohand.pickup.collection.printpreview.PrintPreviewActivity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ConversionPartDetailActivity extends ZZTActivity implements OrderInfoView  {

    public NBSTraceUnit traceUnit;

    @BindView(R.id.tvBillCode)
    TextView tvBillCode;
    @BindView(R.id.tv_printStatus)
    TextView tvPrintStatus;
    @BindView(R.id.btnPrint)
    Button btnPrint;
    @BindView(R.id.conSender)
    ConstraintLayout conSender;

    @BindView(R.id.tvSenderName)
    TextView tvSenderName;
    @BindView(R.id.imgSenderIcon)
    ImageView imgSenderIcon;
    @BindView(R.id.tvSenderPhone)
    TextView tvSenderPhone;
    @BindView(R.id.imgSenderCallMobile)
    ImageView imgSenderCallMobile;
    @BindView(R.id.imgSenderSendMessage)
    ImageView imgSenderSendMessage;
    @BindView(R.id.tvSenderAddress)
    TextView tvSenderAddress;
    @BindView(R.id.frameSenderAddressBook)
    FrameLayout frameSenderAddressBook;
    @BindView(R.id.tvSenderHint)
    TextView tvSenderHint;
    @BindView(R.id.conReceiver)
    ConstraintLayout conReceiver;
    @BindView(R.id.tvReceiverName)
    TextView tvReceiverName;
    @BindView(R.id.imgReceiverIcon)
    ImageView imgReceiverIcon;
    @BindView(R.id.tvReceiverPhone)
    TextView tvReceiverPhone;
    @BindView(R.id.imgReceiverCallMobile)
    ImageView imgReceiverCallMobile;
    @BindView(R.id.imgReceiverSendMessage)
    ImageView imgReceiverSendMessage;
    @BindView(R.id.tvReceiverAddress)
    TextView tvReceiverAddress;
    @BindView(R.id.frameReceiverAddressBook)
    FrameLayout frameReceiverAddressBook;

    @BindView(R.id.tvReceiverHint)
    TextView tvReceiverHint;
    /**
     * Stays null until showOrderInfo gets an order, so each click handler guards against null
     * before reading it.
     */
    private OrderInfoBean orderInfo;

    private ConversionPartPrintPresenter printPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_conversionpart_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(R.string.conversionPartDetail);
        // The presenter must exist before refreshPrintViews, which stores the intent flags in it
        // and reads them back.
        printPresenter = new ConversionPartPrintPresenter(this);
        refreshPrintViews();
        // An order passed in is shown directly; without one, the bill code in "EXTRA_DATA" is
        // handed to the presenter to look the order up.
        OrderInfoBean orderInfo = (OrderInfoBean)getIntent().getSerializableExtra("BACKORDER_DATA");
        if(orderInfo != null){
            showOrderInfo(orderInfo);
        }else{
            printPresenter.queryOrderInfo(getIntent().getStringExtra("EXTRA_DATA"));
        }
    }

    private void refreshPrintViews() {
        // Both flags default to false when the intent omits them.
        printPresenter.setPrinted(getIntent().getBooleanExtra("printed", false));
        printPresenter.setInterceptBack(getIntent().getBooleanExtra("interceptBack", false));
        // Printed gives "已打印" and a reprint label on the button; unprinted gives "未打印" and a
        // print-now label.
        tvPrintStatus.setText(printPresenter.isPrinted() ? "已打印" : "未打印");
        btnPrint.setText(printPresenter.isPrinted() ? "原单重打" : "立即打印");

        // The receiver's call and SMS icons show only before printing, while the sender's contact
        // icons, address-book frames and both hints are always hidden.
        imgReceiverCallMobile.setVisibility(printPresenter.isPrinted() ? View.GONE : View.VISIBLE);
        imgReceiverSendMessage.setVisibility(printPresenter.isPrinted() ? View.GONE : View.VISIBLE);

        imgSenderCallMobile.setVisibility(View.GONE);
        imgSenderSendMessage.setVisibility(View.GONE);
        frameSenderAddressBook.setVisibility(View.GONE);
        tvSenderHint.setVisibility(View.GONE);
        frameReceiverAddressBook.setVisibility(View.GONE);
        tvReceiverHint.setVisibility(View.GONE);

        // Phone numbers take one colour and names and addresses another.
        tvReceiverPhone.setTextColor(ContextCompat.getColor(this, R.color.C_0080FF));
        tvSenderPhone.setTextColor(ContextCompat.getColor(this, R.color.C_0080FF));
        tvReceiverName.setTextColor(ContextCompat.getColor(this, com.brivitro.scanner.R.color.C_333));
        tvSenderName.setTextColor(ContextCompat.getColor(this, com.brivitro.scanner.R.color.C_333));
        tvReceiverAddress.setTextColor(ContextCompat.getColor(this, com.brivitro.scanner.R.color.C_333));
        tvSenderAddress.setTextColor(ContextCompat.getColor(this, com.brivitro.scanner.R.color.C_333));
    }

    @Override
    public void showOrderInfo(OrderInfoBean orderInfo){
        // A null order is ignored, so any order already shown stays in place.
        if(orderInfo != null) {
            this.orderInfo = orderInfo;
            tvBillCode.setText(orderInfo.getBillCode());//单号
            tvSenderName.setText(orderInfo.getSendName());
            // The mobile number wins, and the landline number is shown only when the mobile is
            // empty.
            tvSenderPhone.setText(StringUtil.isEmpty(orderInfo.getSendMobile()) ? orderInfo.getSendPhone() : orderInfo.getSendMobile());
            // Province, city, county and street are joined with no separator.
            tvSenderAddress.setText(orderInfo.getSendProv() + orderInfo.getSendCity() + orderInfo.getSendCounty() + orderInfo.getSendAddress());
            tvReceiverName.setText(orderInfo.getReceivName());
            tvReceiverPhone.setText(StringUtil.isEmpty(orderInfo.getReceivMobile()) ? orderInfo.getReceivPhone() : orderInfo.getReceivMobile());
            tvReceiverAddress.setText(orderInfo.getReceivProv() + orderInfo.getReceivCity() + orderInfo.getReceivCounty() + orderInfo.getReceivAddress());
        }
    }

    @OnClick({R.id.imgReceiverSendMessage, R.id.imgReceiverCallMobile, R.id.btnPrint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgReceiverSendMessage://收件信息-短信

                // SMS needs the receiver's mobile itself, not the landline fallback used for
                // display, plus a bill code; otherwise a toast is shown and nothing is sent.
                if(orderInfo == null || TextUtils.isEmpty(orderInfo.getReceivMobile()) || TextUtils.isEmpty(orderInfo.getBillCode())){
                    toast(R.string.receiver_info_incomplete);
                    return;
                }
                SendSMSEntity sendSMSEntity = new SendSMSEntity();
                sendSMSEntity.setBillCode(orderInfo.getBillCode());
                sendSMSEntity.setPhone(orderInfo.getReceivMobile());
                List<SendSMSEntity> mDataList = new ArrayList<>();
                mDataList.add(sendSMSEntity);

                // The single-entry list becomes an array because sendSms takes an array of
                // entries.
                SmsManager.getInstance().sendSms(this, mDataList.toArray(new SendSMSEntity[mDataList.size()]));

                break;
            case R.id.imgReceiverCallMobile://收件信息-打电话
                // The call goes out through the ZBus route "zvoip/action/startVoip" with the
                // receiver's call info, or null when no order has loaded yet.
                ZBus.asyncCallData(this, "zvoip/action/startVoip", null, orderInfo == null ? null : orderInfo.getReceiveCallInfo());
                break;
            case R.id.btnPrint: //一单一打-立即打印、重打、补打
                // Print preview gets the order, its bill code (or "" with no order), isBackOrder
                // true and the current printed flag; its result returns under REQUEST_PRINT.
                Intent intent = new Intent(this, PrintPreviewActivity.class);
                intent.putExtra("BACKORDER_DATA", orderInfo);
                intent.putExtra("EXTRA_DATA", orderInfo == null ? "" : orderInfo.getBillCode());
                intent.putExtra("isBackOrder", true);
                intent.putExtra("printed", printPresenter.isPrinted());
                startActivityForResult(intent, REQUEST_PRINT);
                break;
        }
    }


    @Override
    protected boolean interceptBack() {
        // Only when the flag is set does back open a non-cancelable confirm dialog: cancel keeps
        // the user here, and confirm sets RESULT_OK and finishes.
        if(printPresenter.isInterceptBack()) {
            new ZTOAlertDialog(this)
                    .setCancelable(false)
                    .setTitle("")
                    .setMessage(getResources().getString(R.string.conversionPartDetailMessage))
                    .setNegativeCharSequence(getResources().getString(com.brivitro.config.R.string.cancel))
                    .setOnNegativeListener(new ZTOAlertDialog.OnPositiveClickListener() {
                        @Override
                        public void onPositiveClick(AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveCharSequence(getResources().getString(com.brivitro.config.R.string.makeSure))
                    .setOnPositiveListener(new ZTOAlertDialog.OnPositiveClickListener() {
                        @Override
                        public void onPositiveClick(AlertDialog dialog) {
                            dialog.dismiss();
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    })

                    .show();
            // Returning true tells the base class the back press was handled, so the screen stays
            // until the dialog is answered.
            return true;
        }
        // False leaves the back press to the base activity's normal handling.
        return false;
    }

    /**
     * The hex literals give 1, 2 and 17, so these request codes are all distinct.
     */
    private static final int REQUEST_PROBLEM = 0x00001;
    private static final int REQUEST_CREATE_PROBLEM = 0x00002;
    private static final int REQUEST_PRINT = 0x00011;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // The returned extras go on to ProblemRegisterActivity together with a one-item
            // billCodeList, which is "" when no order is loaded; a null result does nothing.
            case REQUEST_PROBLEM://创建问题件
                if(data != null){
                    ArrayList<String> billCodeList = new ArrayList<>();
                    billCodeList.add(orderInfo == null ? "" : orderInfo.getBillCode());
                    data.putStringArrayListExtra("billCodeList", billCodeList);
                    Intent intent = new Intent(getActivity(), ProblemRegisterActivity.class);

                    // billCodeList is put into data first so that copying data's extras carries it
                    // along.
                    intent.putExtras(data.getExtras());
                    startActivityForResult(intent, REQUEST_CREATE_PROBLEM);
                }
                break;
            case 11111:
                // For request code 11111, a result whose EXTRA_ARGS is false stops here. A true
                // flag, or a null result, falls through and finishes the screen.
                if(data != null && !data.getBooleanExtra("EXTRA_ARGS", false)){
                    break;
                }
                // falls through
            case REQUEST_CREATE_PROBLEM:
                // Neither this case nor the one falling into it checks resultCode before finishing
                // with RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case REQUEST_PRINT:
                // Any result other than RESULT_CANCELED closes this screen with RESULT_OK, so a
                // canceled preview leaves the user here.
                if(resultCode != Activity.RESULT_CANCELED) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and its end mark comes after it, so the trace
        // covers the whole creation; the other lifecycle overrides wrap their super calls the same
        // way.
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
