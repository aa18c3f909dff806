package com.brivitro.ztohand.delivery.problemparts.problemreason;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.api.entity.response.ProblemReason;
import com.brivitro.ztohand.delivery.problemparts.ProblemRegisterActivity;
import com.brivitro.ztohand.delivery.problemparts.api.ProblemReasonApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeAndReasonEntity;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;

/**
 * 选问题原因（ZZT_FETCH_PROBLEM_CAUSES_V2_1，按类型）或填写自定义原因；原因写入带来的类型与原因后返回
 */
public class ProblemReasonSelectActivity extends ZZTActivity {

    private ProblemTypeAndReasonEntity entity;
    private ProblemReasonAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_problem_reason_select;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar(R.string.problem_reason_select);
        entity = (ProblemTypeAndReasonEntity) getIntent().getSerializableExtra(ProblemRegisterActivity.PROBLEM_TYPE_AND_REASON_KEY);
        if (entity == null || entity.getTypeEntity() == null) {
            finish();
            return;
        }
        RecyclerView recyclerView = findViewById(R.id.rvProblemReason);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProblemReasonAdapter();
        adapter.setSelectedContent(entity.getReason());
        adapter.setOnItemClickListener((a, view, position) -> {
            ProblemReason reason = adapter.getReason(position);
            if (reason != null && isTemplate(reason.getReasonContent())) {
                fillReason(reason);
            } else if (reason != null) {
                finishWith(reason.getReasonContent(), reason.getId(), reason.isNeedPhoto(), false);
            }
        });
        recyclerView.setAdapter(adapter);
        final EditText etCustom = findViewById(R.id.etCustomReason);
        findViewById(R.id.tvCustomReasonOk).setOnClickListener(v -> {
            String text = etCustom.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                toast(R.string.problem_reason_empty);
            } else {
                finishWith(text, null, false, true);
            }
        });
        showWaiting();
        new ProblemReasonApi().queryProblemReasons(entity.getTypeEntity().getProblemCode(), new NetCallback<Response<ArrayList<ProblemReason>>>() {
            @Override
            public void onSuccess(Response<ArrayList<ProblemReason>> response) {
                dismiss();
                if (response.isStatus() && response.getResult() != null) {
                    adapter.setReasons(response.getResult());
                } else {
                    toast(response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                dismiss();
                toast(message);
            }
        });
    }

    /** 原因模板：括号里的部分要填写，如 "改派到(新地址)" */
    static boolean isTemplate(String reason) {
        return reason != null && reason.indexOf('(') != -1 && reason.indexOf(')') > reason.indexOf('(');
    }

    private ProblemReason fillingReason;

    private void fillReason(ProblemReason reason) {
        fillingReason = reason;
        Intent intent = new Intent(this, ProblemReasonFillActivity.class);
        intent.putExtra(ProblemReasonFillActivity.typeReasonKey, entity);
        intent.putExtra(ProblemReasonFillActivity.reasonKey, reason.getReasonContent());
        intent.putExtra(ProblemReasonFillActivity.reasonIdKey, reason.getId());
        startActivityForResult(intent, REQUEST_FILL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILL && resultCode == RESULT_OK && data != null && fillingReason != null) {
            finishWith(data.getStringExtra(ProblemReasonFillActivity.reasonKey), fillingReason.getId(), fillingReason.isNeedPhoto(), false);
        }
    }

    private static final int REQUEST_FILL = 1;

    private void finishWith(String reason, String id, boolean needPhoto, boolean custom) {
        entity.setReason(reason);
        entity.setId(id);
        entity.setProblemReasonId(custom ? null : id);
        entity.setCustomReason(custom);
        entity.setNeedPhoto(needPhoto);
        Intent data = new Intent();
        data.putExtra(ProblemRegisterActivity.PROBLEM_TYPE_AND_REASON_KEY, entity);
        setResult(RESULT_OK, data);
        finish();
    }
}
