package com.brivitro.ztohand.pickup.order.detail;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.request.SynInternationalExpressInfoRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.pickup.collection.record.RecordInfoActivity;
import com.brivitro.ztohand.pickup.collection.record.RecordNavigator;
import com.brivitro.ztohand.pickup.order.OrderRefuseActivity;
import com.brivitro.ztohand.pickup.order.bean.OpenBoxCodeInfo;
import com.brivitro.ztohand.pickup.order.bean.OrderRemark;
import com.brivitro.ztohand.pickup.order.bean.TuxiBoxInfo;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One order of the pickup tasks: sender, receiver, goods, time window, remarks, the locker or
 * pickup point holding it; from here the courier picks it up (with or without printing, after
 * the server's check, {@link PickupDetailPresenter}), changes its taking time (after calling the
 * customer), adds a remark, cancels it, or fills in what it lacks on the record screen.
 * <p>
 * Extras: "data" the order ({@link DaiChuLiItem}), "from" the list's class name,
 * "partnerIdSumUpValue", "isShowBoxCode" whether it sits in a locker, and for an international
 * order "EXTRA_DATA_INTERNATIONAL" its goods. A picked-up or cancelled order closes with
 * RESULT_OK; leaving otherwise hands the international goods back (if any).
 */
public class OrderDetailActivity extends ZZTActivity implements OrderDetailView {

    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_INTERNATIONAL = "EXTRA_DATA_INTERNATIONAL";
    static final int REQUEST_REFUSE = OrderRefuseActivity.REQUEST_CODE_REFUSE;
    static final int REQUEST_SUPPLY = 0x52;

    /** Told to the task lists (event 1121) when the taking time of an order changed. */
    public static class OrderDetailEvent implements Serializable {
        private static final long serialVersionUID = 1L;
        private String orderCode;
        private long takingTime;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public long getTakingTime() {
            return takingTime;
        }

        public void setTakingTime(long takingTime) {
            this.takingTime = takingTime;
        }

        public Long getLastTakingTime() {
            return takingTime;
        }
    }

    private PickupDetailPresenter presenter;
    private DaiChuLiItem item;
    private SynInternationalExpressInfoRequest internationalRequest;
    private boolean showBoxCode;
    private boolean pickedUp;
    private TextView tvStatus;
    private TextView tvRemarkCount;
    private LinearLayout llRemarks;
    private TextView tvBoxCode;
    private TextView tvAppeal;

    /** The order shown (OrderDetailActivity$18 reads it). */
    static DaiChuLiItem access$4500(OrderDetailActivity activity) {
        return activity.item;
    }

