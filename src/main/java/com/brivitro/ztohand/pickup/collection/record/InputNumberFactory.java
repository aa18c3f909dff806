package com.brivitro.ztohand.pickup.collection.record;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * The number fields of the record screens and their rules:
 * <ul>
 * <li>freight: yuan, step 1, 0 to 9999.99, two decimals;</li>
 * <li>weight: kg, step 1, 0 to 100, two decimals;</li>
 * <li>parcel count: step 1, 1 to 999, whole numbers (the screen warns above 100).</li>
 * </ul>
 * {@link #create} builds the +/− controller of a field; {@link #createWatcher} a watcher that
 * trims what is typed to the rule (too many decimals, above the maximum).
 */
public final class InputNumberFactory {

    public enum InputType {
        FREIGHT(1, 0, 9999.99, 2),
        WEIGHT(1, 0, 100, 2),
        PACKAGE_NUMBER(1, 1, 999, 0);

        public final double step;
        public final double min;
        public final double max;
        public final int scale;

        InputType(double step, double min, double max, int scale) {
            this.step = step;
            this.min = min;
            this.max = max;
            this.scale = scale;
        }
    }

    private InputNumberFactory() {
    }

    public static FreightInputController create(InputType type, View addView, View cutView, EditText editText) {
        return new FreightInputController(addView, cutView, editText, type.step, type.min, type.max, type.scale);
    }

    public static FreightInputController createController(InputType type, View addView, View cutView, EditText editText) {
        return create(type, addView, cutView, editText);
    }

    public static TextWatcher createWatcher(InputType type, EditText editText) {
        return new LimitWatcher(type, editText);
    }

    public static TextWatcher createTextWatcher(InputType type, EditText editText) {
        return createWatcher(type, editText);
    }

    /** What typed text becomes under the rule; the text itself when it already fits. */
    static String limit(InputType type, String text) {
        if (text == null || text.isEmpty() || ".".equals(text)) {
            return text;
        }
        String result = text;
        int dot = result.indexOf('.');
        if (dot >= 0) {
            if (type.scale == 0) {
                result = result.substring(0, dot);
            } else if (result.length() - dot - 1 > type.scale) {
                result = result.substring(0, dot + 1 + type.scale);
            }
        }
        try {
            double value = Double.parseDouble(result);
            if (value > type.max) {
                FreightInputController probe = new FreightInputController(null, null, null, type.step, type.min, type.max, type.scale);
                result = probe.format(type.max);
            }
        } catch (NumberFormatException e) {
            return result;
        }
        return result;
    }

    private static final class LimitWatcher implements TextWatcher {
        private final InputType type;
        private final EditText editText;
        private boolean editing;

        LimitWatcher(InputType type, EditText editText) {
            this.type = type;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editing) {
                return;
            }
            String text = s.toString();
            String limited = limit(type, text);
            if (limited != null && !limited.equals(text)) {
                editing = true;
                editText.setText(limited);
                editText.setSelection(limited.length());
                editing = false;
            }
        }
    }
}
