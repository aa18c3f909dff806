package com.brivitro.ztohand.smssend.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.brivitro.base.eventbus.Event;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.scanner.config.ScanEventTracker;
import com.brivitro.ztohand.smssend.api.entity.NewSendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.request.DaysBean;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.voicesms.entity.VoiceEntity;
import com.evrovel.zto.sys.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 发送短信：选好的模板，收件人（手输手机号或单号、扫描、草稿恢复），取件码前缀与编号，
 * 立即或定时，以短信或语音发出；返回时可存草稿
 */
public class SendMsgActivity extends ZZTActivity implements SendSmsView {

    /** 发送成功或存了草稿后关闭页面的结果码 */
    public static final int RESULT_SENT = 888;

    @BindView(R.id.tv_template_name)
    TextView tvTemplateName;
    @BindView(R.id.tv_template_content)
    TextView tvTemplateContent;
    @BindView(R.id.tv_content_count)
    TextView tvContentCount;
    @BindView(R.id.tv_fee_hint)
    TextView tvFeeHint;
    @BindView(R.id.et_code_prefix)
    EditText etCodePrefix;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_bill_code)
    EditText etBillCode;
    @BindView(R.id.recycler_send_list)
    RecyclerView recyclerSendList;
    @BindView(R.id.cb_timing)
    CheckBox cbTiming;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.cb_voice)
    CheckBox cbVoice;
    @BindView(R.id.tv_send)
    TextView tvSend;

    private SendSmsPresenter presenter;
    private SendListAdapter adapter;
    private Calendar sendTime;
    private ArrayList<DaysBean> days = new ArrayList<>();
    private ArrayList<ArrayList<String>> hours = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> minutes = new ArrayList<>();

    /**
     * 打开发送页：收件人（可为空）、模板、语音短信的时间地址（可为空）
     */
    public static void start(Activity activity, List<? extends SendSMSEntity> sendList, PersonalTemplateEntity template, VoiceEntity voiceEntity) {
        Intent intent = new Intent(activity, SendMsgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("smsTemplate", template);
        bundle.putSerializable("sendScanDataList", sendList == null ? new ArrayList<SendSMSEntity>() : (Serializable) new ArrayList<SendSMSEntity>(sendList));
        bundle.putParcelable("extra_voice_data", voiceEntity);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, RESULT_SENT);
    }

    /**
     * 同 {@link #start}
     */
    public static void a(Activity activity, List<? extends SendSMSEntity> sendList, PersonalTemplateEntity template, VoiceEntity voiceEntity) {
        start(activity, sendList, template, voiceEntity);
    }

    /**
     * 编辑第 index 个草稿
     */
    public static void startDraft(Activity activity, int index) {
        Intent intent = new Intent(activity, SendMsgActivity.class);
        intent.putExtra("drafts_list_index", index);
        activity.startActivityForResult(intent, RESULT_SENT);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_send_msg;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.send_msg));
        pageCode = "sms_send_page";
        adapter = new SendListAdapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                presenter.confirmDelete(adapter.getItem(position));
            }
        });
        recyclerSendList.setLayoutManager(new LinearLayoutManager(this));
        recyclerSendList.setAdapter(adapter);
        etNumber.setText(String.valueOf(SendCounter.getInstance().peekNextCounter()));
        cbVoice.setOnCheckedChangeListener((button, checked) -> presenter.updateFeeHint(checked));
        presenter = new SendSmsPresenter(this);
        Bundle extras = getIntent().getExtras();
        presenter.initData(extras == null ? new Bundle() : extras);
        presenter.loadPersonalTemplate();
        presenter.updateFeeHint(false);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        // 扫描页保存的收件人
        if (event.getCode() == 1111 && event.getData() instanceof List) {
            @SuppressWarnings("unchecked")
            List<NewSendSMSEntity> scanned = (List<NewSendSMSEntity>) event.getData();
            presenter.addEntities(new ArrayList<>(scanned));
        }
    }

    @OnClick({R.id.tv_add, R.id.tv_scan, R.id.tv_send_time, R.id.tv_send})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_add) {
            presenter.addEntry(etPhone.getText().toString().trim(), etBillCode.getText().toString().trim());
        } else if (id == R.id.tv_scan) {
            presenter.openScanner();
        } else if (id == R.id.tv_send_time) {
            showTimePicker();
        } else if (id == R.id.tv_send) {
            String time = cbTiming.isChecked() && sendTime != null
                    ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(sendTime.getTime()) : "";
            presenter.sendSms(cbVoice.isChecked() ? 1 : 0, time);
        }
    }

    private void showTimePicker() {
        // in the day's last hour 今 has no hours left: only the days that have times are offered
        final List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            if (!hours.get(i).isEmpty()) {
                shown.add(i);
            }
        }
        if (shown.isEmpty()) {
            return;
        }
        LinearLayout pickers = new LinearLayout(this);
        final NumberPicker day = new NumberPicker(this);
        final NumberPicker hour = new NumberPicker(this);
        final NumberPicker minute = new NumberPicker(this);
        pickers.addView(day);
        pickers.addView(hour);
        pickers.addView(minute);
        String[] dayNames = new String[shown.size()];
        for (int i = 0; i < shown.size(); i++) {
            dayNames[i] = days.get(shown.get(i)).getPickerViewText();
        }
        setValues(day, dayNames);
        day.setOnValueChangedListener((picker, oldVal, newVal) -> {
            setValues(hour, hours.get(shown.get(newVal)).toArray(new String[0]));
            setValues(minute, minutes.get(shown.get(newVal)).get(0).toArray(new String[0]));
        });
        hour.setOnValueChangedListener((picker, oldVal, newVal) ->
                setValues(minute, minutes.get(shown.get(day.getValue())).get(newVal).toArray(new String[0])));
        setValues(hour, hours.get(shown.get(0)).toArray(new String[0]));
        setValues(minute, minutes.get(shown.get(0)).get(0).toArray(new String[0]));
        new AlertDialog.Builder(this)
                .setTitle(R.string.sms_timing_title)
                .setView(pickers)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sms_confirm, (dialog, which) -> {
                    cbTiming.setChecked(true);
                    presenter.onTimeSelected(shown.get(day.getValue()), hour.getValue(), minute.getValue());
                })
                .show();
    }

    private static void setValues(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        picker.setValue(0);
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed(cbTiming.isChecked());
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        tvSend.setEnabled(enabled);
    }

    @Override
    public void showTemplateName(String content) {
        tvTemplateName.setText(content);
    }

    @Override
    public void showScanResult(ScanEventTracker scanEventTracker) {
        scanEventTracker.start(this);
    }

    @Override
    public void showDaysOptions(ArrayList<DaysBean> items, ArrayList<ArrayList<String>> options1Items, ArrayList<ArrayList<ArrayList<String>>> options2Items) {
        days = items;
        hours = options1Items;
        minutes = options2Items;
    }

    @Override
    public void showSelectedDays(int selectedDays) {
        // 888：发送成功或存了草稿，关闭页面
        if (selectedDays == RESULT_SENT) {
            setResult(RESULT_SENT);
            finish();
        }
    }

    @Override
    public void showDate(Calendar calendar) {
        sendTime = (Calendar) calendar.clone();
        tvSendTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(calendar.getTime()));
    }

    @Override
    public void refreshData() {
        adapter.notifyDataSetChanged();
        etNumber.setText(String.valueOf(SendCounter.getInstance().peekNextCounter()));
        clearInput();
    }

    @Override
    public void showBillCodeError(String message) {
        etBillCode.setError(message);
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void showProgress() {
        showProgress(getString(R.string.sending_sms));
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void showMessage(String msg) {
        tvFeeHint.setText(msg);
    }

    @Override
    public void clearList() {
        presenter.clearList();
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getPhoneNumber() {
        return etNumber.getText().toString().trim();
    }

    @Override
    public String getTemplateContent() {
        return etCodePrefix.getText().toString().trim();
    }

    @Override
    public void showNumber(String numberStr) {
        if (!TextUtils.isEmpty(numberStr)) {
            tvTemplateContent.setText(numberStr);
        }
    }

    @Override
    public void showSendList(List<NewSendSMSEntity> sendList) {
        adapter.setNewData(sendList);
    }

    @Override
    public void clearInput() {
        etPhone.setText("");
        etBillCode.setText("");
    }

    @Override
    public void fillTemplate(PersonalTemplateEntity selectedTemplate, CharSequence content, String count) {
        tvTemplateName.setText(selectedTemplate.getName());
        tvTemplateContent.setText(content);
        tvContentCount.setText(count);
    }

    @Override
    public void setTemplateList(List<PersonalTemplateEntity> templates) {
        if (templates == null || templates.isEmpty()) {
            return;
        }
        String[] names = new String[templates.size()];
        for (int i = 0; i < templates.size(); i++) {
            names[i] = templates.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.my_template)
                .setItems(names, (dialog, which) -> presenter.setTemplate(templates.get(which), null))
                .show();
    }
}
