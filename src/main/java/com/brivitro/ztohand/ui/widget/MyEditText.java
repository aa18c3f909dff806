/*
 * An EditText whose right compound drawable switches between an idle icon (empty text or
 * read-only) and an active icon (non-empty text), and which treats touches near its right edge as
 * clicks on that icon. initAttributes reads the styled attributes once, widens the right padding
 * and registers the text watcher. After each edit, afterTextChanged picks currentIcon and showIcon
 * redraws it. onTouchEvent then sends a release on the icon to the listener, or clears the text
 * when no listener is set, while setEnabled shows or hides the icon.
 */
package com.brivitro.ztohand.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.DimenUtil;

/**
 * Description:EditText+图标
 */
public class MyEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    private static final String TAG = "MyEditText";
    private static final int ICON_PADDING_DP = 10;
    private OnRightIconClickListener rightIconClick;
    private Drawable idleIcon;
    private Drawable activeIcon;
    /**
     * The drawable showIcon puts on the right; it tracks idleIcon or activeIcon, and when it is
     * null every touch goes straight to the base class.
     */
    private Drawable currentIcon;

    private boolean readOnly = false; //不可编辑则不显示准备状态的图标

    /**
     * Implement this interface if you would like to receive
     * a callback for when the right icon has been clicked.
     */
    public interface OnRightIconClickListener {

        /**
         * Called when the right icon is clicked while the text is empty.
         *
         * @param view The view that was clicked.
         */
        void onIconClick(EditText view);

        /**
         * Called when the right icon is clicked while the text is not empty.
         * If no listener is set the default behaviour is
         * to just clear the text in the editText.
         *
         * @param view The view that was clicked.
         */
        void onClearClick(EditText view);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public MyEditText(Context context) {
        // Null attributes still run initAttributes, so padding, icon and watcher setup happen for
        // code-created instances too.
        this(context, null);
    }

    private void initAttributes(AttributeSet attrs) {
        // 获取自定义样式

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyEditText);
        // Attributes are read by index: 4 idle icon, 0 active icon, 3 white-background flag, 2
        // read-only flag, 1 single-line flag (default true).
        idleIcon = a.getDrawable(4);
        activeIcon = a.getDrawable(0);
        boolean whiteBG = a.getBoolean(3, false);
        if (whiteBG) setBackgroundResource(R.drawable.round_white);

        readOnly = a.getBoolean(2, false);
        // Dropping the active icon keeps the idle icon even after text is entered; the field also
        // can't take focus.
        if (readOnly) {
            activeIcon = null;
            setFocusable(false);
        }

        if (a.getBoolean(1, true)) {
            // keep the input type, setSingleLine() would change it
            int inputType = getInputType();
            setSingleLine();
            setInputType(inputType);
        }

        a.recycle();

        // Any XML text was set by the super constructor before the watcher is registered below, so
        // the icon stays idle until the next edit.
        currentIcon = idleIcon;
        int i = DimenUtil.dpToPixels(ICON_PADDING_DP);
        Log.d(TAG, "新添加的：" + i);
        // The right padding grows by the same dp amount that onTouchEvent adds as slop to the
        // touch zone.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + i, getPaddingBottom());
        showIcon();
        registerListeners();
    }

    public OnRightIconClickListener getRightIconClick() {
        return rightIconClick;
    }

    public void setRightIconClick(OnRightIconClickListener rightIconClick) {
        this.rightIconClick = rightIconClick;
    }

    private void registerListeners() {
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        Log.d(TAG, "x:" + event.getX() + " rawX:" + event.getRawX() + " y:" + event.getY() + " width:" +
                getWidth() + "  gettotalpaddi:" + getTotalPaddingRight() + " getPaddingRight:" + getPaddingRight());
        // 如果图标对象等于0，则调用超类的方法。
        boolean touchedRightIconZone = false;
        if (currentIcon == null) {
            return super.onTouchEvent(event);
        } else {
            // Zone is the right padding plus the slop: with width 300, total right padding 40 and
            // a slop of 30 pixels, a touch counts when x is above 230.
            touchedRightIconZone = event.getX() > getWidth() - getTotalPaddingRight() - DimenUtil.dpToPixels(ICON_PADDING_DP);
            // Call out to super and return immediately
            if (!touchedRightIconZone || !this.isEnabled()) {
                Log.d(TAG, "FFFFF处理点击");
                return super.onTouchEvent(event);
            }
            // Check for ACTION_UP events, if we find one then trigger the appropriate event
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (getText().toString().length() > 0) {
                    if (rightIconClick != null) {
                        rightIconClick.onClearClick(this);
                    } else {
                        // Clearing the text fires afterTextChanged, which switches back to the
                        // idle icon.
                        this.setText("");
                    }
                } else {
                    if (rightIconClick != null) {
                        rightIconClick.onIconClick(this);
                    }
                }
            }
            // We've handled the event so return true
            Log.d(TAG, "自己处理点击");
            return true;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {


    }

    @Override
    public void setEnabled(boolean enabled) {
        Log.d(TAG, "setEnabled");
        super.setEnabled(enabled);
        if (enabled)
            showIcon();
        else
            hideIcon();
    }

    protected void showIcon() {
        if (currentIcon != null) {
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // reset to the intrinsic size; the left, top and bottom drawables are kept.
            currentIcon.setBounds(0, 0, currentIcon.getIntrinsicWidth(), currentIcon.getIntrinsicHeight());
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], currentIcon, getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        }
    }

    protected void hideIcon() {
        if (currentIcon != null) {
            // Zero bounds shrink the icon in place instead of removing it, so showIcon can restore
            // its size later.
            currentIcon.setBounds(0, 0, 0, 0);
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                    currentIcon, getCompoundDrawables()[3]);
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
        // Non-empty, editable text selects the active icon; empty text, or any text in read-only
        // mode, selects the idle one.
        if (s.toString().length() > 0 && !readOnly) {
            currentIcon = activeIcon;
        } else {
            currentIcon = idleIcon;
        }
        showIcon();
    }

}
