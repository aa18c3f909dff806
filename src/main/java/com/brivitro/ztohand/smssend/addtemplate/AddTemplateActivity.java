package com.brivitro.ztohand.smssend.addtemplate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.evrovel.zto.sys.R;

/**
 * 编辑自己的短信模板：名称、内容（可在光标处插入单号、编号、快递员电话）、扩展号码。
 * 带 TemplateEntity 打开时修改该模板（确认后保存），否则新增。
 */
public class AddTemplateActivity extends ZZTActivity implements AddTemplateView {

    /** 内容前的签名，不属于模板内容 */
    private static final String PREFIX = "【示例物流】";

    private EditText etName;
    private EditText etContent;
    private EditText etExtend;
    private TextView tvCount;
    private TextView tvVerifyStatus;
    private AddTemplatePresenter presenter;

    public static void start(Activity activity, PersonalTemplateEntity template) {
        Intent intent = new Intent(activity, AddTemplateActivity.class);
        intent.putExtra("TemplateEntity", template);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_template;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(getIntent().hasExtra("TemplateEntity") ? R.string.sms_edit_template : R.string.sms_add_template));
        pageCode = "sms_add_template_page";
        etName = findViewById(R.id.et_template_name);
        etContent = findViewById(R.id.et_template_content);
        etExtend = findViewById(R.id.et_extend_number);
        tvCount = findViewById(R.id.tv_text_count);
        tvVerifyStatus = findViewById(R.id.tv_verify_status);
        presenter = new AddTemplatePresenter(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.refreshTextCount(s.toString());
            }
        });
        etContent.setText(PREFIX);
        findViewById(R.id.tv_insert_order).setOnClickListener(v -> presenter.insertOrderTag(cursor(), etContent.getText().toString()));
        findViewById(R.id.tv_insert_number).setOnClickListener(v -> presenter.insertNumberTag(cursor(), etContent.getText().toString()));
        findViewById(R.id.tv_insert_phone).setOnClickListener(v -> presenter.insertPhoneTag(cursor(), etContent.getText().toString()));
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            String content = etContent.getText().toString();
            presenter.saveTemplate(etName.getText().toString().trim(),
                    content.startsWith(PREFIX) ? content.substring(PREFIX.length()) : content,
                    etExtend.getText().toString().trim());
        });
        presenter.init();
    }

    /** 插入位置：光标处，不早于签名之后 */
    private int cursor() {
        return Math.max(etContent.getSelectionStart(), Math.min(PREFIX.length(), etContent.length()));
    }

    @Override
    public void setTemplateName(String name) {
        etName.setText(name);
    }

    @Override
    public void setExtendNumber(String extendNumber) {
        etExtend.setText(extendNumber);
    }

    @Override
    public void setContentSpannable(Editable spannable) {
        etContent.setText(spannable);
    }

    @Override
    public void setSelectionRange(int count, int txtCount) {
        tvCount.setText(getString(R.string.sms_template_count, count, txtCount));
    }

    @Override
    public void setCursorPosition(int cursorPosition) {
        etContent.setSelection(Math.min(cursorPosition, etContent.length()));
    }

    @Override
    public void showVerifyStatus(int verifyStatus) {
        tvVerifyStatus.setText(getString(verifyStatus == 102 ? R.string.sms_verified : R.string.sms_not_verified));
    }
}
