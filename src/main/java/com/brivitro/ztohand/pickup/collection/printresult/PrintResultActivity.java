/*
 * Shows the result page after a pickup order has been printed or saved, and routes the courier to
 * follow-up actions. initView reads the intent first, because the toolbar text, the button
 * visibilities and the page code all depend on isPrint and on which order object was loaded.
 * Exactly one of two sources is read: a normal order request, or a back order flagged by the
 * "isBackOrder" extra. Most follow-up screens start with REQUEST_CODE, and any result for that
 * code closes this page as canceled. Online payment runs a charge check, may query the virtual
 * account once and cache it, then queries pickup history and starts collection.
 */
package com.brivitro.ztohand.pickup.collection.printresult;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrovel.zto.sys.R;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.ZMASEvent;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.api.ApiManager;
import com.brivitro.ztohand.api.PrintLogApi;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.PickupHistoryItem;
import com.brivitro.ztohand.api.entity.response.PickupHistoryListResponse;
import com.brivitro.ztohand.api.entity.response.VirtualAccountStatusResponse;
import com.brivitro.ztohand.common.vas.ValueAddedHelper;
import com.brivitro.ztohand.constants.AppConstants;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.main.MainActivity;
import com.brivitro.ztohand.pickup.api.PickupApi;
import com.brivitro.ztohand.pickup.collection.history.CollectPaymentLauncher;
import com.brivitro.ztohand.pickup.collection.history.NewPickupHistoryActivity;
import com.brivitro.ztohand.pickup.collection.historyquery.HistoryQueryPresenter;
import com.brivitro.ztohand.pickup.collection.record.PayTypeResolver;
import com.brivitro.ztohand.pickup.collection.record.RecordNavigator;
import com.brivitro.ztohand.pickup.collection.record.charge.ChargeCheck;
import com.brivitro.ztohand.pickup.collection.record.charge.ChargeChecker;
import com.brivitro.ztohand.pickup.collection.record.charge.DefaultChargeChecker;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.printer.XPrinterCallBack;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.realname.RealNameActivity;
import com.brivitro.ztohand.ui.scanner.receive.ReceiveScanActivity;
import com.brivitro.ztohand.utils.PrintUtil;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.weixin.CustomShareDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 打印/保存结果页
 */
@Route(path = "/pickup/record/result/single")
public class PrintResultActivity extends ZZTActivity {
    /**
     * Shared by every screen this page starts for a result; onActivityResult closes this page
     * whenever a result with this code arrives, whatever its result code.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Holds a serialized LudanRequest and is read only when the "isBackOrder" extra is false;
     * EXTRA_BACK_DATA holds an OrderInfoBean and is read only when it is true.
     */
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_BACK_DATA = "backData";
    public static final String EXTRA_IS_PRINT = "isPrint";
    /**
     * The result code set by finishPrinted, used only on the "print another" path; every other
     * exit sets RESULT_CANCELED.
     */
    public static final int RESULT_PRINTED = 272;

