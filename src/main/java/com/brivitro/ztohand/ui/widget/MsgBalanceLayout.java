package com.brivitro.ztohand.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.response.SmsCount;

/**
 * 短信、语音余量；点击交给 {@link BalanceClickListener}（去充值）
 */
public class MsgBalanceLayout extends TextView {

    public interface BalanceClickListener {
        void onBalanceClick();
    }

    private BalanceClickListener listener;

    public MsgBalanceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onBalanceClick();
            }
        });
    }

    public void setEventListener(BalanceClickListener listener) {
        this.listener = listener;
    }

    /**
     * 重新查询余量
     */
    public void onRefreshView() {
        SmsApi.getInstance().querySmsBalance(new NetCallback<Response<SmsCount>>() {
            @Override
            public void onSuccess(Response<SmsCount> response) {
                if (response.isStatus() && response.getResult() != null) {
                    setText("短信余量：" + response.getResult().getCount() + "条  语音余量：" + response.getResult().getVoiceCount() + "条");
                }
            }
        });
    }
}
