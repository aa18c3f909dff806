package com.brivitro.framework.zrn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brivitro.framework.zrn.LegoReactActivity;
import com.brivitro.framework.zrn.LegoReactEventBus;
import com.brivitro.framework.zrn.R;
import com.brivitro.framework.zrn.modules.RNNavigator;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;

import java.util.Collections;
import java.util.List;

/**
 * RN 页面的标题栏：左侧返回（或 RN 设置的按钮）、居中标题、右侧按钮。RN 设置的按钮被点击时，
 * 向页面发出 {@link RNNavigator#leftBarButtonEvent} / {@link RNNavigator#rightBarButtonEvent}（参数 index）
 */
public class TitleBar extends LinearLayout {

    private final LinearLayout mLeftLayout;
    private final ImageView mBackView;
    private final TextView mTitleView;
    private final LinearLayout mRightLayout;
    private final TitleBarDelegate mDelegate = new TitleBarDelegate();

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.lego_zrn_title_bar_bg));
        int padding = dp(12);
        setPadding(padding, 0, padding, 0);

        mLeftLayout = new LinearLayout(context);
        mLeftLayout.setGravity(Gravity.CENTER_VERTICAL);
        mBackView = new ImageView(context);
        mBackView.setImageResource(R.drawable.base_ic_back);
        mLeftLayout.addView(mBackView, new LayoutParams(dp(24), dp(24)));
        addView(mLeftLayout, new LayoutParams(dp(72), ViewGroup.LayoutParams.MATCH_PARENT));

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(ContextCompat.getColor(context, R.color.lego_zrn_title_bar_text));
        addView(mTitleView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mRightLayout = new LinearLayout(context);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        addView(mRightLayout, new LayoutParams(dp(72), ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    /**
     * 默认返回按钮的点击
     */
    public void setBackClickListener(@Nullable View.OnClickListener listener) {
        mBackView.setOnClickListener(listener);
    }

    @NonNull
    public TitleBarDelegate getTitleBarDelegate() {
        return mDelegate;
    }

    /**
     * 替换标题栏左右两侧的按钮
     */
    public class TitleBarDelegate {

        public void setLeftButton(@NonNull View button) {
            setLeftButtons(Collections.singletonList(button));
        }

        public void setLeftButtons(@NonNull List<View> buttons) {
            setButtons(mLeftLayout, buttons, RNNavigator.leftBarButtonEvent);
        }

        public void setRightButton(@NonNull View button) {
            setRightButtons(Collections.singletonList(button));
        }

        public void setRightButtons(@NonNull List<View> buttons) {
            setButtons(mRightLayout, buttons, RNNavigator.rightBarButtonEvent);
        }

        private void setButtons(LinearLayout layout, List<View> buttons, final String eventName) {
            layout.removeAllViews();
            for (int i = 0; i < buttons.size(); i++) {
                final int index = i;
                View button = buttons.get(i);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonClicked(eventName, index);
                    }
                });
                layout.addView(button);
            }
        }

        private void onButtonClicked(String eventName, int index) {
            if (getContext() instanceof LegoReactActivity) {
                ReactContext reactContext = ((LegoReactActivity) getContext()).getCurrentReactContext();
                if (reactContext != null) {
                    WritableMap data = Arguments.createMap();
                    data.putInt("index", index);
                    LegoReactEventBus.getInstance().postEvent(reactContext, eventName, data);
                }
            }
        }
    }
}
