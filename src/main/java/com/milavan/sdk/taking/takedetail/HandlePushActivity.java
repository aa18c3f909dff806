/*
 * Abstract activity base for handling a pushed pickup order. It calls the consumer through the
 * AliPhone number, runs a once-per-second countdown with timeout tags, and renders the remaining
 * time. mCalculateTimeRunnable decrements remainderSeconds on mHandle, hands each value to
 * updateStepView, and picks the soon-timeout or timeout tag. The runnable only reposts itself, so
 * a subclass has to set remainderSeconds and make the first post. Subclasses also supply the
 * remote order request, the header and the step view.
 */
package com.milavan.sdk.taking.takedetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavan.sdk.common.base.ToolbarActivity;
import com.milavan.sdk.common.model.Custom;
import com.milavan.sdk.common.model.Order;
import com.milavan.sdk.common.util.PreferencesUtils;
import com.milavan.sdk.common.widget.CustomDialog;
import com.milavan.sdk.common.widget.TimeProgressView;
import com.milavan.sdk.router.Routers;
import com.milavan.sdk.taking.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理推送的抽象基类，负责拨打消费者电话、超时提示与倒计时显示等
 */

public abstract class HandlePushActivity extends ToolbarActivity {
    protected static final long STEP_SUBMITE_MAILNO_SUCCESS = 40;
    /**
     * When false, callPhone skips the remote refresh branch and goes straight to the calling path.
     */
    protected boolean canRequest = true;
    protected ImageView mCallPhoneButton;
    protected TextView mPickBagTimeText;
    protected String mOrderId;
    protected TextView mTimeoutTag;
    protected TimeProgressView mTimeProgressView;
    protected Order mOrderData;

    /**
     * 预警时间(秒)
     */
    protected long timeoutWarningInterval = 1800;

    /**
     * A Handler created without a Looper binds to the looper of the constructing thread, so ticks
     * run on the thread that created the activity.
     */
    protected Handler mHandle = new Handler();

    protected long remainderSeconds = 0;
    /**
     * Decrements before checking. For example, 1801 becomes 1800, which is at or below the default
     * interval, so the soon-timeout tag shows and the next tick is posted. At 0 or below the
     * timeout tag shows and no further tick is posted.
     */
    protected Runnable mCalculateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            remainderSeconds--;
            updateStepView(mOrderData, remainderSeconds);
            if (remainderSeconds <= 0) {
                mHandle.removeCallbacks(this);
                showTimeout();
            } else {
                if (remainderSeconds <= timeoutWarningInterval) {
                    showTimeoutSoon();
                }
                mHandle.postDelayed(this, 1000);
            }
        }
    };

    /**
     * If the AliPhone number is non-empty, equals the plain phone number and canRequest is set,
     * the order is requested again (isNeedRemove true) and no call is made. Otherwise the
     * "aliphone" preference, true by default, shows a one-time notice before calling; confirming
     * it stores false, so later calls go straight to callAliPhone.
     */
    protected void callPhone(final Custom custom) {
        if (!TextUtils.isEmpty(custom.getAliPhoneNo()) && custom.getAliPhoneNo().equals(custom
                .getPhone()) && canRequest) {
            requestRemoteOrderData(true, mOrderId);
        } else {
            boolean hasShowed = PreferencesUtils.getBoolean("aliphone", true);
            if (hasShowed && custom.isAliTinyPhoneValid()) {
                new CustomDialog.Builder(this)
                        .setTitle("沟通须知")
                        .setMessage(getString(R.string.cn_aliphone_tips))
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitleIcon(R.drawable.cn_icon_error)
                        .setPositiveButton("知道了", new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PreferencesUtils.putBoolean("aliphone", false);
                                callAliPhone(custom);
                            }
                        }).create().show();
            } else {
                callAliPhone(custom);
            }
        }
    }

    /**
     * A valid number opens the dialer through an ACTION_VIEW tel: URI, which the user still has to
     * confirm. An invalid one greys the call icon and shows a dialog whose close button only
     * dismisses it.
     */
    protected void callAliPhone(Custom custom) {
        if (custom.isAliTinyPhoneValid()) {
            mCallPhoneButton.setImageResource(R.drawable.cn_icon_tel_out);

            if (!TextUtils.isEmpty(custom.getAliPhoneNo())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse
                        ("tel:" + custom.getAliPhoneNo())));
            }
        } else {
            mCallPhoneButton.setImageResource(R.drawable.cn_icon_tel_out_disabled);
            dialogBuilder(R.drawable.cn_error_icon,
                    "不能拨打消费者电话了",
                    "订单已结束，如需联系消费者，可联系客服帮忙")
                    .setCancelable(false)
                    .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Takes effect on the next countdown tick, since the runnable reads the field each time.
     */
    protected void updateTimeoutWarningInterval(@NonNull Order order) {
        timeoutWarningInterval = order.timeoutWarningInterval;
    }

    protected void hideTimeoutTag() {
        mTimeoutTag.setVisibility(View.GONE);
    }

    protected void showTimeout() {
        mTimeoutTag.setVisibility(View.VISIBLE);
        mTimeoutTag.setText(R.string.cn_timeout);
        mTimeoutTag.setBackgroundResource(R.drawable.cn_bg_time_timeout);
    }

    protected void showTimeoutSoon() {
        mTimeoutTag.setVisibility(View.VISIBLE);
        mTimeoutTag.setText(R.string.cn_timeout_soon);
        mTimeoutTag.setBackgroundResource(R.drawable.cn_bg_time_is_about_to_timeout);
    }

    protected abstract int getOverTimeModeType();

    /**
     * For example, 3725 s gives 62 minutes, so hour 1, minutes 2, seconds 5 and the text
     * "01:02:05". 100 hours or more is capped at "99:59:59" to keep a two-digit hour field.
     */
    protected SpannableString renderTimeText(long remainderSeconds) {
        long seconds = remainderSeconds;
        long minutes = seconds / 60;
        long hour = minutes / 60;
        minutes = minutes % 60;
        seconds = seconds % 60;
        String time = String.format("%02d:%02d:%02d", hour, minutes, seconds);
        if (hour >= 100) {
            time = "99:59:59";
        }
        return renderTimeText2(time);
    }

    /**
     * Greys every character before the first non-zero digit, so "00:02:05" greys "00:0" (indices 0
     * to 4). "00:00:00" has no match, leaving a zero-length span and no grey. 33 is
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    protected SpannableString renderTimeText2(String time) {
        String level = time;
        Pattern pattern = Pattern.compile("[1-9]");
        Matcher matcher = pattern.matcher(level);

        int lastIndex = 0;
        if (matcher.find()) {
            lastIndex = matcher.start();
        }
        SpannableString spannableString = new SpannableString(level);
        ForegroundColorSpan standardSpan = new ForegroundColorSpan(Color.parseColor("#e7e7e7"));
        spannableString.setSpan(standardSpan, 0, lastIndex, 33);
        return spannableString;
    }

    /**
     * Opens the order detail route for mOrderId, tagged with the uncompleted-list source string.
     */
    protected void gotoOrderDetailPage() {
        Routers.startTakingOrderDetail(activity, mOrderId,
                "taking_order_uncompleted_list");
    }

    public abstract void updateHeaderInfo(Order data);

    public abstract void requestRemoteOrderData(String mOrderId);

    protected abstract void requestRemoteOrderData(boolean isNeedRemove, String mOrderId);

    protected abstract long getToSubmitOrderNum();
    protected abstract void updateStepView(Order data, long remainderSeconds);
}
