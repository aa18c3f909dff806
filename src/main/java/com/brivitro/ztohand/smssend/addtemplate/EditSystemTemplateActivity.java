/*
 * Lets the user fill in a system SMS template and submit it. The template arrives serialized in
 * the launching intent under "template_to_fill". Its content is decoded with TemplateCodec, and
 * one input row is shown for each placeholder it contains. Each text change in a row stores the
 * typed value, or the placeholder again when the row is empty. It then rebuilds the preview from
 * the untouched decoded text and colors the values blue. Changes to the preview recompute a
 * character count shown against 129. Saving validates the visible rows in order and passes an
 * SMSData, plus the re-encoded original content, to TemplatePresenter.
 */
package com.brivitro.ztohand.smssend.addtemplate;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.Util;
import com.brivitro.toolbox.app.ActivityTracker;
import com.brivitro.ztohand.smssend.api.util.TemplateCodec;
import com.brivitro.ztohand.smssend.api.entity.request.SMSData;
import com.brivitro.ztohand.smssend.api.entity.response.SystemTemplateEntity;
import com.brivitro.ztohand.utils.DisplayTextUtil;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * Layout rows start in whatever visibility the layout gives them; loadTemplate only ever switches
 * rows to VISIBLE, and click validates exactly the rows that are visible.
 */
@NBSInstrumented
public class EditSystemTemplateActivity extends ZZTActivity implements IBaseView {
    public NBSTraceUnit traceUnit;

