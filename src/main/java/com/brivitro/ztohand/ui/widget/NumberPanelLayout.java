package com.brivitro.ztohand.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字输入（重量、运费）：只能输入不超过两位小数的数（NumberPanelLayout$3），超出范围时提示
 * （ContentChangeListener.onLimitContent）；内容变化交给 OnNumberChangeListener
 */
public class NumberPanelLayout extends LinearLayout {

    /**
     * 内容检查：输入前给出最大/最小长度，超出范围时给出提示
     */
    public interface ContentChangeListener {
        void beforeContentChange(TextView v, int maxLength, int minLength);

        void onLimitContent(TextView v, String errorMessage);
    }

    /**
     * 数字变了（原样文本）
     */
    public interface OnNumberChangeListener {
        void onNumberChanged(String number);
    }

    private static final String NUMBER_REGEX = "^(0|[1-9]\\d*)(\\.\\d{1,2})?$";

    private final EditText editText;
    private double min = 0;
    private double max = Double.MAX_VALUE;
    private ContentChangeListener contentChangeListener;
    private OnNumberChangeListener numberChangeListener;

    public NumberPanelLayout(Context context) {
        this(context, null);
    }

    public NumberPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setSingleLine(true);
        editText.setFilters(new InputFilter[]{new NumberPanelLayout$3(this)});
        editText.addTextChangedListener(new NumberPanelLayout$2(this));
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public EditText getEditText() {
        return editText;
    }

    public void setRange(double min, double max) {
        this.min = min;
        this.max = max;
        if (contentChangeListener != null) {
            contentChangeListener.beforeContentChange(editText, String.valueOf((long) max).length() + 3, String.valueOf((long) min).length());
        }
    }

    public void setContentChangeListener(ContentChangeListener listener) {
        this.contentChangeListener = listener;
        if (listener != null) {
            listener.beforeContentChange(editText, String.valueOf((long) max).length() + 3, String.valueOf((long) min).length());
        }
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        this.numberChangeListener = listener;
    }

    public void setContent(String content) {
        editText.setText(content);
        editText.setSelection(editText.getText().length());
    }

    public String getContent() {
        return editText.getText().toString();
    }

    static OnNumberChangeListener access$3600(NumberPanelLayout layout) {
        return layout.numberChangeListener;
    }

    /**
     * 超出范围时提示（空内容不提示）
     */
    static void access$3700(NumberPanelLayout layout, String text) {
        layout.checkLimit(text);
    }

    static String access$3800(NumberPanelLayout layout) {
        return NUMBER_REGEX;
    }

    void checkLimit(String text) {
        if (TextUtils.isEmpty(text) || contentChangeListener == null) {
            return;
        }
        double value;
        try {
            value = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return;
        }
        if (value > max) {
            contentChangeListener.onLimitContent(editText, "不能超过" + format(max));
        } else if (value < min) {
            contentChangeListener.onLimitContent(editText, "不能小于" + format(min));
        }
    }

    private static String format(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
