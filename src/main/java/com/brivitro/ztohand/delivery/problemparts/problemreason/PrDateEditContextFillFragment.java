/*
 * Hosts a form for filling in a problem-reason template that arrives as a fragment argument,
 * together with a fill type. The reason text is split around its parenthesised slots into fixed
 * text pieces. The user then types content, which can include dates inserted from a picker, and
 * for the CT03 fill type also a number. Text watchers keep a character counter and the confirm
 * button's enabled state up to date. Confirming puts the entered values into the slots, rebuilds
 * the text, returns it as the host activity's result and finishes that activity.
 */
package com.brivitro.ztohand.delivery.problemparts.problemreason;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.utils.Util;
import com.brivitro.ztohand.ui.widget.pop.DatePickerPopup;
import com.brivitro.ztohand.utils.AppStartupHelper;
import com.brivitro.ztohand.utils.MaxLengthInputFilter;

import java.util.Date;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

@NBSInstrumented
public class PrDateEditContextFillFragment extends BaseFragment {

    /**
     * Argument key for the fill type. Its value, set in the static block, must equal the literal
     * that newInstance writes.
     */
    public static String FILL_TYPE_KEY;
    /**
     * Used both as the argument key for the incoming reason and as the extra key for the rebuilt
     * text in the result intent.
     */
    public static String REASON_KEY;

