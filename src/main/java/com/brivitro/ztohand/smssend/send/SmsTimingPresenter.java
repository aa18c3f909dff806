/*
 * Shows one scheduled SMS record and lets the user reschedule or delete it. initialize reads the
 * record from the launching intent, shows its content and send time, then requests the first page
 * of its recipient addresses and appends each page to the list shared with the view.
 * fetchServerTime uses the server clock, not the device clock, as the base for a day/hour/minute
 * picker in 10-minute steps. onTimeSelected writes the pick into selectedTime, which
 * submitUpOperation or the delete confirmation then sends together with the record's original
 * time. A successful change closes the activity with result 102.
 */
package com.brivitro.ztohand.smssend.send;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.evrovel.zto.sys.R;
import com.brivitro.base.message.MessageCenter;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.HoursBean;
import com.brivitro.ztohand.smssend.api.entity.SMSTimingRecordEntity;
import com.brivitro.ztohand.smssend.api.entity.TimingAddressEntity;
import com.brivitro.ztohand.smssend.api.entity.request.DaysBean;
import com.brivitro.ztohand.smssend.api.entity.request.SMSTimingAddressRequest;
import com.brivitro.ztohand.smssend.api.entity.request.SMSTimingUpdateRequest;
import com.brivitro.ztohand.smssend.api.entity.response.SMSTimingAddressResponse;
import com.brivitro.ztohand.smssend.api.util.SmsTemplateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SmsTimingPresenter extends NewBasePresenter<SmsTimingView> {
    private static final String OP_UP = "UP";
    private static final String OP_DELETE = "DE";
    /**
     * Record read from the intent extra. Its tempCode and executeTime identify the schedule in
     * both server requests, and each request stops early while the record is null or either field
     * is empty.
     */
    private SMSTimingRecordEntity timingRecord;
    /**
     * 1-based page to request next. It advances only after a reply with a non-null list arrives,
     * so a failed or empty reply leaves the same page to be requested again.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Shared with the caller through the constructor. Pages are appended to it in place, and the
     * view is told to refresh rather than handed a new list.
     */
    private List<TimingAddressEntity> addressList;
    /**
     * Time shown to the user and sent as the new executeTime. It starts at construction time, is
     * replaced by the record's time when that parses, and then by each picker choice.
     */
    private Calendar selectedTime;
    /**
     * Earliest selectable slot: the server time moved down to a 10-minute mark plus 20 minutes.
     * For example, 14:37 becomes 14:50 and 23:45 becomes 00:00 the next day.
     */
    private Calendar currentTime;
    /**
     * Server time before currentTime is rounded; the picker's day labels count from its date.
     */
    private Calendar today;
    /**
     * Parallel picker columns: entry i of dayList pairs with hourList.get(i) and
     * minuteList.get(i), and hour j of day i pairs with minuteList.get(i).get(j).
     */
    private ArrayList<DaysBean> dayList;
    private ArrayList<ArrayList<String>> hourList;
    private ArrayList<ArrayList<ArrayList<String>>> minuteList;

    public SmsTimingPresenter(SmsTimingView smsTimingView, List<TimingAddressEntity> addressList) {
        super(smsTimingView);
        this.addressList = addressList;
        selectedTime = Calendar.getInstance();
        currentTime = Calendar.getInstance();
        today = Calendar.getInstance();
        dayList = new ArrayList<>();
        hourList = new ArrayList<>();
        minuteList = new ArrayList<>();
    }

    public void loadAddressPage() {
        // Without both fields the schedule cannot be identified. The loading indicator is still
        // cleared so the screen does not stay busy.
        if (timingRecord == null || TextUtils.isEmpty(timingRecord.getExecuteTime())
                || TextUtils.isEmpty(timingRecord.getTempCode())) {
            mView.hideLoading();
            mView.toast("请求数据失败");
            return;
        }
        SMSTimingAddressRequest request = new SMSTimingAddressRequest();
        request.setExecuteTime(timingRecord.getExecuteTime());
        request.setTempCode(timingRecord.getTempCode());
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        SmsApi.getInstance().queryTimingAddresses(request, new NetCallback() {

            @Override
            public void onSuccess(Object o) {
                handleResponse((Response<SMSTimingAddressResponse>) o);
            }

            private void handleResponse(Response<SMSTimingAddressResponse> o) {
                mView.hideLoading();
                Response<SMSTimingAddressResponse> response = o;
                if (response == null)
                    mView.toast(R.string.server_busy);
                else
                if (!response.isStatus()) {
                    mView.toast((new StringBuilder()).append(response.getMessage()).toString());
                    // Passes the status code to the app-wide message center in addition to showing
                    // the server's message.
                    MessageCenter.mc().message(response.getStatusCode());
                } else {
                    SMSTimingAddressResponse dataRsp = response.getResult();
                    if (dataRsp != null && dataRsp.getList() != null) {
                        addressList.addAll(dataRsp.getList());
                        mView.refreshList();
                        pageNo++;
                        mView.setHasMore(true);
                        // For example, with a total of 3 pages: after page 1, pageNo is 2 and more
                        // is offered. After page 3, pageNo is 4, which exceeds 3, so the view
                        // stops offering more.
                        if (pageNo > dataRsp.getTotalPage())
                            mView.setHasMore(false);
                    }
                    else
                        mView.toast(R.string.server_busy);
                }
            }

            @Override
            public void onFail(int requestCode, String errorMessage) {
                mView.hideLoading();
                mView.toast((new StringBuilder()).append(errorMessage).toString());
            }
        });
    }

    public void initialize() {
        // The order matters because loadAddressPage reads timingRecord, so the intent must be
        // parsed first. If no record came in, the load only shows its failure toast.
        readTimingFromIntent();
        loadAddressPage();
    }

    public void readTimingFromIntent() {
        Intent intent = mView.obtainActivity().getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // With no extras, timingRecord stays null and the later requests stop at their own
            // checks.
            if (bundle != null) {
                timingRecord = (SMSTimingRecordEntity) bundle.getSerializable("smsTiming");
                if (timingRecord == null) {
                    mView.toast("未获取到定时数据");
                    mView.obtainActivity().finish();
                } else {
                    // Only status 0 lets the user edit; any other status is shown read-only.
                    mView.setEditable(timingRecord.getStatus() == 0);
                    mView.setContent(SmsTemplateUtil.formatContent(timingRecord.getContent()));
                    long milsTime = DateUtil.formatUTC(timingRecord.getExecuteTime(), "yyyy-MM-dd HH:mm:ss");
                    // formatUTC gives a non-positive value when parsing fails, and selectedTime
                    // then keeps the moment the presenter was created.
                    if (milsTime > 0L) {
                        selectedTime.setTimeInMillis(milsTime);
                        mView.showSelectedTime(selectedTime);
                    } else {
                        mView.toast("时间转换失败");
                    }
                }
            }
        }
    }

    public void fetchServerTime() {
        SmsApi.getInstance().queryServerTime(new NetCallback<Response<ServerTimeEntity>>() {

            @Override
            public void onSuccess(Response<ServerTimeEntity> o) {
                handleResponse(o);
            }

            private void handleResponse(Response<ServerTimeEntity> o) {
                Response<ServerTimeEntity> response = o;
                if (response == null)
                    mView.toast("服务器时间获取失败");
                else if (!response.isStatus()) {
                    mView.toast("服务器时间获取失败");
                    MessageCenter.mc().message(response.getStatusCode());
                } else {
                    // A missing result is treated like a zero timestamp, and only a positive time
                    // goes on to build the picker.
                    long time = response.getResult() != null ? response.getResult().getTimestamp() : 0L;
                    if (time <= 0L) {
                        mView.toast("服务器时间获取失败");
                    } else {
                        currentTime.setTimeInMillis(time);
                        today.setTimeInMillis(time);
                        // Calendar is lenient, so a minute of 60 or more carries into the next
                        // hour and day. Seconds and milliseconds are zeroed so the slot falls
                        // exactly on a 10-minute mark.
                        currentTime.set(Calendar.MINUTE, currentTime.get(Calendar.MINUTE) - currentTime.get(Calendar.MINUTE) % 10 + 20);
                        currentTime.set(Calendar.SECOND, 0);
                        currentTime.set(Calendar.MILLISECOND, 0);
                        showTimePicker();
                    }
                }
            }

            @Override
            public void onFail(int requestCode, String errorMessage) {
                mView.toast("服务器时间获取失败(" + errorMessage + ")");
            }
        });
    }

    private void showTimePicker() {
        try {
            int hour = currentTime.get(Calendar.HOUR_OF_DAY);
            int min = currentTime.get(Calendar.MINUTE);
            // Any exception while building the columns is caught below, so a failure shows a toast
            // instead of the picker.
            buildPickerData(hour, min);
            mView.showPickerData(dayList, hourList, minuteList);
        } catch (Exception e) {
            mView.toast("选择时间器出错");
        }
    }

    public void showDeleteConfirm() {
        // Only the positive button sends the delete. The negative button has no listener and just
        // closes the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(mView.obtainContext())
                .setMessage("是否确认删除该条短信并取消定时发送？")
                .setNegativeButton("不删除", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitTimingOperation(OP_DELETE);
                    }
                })
                .show();
    }

    public void submitUpOperation() {
        // Sends selectedTime as the new send time. That is the user's picker choice, or the
        // record's own time if no choice was made.
        submitTimingOperation(OP_UP);
    }

    /**
     * The indices refer to the lists last built by buildPickerData, so fetchServerTime must have
     * filled the picker first. Day offsets 0–3 are added to the server's date before rounding, so
     * 明 is the day after it even when rounding has carried currentTime past midnight. The lenient
     * Calendar rolls past month end, so the 31st plus 1 becomes the 1st of the next month.
     */
    public void onTimeSelected(int option1, int option2, int option3) {
        // All three labels are looked up through the same option1, which depends on the parallel
        // lists. Hour and minute are two-digit strings such as "09" and "00", parsed back to
        // numbers below.
        String day = dayList.get(option1).getPickerViewText();
        String hour = hourList.get(option1).get(option2);
        String minute = minuteList.get(option1).get(option2).get(option3);
        selectedTime.set(Calendar.YEAR, today.get(Calendar.YEAR));
        selectedTime.set(Calendar.MONTH, today.get(Calendar.MONTH));
        // Starting from today's date means a day label that matches none of the cases below leaves
        // the pick on the server's date.
        selectedTime.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        Log.i("day_houer", ":" + day + ";" + hour + ";" + minute);
        if (TextUtils.equals("今", day))
            selectedTime.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        else if (TextUtils.equals("明", day))
            selectedTime.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) + 1);
        else if (TextUtils.equals("后", day))
            selectedTime.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) + 2);
        else if (TextUtils.equals("三", day))
            selectedTime.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) + 3);
        selectedTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hour).intValue());
        selectedTime.set(Calendar.MINUTE, Integer.valueOf(minute).intValue());
        mView.showSelectedTime(selectedTime);
        Log.i("day_houer", (new StringBuilder()).append("最终时间").append(selectedTime.toString()).toString());
    }

    final void submitTimingOperation(String operation) {
        // The dialog is made non-cancelable while the request runs. It is dismissed on the
        // failed-check path, on success and on failure.
        final ProgressDialog pd = mView.progress("正在操作...");
        pd.setCancelable(false);
        if (timingRecord == null || TextUtils.isEmpty(timingRecord.getExecuteTime()) || TextUtils.isEmpty(timingRecord.getTempCode())) {
            mView.toast("操作请求失败");
            pd.dismiss();
            return;
        }
        SMSTimingUpdateRequest request = new SMSTimingUpdateRequest();
        request.setTempCode(timingRecord.getTempCode());
        // The record's stored executeTime goes as originalTime to find the schedule, while
        // executeTime carries selectedTime. A delete sends both as well.
        request.setOriginalTime(timingRecord.getExecuteTime());
        request.setOpType(operation);
        request.setExecuteTime(DateUtil.formatDate(Long.valueOf(selectedTime.getTimeInMillis())));

        SmsApi.getInstance().modifyTiming(request, new NetCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((Response<Void>) o);
            }

            private void handleResponse(Response<Void> o) {
                Response response = o;
                pd.dismiss();

                if (response == null) {
                    mView.toast(R.string.server_busy);
                } else {
                    // The server's message is shown whether or not the status succeeded.
                    mView.toast(response.getMessage());
                    if (!response.isStatus()) {
                        MessageCenter.mc().message(response.getStatusCode());
                    } else {
                        // Result code 102 is handed to the launching screen. The activity closes
                        // only on success, so after a failure the user stays here and can retry.
                        mView.obtainActivity().setResult(102);
                        mView.obtainActivity().finish();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                pd.dismiss();
                mView.toast((new StringBuilder()).append(msg).toString());
            }
        });
    }

    /**
     * Builds a window from the rounded start time to the same clock time two days later, in
     * 10-minute steps. Day 0 runs from the start hour to 23, day 1 covers 0 to 23, and day 2 runs
     * from 0 to the start hour. For example, with a start of 09:20, hour 09 of day 0 offers 20,
     * 30, 40 and 50, and hour 09 of day 2 offers 00, 10 and 20.
     */
    private void buildPickerData(int hour, int minute) {
        minuteList.clear();
        hourList.clear();
        dayList.clear();
        ArrayList<DaysBean> daysList = new ArrayList<DaysBean>();
        // Compared by day of year, so it becomes false when rounding has carried currentTime into
        // the next day.
        boolean sameDay = currentTime.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        for (int i = 0; i <= 2; i++) {
            DaysBean day = new DaysBean();
            ArrayList<HoursBean> hoursList = new ArrayList<>();
            for (int j = (i == 0 ? hour : 0); j <= (i == 2 ? hour : 23); j++) {
                HoursBean hbean = new HoursBean();
                ArrayList<String> minus = new ArrayList<>();
                for (int k = ((i == 0 && j == hour) ? minute / 10 : 0);
                     k <= ((i == 2 && j == hour) ? minute / 10 : 5); k++) {
                    // Pads to two digits: k of 0 gives "00" and k of 3 gives "30".
                    minus.add((k * 10) > 9 ? (k * 10) + "" : "0" + (k * 10));
                }
                hbean.setMinsList(minus);
                // Hours below 10 get a leading zero, so 9 becomes "09", which onTimeSelected
                // parses back.
                hbean.setHours(j > 9 ? j + "" : "0" + j);
                hoursList.add(hbean);
            }
            // While the rounded start is still on the server's date the columns read 今, 明, 后.
            // When rounding has carried it past midnight they read 明, 后, 三, which
            // onTimeSelected maps to day offsets 1, 2, 3.
            if (i == 0 && sameDay)
                day.setDays("今");
            else if (i == 1 && sameDay || i == 0)
                day.setDays("明");
            else if (i == 2 && sameDay || i == 1)
                day.setDays("后");
            else if (i == 2)
                day.setDays("三");
            day.setHoursList(hoursList);
            daysList.add(day);
        }


        // Flattens the beans into the three parallel lists the picker view takes.
        for (int i = 0; i < daysList.size(); i++) {
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
            for (int c = 0; c < daysList.get(i).getHoursList().size(); c++) {
                options2Items_01.add(daysList.get(i).getHoursList().get(c).getHours());
                ArrayList<String> options3Items_01_01 = new ArrayList<>();
                // An hour without minutes still gets one empty entry, so its third column is not
                // empty.
                if (daysList.get(i).getHoursList().get(c).getMinsList() == null
                        || daysList.get(i).getHoursList().get(c).getMinsList().size() == 0) {
                    options3Items_01_01.add("");
                } else {
                    for (int z = 0; z < daysList.get(i).getHoursList().get(c).getMinsList().size(); z++) {
                        options3Items_01_01.add(daysList.get(i).getHoursList().get(c).getMinsList().get(z));
                    }
                }
                options3Items_01.add(options3Items_01_01);
            }
            minuteList.add(options3Items_01);
            hourList.add(options2Items_01);
        }

        // hourList and minuteList were refilled in place, while dayList is swapped for the new
        // list after the old one was cleared.
        dayList = daysList;
    }
}
