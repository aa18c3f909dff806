/*
 * Tracks whether the online user has done today's work-clothes check-in and decides when to remind
 * them. After face comparison passes, verifyAndClockIn calls recordClockIn, which stores a
 * timestamped pass entry keyed by employee code in a shared-preferences list; isClockedInToday
 * reads that list back. Reminder windows are time ranges parsed from a client config string by
 * isInReminderWindow. showClockInHintDialog shows a dialog during the pop-up window and otherwise
 * falls back to sendClockInPushNotification, which posts a local JPush notification during the
 * push window; each reminder kind is limited to once per calendar day by a stored timestamp.
 */
package com.brivitro.ztohand.main.mine.workclothesclockin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.base.app.Log;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.entity.response.CkeckWorkClothesEntity;
import com.brivitro.ztohand.api.entity.response.HintWorkClothesTimeEntity;
import com.brivitro.ztohand.api.entity.response.JPushMessageResponse;
import com.brivitro.ztohand.config.ClientConfig;
import com.brivitro.ztohand.ui.ZZTActivity;
import com.brivitro.ztohand.utils.RealPersonManager;

import java.util.Date;
import java.util.List;

/**
 * Description：工服打卡管理
 */
public class WorkClothesClockInManager {
    /**
     * 推送类型
     */
    public static final String TYPE_NAME = "Work_Clothes_Clock_In";
    /**
     * Shared-preferences key of the check-in list, which holds at most one entry per employee
     * code, for every user who has checked in on this device.
     */
    public static final String KEY_STATUS = "key_work_clothes_status";
    //推送提示打卡
    public static final String KEY_HINT_PUSH_STATUS = "key_work_clothes_hint_push_status";
    //弹框提示打卡
    public static final String KEY_HINT_DIALOG_STATUS = "key_work_clothes_hint_dialog_status";

    /**
     * 服务推送提醒时间
     */
    public static final int TYPE_SERVICE_PUSH_REMINDER = 0;
    /**
     * 开始打卡提醒时间
     */
    public static final int TYPE_CLOCK_IN = 1;
    /**
     * 未打卡弹窗提醒时间
     */
    public static final int TYPE_POP_UP = 2;


    private static WorkClothesClockInManager instance;

    public static WorkClothesClockInManager getInstance() {
        if (instance == null) {
            instance = new WorkClothesClockInManager();
        }
        return instance;
    }

    private WorkClothesClockInManager() {
    }

    /**
     * 获取用户是否已经打卡
     *
     * @return true 用户打卡通过,false 没有打卡通过
     */
    public boolean isClockedIn() {
        return isClockedInToday();
    }

    /**
     * 根据类型判断当前时间是否在对应时间段内
     *
     * @param type 时间段类型
     * @return true 在时间段内，false 不在
     */
    public boolean isInReminderWindow(final int type) {
        // The config value is JSON whose fields each hold the time range for one reminder type.
        String HintWorkClothesTimeStr = ClientConfig.getInstance().getString("work_clothes_clock_time_client_config");

        // 检查配置是否为空
        if (TextUtils.isEmpty(HintWorkClothesTimeStr)) {
            return false;
        }

        HintWorkClothesTimeEntity HintWorkClothesTimeEntity = JsonUtil.fromJson(HintWorkClothesTimeStr, HintWorkClothesTimeEntity.class);
        if (null==HintWorkClothesTimeEntity) {
            return false;
        }

        // An unknown type leaves this empty, so the method returns false below.
        String timeRangeStr = "";
        switch (type) {
            case TYPE_SERVICE_PUSH_REMINDER:
                timeRangeStr = HintWorkClothesTimeEntity.getService_push_reminder_time();
                break;
            case TYPE_CLOCK_IN:
                timeRangeStr = HintWorkClothesTimeEntity.getClock_in_time();
                break;
            case TYPE_POP_UP:
                timeRangeStr = HintWorkClothesTimeEntity.getPop_up_time();
                break;
            default:
                break;
        }

        // Ranges look like "08:00-10:00": the parts before and after the first hyphen are the
        // start and end clock times, and any further parts are ignored.
        if (TextUtils.isEmpty(timeRangeStr) || !timeRangeStr.contains("-")) {
            return false;
        }
        String[] timeArr = timeRangeStr.split("-");

        if (timeArr.length < 2) {
            return false;
        }

        // Both times are placed on today's date, so "08:00-10:00" becomes today 08:00 to today
        // 10:00.
        String currentDate = DateUtil.formatYMD(new Date());
        String startTime = currentDate + " " + timeArr[0];
        String endTime = currentDate + " " + timeArr[1];
        long startTimeLong = DateUtil.formatUTC(startTime, "yyyy-MM-dd HH:mm");
        Log.d("----startTime---", "时间:" + startTime + "  --毫秒数:" + startTimeLong);

        // A result of 0 from formatUTC is treated as a failed parse, and the window counts as
        // closed.
        if (startTimeLong == 0) {
            return false;
        }
        long endTimeLong = DateUtil.formatUTC(endTime, "yyyy-MM-dd HH:mm");
        Log.d("----endTime---", "时间:" + endTime + "  --毫秒数:" + endTimeLong);
        if (endTimeLong == 0) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Log.d("----currentTimeMillis---", "  --毫秒数:" + currentTimeMillis);

        // Both bounds are exclusive, so at exactly 08:00 or 10:00 the example window gives false.
        if ((currentTimeMillis > startTimeLong && currentTimeMillis < endTimeLong)) {
            return true;
        }
        Log.d("----isSetTime---", "  --isSetTime:" + false);
        return false;
    }


