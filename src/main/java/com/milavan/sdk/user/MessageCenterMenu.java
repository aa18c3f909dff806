/*
 * Toolbar image button that opens the message box screen through Phoenix navigation when clicked,
 * and can show an unread-count badge. The constructor registers the button as its own click
 * listener. The badge is created lazily on the first showRedPoint call and reused afterwards, so
 * callers refresh it by calling showRedPoint again whenever the unread count may have changed.
 */
package com.milavan.sdk.user;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.common.widget.BadgeView;
import com.milavan.sdk.user.messagebox.MessageCenterManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MessageCenterMenu extends AppCompatImageButton implements View.OnClickListener {
    private BadgeView badgeView;

    public MessageCenterMenu(Context context) {
        this(context, null);
    }

    public MessageCenterMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageCenterMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_INSIDE);
        setImageResource(R.drawable.cn_icon_message_center_white);
        setOnClickListener(this);
    }

    /**
     * The count is read fresh on every call. A zero or negative count hides the badge rather than
     * removing it.
     */
    public void showRedPoint() {
        if (badgeView == null) {
            badgeView = new BadgeView(getContext(), this);
            badgeView.setAlpha(1.0f);
            badgeView.setBadgeBackgroundColor(Color.parseColor("#FFA209"));
            badgeView.setBadgePosition(2);
        }
        int count = MessageCenterManager.getUnreadMessageCount();
        if (count > 0) {
            // Counts above 99 are capped: 150 shows "99+", while 42 shows "42".
            String countText = count > 99 ? "99+" : count + "";
            badgeView.setText(countText);
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Phoenix.navigation(getContext(), "message_box").start();
        NBSActionInstrumentation.onClickEventExit();
    }
}