    @BindView(R.id.etDateContent)
    EditText etDateContent;
    @BindView(R.id.etNum)
    TextView etNum;
    @BindView(R.id.llNum)
    View llNum;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tvDateBefore)
    TextView tvDateBefore;
    @BindView(R.id.tvDateAfter)
    TextView tvDateAfter;
    @BindView(R.id.tvNumAfter)
    TextView tvNumAfter;


    /**
     * Length cap that the input filter enforces and the counter displays.
     */
    private static final int MAX_INPUT_LENGTH = 100;
    /**
     * Passed to DatePickerPopup together with the day-end date when the picker is built.
     */
    public static final int MAX_DAYS = 365;
    /**
     * Holds a value only while a picker is showing, because the dismiss listener sets it back to
     * null.
     */
    DatePickerPopup datePopup;

    private String fillType;
    private String reason;
    /**
     * Text before the first slot. dateAfter is the text between the first and second slots, and
     * numAfter is the text after the second slot.
     */
    private String dateBefore;
    private String dateAfter;
    private String numAfter;

    static {
        if (0 != 0) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        FILL_TYPE_KEY = "KEY_FILL_TYYPE";
        REASON_KEY = "KEY_REASON";
    }

    public PrDateEditContextFillFragment() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
    }

    /**
     * The literal keys here equal the values of FILL_TYPE_KEY and REASON_KEY, so changing either
     * side means changing the other to match.
     */
    public static PrDateEditContextFillFragment newInstance(String fillType, String reason) {
        if (0 != 0) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        PrDateEditContextFillFragment fragment = new PrDateEditContextFillFragment();
        Bundle args = new Bundle();
        args.putString("KEY_REASON", reason);
        args.putString("KEY_FILL_TYYPE", fillType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewId() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.fragment_pr_reason_date_edit_fill;
    }

    @Override
    protected void initView(Bundle bundle) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Arguments must be read before parsing, and parsing must finish before the visibility and
        // setText calls below, because those read the parsed fields.
        loadArguments();
        parseReason();
        // Only the CT03 fill type shows the number row. The after-number text is shown only when
        // the template had a second slot.
        llNum.setVisibility("CT03".equals(fillType) ? View.VISIBLE : View.GONE);
        tvNumAfter.setVisibility(!TextUtils.isEmpty(numAfter) ? View.VISIBLE : View.GONE);
        // Sets the button state once, before any typing.
        updateOkState();

        tvDateBefore.setText(dateBefore);
        tvDateAfter.setText(dateAfter);
        tvNumAfter.setText(numAfter);

        // Limits the content to 100 characters and hands the filter the message to show when the
        // limit is hit.
        etDateContent.setFilters(new InputFilter[]{new MaxLengthInputFilter(obtainActivity(), MAX_INPUT_LENGTH, "最大输入限制为" + MAX_INPUT_LENGTH + "个字")});
        Util.setEditEmojiFilter(etDateContent);

        etDateContent.addTextChangedListener(new TextWatcher() {
            {
                if (this == null) {
                    F5227fa52.access$0();
                }
                Exist.started();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (this == null) {
                    F5227fa52.access$0();
                }
                Exist.started();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (this == null) {
                    F5227fa52.access$0();
                }
                Exist.started();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (this == null) {
                    F5227fa52.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                // For example, 12 characters displays "12/100".
                tvCount.setText(s.toString().length() + "/" + MAX_INPUT_LENGTH);
                updateOkState();
            }
        });

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The number field only affects the button state, which requires it for CT03.
                updateOkState();
            }
        });
    }


    private void loadArguments() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Without arguments both values stay null, so parseReason sets nothing and the number row
        // stays hidden.
        if (getArguments() != null) {
            fillType = getArguments().getString(FILL_TYPE_KEY);
            reason = getArguments().getString(REASON_KEY);
        }
    }

    /**
     * Splits the reason template "before(...)after(...)numAfter" into its text parts.
     */
    private void parseReason() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // For example, "A(x)B(y)C" gives dateBefore "A", afterDate "B(y)C", dateAfter "B" and
        // numAfter "C". "A(x)B" gives dateAfter "B" and no numAfter. A reason missing either
        // bracket becomes dateBefore in full. Any exception is printed and leaves the fields as
        // far as they had been set.
        try {
            if (!TextUtils.isEmpty(reason)) {
                if (reason.indexOf("(") != -1 && reason.indexOf(")") != -1) {
                    dateBefore = reason.substring(0, reason.indexOf("("));
                    String afterDate = reason.substring(reason.indexOf(")") + 1);
                    if (afterDate.indexOf("(") != -1 && afterDate.indexOf(")") != -1) {
                        dateAfter = afterDate.substring(0, afterDate.indexOf("("));
                        numAfter = afterDate.substring(afterDate.indexOf(")") + 1);
                    } else {
                        dateAfter = afterDate;
                    }
                } else {
                    dateBefore = reason;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables the button only when the content has text and, for CT03, the number has text too.
     * The background switches between the blue and gray shapes to match.
     */
    final void updateOkState() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean enable = !TextUtils.isEmpty(etDateContent.getText());
        if ("CT03".equals(fillType)) {
            enable = enable && !TextUtils.isEmpty(etNum.getText());
        }
        tvOk.setEnabled(enable);
        tvOk.setBackgroundResource(enable ? R.drawable.shape_solid_rounded_rectangle_blue :
                R.drawable.shape_solid_rounded_rectangle_gray);
    }

    public void showDatePicker() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // While a picker is showing, this does nothing, so repeated taps never stack popups.
        if (datePopup == null) {
            Date serverDate = AppStartupHelper.getDayEndDate();
            datePopup = new DatePickerPopup(getActivity(), serverDate, MAX_DAYS);
            datePopup.setOutsideTouchable(true);
            datePopup.loadMonths(getActivity());
            datePopup.setOnDateSelectListener(new DatePickerPopup.DateSelectListener() {
                {
                    if (this == null) {
                        F5227fa52.access$0();
                    }
                    Exist.started();
                }

                @Override
                public void onDateSelected(String year, String month, String day) {
                    if (this == null) {
                        F5227fa52.access$0();
                    }
                    Exist.started();
                    Exist.started = Exist.enabled ? 1 : 0;
                    // The three parts are joined with hyphens exactly as the popup passes them.
                    String selectYMD = year + "-" + month + "-" + day;
                    int selectionStart = etDateContent.getSelectionStart();
                    // Inserts at the cursor instead of replacing the field's text, so one text can
                    // hold several dates. The field's input filters also apply to this insertion.
                    etDateContent.getText().insert(selectionStart, selectYMD);
                    // Dismissing fires the listener below, which clears datePopup so the next tap
                    // builds a new picker.
                    datePopup.dismiss();
                }
            });
            datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    datePopup = null;
                }
            });

            // Anchored to the confirm button's window at the bottom of the screen.
            datePopup.showAtLocation(tvOk, Gravity.BOTTOM, 0, 0);
        }


    }


    @OnClick({R.id.tvSelectDate, R.id.tvOk})
    public void onClick(View view) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The enter and exit calls wrap the dispatch for click instrumentation.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tvSelectDate:
                showDatePicker();
                break;
            case R.id.tvOk:
                submitResult();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void submitResult() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent();
        // The result goes back under the same key the reason came in under.
        intent.putExtra(REASON_KEY, buildReasonText().toString());
        obtainActivity().setResult(Activity.RESULT_OK, intent);
        // The host activity closes right after its result is set, so this runs once per confirm.
        obtainActivity().finish();
    }


    private StringBuffer buildReasonText() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Fills the first slot with the content and, for CT03 only, the second slot with the
        // number. For example, pieces "A", "B" and "C" with content "x" and number "3" give
        // "A(x)B(3)C". For other fill types numAfter is dropped.
        StringBuffer result = new StringBuffer();
        result.append(dateBefore);
        result.append("(" + etDateContent.getText().toString() + ")");
        // A null piece adds nothing, so a template with a single slot ends right after it.
        result.append(dateAfter == null ? "" : dateAfter);
        if ("CT03".equals(fillType)) {
            result.append("(" + etNum.getText().toString() + ")");
            result.append(numAfter == null ? "" : numAfter);
        }
        return result;
    }
}
