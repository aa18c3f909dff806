/*
 * Keeps one shared controller for the app's floating overlay buttons and a deadline index of
 * pickup slips that drives their timed refresh. Screens report themselves through onActivityShown,
 * which can set the buttons up through init and then picks a display state in
 * updateFloatingButtons and showButton. A periodic caller passes the clock to onCurrentTime, which
 * reads the two slip indices filled by syncEntries and addEntry and posts refresh, reload or
 * database loads to background threads. Index changes hold the instance lock, and release drops
 * the context and button manager until init runs again.
 */
package com.brivitro.ztohand.pickup.task.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.evrovel.zto.sys.R;
import com.brivitro.base.app.Log;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.PadUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.toolbox.thread.TaskRunner;
import com.brivitro.ztohand.app.MyApp;
import com.brivitro.ztohand.call.CallManager;
import com.brivitro.voip.calling.VoipCallActivity;
import com.brivitro.ztohand.pickup.collection.printpreview.PrintPreviewActivity;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivity;
import com.brivitro.ztohand.setting.convenient.manager.ConvenientModeManager;
import com.brivitro.ztohand.setting.currency.CurrencySetting;
import com.brivitro.account.login.LoginActivity;
import com.brivitro.ztohand.utils.FloatingButtonManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 悬浮按钮控制中心
 */

public class FloatingButtonController {
    /**
     * Holds 1,800,000 ms (30 minutes); onCurrentTime treats a slip whose deadline is at most this
     * far ahead, or already past, as due.
     */
    public static final long TWO_HOURS_MS = 30 * 60 * 1000;

    /**
     * Minimum gap of 4,000 ms between two database loads started by onCurrentTime.
     */
    private static final long DEBOUNCE_MS = 4 * 1000;

    private static volatile FloatingButtonController INSTANCE = new FloatingButtonController();

    private Context context;
    private volatile FloatingButtonManager floatingButton;
    ImageView twoHourIcon;
    ImageView voipIcon;
    private boolean supportFloatButton = true;
    /**
     * Clock value from the last time onCurrentTime found the earliest deadline due; it drives the
     * debounce.
     */
    private long lastTime = 0;

    private FloatingButtonController() {
    }

    public static FloatingButtonController getInstance() {
        return INSTANCE;
    }

    //region 悬浮按钮管理

    public void init(Context ctx) {
        context = ctx;
        // Re-read on every call, so losing support later drops the existing manager in the branch
        // below.
        supportFloatButton = PadUtil.isSupportFloatButton(context);
        // 需要支持浮窗
        if (supportFloatButton && floatingButton == null) {
            View main = LayoutInflater.from(context).inflate(R.layout.view_floatting_button, null);
            floatingButton = new FloatingButtonManager(main);
            twoHourIcon = (ImageView) main.findViewById(R.id.ivTwoHour);
            voipIcon = (ImageView) main.findViewById(R.id.ivVoip);
            twoHourIcon.setTag(false);
            // The listeners capture the context passed to this first init, not later ones.
            twoHourIcon.setOnClickListener(view -> {
                PrepareForCollectionManager.getInstance().toPage(ctx);
                logTwoHoursClick();

            });
            voipIcon.setOnClickListener(view -> {
                VoipDialManager.dialToName(ctx, SysCache.getAgreementCall());
            });
        } else if (!supportFloatButton) {
            floatingButton = null;
        }
    }

    final void logTwoHoursClick() {
        Map<String, String> keyValueList = new HashMap<String, String>();
        keyValueList.put("ACTION_CODE", "click_2ball");
        UMLogEvent.onEvent("two_hours_page", keyValueList);
    }

