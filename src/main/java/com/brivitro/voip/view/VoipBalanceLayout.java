package com.brivitro.voip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.framework.voip.SessionManager;
import com.brivitro.voip.R;

/**
 * 网络电话剩余通话时长（网关在每次申请通话时告知；还没有申请过时显示“--”），点击交给监听
 */
public class VoipBalanceLayout extends LinearLayout {

    public interface EventListener {
        void onCallBalanceClick();
    }

    private final TextView balanceView;
    private EventListener eventListener;

    public VoipBalanceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        balanceView = new TextView(context);
        addView(balanceView);
        setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onCallBalanceClick();
            }
        });
        refresh();
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void refresh() {
        int balance = SessionManager.getInstance().getBalance();
        balanceView.setText(getContext().getString(R.string.zvoip_balance, balance < 0 ? "--" : String.valueOf(balance)));
    }
}
