package com.brivitro.ztohand.pickup.collection.record;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivitro.ztohand.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Volume-weight calculator for a pickup: the courier enters the size (cm) and count of each kind
 * of parcel, and the dialog works out the volumetric weight, length × width × height / 6000 kg
 * per parcel, summed over the rows and rounded up to 0.01 kg.
 * <p>
 * The result ({@link CalcResult}) keeps the rows, so a screen can hand it back (it keeps it as
 * the weight field's tag) and the dialog opens with the same rows. Its {@code toString()} is the
 * weight, so a screen may also write it straight into a text field.
 * <p>
 * Screens listen in one of three ways: {@link OnBatchCalcListener} gets the result object,
 * {@link CalcListener} the weight as text, {@link OnDoneListener} the weight as a number.
 */
public class BatchCalcDialog {

    /** Divisor of cm³ into kg of volumetric weight. */
    public static final int VOLUME_DIVISOR = 6000;
    /** Rows the dialog allows. */
    public static final int MAX_ROWS = 10;

    /** Gets the result; it is a {@link CalcResult}. */
    public interface OnBatchCalcListener {
        void onSubmit(Object data);
    }

    /** Gets the weight as text (two decimals). */
    public abstract static class CalcListener {
        public abstract void onCalc(String value);
    }

    /** Gets the weight in kg. */
    public abstract static class OnDoneListener {
        public abstract void onWeightDone(double weight);
    }

    /** One kind of parcel: size in cm and how many. */
    public static class Row implements Serializable {
        private static final long serialVersionUID = 1L;
        public double length;
        public double width;
        public double height;
        public int count = 1;

        public Row() {
        }

        public Row(double length, double width, double height, int count) {
            this.length = length;
            this.width = width;
            this.height = height;
            this.count = count;
        }

        /** Volumetric weight of the row in kg, not rounded. */
        public double weight() {
            return length * width * height / VOLUME_DIVISOR * Math.max(count, 0);
        }
    }

    /** What the dialog hands back: its rows and their weight. */
    public static class CalcResult implements Serializable {
        private static final long serialVersionUID = 1L;
        private final ArrayList<Row> rows = new ArrayList<>();
        private double weight;

        public List<Row> getRows() {
            return rows;
        }

        public double getWeight() {
            return weight;
        }

        @Override
        public String toString() {
            return format(weight);
        }
    }

    private final Context context;
    private final CalcResult previous;
    private final OnBatchCalcListener batchCalcListener;
    private final CalcListener calcListener;
    private final OnDoneListener doneListener;
    private Dialog dialog;
    private LinearLayout rowContainer;
    private TextView tvResult;

    public BatchCalcDialog(Context context, Object data, OnBatchCalcListener listener) {
        this(context, data, listener, null, null);
    }

    public BatchCalcDialog(Context context, Object data, CalcListener listener) {
        this(context, data, null, listener, null);
    }

    public BatchCalcDialog(Context context, Object data, OnDoneListener listener) {
        this(context, data, null, null, listener);
    }

    private BatchCalcDialog(Context context, Object data, OnBatchCalcListener batchCalcListener,
                            CalcListener calcListener, OnDoneListener doneListener) {
        this.context = context;
        this.previous = data instanceof CalcResult ? (CalcResult) data : null;
        this.batchCalcListener = batchCalcListener;
        this.calcListener = calcListener;
        this.doneListener = doneListener;
    }

    /** Sums the rows' volumetric weight, rounded up to 0.01 kg. */
    public static double calculate(List<Row> rows) {
        BigDecimal sum = BigDecimal.ZERO;
        if (rows != null) {
            for (Row row : rows) {
                sum = sum.add(BigDecimal.valueOf(row.weight()));
            }
        }
        return sum.setScale(2, RoundingMode.CEILING).doubleValue();
    }

    static String format(double weight) {
        return BigDecimal.valueOf(weight).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public void show() {
        showDialog();
    }

    public void showDialog() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_batch_calc, null);
        rowContainer = root.findViewById(R.id.llCalcRows);
        tvResult = root.findViewById(R.id.tvCalcResult);
        if (previous != null && !previous.getRows().isEmpty()) {
            for (Row row : previous.getRows()) {
                addRow(row);
            }
        } else {
            addRow(null);
        }
        root.findViewById(R.id.tvCalcAddRow).setOnClickListener(v -> {
            if (rowContainer.getChildCount() >= MAX_ROWS) {
                Toast.makeText(context, context.getString(R.string.pickup_calc_max_rows, MAX_ROWS), Toast.LENGTH_SHORT).show();
            } else {
                addRow(null);
            }
        });
        root.findViewById(R.id.tvCalcCancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.tvCalcConfirm).setOnClickListener(v -> submit());
        dialog = new Dialog(context);
        dialog.setContentView(root);
        refreshResult();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    private void addRow(Row row) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_batch_calc_row, rowContainer, false);
        int[] ids = {R.id.etCalcLength, R.id.etCalcWidth, R.id.etCalcHeight, R.id.etCalcCount};
        for (int id : ids) {
            EditText et = item.findViewById(id);
            et.setInputType(id == R.id.etCalcCount ? InputType.TYPE_CLASS_NUMBER
                    : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    refreshResult();
                }
            });
        }
        if (row != null) {
            ((EditText) item.findViewById(R.id.etCalcLength)).setText(format(row.length));
            ((EditText) item.findViewById(R.id.etCalcWidth)).setText(format(row.width));
            ((EditText) item.findViewById(R.id.etCalcHeight)).setText(format(row.height));
            ((EditText) item.findViewById(R.id.etCalcCount)).setText(String.valueOf(row.count));
        } else {
            ((EditText) item.findViewById(R.id.etCalcCount)).setText("1");
        }
        item.findViewById(R.id.tvCalcDelete).setOnClickListener(v -> {
            if (rowContainer.getChildCount() > 1) {
                rowContainer.removeView(item);
                refreshResult();
            }
        });
        rowContainer.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Rows as entered; null when a row lacks a size or has a non-positive one. */
    List<Row> readRows() {
        List<Row> rows = new ArrayList<>();
        for (int i = 0; i < rowContainer.getChildCount(); i++) {
            View item = rowContainer.getChildAt(i);
            double l = number(item, R.id.etCalcLength);
            double w = number(item, R.id.etCalcWidth);
            double h = number(item, R.id.etCalcHeight);
            double c = number(item, R.id.etCalcCount);
            if (l <= 0 || w <= 0 || h <= 0 || c < 1) {
                return null;
            }
            rows.add(new Row(l, w, h, (int) c));
        }
        return rows;
    }

    private static double number(View item, int id) {
        CharSequence text = ((EditText) item.findViewById(id)).getText();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void refreshResult() {
        if (tvResult == null || rowContainer == null) {
            return;
        }
        List<Row> rows = readRows();
        tvResult.setText(rows == null ? context.getString(R.string.pickup_calc_incomplete)
                : context.getString(R.string.pickup_calc_result, format(calculate(rows))));
    }

    private void submit() {
        List<Row> rows = readRows();
        if (rows == null || rows.isEmpty()) {
            Toast.makeText(context, R.string.pickup_calc_incomplete, Toast.LENGTH_SHORT).show();
            return;
        }
        CalcResult result = new CalcResult();
        result.rows.addAll(rows);
        result.weight = calculate(rows);
        dismiss();
        if (batchCalcListener != null) {
            batchCalcListener.onSubmit(result);
        }
        if (calcListener != null) {
            calcListener.onCalc(result.toString());
        }
        if (doneListener != null) {
            doneListener.onWeightDone(result.weight);
        }
    }
}
