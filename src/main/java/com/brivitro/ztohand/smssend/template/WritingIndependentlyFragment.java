/*
 * Lets the user write a free-form SMS body under a fixed signature prefix, plus a contact phone,
 * and hands every edit to SmsTemplatePresenter. The presenter previews, counts and checks the
 * text, and calls back through showContent, setCursorPosition and setCountAndLimit. The text and
 * focus listeners share contentFocused and lastContent to keep the prefix undeletable while the
 * field is focused. A certification panel is refreshed once, on the first time the fragment is
 * visible after its views are bound.
 */
package com.brivitro.ztohand.smssend.template;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.ui.widget.ZZTDELEditText;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.sp.UserInfo;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.ui.Dismissable;
import com.brivitro.ztohand.utils.ValidationUtils;

import java.util.List;

@NBSInstrumented
public class WritingIndependentlyFragment extends BaseFragment implements SmsTemplateView, Dismissable {
    @BindView(R.id.et_sms_content)
    @Nullable
    ZZTDELEditText etSmsContent;
    @BindView(R.id.edt_contact)
    EditText edtContact;
    @BindView(R.id.tv_info_num)
    TextView tvInfoNum;
    @BindView(R.id.et_sms_name)
    EditText etSmsName;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_false_person_certification)
    LinearLayout llFalsePersonCertification;
    @BindView(R.id.rl_real_person_certification)
    RelativeLayout rlRealPersonCertification;
    @BindView(R.id.tv_real_person_status)
    TextView tv_real_person_status;

    private SmsTemplatePresenter presenter;
    private List<SendSMSEntity> smsEntities;
    private String content;
    /**
     * When true and content is non-empty, initView preloads the body and relabels the next button;
     * the flag is also passed to the presenter.
     */
    private boolean fromTemplate;
    /**
     * Makes sure the certification panel is refreshed only once, whether the trigger is
     * setUserVisibleHint or onActivityCreated.
     */
    private boolean certificationShown;
    /**
     * Set at the end of initView, so setUserVisibleHint does not touch views before they are
     * bound.
     */
    private boolean initialized;

    /**
     * contentFocused switches the prefix guard on; lastContent is the last accepted trimmed text,
     * restored when an edit breaks the prefix.
     */
    private boolean contentFocused;
    private String lastContent;

    public WritingIndependentlyFragment() {
    }

    /**
     * Arguments are kept in fields, not in a Bundle, so the ValidFragment lint check is
     * suppressed; an instance made through the empty constructor has null fields.
     */
    @SuppressLint("ValidFragment")
    public WritingIndependentlyFragment(List<SendSMSEntity> smsEntities, String content, boolean fromTemplate) {
        this.smsEntities = smsEntities;
        this.content = content;
        this.fromTemplate = fromTemplate;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_writing_independently;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvInfoNum.setText(String.format(getString(R.string.content_info_num), 0));

        // The contact field defaults to the stored user's mobile, and stays empty when there is no
        // user or no mobile.
        UserInfo userInfo = ShareManager.getInstance().getUserInfo();
        String contract = "";
        if (null != userInfo) {
            if (!TextUtils.isEmpty(userInfo.getMobile())) {
                contract = userInfo.getMobile();
            }
        }
        edtContact.setText(contract);
        etSmsName.setVisibility(View.GONE);

        // The presenter must exist before the setText below, because setText fires onTextChanged,
        // which calls the presenter.
        presenter = new SmsTemplatePresenter(this, smsEntities, fromTemplate);
        if (fromTemplate && !TextUtils.isEmpty(content)) {
            tvNext.setText("确定");
            // The field is not focused yet, so onTextChanged skips the prefix guard and only
            // counts and stores lastContent.
            etSmsContent.setText("【示例公司】" + content);
            presenter.showPreview(etSmsContent.getText().toString().trim());
            etSmsContent.setSelection(etSmsContent.getText().toString().trim().length());
        }

        initialized = true;
        etSmsContent.setSoftKeyListener(new ContentSoftKeyListener(WritingIndependentlyFragment.this));
    }

    /**
     * Guard example: deleting the closing bracket of the prefix leaves text that no longer starts
     * with the prefix, so lastContent is restored. The restore fires this method again, and that
     * second pass passes the guard.
     */
    @OnTextChanged(R.id.et_sms_content)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //保证签名前缀不可删除
        if (contentFocused && (etSmsContent.getText().toString().trim().length() < "【示例公司】".length()
                || !TextUtils.equals(etSmsContent.getText().toString().trim().substring(0, "【示例公司】".length()), "【示例公司】"))) {
            etSmsContent.setText(lastContent);
            etSmsContent.setSelection(lastContent.length()); //光标移动最后
        } else {
            // The preview drops spaces by joining the split pieces, so "a b" previews as "ab"; the
            // editor keeps its spaces.
            if (s.toString().contains(" ")) {
                String[] parts = s.toString().split(" ");
                String preview = "";
                for (int i = 0; i < parts.length; i++) {
                    preview += parts[i];
                }
                presenter.showPreview(preview);
                etSmsContent.setSelection(start);
            }

            // Next stays disabled while the body is empty or holds only the prefix.
            if (TextUtils.isEmpty(s.toString()) || TextUtils.equals(s.toString().trim(), "【示例公司】")) {
                tvNext.setEnabled(false);
            } else {
                tvNext.setEnabled(true);
            }
            // Counting uses the untrimmed text, while lastContent keeps the trimmed text.
            presenter.countContent(etSmsContent.getText().toString());
            lastContent = etSmsContent.getText().toString().trim();
        }
    }


    @OnFocusChange(R.id.et_sms_content)
    public void onSMSContentFocusChange(View v, boolean hasFocus) {
        // This is set before any setText below, so the text listener sees the new focus state;
        // inserting the prefix on focus therefore passes the guard and seeds lastContent.
        contentFocused = hasFocus;
        String content = etSmsContent.getText().toString().trim();
        if (hasFocus && TextUtils.isEmpty(content)) {
            etSmsContent.setText("【示例公司】");
            etSmsContent.setSelection("【示例公司】".length()); //获取焦点,光标移动最后
        } else if (!hasFocus && TextUtils.equals("【示例公司】", content)) {
            etSmsContent.setText("");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the views are bound; initialized defers the refresh to
        // onActivityCreated in that case.
        if (isVisibleToUser && initialized && !certificationShown) {
            certificationShown = true;
            hideProgress();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            certificationShown = true;
            hideProgress();
        }
    }

    /**
     * The panel is reset to uncertified first; only a stored user with verify status 102 switches
     * it to the certified panel.
     */
    @Override
    public void hideProgress() {
        rlRealPersonCertification.setVisibility(View.GONE);
        llFalsePersonCertification.setVisibility(View.VISIBLE);

        UserInfo userInfo = ShareManager.getInstance().getUserInfo();
        if (null != userInfo) {
            if (userInfo.getVerifyStatus() == 102) {  //实名制认证
                rlRealPersonCertification.setVisibility(View.VISIBLE);
                tv_real_person_status.setVisibility(View.VISIBLE);
                llFalsePersonCertification.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_add_billcode, R.id.tvAddPhone, R.id.tv_add_number, R.id.tv_next, R.id.tv_to_real_person})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_billcode:
                // Each insert first forces focus and a cursor past the prefix, then passes the
                // cursor and the trimmed text to the presenter's matching insert method.
                focusContentEnd();
                presenter.insertWaybillPlaceholder(etSmsContent.getSelectionStart(), etSmsContent.getText().toString().trim());
                break;
            case R.id.tvAddPhone:
                focusContentEnd();
                presenter.insertCourierPhonePlaceholder(etSmsContent.getSelectionStart(), etSmsContent.getText().toString().trim());
                break;
            case R.id.tv_add_number:
                focusContentEnd();
                presenter.insertCodePlaceholder(etSmsContent.getSelectionStart(), etSmsContent.getText().toString().trim());
                break;
            case R.id.tv_next:
                // The phone must be non-empty and pass the ValidationUtils check; otherwise a
                // toast is shown and nothing is sent.
                String phone = edtContact.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast(getString(R.string.hint_please_input_phone));
                    return;
                } else if (!ValidationUtils.hasNonDigit(phone)){
                    toast(getString(R.string.input_real_phone));
                    return;
                }
                presenter.checkContent(etSmsContent.getText().toString().trim(), getString(R.string.hint_sms) + phone);
                break;
            case R.id.tv_to_real_person: //实名制认证
                presenter.startRealPersonSelect();
                break;
        }
    }

    /**
     * If the cursor sits inside or before the prefix, for example at position 2, it jumps to the
     * end of the trimmed text, so placeholders never split the signature.
     */
    private void focusContentEnd() {
        etSmsContent.requestFocus();
        if ("【示例公司】".length() > etSmsContent.getSelectionStart()) {
            etSmsContent.setSelection(etSmsContent.getText().toString().trim().length());
        }
    }

    /**
     * Dismiss and navigation requests from the presenter do nothing in this fragment.
     */
    @Override
    public void dismiss() {
    }

    @Override
    public void startActivity(Class<? extends Activity> clazz) {
    }

    @Override
    public void showKeyboard() {
        // A keyboard request only refreshes the certification panel here.
        hideProgress();
    }

    @Override
    public void showContent(Editable content) {
        // setText fires onTextChanged, so presenter-supplied content goes through the same guard
        // and counting.
        etSmsContent.setText(content);
    }

    @Override
    public void setCursorPosition(int position) {
        // setSelection throws when the position is past the text length; the exception is logged
        // and the cursor stays where it was.
        try {
            etSmsContent.setSelection(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCountAndLimit(int count, int limit) {
        // Negative counts show as 0; for example, -3 shows 0.
        int leftCount = count > 0 ? count : 0;
        tvInfoNum.setText(String.format(getString(R.string.content_info_num), leftCount));
        // This replaces every input filter on the editor with a single length limit.
        etSmsContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
    }
}