    /**
     * 打开工服打卡页面
     *
     * @param activity 当前activity
     */
    public void openClockInPage(Activity activity) {
        ARouter.getInstance().build("/user/work_clothes_clock_in").navigation(activity);
    }

    /**
     * 开始验证用户实人
     *
     * @param activity 当前activity
     */
    public void verifyAndClockIn(ZZTActivity activity) {
        // The check-in is recorded only when the face comparison callback runs.
        RealPersonManager.startFaceCompare(activity, () -> {
            recordClockIn();
        });
    }


    /**
     * 推送打卡提示通知
     */
    public void sendClockInPushNotification(Context context) {
        // The checks run left to right and stop early, so isPushHintShownToday stamps today only
        // after the user is known not to be checked in and the push window is open.
        if (!isClockedInToday() && WorkClothesClockInManager.getInstance().isInReminderWindow(TYPE_SERVICE_PUSH_REMINDER) && !isPushHintShownToday()) {
            JPushLocalNotification localNotification = new JPushLocalNotification();
            localNotification.setContent("新的一天，元气满满！工作之余，别忘记工服打卡呦~！");
            localNotification.setTitle("今天工服打卡开始啦！");
            JPushMessageResponse JPushMessageResponse = new JPushMessageResponse();
            JPushMessageResponse.setType(WorkClothesClockInManager.TYPE_NAME);
            JPushMessageResponse.setBroadcastContent("新的一天，元气满满！工作之余，别忘记工服打卡呦~！");
            // The extras carry TYPE_NAME as the message type so a notification handler can
            // recognise this reminder.
            localNotification.setExtras(JsonUtil.toJson(JPushMessageResponse));
            JPushInterface.addLocalNotification(context, localNotification);
        }

    }

    /**
     * 校验是否推送提示
     *
     * @return true 是已提示 。false 未提示
     */
    public boolean isPushHintShownToday() {
        // Reading has a side effect: when it returns false it stores the current time, so a second
        // call on the same day returns true.
        long lastTime = ShareManager.getInstance().getLong(KEY_HINT_PUSH_STATUS);
        // -1 is taken to mean nothing was stored, so no reminder has been given yet.
        if (lastTime == -1) {
            ShareManager.getInstance().putLong(KEY_HINT_PUSH_STATUS, System.currentTimeMillis());
            return false;
        } else {
            // A stamp from an earlier day is replaced with now and counts as not yet shown.
            if (DateUtil.isSameDay(System.currentTimeMillis(), lastTime)) {
                return true;
            }
            ShareManager.getInstance().putLong(KEY_HINT_PUSH_STATUS, System.currentTimeMillis());
            return false;
        }
    }

