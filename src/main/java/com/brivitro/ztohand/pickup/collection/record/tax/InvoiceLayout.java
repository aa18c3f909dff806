package com.brivitro.ztohand.pickup.collection.record.tax;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.ztohand.R;

/**
 * The invoice row under the online-charge switch: a check box by which the courier agrees that
 * the collected freight is invoiced through the collection account.
 * <p>
 * {@link InvoiceDialogHelper} puts the courier's account status in the row's tag once it is
 * known; the screens toggle the row only after that. The screens name the same two states
 * differently (show/hide, showInvoice/hideInvoice, expand/collapse); enable/disable keep the
 * row visible and only lock the check box.
 */
public class InvoiceLayout extends LinearLayout {

    private final CheckBox cbAgreement;
    private final TextView tvAgreement;

    public InvoiceLayout(Context context) {
        this(context, null);
    }

    public InvoiceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        cbAgreement = new CheckBox(context);
        cbAgreement.setChecked(true);
        addView(cbAgreement, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvAgreement = new TextView(context);
        tvAgreement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvAgreement.setText(R.string.pickup_invoice_agreement);
        tvAgreement.setOnClickListener(v -> cbAgreement.toggle());
        addView(tvAgreement, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setVisibility(GONE);
    }

    /** Whether the courier agrees to invoice; false while the row is disabled. */
    public boolean getAgreementState() {
        return cbAgreement.isEnabled() && cbAgreement.isChecked();
    }

    public void setAgreementState(boolean agreed) {
        cbAgreement.setChecked(agreed);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showInvoice() {
        show();
    }

    public void hideInvoice() {
        hide();
    }

    public void expand() {
        show();
    }

    public void collapse() {
        hide();
    }

    /** Shows the row with the check box usable. */
    public void enable() {
        setLocked(false);
        show();
    }

    /** Keeps the row on screen but locks the check box (no invoice). */
    public void disable() {
        setLocked(true);
    }

    private void setLocked(boolean locked) {
        cbAgreement.setEnabled(!locked);
        tvAgreement.setEnabled(!locked);
        setAlpha(locked ? 0.5f : 1f);
    }
}