    @BindView(R.id.et_time)
    EditText et_time;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_man)
    EditText et_man;
    @BindView(R.id.et_man_phone)
    EditText et_man_phone;
    @BindView(R.id.et_thirdman)
    EditText et_thirdman;
    @BindView(R.id.et_thirdman_mobile)
    EditText et_thirdman_mobile;
    @BindView(R.id.et_template_content)
    EditText et_template_content;

    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_man)
    LinearLayout ll_man;
    @BindView(R.id.ll_man_phone)
    LinearLayout ll_man_phone;
    @BindView(R.id.ll_thirdman)
    LinearLayout ll_thirdman;
    @BindView(R.id.ll_thirdman_mobile)
    LinearLayout ll_thirdman_mobile;
    @BindView(R.id.tv_two_charge)
    TextView tv_two_charge;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_info_num)
    TextView tv_info_num;

    /**
     * Created in initView before loadTemplate runs; click relies on it being set.
     */
    private TemplatePresenter presenter;
    /**
     * Decoded template text, left unchanged after loading, so every rebuild substitutes into the
     * pristine text rather than into a previous result.
     */
    private String templateContent;
    /**
     * Each of these six values holds either the user's input or its own placeholder, so
     * substituting an empty field leaves the placeholder visible in the preview.
     */
    private String timeValue = "{时间}";
    private String addressValue = "{地址}";
    private String manValue = "{委托人}";
    private String manPhoneValue = "{委托人电话}";
    private String thirdManValue = "{第三方代理点名称}";
    private String thirdManMobileValue = "{第三方代理点手机号}";
    /**
     * Kept so click can resend the template's content, id and title; its content has already been
     * decoded by loadTemplate.
     */
    private SystemTemplateEntity template;

    public EditSystemTemplateActivity() {
        super();
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @OnTextChanged({R.id.et_template_content})
    void sMSTextChanged(CharSequence s, int start, int before, int count) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Reads the field itself rather than the callback arguments, so the count always covers
        // the full text.
        String val = et_template_content.getText().toString();
        // Worked example: for "abc{单号}" the raw length is 7, and the {单号} rule makes it 7 - 4 + 12
        // = 15. Each rule uses contains, so a placeholder appearing twice is adjusted only once.
        int num = val.length();
        // Placeholders are counted by the length of the text they stand for
        if (val.contains("{快递员电话}")) {
            num = num - 7 + 11;
        }
        if (val.contains("{单号}")) {
            num = num - 4 + 12;
        }
        if (val.contains("{编号}")) {
            num = num - 6 + 5;
        }
        if (val.contains("{委托人}")) {
            num = num - 5;
        }
        if (val.contains("{委托人电话}")) {
            num = num - 7 + 11;
        }
        if (val.contains("{时间}")) {
            num = num - 4;
        }
        if (val.contains("{地址}")) {
            num = num - 4;
        }
        if (val.contains("{第三方代理点手机号}")) {
            num = num - 11;
        }
        if (val.contains("{第三方代理点名称}")) {
            num = num - 10;
        }
        // The extra notice appears only above 64 counted characters; at exactly 64 it stays
        // hidden.
        if (num > 4 + 60) {
            tv_two_charge.setVisibility(View.VISIBLE);
        } else {
            tv_two_charge.setVisibility(View.GONE);
        }
        tv_info_num.setText(num + "/129");
    }

    @OnTextChanged({R.id.et_time})
    void et_timeTextChanged(CharSequence s, int start, int before, int count) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String time = et_time.getText().toString();
        // Reset before checking, so clearing the field puts the placeholder back instead of
        // keeping the last typed text.
        this.timeValue = "{时间}";
        if (!TextUtils.isEmpty(time)) {
            timeValue = time;
        }
        // Rewrites the preview, which also fires sMSTextChanged and refreshes the count.
        updateTemplateContent();
    }

    @OnTextChanged({R.id.et_address})
    void et_addressTextChanged(CharSequence s, int start, int before, int count) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String address = et_address.getText().toString();
        this.addressValue = "{地址}";
        if (!TextUtils.isEmpty(address)) {
            addressValue = address;
        }
        updateTemplateContent();
    }
    @OnTextChanged({R.id.et_man})
    void et_manTextChanged(CharSequence s, int start, int before, int count) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String man = et_man.getText().toString();
        this.manValue = "{委托人}";
        if (!TextUtils.isEmpty(man)) {
            manValue = man;
        }
        updateTemplateContent();
    }

    @OnTextChanged({R.id.et_man_phone})
    void et_manPhoneTextChanged(CharSequence s, int start, int before, int count) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String manPhone = et_man_phone.getText().toString();
        this.manPhoneValue = "{委托人电话}";
        if (!TextUtils.isEmpty(manPhone)) {
            manPhoneValue = manPhone;
        }
        updateTemplateContent();
    }

    @OnTextChanged({R.id.et_thirdman})
    void et_thirdManTextChanged(CharSequence s, int start, int before, int count) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String thirdMan = et_thirdman.getText().toString();
        this.thirdManValue = "{第三方代理点名称}";
        if (!TextUtils.isEmpty(thirdMan)) {
            thirdManValue = thirdMan;
        }
        updateTemplateContent();
    }

    @OnTextChanged({R.id.et_thirdman_mobile})
    void et_ThirdManMobileTextChanged(CharSequence s, int start, int before, int count) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String ThirdManMobile = et_thirdman_mobile.getText().toString();
        this.thirdManMobileValue = "{第三方代理点手机号}";
        if (!TextUtils.isEmpty(ThirdManMobile)) {
            thirdManMobileValue = ThirdManMobile;
        }
        updateTemplateContent();
    }

    /**
     * Expects templateContent to have been set by loadTemplate, because substitution always starts
     * from that text.
     */
    private void updateTemplateContent() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The replacement strings do not overlap, so the order of these calls does not change the
        // result. "{委托人}" ends with a brace and so never matches inside "{委托人电话}".
        String newContent = templateContent
                .replace("{时间}", timeValue)
                .replace("{地址}", addressValue)
                .replace("{委托人}", manValue)
                .replace("{委托人电话}", manPhoneValue)
                .replace("{第三方代理点名称}", thirdManValue)
                .replace("{第三方代理点手机号}", thirdManMobileValue);
        // Replaces the whole preview, so anything typed directly into it is lost on the next field
        // change.
        et_template_content.setText(newContent);
        highlightPlaceholders(et_template_content, newContent);
    }

    @OnClick({R.id.tv_save})
    void click(View v) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Called before the id check, so every click reaching this handler is tracked.
        ActivityTracker.track(this);
        if (tv_save == v) {
            // Only visible rows are validated and copied; fields of hidden rows stay unset in
            // smsData.
            SMSData smsData = new SMSData();
            // Checks run top to bottom and stop at the first failure: a toast is shown and nothing
            // is submitted.
            if (ll_time.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(et_time.getText().toString())) {
                    toast("请输入领取时间");
                    return;
                }
                smsData.setTime(et_time.getText().toString());
            }
            if (ll_address.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(et_address.getText().toString())) {
                    toast("请输入领取地址");
                    return;
                }
                smsData.setAddress(et_address.getText().toString());
            }
            if (ll_man.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(et_man.getText().toString())) {
                    toast("请输入委托人");
                    return;
                }
                smsData.setOtherMan(et_man.getText().toString());
            }
            if (ll_man_phone.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(et_man_phone.getText().toString())) {
                    toast("请输入委托人电话");
                    return;
                }
                // The principal's phone is checked with Util.isMobileNo, while the third-party
                // number below uses DisplayTextUtil.isMobile.
                if (!Util.isMobileNo(et_man_phone.getText().toString())) {
                    toast("委托人电话错误");
                    return;
                }
                smsData.setOtherManMobile(et_man_phone.getText().toString());
            }
            if (ll_thirdman.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(et_thirdman.getText().toString())) {
                    toast("请输入第三方代理点名称");
                    return;
                }
                smsData.setThirdMan(et_thirdman.getText().toString());
            }
            if (ll_thirdman_mobile.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(et_thirdman_mobile.getText().toString())) {
                    toast("请输入第三方代理点手机号");
                    return;
                }
                if (!DisplayTextUtil.isMobile(et_thirdman_mobile.getText().toString())) {
                    toast("第三方代理点手机号错误");
                    return;
                }
                smsData.setThirdManMobile(et_thirdman_mobile.getText().toString());
            }
            // Sends the original template content, not the filled preview, re-encoded with
            // TemplateCodec; the filled values travel separately in smsData.
            presenter.submitTemplate(smsData, TemplateCodec.encode(template.getContent()), template.getId(), template.getTitle());
        }
    }

    @Override
    public int getContentViewId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.activity_edit_template;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        initTitleBar("编辑短信内容");
        // The presenter receives this activity as its IBaseView.
        presenter = new TemplatePresenter(this);
        loadTemplate();
    }

    private void loadTemplate() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The extra is the entity itself, deserialized from the intent; template stays null when
        // the extra is absent.
        template = (SystemTemplateEntity) getIntent().getSerializableExtra("template_to_fill");
        // When the template is null or its content empty, no row is shown and templateContent
        // stays null.
        if (template != null && !TextUtils.isEmpty(template.getContent())) {
            // The decoded text is written back into the entity, so the placeholder checks below
            // and click both see decoded content.
            template.setContent(TemplateCodec.decode(template.getContent()));
            if (template.getContent().contains("{时间}")) {
                ll_time.setVisibility(View.VISIBLE);
            }
            if (template.getContent().contains("{地址}")) {
                ll_address.setVisibility(View.VISIBLE);
            }
            if (template.getContent().contains("{委托人}")) {
                ll_man.setVisibility(View.VISIBLE);
            }
            if (template.getContent().contains("{委托人电话}")) {
                ll_man_phone.setVisibility(View.VISIBLE);
            }
            if (template.getContent().contains("{第三方代理点名称}")) {
                ll_thirdman.setVisibility(View.VISIBLE);
            }
            if (template.getContent().contains("{第三方代理点手机号}")) {
                ll_thirdman_mobile.setVisibility(View.VISIBLE);
            }
            // Captured only after decoding; the update methods substitute into this text.
            templateContent = template.getContent();
            et_template_content.setText(templateContent);
            highlightPlaceholders(et_template_content, templateContent);
        }
    }

    /**
     * The spans go on the EditText's current Editable, while positions are searched in content.
     * The two must hold the same text, which holds here because both callers have just set the
     * field to content.
     */
    private void highlightPlaceholders(EditText editText, final String content) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Each of the six current values is searched in turn. Before any input, that value is the
        // placeholder itself, so unfilled placeholders are colored as well.
        Editable text = editText.getText();
        highlightPlaceholder(text, content, manValue);
        highlightPlaceholder(text, content, manPhoneValue);
        highlightPlaceholder(text, content, timeValue);
        highlightPlaceholder(text, content, addressValue);
        highlightPlaceholder(text, content, thirdManValue);
        highlightPlaceholder(text, content, thirdManMobileValue);
    }

    private void highlightPlaceholder(Editable text, String content, String placeHolder) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // indexOf finds only the first occurrence, so a value repeated in the text is colored
        // once. For "at {时间}" with timeValue "{时间}", index is 3 and the span covers 3 to 7.
        int index = content.indexOf(placeHolder);
        if (index >= 0) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the span uncolored.
            text.setSpan(new ForegroundColorSpan(Color.BLUE), index, index + placeHolder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The trace is started before super.onCreate, so any work done there falls inside it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Key presses are reported before default handling, and the superclass result is returned
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The restart begin and end reports bracket super.onRestart, as onResume and onStart do
        // below.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The started and stopped reports pair with onStop, letting the monitor follow this
        // activity between foreground and background.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
