package com.brivitro.ztohand.delivery.problemparts.problemtype;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.delivery.problemparts.ProblemRegisterActivity;
import com.brivitro.ztohand.delivery.problemparts.api.ProblemReasonApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeAndReasonEntity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeEntity;
import com.brivitro.ztohand.delivery.problemparts.problemreason.ProblemReasonSelectActivity;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选问题类型（NEW_PROBLEM_TYPE），接着选原因；类型与原因一起返回给调用方。
 * 带着 PROBLEM_ITEM_TYPE_AND_REASON_KEY 进入时（改列表中的一行），该标记与行的位置随结果带回。
 */
public class ProblemTypeSelectActivity extends ZZTActivity {

    private static final int REQUEST_REASON = 1;

    private final List<ProblemTypeEntity> types = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_problem_select;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar(R.string.problem_type_select);
        ListView listView = findViewById(R.id.lvProblemSelect);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> selectType(types.get(position)));
        showWaiting();
        new ProblemReasonApi().queryProblemTypes(new NetCallback<Response<ArrayList<ProblemTypeEntity>>>() {
            @Override
            public void onSuccess(Response<ArrayList<ProblemTypeEntity>> response) {
                dismiss();
                if (!response.isStatus() || response.getResult() == null) {
                    toast(response.getMessage());
                    return;
                }
                types.clear();
                types.addAll(response.getResult());
                adapter.clear();
                for (ProblemTypeEntity type : types) {
                    adapter.add(type.getProblemName());
                }
            }

            @Override
            public void onFail(int code, String message) {
                dismiss();
                toast(message);
            }
        });
    }

    private void selectType(ProblemTypeEntity type) {
        ProblemTypeAndReasonEntity entity = (ProblemTypeAndReasonEntity) getIntent().getSerializableExtra(ProblemRegisterActivity.PROBLEM_TYPE_AND_REASON_KEY);
        if (entity == null) {
            entity = new ProblemTypeAndReasonEntity();
        }
        entity.setTypeEntity(type);
        entity.setReason("");
        entity.setId(null);
        entity.setNeedPhoto(false);
        Intent intent = new Intent(this, ProblemReasonSelectActivity.class);
        intent.putExtra(ProblemRegisterActivity.PROBLEM_TYPE_AND_REASON_KEY, entity);
        startActivityForResult(intent, REQUEST_REASON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REASON && resultCode == RESULT_OK && data != null) {
            data.putExtra(ProblemRegisterActivity.PROBLEM_ITEM_TYPE_AND_REASON_KEY,
                    getIntent().getBooleanExtra(ProblemRegisterActivity.PROBLEM_ITEM_TYPE_AND_REASON_KEY, false));
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