    /**
     * 校验是否弹框提示
     *
     * @return true 是已提示 。false 未提示
     */
    public boolean isDialogHintShownToday() {
        // Works like isPushHintShownToday but under its own key, so dialog and push are tracked
        // separately.
        long lastTime = ShareManager.getInstance().getLong(KEY_HINT_DIALOG_STATUS);
        if (lastTime == -1) {
            ShareManager.getInstance().putLong(KEY_HINT_DIALOG_STATUS, System.currentTimeMillis());
            return false;
        } else {
            if (DateUtil.isSameDay(System.currentTimeMillis(), lastTime)) {
                return true;
            }
            ShareManager.getInstance().putLong(KEY_HINT_DIALOG_STATUS, System.currentTimeMillis());
            return false;
        }
    }

    /**
     * 弹窗提示打卡
     *
     * @param activity 当前activity
     */
    public void showClockInHintDialog(Activity activity) {
        // The dialog appears only if the user has not checked in, the pop-up window is open and no
        // dialog was shown today; that last check stamps today.
        if (!isClockedInToday() && WorkClothesClockInManager.getInstance().isInReminderWindow(TYPE_POP_UP) && !isDialogHintShownToday()) {
            new ZTOAlertDialog(activity)
                    .setTitle("工服打卡")
                    .setMessage("工作辛苦啦，别忘记工服打卡呦~")
                    .setNegativeCharSequence("稍后打卡")
                    .setPositiveCharSequence("去打卡")
                    .setOnPositiveListener(view -> WorkClothesClockInManager.getInstance().openClockInPage(activity))
                    .show();
        } else {
            // If any dialog condition fails, the push path is tried instead with its own checks,
            // so a user who has already checked in gets neither reminder.
            sendClockInPushNotification(activity);
        }
    }

    /**
     * 记录当前用户打卡通过，并且保存到本地(保存所有人,同一用户则替换)
     */
    public void recordClockIn() {
        User user = ManagerContainer.get(UserManager.class).getOnLineUser();
        if (null == user) {
            return;
        }

        // Entries of other employees stay in the list; only the current user's entry is replaced.
        List<CkeckWorkClothesEntity> onLineList = ShareManager.getList(KEY_STATUS, CkeckWorkClothesEntity.class);
        //同一用户只保留一条记录
        for (CkeckWorkClothesEntity ckeckWorkClothesEntity : onLineList) {
            if (TextUtils.equals(ckeckWorkClothesEntity.getEmpCode(), user.getEmpCode())) {
                // Breaking right after the removal stops the for-each loop from going on over the
                // changed list, which would throw ConcurrentModificationException.
                onLineList.remove(ckeckWorkClothesEntity);
                break;
            }
        }
        // The new entry is always a pass stamped with the current time.
        CkeckWorkClothesEntity ckeckWorkClothesEntity = new CkeckWorkClothesEntity();
        ckeckWorkClothesEntity.setTime(System.currentTimeMillis());
        ckeckWorkClothesEntity.setPass(true);
        ckeckWorkClothesEntity.setEmpCode(user.getEmpCode());
        onLineList.add(ckeckWorkClothesEntity);
        ShareManager.putList(KEY_STATUS, onLineList);
    }

    /**
     * 判断用户当天是否打卡
     *
     * @return true 当前用户已打卡，false 当前用户没有打卡
     */
    public boolean isClockedInToday() {
        User user = ManagerContainer.get(UserManager.class).getOnLineUser();
        if (null == user) {
            return false;
        }
        List<CkeckWorkClothesEntity> onLineList = ShareManager.getList(KEY_STATUS, CkeckWorkClothesEntity.class);
        for (CkeckWorkClothesEntity ckeckWorkClothesEntity : onLineList) {
            if (TextUtils.equals(ckeckWorkClothesEntity.getEmpCode(), user.getEmpCode())) {
                //保存的日期跟当前设备相同，相同则返回是否打卡状态
                if(DateUtil.isSameDay(ckeckWorkClothesEntity.getTime(),System.currentTimeMillis())){
                    // The first entry with the user's employee code decides: a pass from today
                    // gives true, and an entry from an earlier day gives false until the next
                    // check-in replaces it.
                    return ckeckWorkClothesEntity.isPass();
                }else {
                    return false;
                }
            }
        }
        // No entry for this employee code means the user has not checked in.
        return false;
    }
}
