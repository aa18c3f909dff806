/*
 * Shows a sender's call status as text and colour, and for a "需电联" status with a booking time it
 * appends an overdue note, today's time, a countdown or a date. The view registers itself as an
 * Observer of ObserverHub, so each notification re-runs refreshRingStatus and the countdown
 * advances. Attaching to a window re-runs the refresh, and detaching unregisters the view. All
 * refreshes run under the view's own lock, with senderBean as the state they share.
 */
package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.brivitro.toolbox.time.TimeUtil;
import com.brivitro.ui.R;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;
import com.brivitro.ztohand.service.timer.ObserverHub;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * 电联时间文字
 */
public class PhoneTimeTextView extends AppCompatTextView implements Observer {

    /**
     * volatile and replaced only under the view's lock, so refreshes from hub notifications read
     * the latest bean.
     */
    private volatile SenderBean senderBean;

    public PhoneTimeTextView(Context context) {
        this(context, null);
    }

    public PhoneTimeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneTimeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSenderBean(SenderBean senderBean) {
        synchronized (PhoneTimeTextView.this) {
            this.senderBean = senderBean;
            // Refreshes at once; the bean must be non-null because refreshRingStatus dereferences
            // it without a check.
            refreshRingStatus();
        }

    }


    private void refreshRingStatus() {
        // An empty status hides the whole view, and no text or observer is set up.
        setVisibility(TextUtils.isEmpty(senderBean.getAiRingStatus()) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(senderBean.getAiRingStatus())) {
            String bookTime = senderBean.getAiRingStatus();
            // Only a connected status with a non-empty booking-time string gets the combined text;
            // otherwise the raw status is shown.
            if ("已接通".equals(senderBean.getAiRingStatus()) && !TextUtils.isEmpty(senderBean.getAiRingBookTimeStr())) {
                bookTime = "已接通，" + senderBean.getAiRingBookTimeStr();
            }
            setText(bookTime);
            setTextColor(ContextCompat.getColor(getContext(),"需电联".equals(senderBean.getAiRingStatus()) ? R.color.UI_C_FF1E1E : com.evrovel.zto.sys.R.color.C_FF7E00));
            // The booking time is compared as epoch milliseconds; a value of 0 or less adds no
            // suffix.
            if("需电联".equals(senderBean.getAiRingStatus()) && senderBean.getBookingTime()>0){
               long bookingTime=senderBean.getBookingTime();
                long currentTime=System.currentTimeMillis();
               if(bookingTime < currentTime){//已超时
                   // This branch and the other-day branch register no observer; one added earlier
                   // stays until the view detaches.
                   append(",已超时");
               }else if(TimeUtil.isSameDay(currentTime,bookingTime)){
                  long diff=bookingTime - currentTime;
                   if (diff > 15 * 60 * 1000L) {//大于15分钟
                       append(TimeUtil.format(bookingTime,",今天 HH:mm"));
                       // Registers even with more than 15 minutes left, so later ticks switch the
                       // text to the countdown.
                       ObserverHub.getInstance().addObserver(this);
                   }else if(diff <= 15 * 60 * 1000L){//倒计时
                       long hours = diff / (1000 * 60 * 60);
                       long minutes = (diff - hours * (1000 * 60 * 60)) / (1000 * 60);
                       // Example: with diff = 754000 ms, hours is 0, minutes is 12 and seconds is
                       // 34, which appends ",剩余00:12:34"; within 15 minutes hours is always 0.
                       long seconds = (diff - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                       append(String.format(Locale.getDefault(),",剩余%02d:%02d:%02d", hours, minutes, seconds));
                       ObserverHub.getInstance().addObserver(this);
                   }
               }else{
                   // A booking on another day shows month, day and time with no live updates.
                   append("," + TimeUtil.format(bookingTime, "MM-dd HH:mm"));
               }

            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshing registers for ObserverHub ticks again when the countdown still needs them.
        synchronized (PhoneTimeTextView.this) {
            if (senderBean != null) {
                refreshRingStatus();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks refreshing an off-screen view; reattaching registers again through the
        // refresh.
        ObserverHub.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        synchronized (PhoneTimeTextView.this) {
            // Each tick re-reads the current time, so the countdown, the overdue switch and the
            // day change all advance here.
            refreshRingStatus();
        }
    }
}
