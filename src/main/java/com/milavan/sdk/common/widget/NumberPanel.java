/*
 * Shows a bottom popup keypad for entering a four-digit code and reports the finished code through
 * NumberCallback. The constructor inflates the panel once and wires the ten digit keys, delete and
 * close to onClick. Each digit key carries its value as a tag. Every key press updates numList,
 * and putNumIntoTextView then redraws it into the four display slots. When the fourth digit
 * arrives, the callback receives the digits joined in order. showPanel must run before dismiss or
 * isShowing have any effect, since it creates the PopupWindow. showError shakes the slots and
 * writes a tip that the next key press clears.
 */
package com.milavan.sdk.common.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milavan.sdk.user.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

@NBSInstrumented
public class NumberPanel implements View.OnClickListener {
    /**
     * Code length: onComplete fires when numList holds exactly this many digits, and a further
     * digit starts a new code instead of growing this one.
     */
    private static final int MAX_LEN = 4;

    private ImageView closeButton;
    private TextView titleText;
    private TextView tipText;
    private TextView num1;
    private TextView num2;
    private TextView num3;
    private TextView num4;
    private TextView num5;
    private TextView num6;
    private TextView num7;
    private TextView num8;
    private TextView num9;
    private TextView num0;
    private TextView numBlank;
    private ImageView numDel;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;

    /**
     * Stays null until the first showPanel and is replaced by a new window on each showPanel call,
     * so dismiss does nothing and isShowing returns false before then.
     */
    private PopupWindow popupWindow;

    private Activity activity;
    private NumberCallback numberCallback;
    /**
     * Digits typed so far, oldest first, each a one-character string; onClick keeps its size
     * between zero and MAX_LEN.
     */
    private ArrayList<String> numList;
    /**
     * The display slots in order text1 to text4, so they can be cleared, selected and animated
     * together.
     */
    private ArrayList<TextView> showTextList;

    /**
     * Inflated once and reused as the content of every popup that showPanel creates.
     */
    View panelView;

    public NumberPanel(Activity activity, NumberCallback numberCallback) {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.numList = new ArrayList<>();
        this.showTextList = new ArrayList<>();
        this.activity = activity;
        this.numberCallback = numberCallback;
        // Inflated without a parent, so its width and height come from the PopupWindow sizes given
        // in showPanel.
        this.panelView = LayoutInflater.from(activity).inflate(R.layout.view_take_order_num_panel, null);

        findViews(panelView);
    }

    private void findViews(View rootView) {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        closeButton = (ImageView) rootView.findViewById(R.id.closeButton);
        text1 = (TextView) rootView.findViewById(R.id.text1);
        text2 = (TextView) rootView.findViewById(R.id.text2);
        text3 = (TextView) rootView.findViewById(R.id.text3);
        text4 = (TextView) rootView.findViewById(R.id.text4);
        tipText = (TextView) rootView.findViewById(R.id.tipText);
        titleText = (TextView) rootView.findViewById(R.id.title);

        num1 = (TextView) rootView.findViewById(R.id.num1);
        num2 = (TextView) rootView.findViewById(R.id.num2);
        num3 = (TextView) rootView.findViewById(R.id.num3);
        num4 = (TextView) rootView.findViewById(R.id.num4);
        num5 = (TextView) rootView.findViewById(R.id.num5);
        num6 = (TextView) rootView.findViewById(R.id.num6);
        num7 = (TextView) rootView.findViewById(R.id.num7);
        num8 = (TextView) rootView.findViewById(R.id.num8);
        num9 = (TextView) rootView.findViewById(R.id.num9);
        numBlank = (TextView) rootView.findViewById(R.id.numBlank);
        num0 = (TextView) rootView.findViewById(R.id.num0);
        numDel = (ImageView) rootView.findViewById(R.id.numDel);

        // numBlank gets no listener, so tapping it does nothing.
        numDel.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        num0.setOnClickListener(this);
        num1.setOnClickListener(this);
        num2.setOnClickListener(this);
        num3.setOnClickListener(this);
        num4.setOnClickListener(this);
        num5.setOnClickListener(this);
        num6.setOnClickListener(this);
        num7.setOnClickListener(this);
        num8.setOnClickListener(this);
        num9.setOnClickListener(this);

        // onClick reads these tags back as the digit to append, and only views with a non-null tag
        // add a digit.
        num0.setTag(0);
        num1.setTag(1);
        num2.setTag(2);
        num3.setTag(3);
        num4.setTag(4);
        num5.setTag(5);
        num6.setTag(6);
        num7.setTag(7);
        num8.setTag(8);
        num9.setTag(9);

        showTextList.add(text1);
        showTextList.add(text2);
        showTextList.add(text3);
        showTextList.add(text4);
    }

