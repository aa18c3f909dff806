package com.brivitro.ztohand.query.agent;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.api.HandRequestApi;
import com.evrovel.zto.sys.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网点查询：输入网点名称或编号，向服务端查出网点编号，结果经 AgentCallback 显示或提示
 */
public class DotQueryActivity extends BaseActivity implements AgentCallback {

    public static final String ACTION_QUERY_DOT = "QUERY_SITE_NUM";

    private EditText etKeyword;
    private TextView tvResult;

    @Override
    public int getContentViewId() {
        return R.layout.activity_dot_query;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageCode = "dot_query_page";
        etKeyword = findViewById(R.id.et_dot_keyword);
        tvResult = findViewById(R.id.tv_dot_result);
        findViewById(R.id.btn_dot_query).setOnClickListener(v -> query(etKeyword.getText().toString().trim()));
    }

    private void query(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            onAgentError("请输入网点名称或编号");
            return;
        }
        showProgress(R.string.wait);
        Map<String, String> request = new LinkedHashMap<>();
        request.put("keyword", keyword);
        ZTONet.client().request(HandRequestApi.URL, HandRequestApi.newFormRequest(ACTION_QUERY_DOT,
                HandRequestApi.toJsonObject(ACTION_QUERY_DOT, request)), new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> result) {
                dismiss();
                if (result != null && result.isStatus() && !TextUtils.isEmpty(result.getResult())) {
                    onAgentSuccess(result.getResult());
                } else {
                    onAgentError(result == null || TextUtils.isEmpty(result.getMessage()) ? "未查到网点" : result.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String info) {
                dismiss();
                onAgentError(info);
            }
        });
    }

    @Override
    public void onAgentSuccess(String batteryNum) {
        tvResult.setText(batteryNum);
    }

    @Override
    public void onAgentError(String msg) {
        tvResult.setText("");
        toast("" + msg);
    }
}