    public void onActivityShown(Activity activity) {
        Log.d("Floatbtn", "------------activity---" + activity.getClass().getName());

        if (MyApp.getInstance().isAppForeground() && MyApp.getInstance().isValidActivity(activity)
                && !(activity instanceof LoginActivity)) {
            // While convenient mode is on, a shown screen brings the buttons up; turning the mode off
            // releases them (ConvenientModeManager.setActive).
            if (ConvenientModeManager.isActive(activity)) {
                // Whether the mode is active decides whether init runs; updateFloatingButtons
                // below needs the manager it creates.
                getInstance().init(activity.getApplicationContext());
            }
            // A call screen gets only the default mode and skips the state update.
            if (activity instanceof VoipCallActivity) {
                getInstance().showDefault();
            } else {
                // The print preview also shows the default mode; updateFloatingButtons then
                // returns early for it.
                if (activity instanceof PrintPreviewActivity) {
                    getInstance().showDefault();
                }
                if (activity instanceof NewPickupTaskActivity) {
                    getInstance().showMode(1);
                }
                updateFloatingButtons(activity);
            }
        }
    }

    public void updateFloatingButtons(Activity activity) {
        if (MyApp.getInstance().isAppForeground()) {
            if (activity instanceof VoipCallActivity || activity instanceof PrintPreviewActivity) {
                return;
            }

            // The pickup task screen never counts as currency-enabled, so there it shows state 2
            // at most.
            boolean currencyEnable = CurrencySetting.isEnabled(activity) && !(activity instanceof NewPickupTaskActivity);
            boolean convenientEnable = ConvenientModeManager.isActive(activity);
            // States: 0 for both features, 1 for currency only, 2 for convenient only, none when
            // both are off. Example: currency on and convenient off gives showButton(1).
            if (currencyEnable && convenientEnable) {
                //同时展示
                showButton(0);
            } else if (currencyEnable) {
                //展示带量
                showButton(1);
            } else if (convenientEnable) {
                showButton(2);
            }
            //展示电话
            if (CallManager.callState == 2 || CallManager.callState == 1) {
                showButton(3);
            }
        }
    }

