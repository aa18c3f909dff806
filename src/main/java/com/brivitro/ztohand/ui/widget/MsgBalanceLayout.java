package com.brivitro.ztohand.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.OnRefreshListener;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.response.SmsCount;
import com.evrovel.zto.sys.R;

/**
 * 短信、语音的剩余条数（取自服务器，onRefreshView 时重取），点击交给监听
 */
public class MsgBalanceLayout extends LinearLayout implements OnRefreshListener {

    public interface BalanceClickListener {
        void onBalanceClick();
    }

    private final TextView balanceView;
    private BalanceClickListener eventListener;

    public MsgBalanceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        balanceView = new TextView(context);
        balanceView.setText(context.getString(R.string.sms_balance, "--", "--"));
        addView(balanceView);
        setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onBalanceClick();
            }
        });
    }

    public void setEventListener(BalanceClickListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onRefreshView() {
        SmsApi.getInstance().querySmsBalance(new NetCallback<Response<SmsCount>>() {
            @Override
            public void onSuccess(Response<SmsCount> response) {
                SmsCount count = response.getData();
                if (count != null) {
                    balanceView.setText(getContext().getString(R.string.sms_balance,
                            String.valueOf(count.getCount()), String.valueOf(count.getVoiceCount())));
                }
            }
        });
    }
}
