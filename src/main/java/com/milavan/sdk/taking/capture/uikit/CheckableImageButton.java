/*
 * An ImageButton that keeps a checked flag, flips it on each click, shows it to drawable selectors
 * as state_checked and reports it to one optional listener. A click runs performClick, which calls
 * toggle and then setChecked. setChecked refreshes the drawable state only when the flag really
 * changes, and onCreateDrawableState adds state_checked while the flag is set.
 */
package com.milavan.sdk.taking.capture.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageButton;

import com.milavan.sdk.common.util.Log;

public class CheckableImageButton extends ImageButton implements Checkable {
    private static final String DEBUG_TAG = CheckableImageButton.class.getSimpleName();

    private boolean mChecked = false;
    /**
     * True while the listener is being called; setChecked checks it so a listener that calls
     * setChecked again still changes the state but is not called a second time.
     */
    private boolean mBroadcasting;

    private OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * Interface definition for a callback to be invoked when the checked state
     * of the button changed.
     */
    public interface OnCheckedChangeListener {
        /**
         * Called when the checked state of the button has changed.
         *
         * @param buttonView The button view whose state has changed.
         * @param isChecked  The new checked state of buttonView.
         */
        void onCheckedChanged(CheckableImageButton buttonView, boolean isChecked);
    }

    public CheckableImageButton(Context context) {
        super(context);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means any click listener run by the superclass
        // already sees the new checked state.
        toggle();

        return super.performClick();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        Log.d(DEBUG_TAG, "setChecked:" + checked);
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }

        // Avoid infinite recursions if setChecked() is called from a listener
        if (mBroadcasting) {
            return;
        }

        // The listener is told on every outer call, even when the value passed equals the current
        // state and nothing changed.
        mBroadcasting = true;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
        }

        mBroadcasting = false;
    }

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so state_checked can be merged into the returned array without
        // it having to grow.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    public OnCheckedChangeListener getmOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setmOnCheckedChangeListener(OnCheckedChangeListener mOnCheckedChangeListener) {
        this.mOnCheckedChangeListener = mOnCheckedChangeListener;
    }
}
