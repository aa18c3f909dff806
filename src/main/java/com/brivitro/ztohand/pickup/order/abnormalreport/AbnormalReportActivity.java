package com.brivitro.ztohand.pickup.order.abnormalreport;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.other.OrderAbnormalReasonBean;
import com.brivitro.ztohand.api.entity.request.SubmitAbnormalRequest;
import com.brivitro.ztohand.pickup.order.OrderApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Appeals an order the courier could not pick up in time (GET_APPEAL_REASON, APPLY_TO_APPEAL):
 * the courier picks a reason, may add a remark, and sends the appeal.
 * Extras: "OrderCode", "Key_BillCode".
 */
public class AbnormalReportActivity extends ZZTActivity {

    public static final String EXTRA_ORDER_CODE = "OrderCode";
    public static final String EXTRA_BILL_CODE = "Key_BillCode";

    private final List<OrderAbnormalReasonBean> reasons = new ArrayList<>();
    private RadioGroup rgReasons;
    private EditText etRemark;
    private String orderCode;

    @Override
    public int getContentViewId() {
        return R.layout.activity_abnormal_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.pickup_appeal_title));
        orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
        rgReasons = findViewById(R.id.rgAppealReasons);
        etRemark = findViewById(R.id.etAppealRemark);
        findViewById(R.id.tvAppealSubmit).setOnClickListener(v -> submit());
        OrderApi.getInstance().getAppealReasons(new NetCallback<Response<List<OrderAbnormalReasonBean>>>() {
            @Override
            public void onSuccess(Response<List<OrderAbnormalReasonBean>> response) {
                if (response.isStatus() && response.getResult() != null) {
                    showReasons(response.getResult());
                } else {
                    toast(response.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        });
    }

    void showReasons(List<OrderAbnormalReasonBean> list) {
        reasons.clear();
        reasons.addAll(list);
        rgReasons.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setId(i + 1);
            button.setText(list.get(i).getName());
            rgReasons.addView(button);
        }
    }

    void submit() {
        int checked = rgReasons.getCheckedRadioButtonId();
        if (checked <= 0 || checked > reasons.size()) {
            toast(R.string.pickup_appeal_choose);
            return;
        }
        if (TextUtils.isEmpty(orderCode)) {
            toast(R.string.pickup_detail_missing);
            return;
        }
        SubmitAbnormalRequest request = new SubmitAbnormalRequest();
        request.setOrderCode(orderCode);
        request.setReasonCode(reasons.get(checked - 1).getCode());
        request.setRemark(etRemark.getText() == null ? "" : etRemark.getText().toString().trim());
        showProgress(R.string.please_waiting);
        OrderApi.getInstance().applyAppeal(request, new NetCallback<Response<Boolean>>() {
            @Override
            public void onSuccess(Response<Boolean> response) {
                dismiss();
                if (response.isStatus()) {
                    toast(R.string.pickup_appeal_sent);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast(response.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                dismiss();
                toast(message);
            }
        });
    }
}