    @BindView(com.brivitro.ui.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.brivitro.voip.R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tvOkHit)
    TextView tvOkHit;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvBillCode)
    TextView tvBillCode;
    @BindView(R.id.llAddValues)
    ViewGroup llAddValues;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvReprint)
    TextView tvReprint;
    @BindView(R.id.tvToRealNameSend)
    TextView tvToRealNameSend;
    @BindView(R.id.tvToPayOnline)
    TextView tvToPayOnline;
    @BindView(R.id.tvToPayOnline_parent_id)
    RelativeLayout tvToPayOnlineParent;
    @BindView(R.id.tvToHome)
    TextView tvToHome;
    @BindView(R.id.tvToCoupon)
    TextView tvToCoupon;
    @BindView(R.id.tvToPrintSendCouplet)
    TextView tvToPrintSendCouplet;
    @BindView(R.id.tvToReceiveRegister)
    TextView tvToReceiveRegister;

    private boolean isPrint;
    /**
     * Decides which order field initFromIntent fills; the other one stays null for the whole life
     * of the page.
     */
    private boolean isBackOrder;
    LudanRequest orderRequest;
    OrderInfoBean backOrder;
    /**
     * Cached result of the virtual account query; it is set only together with accountChecked, so
     * while accountChecked is false this is still null.
     */
    VirtualAccountStatusResponse virtualAccountStatus;

    /**
     * Becomes true only after a successful query with a non-null result; a failed query leaves it
     * false, so the next tap on online payment queries again.
     */
    boolean accountChecked;//在线支付是否验证过虚拟户了

    @Override
    public int getContentViewId() {
        return R.layout.activity_print_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first, because every later step here reads isPrint, isBackOrder and the order
        // fields it sets.
        initFromIntent();
        initToolbar();
        pageCode = isPrint ? "print_result_print" : "save_result_print";
        if (null != orderRequest) {
            // Type 10 is the entry that createValueView labels as a return bill number. The
            // sender-couplet button appears only when printing, the request asks for the sender
            // page, and RuleUtil does not treat the detail as a return code.
            if (orderRequest.getJsonData() != null && ValueAddedHelper.containsType(orderRequest.getJsonData().getValueAddedInfos(), 10)) {
                ValueAddedInfo info = ValueAddedHelper.findByType(orderRequest.getJsonData().getValueAddedInfos(), 10);
                if (isPrint && orderRequest.isPrintSenderPage()) {
                    if (info != null) {
                        if (!RuleUtil.isReturnCode(info.getDetail())) {
                            tvToPrintSendCouplet.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            tvBillCode.setText("运单号：" + orderRequest.getBillCode());
            // A long press copies the bill code to the clipboard; returning true consumes the
            // press so no normal click follows.
            tvBillCode.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("billCode", orderRequest.getBillCode()));
                    }
                    return true;
                }
            });
            // Overrides the visibility set in initFromIntent, which shows the register button for
            // every non-back order; here it is narrowed to the print case.
            tvToReceiveRegister.setVisibility(isPrint ? View.VISIBLE : View.GONE);
            tvOkHit.setText(isPrint ? "打印成功" : "保存成功");

            if (isPrint) {
                ZMASEvent.getInstance().endAction("print_sheet_android");
            }

            if (orderRequest.getJsonData() != null) {
                // An order counts as real-named when either user id is non-empty; the real-name
                // button is then hidden, overriding the VISIBLE state initFromIntent gave it.
                boolean realNamed = !TextUtils.isEmpty(orderRequest.getJsonData().getUserId()) || !TextUtils.isEmpty(orderRequest.getAydUserId());
                tvRealName.setText(realNamed ? "已实名" : "未实名");
                tvToRealNameSend.setVisibility(realNamed ? View.GONE : View.VISIBLE);

                if (!CollectionUtil.isEmpty(orderRequest.getJsonData().getValueAddedInfos())) {
                    addValueViews(llAddValues, orderRequest.getJsonData().getValueAddedInfos());
                }
            }
            // Sharing is offered only when an order request exists, which matches the null check
            // in showShareDialog.
            findViewById(R.id.tvToShare).setVisibility(View.VISIBLE);
        }

        // For back orders orderRequest is null, so the block above was skipped; only the bill code
        // and its copy action are bound, and the real-name and value-added rows are hidden.
        if (isBackOrder && backOrder != null) {
            tvBillCode.setText("运单号：" + backOrder.getBillCode());
            tvBillCode.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("billCode", backOrder.getBillCode()));
                    }
                    return true;
                }
            });

            tvRealName.setVisibility(View.GONE);
            llAddValues.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the container, then adds one label per entry whose type is in the list below, keeping
     * list order; null entries are skipped and duplicate types each get their own row.
     */
    private void addValueViews(@NonNull ViewGroup container, List<ValueAddedInfo> valueAddedInfos) {

        container.removeAllViews();
        // 需要展示的增值服务类型
        ArrayList<Integer> typeCodes = new ArrayList<>(Arrays.asList(1, 2, 5, 6, 18, 10, 22, 29, 30));

        if (!CollectionUtil.isEmpty(valueAddedInfos)) {
            for (ValueAddedInfo va : valueAddedInfos) {
                if (null != va && typeCodes.contains(va.getType())) {
                    container.addView(createValueView(va, this));
                }
            }
        }
    }

    /**
     * Builds the label text by type. Type 2 parses the detail as an amount, so "12.5" becomes
     * "代收货款：￥12.50". Type 1 shows the carriage from the order data, not anything from the entry.
     * Type 10 shows the detail as is. Every other type shows its name from ValueAddedHelper.
     */
    private TextView createValueView(@NonNull ValueAddedInfo va, @NonNull Context context) {
        TextView label = new TextView(context);
        label.setTextSize(14);
        label.setTextColor(Color.parseColor("#ff666666"));
        StringBuilder labelString = new StringBuilder();
        if (va.getType() == 2) {
            labelString.append("代收货款：￥").append(String.format("%.2f", StringUtil.str2Double(va.getDetail())));
        } else if (va.getType() == 1) {
            // Reads orderRequest and its JSON data directly; this is reached only from initView
            // after both were checked for null.
            labelString.append("到付：￥").append(String.format("%.2f", orderRequest.getJsonData().getCarriage()));
        } else if (va.getType() == 10) {
            labelString.append("回单号：").append(va.getDetail());
        } else
            labelString.append(ValueAddedHelper.getTypeName(va.getType()));
        label.setText(labelString.toString());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so the 8 below each row is 8 px, not dp.
        params.setMargins(0, 0, 0, 8);
        label.setLayoutParams(params);
        return label;
    }

    /**
     * 初始工具栏
     */
    private void initToolbar() {
        initTintBar(com.brivitro.ui.R.color.blue_bar);
        toolbar_title.setText(isPrint ? "打印结果" : "保存结果");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(com.brivitro.voip.R.mipmap.back);
        // Routes the toolbar arrow through onBackPressed, so it gets the same interceptBack
        // handling as the system back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * 从Intent初始数据
     */
    private void initFromIntent() {
        // With no intent, both flags stay false and both order fields stay null.
        if (getIntent() != null) {
            isPrint = getIntent().getBooleanExtra(EXTRA_IS_PRINT, false);
            isBackOrder = getIntent().getBooleanExtra("isBackOrder", false);
            if (isBackOrder) {
                backOrder = (OrderInfoBean) getIntent().getSerializableExtra(EXTRA_BACK_DATA);
            } else {
                orderRequest = (LudanRequest) getIntent().getSerializableExtra(EXTRA_DATA);
            }
        }
        // These product and payment flags can be true only when an order request was loaded; for a
        // back order all four are false.
        boolean isPrePay = (orderRequest != null) && TextUtils.equals(OrderInfoBean.PRE_PAY, orderRequest.getOrderPaymentType());
        boolean isMarket = (orderRequest != null) && TextUtils.equals(OrderInfoBean.PRODUCT_MARKET, orderRequest.getProductId());

        boolean isSupermarket = (orderRequest != null) && TextUtils.equals(OrderInfoBean.PRODUCT_SUPERMARKET, orderRequest.getProductId());
        boolean isServicePoint = (orderRequest != null) && TextUtils.equals(OrderInfoBean.PRODUCT_SERVICE_POINT, orderRequest.getProductId());

        // Finish and reprint belong to the back-order flow; the next four lines give the opposite
        // visibility to the buttons for normal orders.
        tvFinish.setVisibility(isBackOrder ? View.VISIBLE : View.GONE);
        tvReprint.setVisibility(isBackOrder ? View.VISIBLE : View.GONE);
        tvToRealNameSend.setVisibility(isBackOrder ? View.GONE : View.VISIBLE);
        tvToReceiveRegister.setVisibility(isBackOrder ? View.GONE : View.VISIBLE);

        // payFlag is true for a back order, a prepaid order, or an order with a non-empty trade
        // scene code.
        boolean payFlag = isBackOrder || isPrePay || !(orderRequest == null || TextUtils.isEmpty(orderRequest.getTradeSceneCode()));

        // The online-pay button is hidden only when payFlag is true and the product is not market,
        // supermarket or service point. For example, a back order gives payFlag true and no
        // product match, so it is hidden; a prepaid market order stays visible.
        tvToPayOnlineParent.setVisibility((payFlag) && (!(isMarket || isSupermarket || isServicePoint)) ? View.GONE : View.VISIBLE);
        tvToHome.setVisibility(isBackOrder ? View.GONE : View.VISIBLE);
        tvToCoupon.setVisibility(isBackOrder ? View.GONE : View.VISIBLE);
    }

    /**
     * A single Butter Knife handler for every action button, dispatched by view id.
     */
    @OnClick({R.id.tvFinish, R.id.tvToPrintMore, R.id.tvReprint, R.id.tvToHome, R.id.tvToRealNameSend, R.id.tvToCoupon, R.id.tvToPayOnline, R.id.tvToReceiveRegister, R.id.tvToShare, R.id.tvToPrintSendCouplet})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tvFinish: //完成退单
                finishCanceled();
                break;
            case R.id.tvReprint: //重打
                // Reprints the back order. On success it posts a success event, uploads the print
                // log, then asks whether printing worked. On error it posts a failure event and
                // shows the printer message.
                PrintUtil.printOrder(this, backOrder, false, new XPrinterCallBack() {
                    @Override
                    public void success(int screenType, boolean isSuccess, String msg, String code) {
                        sendPrintResultEvent(true);
                        printBackOrder(true, msg, backOrder, screenType);
                        printAgainRequest();
                    }

                    @Override
                    public void error(String msg, String code) {
                        sendPrintResultEvent(false);
                        toast(msg);
                    }
                });
                break;
            case R.id.tvToPrintMore: //再打一单
                printMore();
                break;

            case R.id.tvToPrintSendCouplet:
                Intent intent = new Intent(PrintResultActivity.this, NewPickupHistoryActivity.class);
                // Opens pickup history for a result with the unPaid extra set to 0; returning from
                // it closes this page.
                intent.putExtra("unPaid", 0);
                startActivityForResult(intent, REQUEST_CODE);
                break;

            case R.id.tvToRealNameSend: //去实名寄件
                Intent realNameIntent = new Intent(PrintResultActivity.this, RealNameActivity.class);
                // Without an order request the search string is empty, so the real-name screen
                // opens with no bill code.
                realNameIntent.putExtra("searchStr", orderRequest == null ? "" : orderRequest.getBillCode());
                startActivityForResult(realNameIntent, REQUEST_CODE);
                break;

            case R.id.tvToHome:
                // Opens the main screen and then closes this page as canceled, so the caller also
                // sees a cancel.
                startActivity(new Intent(this, MainActivity.class));
                finishCanceled();
                break;
            case R.id.tvToCoupon:
                UMLogEvent.onEvent("click_writeoffcoupon_button");
                String billCode = orderRequest == null ? "" : orderRequest.getBillCode();
                // The bill code is appended to the coupon URL as is; with no order request the
                // query ends in "?billCode=".
                WebLauncher.open(this, getString(R.string.CancellationOfCoupons), WebUrls.COUPON_WRITE_OFF + "?billCode=" + billCode, REQUEST_CODE);
                break;
            case R.id.tvToPayOnline://在线支付
                payOnline();
                break;
            case R.id.tvToReceiveRegister: //未揽件登记
                Intent intentReceiveRegister = new Intent(PrintResultActivity.this, ReceiveScanActivity.class);
                intentReceiveRegister.putExtra("searchStr", orderRequest == null ? "" : orderRequest.getBillCode());
                startActivityForResult(intentReceiveRegister, REQUEST_CODE);
                break;
            case R.id.tvToShare:
                showShareDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Parameters stay unset when there is no order request. Whether the account query runs depends
     * on the checker verdict and on the cache: it is skipped when payment is not allowed or the
     * account was already checked.
     */
    private void payOnline() {
        ChargeChecker checker = new DefaultChargeChecker();
        checker.init();

        ChargeCheck.ChargeCheckParams params = new ChargeCheck.ChargeCheckParams();
        if (orderRequest != null) {
            if (orderRequest.getJsonData() != null) {
                params.setActivityDTOList(orderRequest.getJsonData().getActivityDTOList());
            }
            params.setOrderPaymentType(orderRequest.getOrderPaymentType());
            params.setPartnerId(orderRequest.getPartnerId());
            params.setProductId(orderRequest.getProductId());
            params.setOrderType(orderRequest.getOrderType());
        }
        boolean finalCanPay = checker.canPay(params);
        if (finalCanPay && !accountChecked) {
            ApiManager.getInstance().queryVirtualAccountStatus(new NetCallback<Response<VirtualAccountStatusResponse>>() {
                @Override
                public void onSuccess(Response<VirtualAccountStatusResponse> response) {
                    if (response.isSuccess() && response.getResult() != null) {
                        virtualAccountStatus = response.getResult();
                        accountChecked = true;
                    }

                    // On an unsuccessful response the cache is still null, because it is set only
                    // with accountChecked, so the status falls back to NO_ACCOUNT_OPENED.
                    showPickupHistory(virtualAccountStatus == null ? VirtualAccountStatusResponse.NO_ACCOUNT_OPENED : virtualAccountStatus.getAccountStatus(), finalCanPay);

                }

                @Override
                public void onFail(int code, String message) {
                    // A network failure also falls back to NO_ACCOUNT_OPENED and leaves
                    // accountChecked false.
                    showPickupHistory(VirtualAccountStatusResponse.NO_ACCOUNT_OPENED, finalCanPay);

                }
            });
        } else {
            // Reached when payment is not allowed or the account is already cached; it uses the
            // cached status, or NO_ACCOUNT_OPENED when nothing is cached.
            showPickupHistory(virtualAccountStatus == null ? VirtualAccountStatusResponse.NO_ACCOUNT_OPENED : virtualAccountStatus.getAccountStatus(), finalCanPay);
        }

    }

    /**
     * Looks up the pickup history for this bill code and starts collection. An empty bill code is
     * sent when there is no order request. A failed call or an empty list only shows a toast.
     */
    private void showPickupHistory(int result, boolean canPay) {
        HistoryQueryPresenter presenter = new HistoryQueryPresenter(null);
        presenter.setBillCode(null != orderRequest ? orderRequest.getBillCode() : "");
        presenter.query(new NetCallback<Response<PickupHistoryListResponse>>() {
            @Override
            public void onFail(int i, String s) {
                toast(s);
            }

            @Override
            public void onSuccess(Response<PickupHistoryListResponse> response) {
                if (response.isSuccess() && response.getResult() != null && !CollectionUtil.isEmpty(response.getResult().getList())) {

                    // Only the first item decides the branch, but the whole list is passed on to
                    // collection.
                    PickupHistoryItem item = response.getResult().getList().get(0);

                    // Collect channel "3" or "1" goes to the pending-collect flow with the item's
                    // invoice flag; any other channel goes to the normal collect flow.
                    if (item != null && ("3".equals(item.getCollectChannel()) || "1".equals(item.getCollectChannel())))
                    {
                        OpRecordUntil.eventRecord("LOG_TYPE_INFO", getClass().getName(), "打印结果页，待支付-发起收款", "",
                                new Date(), null, "--selecteData-----" + JsonUtil.toJson(response.getResult().getList()));

                        CollectPaymentLauncher.startPendingCollect(PrintResultActivity.this, true,
                                true, response.getResult().getList(), 1, result, 1, String.valueOf(item.getInvoiceFlag()));
                    } else
                    {
                        OpRecordUntil.eventRecord("LOG_TYPE_INFO", getClass().getName(), "打印结果页，未收款-发起收款", "",
                                new Date(), null, "--selecteData-----" + JsonUtil.toJson(response.getResult().getList()));

                        CollectPaymentLauncher.startCollect(PrintResultActivity.this, true,
                                response.getResult().getList(), 1, result, 0, String.valueOf(canPay ? 0 : 1));
                    }


                } else {
                    toast(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored; returning from any screen started with
        // REQUEST_CODE ends this page as canceled.
        if (requestCode == REQUEST_CODE) {
            finishCanceled();
        }
    }

    final void printAgainRequest() {

        // Only the "已打印" button has a listener, and it closes the page as canceled; "未打印" is given
        // none.
        showAlertDialog("该退改单是否已打印成功?", "未打印", null, "已打印", (dialog, which) -> finishCanceled());
    }

    /** The back press asks interceptBack first; when it takes the press, nothing more happens. */
    @Override
    public void onBackPressed() {
        if (!interceptBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Always returns true, so super.onBackPressed never runs: a back press starts the
     * "record_info_android" action and closes the page as canceled.
     */
    protected boolean interceptBack() {
        ZMASEvent.getInstance().startAction("record_info_android");
        finishCanceled();
        return true;
    }

    /**
     * 寄件流程取消，直接返回
     */
    final void finishCanceled() {
        // RESULT_CANCELED is reported for every exit except printMore.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void finishPrinted() {
        setResult(RESULT_PRINTED);
        finish();
    }

    /**
     * Removes the preview image whose path is also handed to the share dialog, so it does not stay
     * in external cache after the page closes.
     */
    @Override
    protected void onDestroy() {
        //删除图片
        FileUtil.delete(getExternalCacheDir() + File.separator + "preview.jpg");
        super.onDestroy();
    }

    /**
     * 再打一单
     */
    private void printMore() {
        // When the switch is on, only a tip is shown and the page stays open.
        if (ConfigUtil.getSwitchState("spring_festival_service_client_switch")) {
            toast(R.string.sprint_festival_record_tip);
        } else {
            ZMASEvent.getInstance().startAction("record_info_again_android");
            CustomerEditRequest senderMessage = null;
            CustomerEditRequest receiveMessage = null;
            String goodName = "";
            // Copies the sender and receiver from the current order into new customer requests;
            // without order data both stay null and the goods name stays empty.
            if (null != orderRequest && orderRequest.getJsonData() != null) {
                senderMessage = new CustomerEditRequest();
                senderMessage.setName(orderRequest.getJsonData().getSender());
                senderMessage.setProCode(orderRequest.getJsonData().getSenderPrivinceCode());
                senderMessage.setProfullname(orderRequest.getJsonData().getSendPro());
                senderMessage.setCityCode(orderRequest.getJsonData().getSenderCityCode());
                senderMessage.setCityfullname(orderRequest.getJsonData().getSendCity());
                senderMessage.setCountyCode(orderRequest.getJsonData().getSenderDistCode());
                senderMessage.setCountyfullname(orderRequest.getJsonData().getSendCounty());
                senderMessage.setCustomerAddress(orderRequest.getJsonData().getSenderAddres());
                senderMessage.setPhone(orderRequest.getJsonData().getSenderPhone());

                receiveMessage = new CustomerEditRequest();
                receiveMessage.setName(orderRequest.getJsonData().getReceiver());
                receiveMessage.setProCode(orderRequest.getJsonData().getReceiverPrivinceCode());
                receiveMessage.setProfullname(orderRequest.getJsonData().getReceivePro());
                receiveMessage.setCityCode(orderRequest.getJsonData().getReceiverCityCode());
                receiveMessage.setCityfullname(orderRequest.getJsonData().getReceiveCity());
                receiveMessage.setCountyCode(orderRequest.getJsonData().getReceiverDistCode());
                receiveMessage.setCountyfullname(orderRequest.getJsonData().getReceiveCounty());
                receiveMessage.setCustomerAddress(orderRequest.getJsonData().getReceiverAddres());
                receiveMessage.setPhone(orderRequest.getJsonData().getReceiverPhone());
                goodName = orderRequest.getJsonData().getGoodsName();
            }
            //打印结果页操作
            OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "打印结果页操作", "打印结果页操作：再打一单");
            // Static field, so the value outlives this activity.
            PickupApi.entryType = 2;

            RecordNavigator.start(this,
                    PayTypeResolver.resolve(senderMessage, receiveMessage, goodName), -1, -1);
            // Closes with RESULT_PRINTED after the record screen has been started.
            finishPrinted();
        }
    }

    /**
     * 分享运单
     */
    private void showShareDialog() {
        // Does nothing without an order request, which is the case for back orders.
        if (orderRequest != null) {
            CustomShareDialog dialog = CustomShareDialog.newInstance(orderRequest.getBillCode(),
                    orderRequest.getOrderCode(),
                    getExternalCacheDir() + File.separator + "preview.jpg");
            // Maps each share outcome to an analytics event; any other id is ignored.
            dialog.setOnShareListener(id -> {
                switch (id) {
                    case CustomShareDialog.TYPE_COPY_OK:
                        UMLogEvent.onEvent("click_tuozhanchenggong_button");
                        break;
                    case CustomShareDialog.TYPE_COPY_FAIL:
                        UMLogEvent.onEvent("click_tuozhanshibai_button");
                        break;
                    case CustomShareDialog.TYPE_SHARE:
                        UMLogEvent.onEvent("click_sreafriends_button");
                        break;
                }
            });
            // Any exception from showing the dialog is printed and the dialog is skipped, rather
            // than crashing the page.
            try {
                dialog.show(getSupportFragmentManager(), "shareOrder");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送打印结果事件
     *
     * @param isSuccess 是否打印成功
     */
    final void sendPrintResultEvent(boolean isSuccess) {
        // The global AppConstants flag suppresses the event; otherwise an event with id 910
        // carries the boolean outcome.
        if (!AppConstants.disablePrintResultEvent) {
            Event<Boolean> event = new Event<Boolean>(910);
            event.setData(isSuccess);
            EventBusUtil.sendEvent(event);

        }
    }

    /**
     * 打印退单
     */
    final void printBackOrder(boolean isSuccess, String msg, OrderInfoBean orderInfoBean, int screenType) {
        // The print bean carries only the barcode and one-page type 1; the printer message and
        // screen type are uploaded with it as received.
        PrintBean printBean = new PrintBean();
        printBean.setBarcode(orderInfoBean.getBillCode());
        printBean.setPrintOnePageType(1);
        PrintLogApi.uploadPrintResult(
                screenType,
                isSuccess,
                msg,
                printBean);
    }
}
