package com.brivitro.ztohand.delivery.problemparts.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.delivery.task.api.DeliveryTaskApi;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.delivery.task.api.data.ProblemDetailResponse;
import com.evrovel.zto.sys.R;

/**
 * 问题件详情：收件人、登记的问题与网点的处理回复（PROBLEM_REPLY）
 */
public class ProblemDetailActivity extends ZZTActivity {

    private static final String EXTRA_TASK = "EXTRA_TASK";

    private TextView tvReply;

    public static void start(Activity activity, DeliveryTaskBean task) {
        if (activity == null || task == null) {
            return;
        }
        activity.startActivity(new Intent(activity, ProblemDetailActivity.class).putExtra(EXTRA_TASK, task));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_problem_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar(R.string.problem_detail);
        DeliveryTaskBean task = (DeliveryTaskBean) getIntent().getSerializableExtra(EXTRA_TASK);
        if (task == null) {
            finish();
            return;
        }
        setText(R.id.tv_bill_code, task.getBillCode());
        setText(R.id.tv_consignee_name, task.getConsigneeName());
        setText(R.id.tv_consignee_mobile, task.getConsigneeMobile());
        setText(R.id.tv_consignee_address, task.getConsigneeAddress());
        setText(R.id.tvReturnProblem, task.getProblemReason());
        tvReply = findViewById(R.id.tvProblemReply);
        DeliveryTaskApi.getInstance().requestProblemDetail(task.getBillCode(), new NetCallback<Response<ProblemDetailResponse>>() {
            @Override
            public void onSuccess(Response<ProblemDetailResponse> response) {
                ProblemDetailResponse detail = response.getResult();
                if (!response.isStatus()) {
                    toast(response.getMessage());
                } else if (detail != null && detail.getReply() != null) {
                    tvReply.setText(getString(R.string.problem_reply, detail.getReply(), detail.getReplyTime()));
                } else {
                    tvReply.setText(R.string.problem_no_reply);
                }
            }

            @Override
            public void onFail(int code, String message) {
                toast(message);
            }
        });
    }
}