    @Override
    public void onClick(View v) {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Close only hides the panel; typed digits stay in numList until showPanel clears them.
        if (v == closeButton) {
            dismiss();
        } else if (v == numDel) {
            // Delete on empty input removes nothing but still redraws, which also clears any error
            // tip.
            if (numList.size() > 0) {
                numList.remove(numList.size() - 1);
            }
            putNumIntoTextView(numList);
        } else {
            Integer tag = (Integer) v.getTag();
            if (tag != null) {
                String digit = String.valueOf(tag);
                // Example: with 1,2,3,4 entered, pressing 5 clears the list and leaves only "5",
                // so a full code is replaced, not extended.
                if (numList.size() < MAX_LEN) {
                    numList.add(digit);
                } else {
                    numList.clear();
                    numList.add(digit);
                }
                putNumIntoTextView(numList);
                // This fires on every press that brings the count to four, so deleting one digit
                // and typing another reports a second code.
                if (numList.size() == MAX_LEN) {
                    if (numberCallback != null) {
                        String result = "";
                        for (int i = 0; i < MAX_LEN; i++) {
                            result += numList.get(i);
                        }
                        numberCallback.onComplete(result);
                    }
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void putNumIntoTextView(ArrayList<String> showList) {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Resetting the tip and selected state here means any key press clears the styling that
        // showError set.
        tipText.setText("");
        for (TextView textView : showTextList) {
            textView.setText("");
            textView.setSelected(false);
        }

        // Slot i shows the i-th digit; slots past the list's size stay empty after the reset
        // above.
        for (int i = 0; i < showList.size(); i++) {
            String first = showList.get(i);
            if (i == 0) {
                text1.setText(first);
            } else if (i == 1) {
                text2.setText(first);
            } else if (i == 2) {
                text3.setText(first);
            } else if (i == 3) {
                text4.setText(first);
            }
        }
    }

    public void showTitle(String numTitle) {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null or empty title keeps whatever title the layout already shows.
        if (!TextUtils.isEmpty(numTitle)) {
            titleText.setText(numTitle);
        }
    }

    public boolean isShowing() {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns false while the activity is finishing, even if the window is still attached.
        return popupWindow != null && popupWindow.isShowing() && !activity.isFinishing();
    }

    public void dismiss() {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (popupWindow != null) {
            // Skips dismissing while the activity is finishing; an exception from dismiss is
            // printed and not rethrown.
            if (popupWindow.isShowing() && !activity.isFinishing()) {
                try {
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void showError(String errorStr) {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Moves each slot from its place to 30 pixels right in 100 ms, then repeats three more
        // times, so four runs of about 400 ms in total, with one animation object shared by all
        // four slots.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 30, 0, 0);
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setInterpolator(new LinearInterpolator());

        for (TextView textView : showTextList) {
            // Selected state stays on until the next redraw in putNumIntoTextView resets it.
            textView.setSelected(true);
            textView.startAnimation(translateAnimation);
        }
        tipText.setText(errorStr);
    }

    public void showPanel() {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Clearing first means every show starts with empty slots and no error tip.
        numList.clear();
        putNumIntoTextView(numList);
        // Spans the full width and is only as tall as the panel's content.
        popupWindow = new PopupWindow(panelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable, together with outside touch, lets a tap outside the panel close
        // the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored to the bottom edge of the activity's decor view with no offset.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * onComplete receives the four digits as one string, for example "0427".
     */
    public interface NumberCallback {
        void onComplete(String numberCode);
    }

}
