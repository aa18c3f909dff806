/*
 * Inflates a voice input panel into this FrameLayout and drives its tip texts and five ripple
 * images, while the embedded AnimationFrameLayout handles listening itself. Callers attach cancel
 * and next click listeners, change tip text through the update methods, and call listening() to
 * start the ripple animators. Those animators are kept in one list, so stopRippling(), reset() and
 * the window attach and detach hooks can cancel or restart them together. Listening state,
 * callbacks and starting or cancelling listening are all passed on to the AnimationFrameLayout
 * found at construction.
 */
package com.milavan.sdk.cnvoiceinput.voiceanimation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.milavan.kurama.annotation.NeedInject;
import com.milavan.sdk.cnvoiceinput.R;

@NeedInject
public class VoiceInputView extends FrameLayout {

    /**
     * The inflated child that holds listening state; reset, the callbacks, getListenState and
     * autoStartListen all go through it.
     */
    AnimationFrameLayout animationFrameLayout;

    private ImageView ripple_0;
    private ImageView ripple_1;
    private ImageView ripple_2;
    private ImageView ripple_3;
    private ImageView ripple_4;
    private TextView tipTextView;
    private TextView cancelTextView;
    private TextView nextTextView;

    /**
     * Animators created by rippling(), owned here so they can be cancelled or restarted as one
     * set; it holds five entries after listening() and none after stopRippling().
     */
    private final List<ObjectAnimator> rippleAnimators = new ArrayList<ObjectAnimator>();

    public VoiceInputView(Context context) {
        this(context, null);
    }

    public VoiceInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors reach here with null attributes and style 0, so init runs once
     * whichever constructor builds the view.
     */
    public VoiceInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // attachToRoot true places the layout's views under this FrameLayout, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.voice_input_view, this, true);
        setBackgroundColor(getResources().getColor(R.color.voice_background));

        // A clickable view consumes the touches it receives, so taps on the panel background do
        // not reach views beneath it.
        setClickable(true);

        animationFrameLayout = (AnimationFrameLayout) findViewById(R.id.animation_frame_layout);
        tipTextView = (TextView) findViewById(R.id.tip_text_view);
        ripple_0 = (ImageView) findViewById(R.id.ripple_0);
        ripple_1 = (ImageView) findViewById(R.id.ripple_1);
        ripple_2 = (ImageView) findViewById(R.id.ripple_2);
        ripple_3 = (ImageView) findViewById(R.id.ripple_3);
        ripple_4 = (ImageView) findViewById(R.id.ripple_4);
        cancelTextView = (TextView) findViewById(R.id.cancel_text_view);
        nextTextView = (TextView) findViewById(R.id.next_text_view);

        // Fills both texts at construction so the panel shows a tip before any caller updates it.
        updateTip(getResources().getString(R.string.voice_name), context.getString(R.string.voice_next));
    }

    public void setCancelListener(OnClickListener cancelListener) {
        if (null != cancelTextView) {
            cancelTextView.setOnClickListener(cancelListener);
        }
    }

    public void setNextListener(OnClickListener nextListener) {
        if (null != nextTextView) {
            nextTextView.setOnClickListener(nextListener);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * The tip is the voice_tip_pre string, then content, then voice_tip_suffix, so content "X"
     * gives prefix + "X" + suffix; nextText replaces the next label as given.
     */
    public void updateTip(String content, String nextText) {
        String strTip = getResources().getString(R.string.voice_tip_pre) + content + getResources().getString(R.string.voice_tip_suffix);
        tipTextView.setText(strTip);
        nextTextView.setText(nextText);
    }

    /**
     * State 0 shows the click-to-input prompt and any other value the click-to-stop prompt; the
     * next label is set to the finish string in both cases.
     */
    public void updateCommonTip(int mListenState) {
        tipTextView.setText(mListenState == 0 ? R.string.voice_click_input : R.string.voice_click_stop);
        nextTextView.setText(R.string.voice_finish);
    }

    /**
     * State 0 wraps editText in the same prefix and suffix as updateTip; any other state puts the
     * click-to-speak string in front of editText. The next label is left unchanged.
     */
    public void updateFinishedTip(String editText, int mListenState) {
        String strTip;
        if (mListenState == 0) {
            strTip = getResources().getString(R.string.voice_tip_pre) + editText + getResources().getString(R.string.voice_tip_suffix);
        } else {
            strTip = getResources().getString(R.string.voice_click_to_speak) + editText;
        }
        tipTextView.setText(strTip);
    }

    /**
     * Cancels running ripples first so repeated calls keep a single set of five animators, then
     * starts them with delays of 0, 300, 600, 900 and 1200 ms.
     */
    public void listening() {
        stopRippling();
        rippling(ripple_0, 0);
        rippling(ripple_1, 300);
        rippling(ripple_2, 600);
        rippling(ripple_3, 900);
        rippling(ripple_4, 1200);
    }

    /**
     * Builds one looping animator that grows target from 1x to 4x on both axes while fading alpha
     * from 1 to 0 over 1200 ms at constant speed, and registers it in rippleAnimators before
     * starting it.
     */
    private void rippling(final View target, int delay) {
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(SCALE_X, 1, 4),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1, 4),
                PropertyValuesHolder.ofFloat(ALPHA, 1, 0));
        animator.setRepeatMode(ObjectAnimator.RESTART);
        // With INFINITE repeats the animator ends only through cancel(), which on Android also
        // fires onAnimationEnd, so the ripple is hidden when stopped.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                target.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                target.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(1200);
        // The delay applies only before the first run; RESTART repeats follow with no gap, so the
        // offsets set at start are what separate the ripples.
        animator.setStartDelay(delay);
        animator.setInterpolator(new LinearInterpolator());
        rippleAnimators.add(animator);
        animator.start();
    }

    /**
     * Cancelling hides each ripple through onAnimationEnd; clearing afterwards stops
     * onAttachedToWindow from restarting them.
     */
    private void stopRippling() {
        for (ObjectAnimator animator : rippleAnimators) {
            animator.cancel();
        }
        rippleAnimators.clear();
    }

    /**
     * A cancelled animator no longer reports isStarted, so each one left in the list after a
     * detach runs again, with its start delay, when the view returns to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ObjectAnimator animator : rippleAnimators) {
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    /**
     * Cancels without clearing, unlike stopRippling(), so the same animators remain for
     * onAttachedToWindow to restart.
     */
    @Override
    protected void onDetachedFromWindow() {
        for (ObjectAnimator animator : rippleAnimators) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Stops and forgets the ripples, then lets the animation layout reset its own state.
     */
    public void reset() {
        stopRippling();
        animationFrameLayout.reset();
    }

    public void setRecognizingCallback(AnimationFrameLayout.RecognizingResultCallback recognizingResultCallback) {
        animationFrameLayout.setRecognizingCallback(recognizingResultCallback);
    }

    public void setVoiceInputListener(AnimationFrameLayout.VoiceInputListener voiceInputListener) {
        animationFrameLayout.setVoiceInputListener(voiceInputListener);
    }

    public int getListenState() {
        return animationFrameLayout.getListenState();
    }

    /**
     * Returns false when the animation layout is null, otherwise whatever it reports.
     */
    public boolean cancelVoiceIfNeeded() {
        if (animationFrameLayout != null) {
            return animationFrameLayout.cancelVoiceIfNeeded();
        }
        return false;
    }

    public void autoStartListen() {
        animationFrameLayout.startListen();
    }

}
