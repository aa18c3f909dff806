package com.brivitro.ztohand.main.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.api.HandApiClient;
import com.evrovel.zto.sys.R;

/**
 * 意见反馈（原生页）：填写内容提交，成功后关闭。
 */
public class MyFeedback2Activity extends BaseActivity {

    private EditText etContent;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_feedback;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageCode = "my_feedback_page";
        etContent = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast(R.string.feedback_empty);
            return;
        }
        showProgress(R.string.wait);
        HandApiClient.getInstance().submitFeedback(content, new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                dismiss();
                if (response.isSuccess()) {
                    toast(R.string.feedback_done);
                    finish();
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
}