    public void showButton(int state) {
        // Does nothing before init, after release, or while the app is in the background.
        if (MyApp.getInstance().isAppForeground() && supportFloatButton && floatingButton != null && context != null) {
            //浮动按钮检查
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From Android 6.0 the overlay permission must be granted, or the request is
                // dropped without notice.
                if (Settings.canDrawOverlays(context)) {
                    floatingButton.showButton(state);
                }
            } else {
                floatingButton.showButton(state);
            }
        }
    }

    /**
     * 隐藏浮窗
     */
    public void hideButtons() {
        if (floatingButton != null) {
            floatingButton.hide();
        }
    }

    public void setButtonState(int state) {
        if (floatingButton != null) {
            floatingButton.setState(state);
        }
    }

    public void showDefault() {
        if (floatingButton != null) {
            floatingButton.showMode(0);
        }
    }

    public void showMode(int state) {
        if (floatingButton != null) {
            floatingButton.showMode(state);
        }
    }

    public void refreshFloatingButton() {
        // Refreshing needs the currency setting on; otherwise the buttons stay as they are.
        if (!CurrencySetting.isEnabled(context)) {
            return;
        }

        if (floatingButton != null) {
            floatingButton.refresh();
        }
    }

    public void postRefresh() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                refreshFloatingButton();
            }
        });
    }

    /**
     * Clears both indices on the worker thread before the loader reloads.
     */
    public void postReload() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                clearEntries();
                OrderDetailLoader0Manager.getInstance().reload();
            }
        });
    }

    /**
     * Clears both indices before ExtraTaskManager updates.
     */
    public void postUpdate() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                clearEntries();
                ExtraTaskManager.getInstance().update();
            }
        });
    }

    /**
     * Unlike postReload, it keeps the current indices.
     */
    public void postSync() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                OrderDetailLoader0Manager.getInstance().sync();
            }
        });
    }
    //endregion 悬浮按钮管理

    //region 悬浮按钮定时触发

    // 截止时间 -> 单号, 按截止时间排序
    private volatile TreeMap<Long, String> timeIndex = new TreeMap<>();
    // 单号 -> 截止时间
    private volatile Map<String, Long> keyIndex = new HashMap<>();

    public void syncEntries(Map<String, Long> entries) {
        synchronized (this) {
            // An empty or null input drops everything and schedules a full reload.
            if (CollectionUtil.isEmpty(entries)) {
                clearAndReload();
                return;
            }

            // Prunes slips missing from the input from both indices, then adds the input; a slip
            // already indexed keeps its recorded end time.
            Iterator<Map.Entry<Long, String>> it = timeIndex.entrySet().iterator();
            while (it.hasNext()) {
                if (!entries.containsKey(it.next().getValue())) {
                    it.remove();
                }
            }

            Iterator<Map.Entry<String, Long>> it2 = keyIndex.entrySet().iterator();
            while (it2.hasNext()) {
                if (!entries.containsKey(it2.next().getKey())) {
                    it2.remove();
                }
            }

            for (Map.Entry<String, Long> entry : entries.entrySet()) {
                addEntry(entry.getKey(), entry.getValue());
            }
        }
    }

    public void addEntry(String slipCode, long endTime) {
        synchronized (this) {
            // An empty slip code or an end time of 0 is ignored.
            if (StringUtil.isEmpty(slipCode) || endTime == 0) {
                return;
            }

            // Example: adding A at 100 and then B at 100 gives timeIndex {100: A} and keyIndex {A:
            // 100, B: 100}.
            if (!timeIndex.containsKey(endTime) &&
                    !keyIndex.containsKey(slipCode)) {
                timeIndex.put(endTime, slipCode);
            }
            if (!keyIndex.containsKey(slipCode)) {
                keyIndex.put(slipCode, endTime);
            }
        }
    }

    public void removeEntry(String slipCode) {
        synchronized (this) {
            Iterator<Map.Entry<Long, String>> it = timeIndex.entrySet().iterator();
            while (it.hasNext()) {
                // slipCode must be non-null, since it is dereferenced; only the first matching
                // time entry is removed.
                if (slipCode.equals(it.next().getValue())) {
                    it.remove();
                    break;
                }
            }
            keyIndex.remove(slipCode);
        }
    }

    public void clearAndReload() {
        synchronized (this) {
            // 删除所有悬浮数据
            clearEntries();
            // 重新加载最新数据
            postReload();
        }
    }

    public void clearEntries() {
        synchronized (this) {
            try {
                timeIndex.clear();
                keyIndex.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void release() {
        // After this, showButton and the other manager calls do nothing until init runs again.
        clearEntries();
        if (context != null) {
            context = null;
        }
        if (floatingButton != null) {
            floatingButton.release();
            floatingButton = null;
        }
    }

    public void onCurrentTime(long currentTime) {
        synchronized (this) {
            Map.Entry<Long, String> first;
            if (!CollectionUtil.isEmpty(timeIndex)
                    && (first = timeIndex.firstEntry()).getKey() - currentTime <= TWO_HOURS_MS) {
                // 距离两小时倒计时 <= 30分钟时, 重新加载订单数据
                if (currentTime - lastTime > DEBOUNCE_MS) {
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            OrderDetailLoader0Manager.getInstance().loadOrderDetailRecordFromDb0();
                        }
                    }).subscribeOn(Schedulers.newThread()).subscribe();
                }

                // Only the time entry is removed; the slip stays in keyIndex, so later ticks reach
                // the keyIndex scan below and refresh.
                timeIndex.remove(first.getKey());
                postRefresh();
                lastTime = currentTime;
            } else if (!CollectionUtil.isEmpty(keyIndex)) {
                boolean flag = false;
                // Scans every slip, including ones missing from timeIndex, for any deadline within
                // the window.
                Iterator<Map.Entry<String, Long>> it = keyIndex.entrySet().iterator();
                while (it.hasNext()) {
                    if (it.next().getValue() - currentTime <= TWO_HOURS_MS) {
                        flag = true;
                        break;
                    }
                }

                if (flag) {
                    // 任务有效时间更新了转, 只更新临近任务倒计时
                    postRefresh();
                } else {
                    // 任务被单加到列表, 而且到目前还没有进入两小时的节点, 需重新加载数据
                    postReload();
                }
            } else {
                // 任务被单加到列表, 需重新加载数据
                postReload();
            }
        }
    }
    //endregion 悬浮按钮定时触发
}
