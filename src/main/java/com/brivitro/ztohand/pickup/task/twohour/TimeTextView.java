/*
 * Shows a pickup time window as a live countdown. updateTimes stores the window and the remaining
 * time. A single-thread scheduled executor then calls updateText once a second; updateText
 * computes displayText and the urgent flag and subtracts one second. The text is applied on the
 * main thread by tickHandler, which each tick messages with what = -1. Detaching stops the
 * executor and records the moment, and reattaching restarts the countdown with the elapsed time
 * subtracted.
 */
package com.brivitro.ztohand.pickup.task.twohour;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evrovel.zto.sys.R;
import com.brivitro.base.app.Log;
import com.brivitro.toolbox.util.DateUtil;

import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 倒计时控件
 */
public class TimeTextView extends AppCompatTextView {

    public TimeTextView(Context context) {
        super(context);
        // Every constructor creates tickHandler, since updateTimes and the ticks send messages to
        // it.
        initHandler();
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandler();
    }

    /**
     * Holds the running executor; onDetachedFromWindow shuts it down and clears this reference.
     */
    private SoftReference<ScheduledExecutorService> timerRef;

    /**
     * 修改时间
     *
     * @param startTime
     * @param endTime
     * @param remaining
     */
    public void updateTimes(long startTime, long endTime, long remaining) {
        // An explicit update cancels any pending resume from a detach.
        resumeOnAttach = false;
        this.remainingMillis = remaining;
        this.startTime = startTime;
        this.endTime = endTime;

        // The first text is computed and posted at once, so it shows before the first one-second
        // tick. The return value says whether the countdown should keep running.
        boolean needWork = updateText();
        if (tickHandler != null) {
            tickHandler.sendEmptyMessage(-1);
        }
        ScheduledExecutorService current = timerRef == null ? null : timerRef.get();
        // A new executor starts only when counting is needed and none is running; otherwise the
        // running one keeps ticking with the new values.
        if (needWork && (current == null || current.isShutdown())) {
            final ScheduledExecutorService newTimer = Executors.newScheduledThreadPool(1);

            timerRef = new SoftReference<>(newTimer);

            newTimer.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    boolean running = updateText();
                    Message msg = new Message();
                    msg.what = -1;
                    tickHandler.sendMessage(msg);
                    // The executor stops itself once updateText reports there is nothing left to
                    // count.
                    if (!running) {
                        newTimer.shutdown();
                    }
                }
            }, 1, 1, TimeUnit.SECONDS);
        }

    }

    private boolean resumeOnAttach = false;
    private long detachedAt;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            // With 90 000 ms remaining and a 30-second detach, the countdown resumes at 60 000 ms.
            updateTimes(startTime, endTime, remainingMillis - (System.currentTimeMillis() - detachedAt));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ScheduledExecutorService current = timerRef == null ? null : timerRef.get();
        // A resume is remembered only if a countdown was running at detach time.
        if (current != null && !current.isShutdown()) {
            current.shutdownNow();
            resumeOnAttach = true;
            detachedAt = System.currentTimeMillis();
        }
        timerRef = null;
    }

    boolean urgent = false;
    String displayText;
    Handler tickHandler;

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        tickHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == -1) {
                    setText(displayText);
                    if (urgent) {
                        setTextColor(0xFFF16104);
                    } else {
                        setTextColor(0xFF1AB16C);
                    }
                }
            }
        };
    }

    private long startTime, endTime, remainingMillis;

    final boolean updateText() {
        int calcDiffNaturalDay = com.brivitro.base.utils.DateUtil.calcDiffNaturalDay(endTime);
        // Urgent when the day difference reported for endTime is nonzero, or when at most 1 800
        // 000 ms (30 minutes) remain.
        urgent = calcDiffNaturalDay != 0 || remainingMillis <= 30 * 60 * 1000;

        // Before the window starts, the start and end times are shown in GMT+08:00 and ticking
        // stops.
        if (System.currentTimeMillis() < startTime) {
            displayText = getContext().getString(R.string.two_hour_time_interval, DateUtil.format(startTime, "HH:mm", "GMT+08:00"), DateUtil.format(endTime, "HH:mm", "GMT+08:00"));
            return false;
        }

        if (remainingMillis < 0) {
            displayText = formatDayLabel(calcDiffNaturalDay);
            return false;
        }

        // 显示倒计时：
        long hour = remainingMillis / 3600000;
        long minute = (remainingMillis % 3600000) / 60000;
        long second = ((remainingMillis % 3600000) % 60000) / 1000;
        displayText = String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
        Log.d("TimeTextView", displayText);

        // The decrement comes after formatting, so each tick shows one second less than the
        // previous one.
        remainingMillis -= 1000;
        return true;
    }

    private String formatDayLabel(int days) {
        String label;
        // The day difference picks the label: 0 shows all zeros, and -1 and -2 pick their own
        // resources. Any other value shows endTime's day of month, read in GMT+08:00 to match the
        // HH:mm formatting.
        switch (days) {
            case 0:
                label = "00:00:00";
                break;
            case -1:
                label = getContext().getString(R.string.two_hour_time_interval_yesterday, DateUtil.format(startTime, "HH:mm", "GMT+08:00"), DateUtil.format(endTime, "HH:mm", "GMT+08:00"));
                break;
            case -2:
                label = getContext().getString(R.string.two_hour_time_interval_two_days_ago, DateUtil.format(startTime, "HH:mm", "GMT+08:00"), DateUtil.format(endTime, "HH:mm", "GMT+08:00"));
                break;
            default:
                // 这里处理：计算目标时间的月份几号
                Calendar otherSide = Calendar.getInstance();
                otherSide.setTimeInMillis(endTime);
                otherSide.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                int monthDay = otherSide.get(Calendar.DAY_OF_MONTH);
                label = getContext().getString(R.string.two_hour_time_interval_other_side, monthDay, DateUtil.format(startTime, "HH:mm", "GMT+08:00"), DateUtil.format(endTime, "HH:mm", "GMT+08:00"));
                break;
        }
        return label;
    }

}
