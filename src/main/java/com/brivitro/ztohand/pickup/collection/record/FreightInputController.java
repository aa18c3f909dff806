package com.brivitro.ztohand.pickup.collection.record;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Drives a number field with a "+" and a "−" button (freight, weight, parcel count; see
 * {@link InputNumberFactory}): each tap moves the value by the step and keeps it within the
 * bounds; {@link #refresh()} enables each button only while its move is possible.
 * <p>
 * The record screens name the same switches differently: add/increase, cut/decrease,
 * enabled/input-enabled, adjust/buttons.
 */
public class FreightInputController {

    /** Hears the value after a tap or a refresh; null when the field is empty or not a number. */
    public interface OnValueChangeListener {
        void onValueChange(Double value);
    }

    /** Hears which button was tapped (the view's id), after the field was changed. */
    public interface OnChangeListener {
        void onChange(int viewId);
    }

    private final View addView;
    private final View cutView;
    private final EditText editText;
    private final double step;
    private final double min;
    private final double max;
    private final int scale;
    private boolean addEnabled = true;
    private boolean cutEnabled = true;
    private OnValueChangeListener valueChangeListener;
    private OnChangeListener changeListener;

    public FreightInputController(View addView, View cutView, EditText editText,
                                  double step, double min, double max, int scale) {
        this.addView = addView;
        this.cutView = cutView;
        this.editText = editText;
        this.step = step;
        this.min = min;
        this.max = max;
        this.scale = scale;
        if (addView != null) {
            addView.setOnClickListener(v -> change(step, v));
        }
        if (cutView != null) {
            cutView.setOnClickListener(v -> change(-step, v));
        }
        refresh();
    }

    /** The field's value; null when empty or not a number. */
    public Double getValue() {
        if (editText == null || TextUtils.isEmpty(editText.getText())) {
            return null;
        }
        try {
            return Double.parseDouble(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    private void change(double delta, View source) {
        if (editText == null || !editText.isEnabled()) {
            return;
        }
        Double value = getValue();
        double current = value == null ? (delta > 0 ? min - step : min + step) : value;
        double next = Math.max(min, Math.min(max, current + delta));
        if (value == null && delta < 0) {
            next = min;
        }
        editText.setText(format(next));
        editText.setSelection(editText.getText().length());
        refresh();
        if (changeListener != null) {
            changeListener.onChange(source.getId());
        }
    }

    String format(double value) {
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros();
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }

    /** Enables the buttons by the current value and reports it. */
    public void refresh() {
        Double value = getValue();
        boolean editable = editText == null || editText.isEnabled();
        if (addView != null) {
            addView.setEnabled(editable && addEnabled && (value == null || value + step <= max + 1e-9));
        }
        if (cutView != null) {
            cutView.setEnabled(editable && cutEnabled && value != null && value - step >= min - 1e-9);
        }
        if (valueChangeListener != null) {
            valueChangeListener.onValueChange(value);
        }
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.changeListener = listener;
    }

    /** Field and buttons together. */
    public void setEnabled(boolean enabled) {
        setInputEnabled(enabled);
    }

    public void setInputEnabled(boolean enabled) {
        if (editText != null) {
            editText.setEnabled(enabled);
        }
        refresh();
    }

    public void setAddEnabled(boolean enabled) {
        addEnabled = enabled;
        refresh();
    }

    public void setCutEnabled(boolean enabled) {
        cutEnabled = enabled;
        refresh();
    }

    public void setIncreaseEnabled(boolean enabled) {
        setAddEnabled(enabled);
    }

    public void setDecreaseEnabled(boolean enabled) {
        setCutEnabled(enabled);
    }

    /** Both buttons. */
    public void setButtonsEnabled(boolean enabled) {
        addEnabled = enabled;
        cutEnabled = enabled;
        refresh();
    }

    public void setAdjustEnabled(boolean enabled) {
        setButtonsEnabled(enabled);
    }
}
