package com.brivitro.ztohand.smssend.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.smssend.api.entity.SMSTimingRecordEntity;
import com.brivitro.ztohand.smssend.api.entity.TimingAddressEntity;
import com.brivitro.ztohand.smssend.api.entity.request.DaysBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 定时短信详情：内容、执行时间、收件人（分页），未执行的可改时间或删除（SmsTimingPresenter）
 */
public class SmsTimingActivity extends ZZTActivity implements SmsTimingView {

    /** setResult when the task was changed or deleted */
    public static final int RESULT_CHANGED = 102;

    private final List<TimingAddressEntity> addresses = new ArrayList<>();
    private SmsTimingPresenter presenter;
    private BaseQuickAdapter<TimingAddressEntity, BaseViewHolder> adapter;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvChange;
    private TextView tvMore;
    private View actions;
    private ArrayList<DaysBean> days = new ArrayList<>();
    private ArrayList<ArrayList<String>> hours = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> minutes = new ArrayList<>();
    private boolean timeChanged;

    public static void startForResult(Activity activity, SMSTimingRecordEntity record, int requestCode) {
        Intent intent = new Intent(activity, SmsTimingActivity.class);
        intent.putExtra("smsTiming", record);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sms_timing;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.sms_timing_detail));
        pageCode = "sms_timing_detail";
        tvContent = findViewById(R.id.tv_timing_content);
        tvTime = findViewById(R.id.tv_timing_time);
        tvChange = findViewById(R.id.tv_timing_change);
        tvMore = findViewById(R.id.tv_timing_more);
        actions = findViewById(R.id.ll_timing_actions);
        adapter = new BaseQuickAdapter<TimingAddressEntity, BaseViewHolder>(R.layout.item_sms_timing_address, addresses) {
            @Override
            protected void convert(BaseViewHolder helper, TimingAddressEntity item) {
                helper.setText(R.id.tv_address_code, item.getCode() == null ? "" : item.getCode());
                helper.setText(R.id.tv_address_mobile, item.getMobile() == null ? "" : item.getMobile());
                helper.setText(R.id.tv_address_bill, item.getBillCode() == null ? "" : item.getBillCode());
            }
        };
        RecyclerView recyclerView = findViewById(R.id.rv_timing_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter = new SmsTimingPresenter(this, addresses);
        tvMore.setOnClickListener(v -> presenter.loadAddressPage());
        tvChange.setOnClickListener(v -> presenter.fetchServerTime());
        findViewById(R.id.tv_timing_delete).setOnClickListener(v -> presenter.showDeleteConfirm());
        findViewById(R.id.tv_timing_save).setOnClickListener(v -> {
            if (timeChanged) {
                presenter.submitUpOperation();
            } else {
                toast(R.string.sms_timing_change);
            }
        });
        presenter.initialize();
    }

    @Override
    public void hideLoading() {
        dismiss();
    }

    @Override
    public void setContent(String text) {
        tvContent.setText(text);
    }

    @Override
    public void setEditable(boolean editable) {
        tvChange.setVisibility(editable ? View.VISIBLE : View.GONE);
        actions.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSelectedTime(Calendar selectedTime) {
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(selectedTime.getTime()));
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        tvMore.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPickerData(ArrayList<DaysBean> dayList, ArrayList<ArrayList<String>> hourList, ArrayList<ArrayList<ArrayList<String>>> minuteList) {
        days = dayList;
        hours = hourList;
        minutes = minuteList;
        if (days.isEmpty()) {
            return;
        }
        LinearLayout pickers = new LinearLayout(this);
        final NumberPicker day = new NumberPicker(this);
        final NumberPicker hour = new NumberPicker(this);
        final NumberPicker minute = new NumberPicker(this);
        pickers.addView(day);
        pickers.addView(hour);
        pickers.addView(minute);
        String[] dayNames = new String[days.size()];
        for (int i = 0; i < days.size(); i++) {
            dayNames[i] = days.get(i).getPickerViewText();
        }
        setValues(day, dayNames);
        day.setOnValueChangedListener((picker, oldVal, newVal) -> {
            setValues(hour, hours.get(newVal).toArray(new String[0]));
            setValues(minute, minutes.get(newVal).get(0).toArray(new String[0]));
        });
        hour.setOnValueChangedListener((picker, oldVal, newVal) ->
                setValues(minute, minutes.get(day.getValue()).get(newVal).toArray(new String[0])));
        setValues(hour, hours.get(0).toArray(new String[0]));
        setValues(minute, minutes.get(0).get(0).toArray(new String[0]));
        new AlertDialog.Builder(this)
                .setTitle(R.string.sms_timing_title)
                .setView(pickers)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sms_confirm, (dialog, which) -> {
                    timeChanged = true;
                    presenter.onTimeSelected(day.getValue(), hour.getValue(), minute.getValue());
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
}
