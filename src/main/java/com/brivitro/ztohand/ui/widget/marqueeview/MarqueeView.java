package com.brivitro.ztohand.ui.widget.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下轮播的公告条：每条公告一行文字，多于一条时自动翻页；点击回调给出序号和那一行的 TextView
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private static final int DEFAULT_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final List<CharSequence> notices = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int textColor = 0xff333333;
    private float textSizeSp = 14;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(DEFAULT_INTERVAL);
        Animation in = new AlphaAnimation(0f, 1f);
        in.setDuration(ANIM_DURATION);
        Animation out = new AlphaAnimation(1f, 0f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(float sp) {
        this.textSizeSp = sp;
    }

    /**
     * 换一组公告并从第一条开始；多于一条时开始轮播
     */
    public void startWithList(List<? extends CharSequence> list) {
        stopFlipping();
        removeAllViews();
        notices.clear();
        if (list != null) {
            for (CharSequence notice : list) {
                if (!TextUtils.isEmpty(notice)) {
                    notices.add(notice);
                }
            }
        }
        for (int i = 0; i < notices.size(); i++) {
            addView(createItem(i, notices.get(i)));
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public void startWithText(String text) {
        List<CharSequence> list = new ArrayList<>();
        list.add(text);
        startWithList(list);
    }

    private TextView createItem(final int position, CharSequence text) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setText(text);
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, textView);
            }
        });
        return textView;
    }

    public List<CharSequence> getNotices() {
        return notices;
    }

    public int getPosition() {
        return getDisplayedChild();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