    /** The presenter (OrderDetailActivity$18 hands the pickup to it). */
    static PickupDetailPresenter access$4700(OrderDetailActivity activity) {
        return activity.presenter;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.pickup_order_detail_title));
        presenter = new PickupDetailPresenter(this);
        item = (DaiChuLiItem) getIntent().getSerializableExtra(EXTRA_DATA);
        Object international = getIntent().getSerializableExtra(EXTRA_INTERNATIONAL);
        internationalRequest = international instanceof SynInternationalExpressInfoRequest
                ? (SynInternationalExpressInfoRequest) international : null;
        showBoxCode = getIntent().getBooleanExtra("isShowBoxCode", false);
        tvStatus = findViewById(R.id.tvOrderDetailStatus);
        tvRemarkCount = findViewById(R.id.tvOrderDetailRemarkCount);
        llRemarks = findViewById(R.id.llOrderDetailRemarks);
        tvBoxCode = findViewById(R.id.tvOrderDetailBoxCode);
        tvAppeal = findViewById(R.id.tvOrderDetailAppeal);
        findViewById(R.id.tvOrderDetailPickup).setOnClickListener(v -> new OrderDetailActivity$18(this).run());
        findViewById(R.id.tvOrderDetailPrint).setOnClickListener(v -> {
            if (item != null) {
                presenter.showDetail(item);
            }
        });
        findViewById(R.id.tvOrderDetailTakingTime).setOnClickListener(v -> {
            if (item != null) {
                presenter.confirmOrder(item);
            }
        });
        findViewById(R.id.tvOrderDetailRefuse).setOnClickListener(v -> openRefuse());
        findViewById(R.id.tvOrderDetailAddRemark).setOnClickListener(v -> {
            EditText etRemark = findViewById(R.id.etOrderDetailRemark);
            String remark = etRemark.getText() == null ? "" : etRemark.getText().toString().trim();
            presenter.uploadRemark(item == null ? null : item.getOrderCode(), remark);
            if (!remark.isEmpty()) {
                etRemark.setText("");
            }
        });
        tvBoxCode.setOnClickListener(v -> {
            if (item != null) {
                presenter.queryOrderStatus(item.getBillCode());
            }
        });
        tvBoxCode.setVisibility(showBoxCode ? View.VISIBLE : View.GONE);
        if (item == null) {
            toast(R.string.pickup_detail_missing);
            finish();
            return;
        }
        showOrderDetail(item);
        showLoading();
        presenter.loadOrderDetail(item.getOrderCode());
        presenter.checkOrder(item.getOrderCode());
        presenter.loadAbnormalStats(item);
    }

    public DaiChuLiItem getItem() {
        return item;
    }

    private void openRefuse() {
        if (item == null) {
            return;
        }
        Intent intent = new Intent(this, OrderRefuseActivity.class);
        intent.putExtra(OrderRefuseActivity.EXTRA_REFUSE_ORDER_CODE, item.getOrderCode());
        intent.putExtra(OrderRefuseActivity.EXTRA_BILL_CODE, item.getBillCode());
        startActivityForResult(intent, REQUEST_REFUSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REFUSE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_SUPPLY && resultCode != RESULT_CANCELED) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (internationalRequest != null && !pickedUp) {
            com.brivitro.ztohand.pickup.task.api.entity.ConfirmGoodsBean bean = new com.brivitro.ztohand.pickup.task.api.entity.ConfirmGoodsBean();
            bean.setRequest(internationalRequest);
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_INTERNATIONAL, bean));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unboundView();
        }
    }

    // ---------------------------------------------------------------- OrderDetailView

    private void text(int id, CharSequence value) {
        ((TextView) findViewById(id)).setText(value == null ? "" : value);
    }

    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    @Override
    public void showOrderDetail(DaiChuLiItem detail) {
        if (detail == null) {
            return;
        }
        // the refreshed order keeps what the list knew that the server does not send back
        if (item != null && detail != item) {
            if (TextUtils.isEmpty(detail.getBillCode())) {
                detail.setBillCode(item.getBillCode());
            }
            if (detail.getLastTakingTime() == null) {
                detail.setLastTakingTime(item.getLastTakingTime());
            }
        }
        item = detail;
        text(R.id.tvOrderDetailOrderCode, getString(R.string.pickup_order_detail_code, detail.getOrderCode()));
        text(R.id.tvOrderDetailSender, join(detail.getSendName(), " ", detail.getSendMobile()));
        text(R.id.tvOrderDetailSenderAddress, join(detail.getSendProv(), detail.getSendCity(), detail.getSendCounty(), detail.getSendAddress()));
        text(R.id.tvOrderDetailReceiver, join(detail.getReceivName(), " ", detail.getReceivMobile()));
        text(R.id.tvOrderDetailReceiverAddress, join(detail.getReceivProv(), detail.getReceivCity(), detail.getReceivCounty(), detail.getReceivAddress()));
        text(R.id.tvOrderDetailGoods, getString(R.string.pickup_order_detail_goods,
                TextUtils.isEmpty(detail.getGoodName()) ? "-" : detail.getGoodName(),
                String.format(Locale.ROOT, "%.2f", detail.getWeight())));
        text(R.id.tvOrderDetailFreight, getString(R.string.pickup_order_detail_freight, String.format(Locale.ROOT, "%.2f", detail.getShipment())));
        text(R.id.tvOrderDetailWindow, detail.getStartTime() > 0
                ? getString(R.string.pickup_order_detail_window, DateUtil.formatMDHMS(new Date(detail.getStartTime())),
                DateUtil.formatMDHMS(new Date(detail.getEndTime()))) : "");
        Long taking = detail.getLastTakingTime();
        text(R.id.tvOrderDetailTakingTimeValue, taking != null && taking > 0
                ? getString(R.string.pickup_order_detail_taking, DateUtil.formatMDHMS(new Date(taking))) : "");
        text(R.id.tvOrderDetailRemarkText, detail.getRemark());
    }

    @Override
    public void showOpenBoxCode(OpenBoxCodeInfo codeInfo) {
        tvBoxCode.setText(getString(R.string.pickup_order_detail_box_code, codeInfo.getBoxCode(),
                codeInfo.getCabinetName() == null ? "" : codeInfo.getCabinetName()));
    }

    @Override
    public void showRemark(OrderRemark remark) {
        addRemarkRow(remark);
        showRemarkCount(llRemarks.getChildCount());
    }

    private void addRemarkRow(OrderRemark remark) {
        TextView row = new TextView(this);
        row.setText(getString(R.string.pickup_order_detail_remark_row,
                DateUtil.formatMDHMS(new Date(remark.getRemarkTime())), remark.getRemark()));
        llRemarks.addView(row);
    }

    @Override
    public void showTuxiBoxInfo(TuxiBoxInfo tuxiBoxInfo) {
        tvBoxCode.setVisibility(View.VISIBLE);
        tvBoxCode.setText(join(tuxiBoxInfo.getHallName(), " ", tuxiBoxInfo.getHallAddress(), " ", tuxiBoxInfo.getAllCode()));
    }

    @Override
    public void showRemarkCount(int size) {
        tvRemarkCount.setText(getString(R.string.pickup_order_detail_remarks, size));
    }

    @Override
    public void showRemarkList(List<OrderRemark> remarks) {
        llRemarks.removeAllViews();
        if (remarks != null) {
            for (OrderRemark remark : remarks) {
                addRemarkRow(remark);
            }
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        findViewById(R.id.tvOrderDetailPickup).setEnabled(enabled);
        findViewById(R.id.tvOrderDetailPrint).setEnabled(enabled);
    }

    /** -1: the order was picked up (or printed) here; the list drops it. */
    @Override
    public void showStatus(int status) {
        if (status == -1) {
            tvStatus.setText(R.string.pickup_order_detail_picked);
            setSubmitEnabled(false);
            pickedUp = true;
            setResult(RESULT_OK);
        }
    }

    @Override
    public void showLoading() {
        showProgress(R.string.please_waiting);
    }

    @Override
    public void onDataRefreshed() {
        if (item != null) {
            showOrderDetail(item);
        }
    }

    @Override
    public void hideLoading() {
        dismiss();
    }

    @Override
    public void showMessage(String message) {
        showAlertDialog(false, getString(R.string.pickup_bottom_notice), message == null ? "" : message,
                null, null, getString(R.string.iKnow), (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void showSyncResult(SynInternationalExpressInfoRequest requestData) {
        internationalRequest = requestData;
    }

    @Override
    public void onNotPrintable(int code) {
        toast(R.string.pickup_order_detail_not_printable);
    }

    @Override
    public void openSupplyInfo() {
        if (item != null) {
            // "from" names the pending-pickup list, so the record screen closes straight back once
            // the waybill is saved
            Intent intent = new Intent(this, RecordInfoActivity.class);
            intent.putExtra("data", item);
            intent.putExtra("EXTRA_ARGS1", -1);
            intent.putExtra("from", RecordNavigator.FROM_PENDING_PICKUP);
            startActivityForResult(intent, REQUEST_SUPPLY);
        }
    }

    /** Picks a day (today or later) and then an hour for the order's next taking time. */
    @Override
    public void showTakingTimePicker(DaiChuLiItem order) {
        DaiChuLiItem target = order != null ? order : item;
        if (target == null) {
            return;
        }
        Calendar now = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(this, (view, year, month, day) ->
                new TimePickerDialog(this, (timeView, hour, minute) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.set(year, month, day, hour, minute, 0);
                    onTakingTimeChosen(target, chosen.getTimeInMillis());
                }, now.get(Calendar.HOUR_OF_DAY) + 1, 0, true).show(),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dateDialog.getDatePicker().setMinDate(now.getTimeInMillis() - 1000);
        dateDialog.show();
    }

    void onTakingTimeChosen(DaiChuLiItem order, long time) {
        if (time <= System.currentTimeMillis()) {
            toast(R.string.pickup_order_detail_time_past);
            return;
        }
        presenter.updateStatus(order.getOrderCode(), time);
    }

    @Override
    public void showAppealEntry(boolean canAppeal) {
        tvAppeal.setVisibility(canAppeal ? View.VISIBLE : View.GONE);
        tvAppeal.setOnClickListener(v -> {
            if (item != null) {
                Intent intent = new Intent(this, com.brivitro.ztohand.pickup.order.abnormalreport.AbnormalReportActivity.class);
                intent.putExtra(com.brivitro.ztohand.pickup.order.abnormalreport.AbnormalReportActivity.EXTRA_ORDER_CODE, item.getOrderCode());
                startActivity(intent);
            }
        });
    }
}
