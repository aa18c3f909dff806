/*
 * An EditText that shows one right-hand compound drawable and treats taps on it as a button. init
 * reads styled attributes, widens the right padding, shows the initial icon, and then registers
 * the view as its own text watcher. afterTextChanged picks the clear icon while there is text
 * (except in text style) and the other icon otherwise. setRightIconEnable then puts that choice
 * into the compound drawables. onTouchEvent sends ACTION_UP in the right-hand zone to an
 * IRightIconClick listener, or clears the text when there is none, and setEnabled shows or
 * collapses the icon.
 */
package com.brivitro.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.brivitro.toolbox.util.DensityUtil;
import com.brivitro.ztobase.R;

public class MyEditText extends AppCompatEditText implements TextWatcher,View.OnFocusChangeListener {

    /**
     * Added once to the right padding in init, and subtracted again in onTouchEvent so the tap
     * zone reaches this far left of the padded area.
     */
    private final static int PADDING_ADD_DP = 10;

    private final static String TAG = "MyEditText";

    /**
     * Icon shown when the text is empty or the view is in text style.
     */
    private Drawable mUnclearDrawable;
    /**
     * Icon shown while there is text; it is null in text style.
     */
    private Drawable mClearDrawable;
    /**
     * The icon currently in use, either the clear or the other one. onTouchEvent and the enable
     * methods read only this field.
     */
    private Drawable mEditDrawable;

    private boolean isTextStyle = false;

    /**
     * Called on ACTION_UP inside the icon zone: onClickYesContent when the text is non-empty,
     * onClickUnContent when it is empty.
     */
    public interface IRightIconClick {
        public void onClickYesContent(EditText meditText);
        public void onClickUnContent(EditText editText);
    }

    /**
     * When null, a tap with content clears the text, and a tap on empty text does nothing.
     */
    private IRightIconClick rightIconClick;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public MyEditText(Context context) {
        this(context, null);
    }

    /**
     * Styled attributes must be read before the padding and icon steps, because those steps depend
     * on isTextStyle and the drawables read here.
     */
    private void init(AttributeSet attrs){
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyEditText);
        mUnclearDrawable = ta.getDrawable(R.styleable.MyEditText_unClearDrawable);
        mClearDrawable = ta.getDrawable(R.styleable.MyEditText_clearDrawable);

        if (ta.getBoolean(R.styleable.MyEditText_isRound,false)) {
            setBackgroundResource(R.drawable.shape_solid_white_stroke_grayf2);
        }

        isTextStyle = ta.getBoolean(R.styleable.MyEditText_isTextStyle,false);

        // Text style drops the clear icon, so afterTextChanged always falls back to the other
        // icon, and the view cannot take focus.
        if (isTextStyle) {
            mClearDrawable = null;
            setFocusable(false);
        }

        // setSingleLine can change the input type, so the type in effect before it is saved and
        // put back afterwards.
        if (ta.getBoolean(R.styleable.MyEditText_isSingleLine,true)) {
            int type = this.getInputType();
            this.setSingleLine();
            this.setInputType(type);
        }

        ta.recycle();

        // At this point the text is treated as empty, so the non-clear icon is shown first.
        mEditDrawable = mUnclearDrawable;

        int curRightPadding = DensityUtil.dp2px(PADDING_ADD_DP);

        Log.d(TAG,"新添加的："+curRightPadding);

        // The extra space is added to whatever right padding the style already gave. For example,
        // 8px existing plus dp2px(10) gives 8px + dp2px(10).
        this.setPadding(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight() + curRightPadding, this.getPaddingBottom());

