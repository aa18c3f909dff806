package com.brivitro.ztohand.pickup.collection.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivitro.ztohand.R;
import com.brivitro.ztohand.pickup.assessment.EditAssessmentDialogFragment;
import com.brivitro.ztohand.pickup.collection.adapter.Product;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The rules of the record screen's inputs: volume weight, the number fields and their +/-
 * buttons, the goods valuation, the invoice row, the product and goods choices.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordInputRulesTest {

    @Test
    public void volumeWeightIsSizeOver6000SummedAndRoundedUp() {
        assertEquals(1.0, BatchCalcDialog.calculate(Arrays.asList(new BatchCalcDialog.Row(30, 20, 10, 1))), 0);
        // 2 × (10×10×10/6000 = 0.1666…) + 50×40×30/6000 = 0.3333… + 10 → 10.34 (rounded up)
        assertEquals(10.34, BatchCalcDialog.calculate(Arrays.asList(
                new BatchCalcDialog.Row(10, 10, 10, 2), new BatchCalcDialog.Row(50, 40, 30, 1))), 0);
        assertEquals(0.0, BatchCalcDialog.calculate(null), 0);
    }

    @Test
    public void theCalculatorHandsBackItsWeightAndRowsToTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> got = new AtomicReference<>();
        new BatchCalcDialog(activity, null, (BatchCalcDialog.OnBatchCalcListener) got::set).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout rows = dialog.findViewById(R.id.llCalcRows);
        View row = rows.getChildAt(0);
        ((EditText) row.findViewById(R.id.etCalcLength)).setText("60");
        ((EditText) row.findViewById(R.id.etCalcWidth)).setText("50");
        ((EditText) row.findViewById(R.id.etCalcHeight)).setText("40");
        ((EditText) row.findViewById(R.id.etCalcCount)).setText("2");
        assertEquals("体积重量：40.00 kg", ((TextView) dialog.findViewById(R.id.tvCalcResult)).getText().toString());
        dialog.findViewById(R.id.tvCalcConfirm).performClick();

        assertTrue(got.get() instanceof BatchCalcDialog.CalcResult);
        assertEquals("40.00", got.get().toString());
        assertEquals(1, ((BatchCalcDialog.CalcResult) got.get()).getRows().size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRowWithoutASizeIsNotCalculated() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Double> got = new AtomicReference<>();
        new BatchCalcDialog(activity, null, new BatchCalcDialog.OnDoneListener() {
            @Override
            public void onWeightDone(double weight) {
                got.set(weight);
            }
        }).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvCalcConfirm).performClick();
        assertNull(got.get());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void typedNumbersAreTrimmedToTheFieldRule() {
        assertEquals("12.34", InputNumberFactory.limit(InputNumberFactory.InputType.FREIGHT, "12.345"));
        assertEquals("100", InputNumberFactory.limit(InputNumberFactory.InputType.WEIGHT, "250"));
        assertEquals("3", InputNumberFactory.limit(InputNumberFactory.InputType.PACKAGE_NUMBER, "3.7"));
        assertEquals("5.5", InputNumberFactory.limit(InputNumberFactory.InputType.WEIGHT, "5.5"));
    }

    @Test
    public void plusAndMinusStayWithinTheBounds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        TextView add = new TextView(activity);
        TextView cut = new TextView(activity);
        FreightInputController controller = InputNumberFactory.create(InputNumberFactory.InputType.PACKAGE_NUMBER, add, cut, field);
        field.setText("1");
        controller.refresh();
        assertFalse("the count cannot go under 1", cut.isEnabled());
        add.performClick();
        add.performClick();
        assertEquals("3", field.getText().toString());
        assertTrue(cut.isEnabled());
        cut.performClick();
        assertEquals("2", field.getText().toString());

        controller.setButtonsEnabled(false);
        assertFalse(add.isEnabled());
        assertFalse(cut.isEnabled());
    }

    @Test
    public void theValuationMustBePositiveWithinTheCapAndTwoDecimals() {
        assertEquals("300", EditAssessmentDialogFragment.check("300.00"));
        assertEquals("12.5", EditAssessmentDialogFragment.check(" 12.5 "));
        assertNull(EditAssessmentDialogFragment.check("0"));
        assertNull(EditAssessmentDialogFragment.check("50000.01"));
        assertNull(EditAssessmentDialogFragment.check("1.234"));
        assertNull(EditAssessmentDialogFragment.check("abc"));
        assertNull(EditAssessmentDialogFragment.check(""));
    }

    @Test
    public void theInvoiceRowNamesItsStatesAsTheScreensDo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceLayout layout = new InvoiceLayout(activity);
        assertEquals(View.GONE, layout.getVisibility());
        layout.expand();
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertTrue(layout.getAgreementState());
        layout.disable();
        assertFalse("a locked row does not invoice", layout.getAgreementState());
        layout.enable();
        assertTrue(layout.getAgreementState());
        layout.hideInvoice();
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void choosingAProductAndGoodsGoesBackToTheScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<Product> product = new AtomicReference<>();
        ChooseProductTypeDialog productDialog = new ChooseProductTypeDialog();
        productDialog.setData(Product.CODE_STANDARD, null, product::set);
        productDialog.showSafe(activity.getSupportFragmentManager(), "chooseproduct");
        ShadowLooper.idleMainLooper();
        LinearLayout products = productDialog.getView().findViewById(R.id.llProducts);
        assertEquals(Product.all().size(), products.getChildCount());
        assertEquals(View.VISIBLE, products.getChildAt(0).findViewById(R.id.ivProductChecked).getVisibility());
        products.getChildAt(1).performClick();
        assertEquals(Product.CODE_EXPRESS, product.get().getCode());

        AtomicReference<String> goods = new AtomicReference<>();
        GoodsInfoDialogFragment goodsDialog = GoodsInfoDialogFragment.newInstance("", null);
        goodsDialog.setOnGoodsSelectedListener(goods::set);
        goodsDialog.show(activity.getSupportFragmentManager(), "goods");
        ShadowLooper.idleMainLooper();
        goodsDialog.getView().findViewById(R.id.tvGoodsConfirm).performClick();
        assertNull("nothing chosen, nothing typed", goods.get());
        ((EditText) goodsDialog.getView().findViewById(R.id.etGoodsName)).setText("茶叶");
        goodsDialog.getView().findViewById(R.id.tvGoodsConfirm).performClick();
        assertEquals("茶叶", goods.get());
    }
}
