package com.milavan.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavan.login.LoginManager;
import com.milavan.ui.BaseActivity;

/**
 * Identity check of a CP user (_param): the user proves it is the owner of the CP account by
 * authorising the Alipay account bound to it; the page ends with RESULT_OK when Alipay confirms.
 */
public class CheckIvInfoSelectorActivity extends BaseActivity {

    /** The CP user being checked. */
    public static class IvParam {
        public String cp_code;
        public String cp_user_id;

        public IvParam(String cpCode, String cpUserId) {
            this.cp_code = cpCode;
            this.cp_user_id = cpUserId;
        }
    }

    static IvParam _param;

    public static void action(Activity activity, IvParam param, int requestCode) {
        _param = param;
        activity.startActivityForResult(new Intent(activity, CheckIvInfoSelectorActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(this);
        tip.setText("请选择身份验证方式");
        Button alipay = new Button(this);
        alipay.setText("支付宝验证");
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("验证中...");
                LoginManager.instance().getLoginService().loadSign(
                        new CheckIvInfoSelectorActivity$4(CheckIvInfoSelectorActivity.this, CheckIvInfoSelectorActivity.this));
            }
        });
        layout.addView(tip);
        layout.addView(alipay);
        setContentView(layout);
    }

    void onChecked(boolean passed, String message) {
        dismissProgressDialog();
        if (passed) {
            setResult(RESULT_OK);
            finish();
        } else {
            android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