        // The icon is set before the text watcher is registered.
        setRightIconEnable();
        initListener();
    }

    /**
     * 右侧显示的是清除图标（有内容时）
     */
    public boolean isClearVisiable() {
        // Always false in text style, because mClearDrawable is null there.
        return mEditDrawable != null && mEditDrawable == mClearDrawable;
    }

    public IRightIconClick getRightIconClick() {
        return rightIconClick;
    }

    public void setRightIconClick(IRightIconClick rightIconClick) {
        this.rightIconClick = rightIconClick;
    }

    /**
     * 右侧图标的点击，有无内容都交给同一个 onClick（由它自己看有没有内容）
     */
    public void setRightIconClick(final Runnable onClick) {
        setRightIconClick(new IRightIconClick() {
            @Override
            public void onClickYesContent(EditText meditText) {
                onClick.run();
            }

            @Override
            public void onClickUnContent(EditText editText) {
                onClick.run();
            }
        });
    }

    private void initListener(){
        this.setOnFocusChangeListener(this);
        this.addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eatTouch = true;

        Log.d(TAG,"x:"+event.getX()+" rawX:"+event.getRawX()+" y:"+event.getY()+" width:"+this.getWidth()+"  gettotalpaddi:"+this.getTotalPaddingRight()+" getPaddingRight:"+this.getPaddingRight());

        // With no icon, every touch is handled as a normal edit-text touch.
        if (mEditDrawable == null) {
            eatTouch = super.onTouchEvent(event);
            return eatTouch;
        }

        // Touches on the right icon area (plus the extra padding) are handled here
        if (event.getX() > this.getWidth() - this.getTotalPaddingRight() - DensityUtil.dp2px(PADDING_ADD_DP) && this.isEnabled()) {

            // Example: width 300, getTotalPaddingRight 90 and dp2px(10) of 30 give a zone of x >
            // 180. A disabled view skips the zone entirely.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                String text = this.getText().toString();
                if (text.length() > 0) {
                    if (rightIconClick != null) {
                        rightIconClick.onClickYesContent(this);
                    } else {
                        // Clearing the text fires afterTextChanged, which switches back to the
                        // non-clear icon.
                        this.setText("");
                    }
                } else {
                    if (rightIconClick != null) {
                        rightIconClick.onClickUnContent(this);
                    }
                }
            }
            Log.d(TAG,"自己处理点击");
        } else {
            Log.d(TAG,"FFFFF处理点击");
            eatTouch = super.onTouchEvent(event);
        }

        return eatTouch;

    }

    /**
     * Registered in initListener but empty, so focus changes leave the icon unchanged.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        Log.d(TAG,"setEnabled");
        super.setEnabled(enabled);

        if (enabled) {
            setRightIconEnable();
        } else {
            setRightIconUnEnable();
        }
    }

    /**
     * setCompoundDrawables uses whatever bounds a drawable already has, so the bounds are set to
     * its intrinsic size first. The left, top and bottom drawables are kept as they are.
     */
    protected void setRightIconEnable() {

        if (mEditDrawable != null) {
            mEditDrawable.setBounds(0, 0, mEditDrawable.getIntrinsicWidth(), mEditDrawable.getIntrinsicHeight());
            this.setCompoundDrawables(this.getCompoundDrawables()[0],
                    this.getCompoundDrawables()[1], mEditDrawable, this.getCompoundDrawables()[3]);
        } else {
            this.setCompoundDrawables(this.getCompoundDrawables()[0],
                    this.getCompoundDrawables()[1], null, this.getCompoundDrawables()[3]);
        }

    }

    /**
     * Zero bounds make the icon take no space while it stays attached. With no icon, nothing
     * changes.
     */
    protected void setRightIconUnEnable() {
        if (mEditDrawable != null) {
            mEditDrawable.setBounds(0, 0, 0, 0);
            this.setCompoundDrawables(this.getCompoundDrawables()[0],
                    this.getCompoundDrawables()[1], mEditDrawable, this.getCompoundDrawables()[3]);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        if (s.toString().length() > 0  && !isTextStyle) {
            mEditDrawable = mClearDrawable;
        } else {
            mEditDrawable = mUnclearDrawable;
        }
        setRightIconEnable();
    }

}
