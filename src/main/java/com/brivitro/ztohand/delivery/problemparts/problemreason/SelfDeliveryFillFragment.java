/*
 * Shows a self-delivery form whose labels and hints are parsed from a bracketed reason string,
 * then either returns the completed reason or saves the address. Arguments from newInstance set
 * the page type, reason and initial address; initView parses the reason, creates the presenter
 * with this fragment as its view, and fills the fields. The presenter reports back through
 * setAddress, onSaveSuccess and returnResult. In fill mode Ok returns a rebuilt reason string to
 * the calling activity, either directly for an unchanged saved address or after a save; in
 * add/edit mode a successful save posts an event and finishes the activity.
 */
package com.brivitro.ztohand.delivery.problemparts.problemreason;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.ztohand.delivery.problemparts.api.entity.SelfDeliveryAddressBean;
import com.brivitro.ztohand.ui.widget.pop.SelfDeliveryTimePopup;
import com.brivitro.ztohand.utils.MaxLengthInputFilter;

import java.util.List;

@NBSInstrumented
public class SelfDeliveryFillFragment extends BaseFragment implements SelfDeliveryFillView {

    /**
     * Request code for the address list screen; onActivityResult only handles results carrying
     * this code.
     */
    public static final int REQUEST_SELECT_ADDRESS = 1;
    /**
     * Both text fields are limited to this many characters; the counters in InputCountWatcher
     * display the same limit as "/100".
     */
    private static final int MAX_LENGTH = 100;

    public static String KEY_PAGE_TYPE = "KEY_PAGE_TYYPE";
    public static String KEY_REASON = "KEY_REASON";
    public static String KEY_ADDRESS = "KEY_SELF_DELIVERY_ADDRESS";

    public static String PAGE_TYPE_FILL = "PAGE_TYPE_FILL";
    public static String PAGE_TYPE_ADD_EDIT = "PAGE_TYPE_ADD_EDIT";

    @BindView(R.id.rlSelfDeliveryRoot)
    View rlSelfDeliveryRoot;
    @BindView(R.id.tvToSelect)
    TextView tvToSelect;
    @BindView(R.id.tvTopHit)
    TextView tvTopHit;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvTimeHit)
    TextView tvTimeHit;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPhoneHit)
    TextView tvPhoneHit;
    @BindView(R.id.tvPhoneCount)
    TextView tvPhoneCount;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvReplyHit)
    TextView tvReplyHit;
    @BindView(R.id.ckSetDefault)
    CheckedTextView ckSetDefault;
    @BindView(R.id.tvOk)
    TextView tvOk;

    public static final String SEPARATOR = " - ";

    private String pageType;
    private String reasonText;
    private SelfDeliveryAddressBean address;
    /**
     * The four "Hit" fields are the label texts outside the brackets of the reason, and the three
     * "Hint" fields are the placeholder texts inside them; parseReason fills both sets.
     */
    private String topHit;
    private String timeHit;
    private String phoneHit;
    private String replyHit;
    private String addressHint;
    private String timeHint;
    private String phoneHint;
    private SelfDeliveryAddressPresenter presenter;
    /**
     * Kept as a field so the anonymous listeners in showTimePicker can dismiss the popup they
     * belong to.
     */
    SelfDeliveryTimePopup timePopup;

    public SelfDeliveryFillFragment() {
    }

    /**
     * The keys written here are the ones loadArguments reads back; address may be null, which
     * leaves the form empty.
     */
    public static SelfDeliveryFillFragment newInstance(String pageType, String reason, SelfDeliveryAddressBean address) {
        SelfDeliveryFillFragment fragment = new SelfDeliveryFillFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_REASON, reason);
        bundle.putString(KEY_PAGE_TYPE, pageType);
        bundle.putSerializable(KEY_ADDRESS, address);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadArguments() {
        if (getArguments() != null) {
            pageType = getArguments().getString(KEY_PAGE_TYPE);
            reasonText = getArguments().getString(KEY_REASON);
            address = (SelfDeliveryAddressBean) getArguments().getSerializable(KEY_ADDRESS);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_self_delivery_fill;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: the reason comes from the arguments, it must be parsed before the labels
        // and hints are set, and the presenter needs pageType.
        loadArguments();
        parseReason();
        presenter = new SelfDeliveryAddressPresenter(pageType, this);
        etAddress.setFilters(new InputFilter[]{new MaxLengthInputFilter(obtainActivity(), MAX_LENGTH, "最大输入限制为100个字")});
        Util.setEditEmojiFilter(etAddress);
        // Watchers are attached before fillAddress runs, so filling the fields from an address
        // also refreshes the character counters and the Ok button.
        etAddress.addTextChangedListener(new InputCountWatcher(etAddress));
        etPhone.setFilters(new InputFilter[]{new MaxLengthInputFilter(obtainActivity(), MAX_LENGTH, "最大输入限制为100个字")});
        etPhone.addTextChangedListener(new InputCountWatcher(etPhone));
        if (PAGE_TYPE_FILL.equals(pageType)) {
            tvToSelect.setVisibility(View.VISIBLE);
            tvOk.setText("确认");
            // Only fill mode asks the presenter for saved addresses; it may answer through
            // setAddress, which replaces the address passed in the arguments.
            presenter.loadAddresses();
        } else {
            tvToSelect.setVisibility(View.GONE);
            tvOk.setText("保存");
        }
        tvTopHit.setText(topHit);
        tvTimeHit.setText(timeHit);
        tvPhoneHit.setText(phoneHit);
        tvReplyHit.setText(replyHit);
        etAddress.setHint(addressHint);
        tvTime.setHint(timeHint);
        etPhone.setHint(phoneHint);
        // Runs last so the Ok button state reflects the fields once they are populated.
        fillAddress();
    }

    /**
     * Copies the address into the form; any exception is caught so that updateOkButton still runs
     * and the button matches whatever was filled.
     */
    private void fillAddress() {
        try {
            if (address != null) {
                etAddress.setText(address.getAddress());
                if (!TextUtils.isEmpty(address.getAddress())) {
                    // Places the cursor at the end of the filled text instead of the start.
                    etAddress.setSelection(address.getAddress().length());
                }
                tvTime.setText(address.getPickupTime());
                etPhone.setText(address.getContract());
                ckSetDefault.setChecked(address.isDefaultAddress());
                // The default checkbox text is dark when checked and grey otherwise, the same
                // colours the checkbox click uses.
                ckSetDefault.setTextColor(address.isDefaultAddress() ? ContextCompat.getColor(getActivity(), com.brivitro.ui.R.color.UI_C_333333)
                        : ContextCompat.getColor(getActivity(), com.brivitro.ui.R.color.UI_C_999999));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateOkButton();
    }

    private void parseReason() {
        try {
            // Text outside the brackets becomes the labels, text inside the brackets the hints
            String[] splits = reasonText.split("\\([^()]*\\)");
            if (splits.length >= 1) {
                topHit = splits[0];
            }
            if (splits.length >= 2) {
                timeHit = splits[1];
            }
            if (splits.length >= 3) {
                phoneHit = splits[2];
            }
            if (splits.length >= 4) {
                replyHit = splits[3];
                replyHit = !TextUtils.isEmpty(replyHit) ? replyHit.trim() : replyHit;
            }
            List<String> parts = StringUtil.getContentFromBrackets(reasonText);
            if (parts.size() >= 1) {
                addressHint = parts.get(0);
            }
            if (parts.size() >= 2) {
                timeHint = parts.get(1);
            }
            if (parts.size() >= 3) {
                phoneHint = parts.get(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ok is enabled only when the address, time and contact fields are all non-empty; clearing any
     * one of them disables it and switches the background to grey.
     */
    private void updateOkButton() {
        boolean enable = !(TextUtils.isEmpty(etAddress.getText()) || TextUtils.isEmpty(tvTime.getText()) || TextUtils.isEmpty(etPhone.getText()));

        tvOk.setEnabled(enable);
        tvOk.setBackgroundResource(enable ? R.drawable.shape_solid_rounded_rectangle_blue : R.drawable.shape_solid_rounded_rectangle_gray);
    }

    private void submit() {
        // An unchanged saved address is returned without saving it again
        if (PAGE_TYPE_FILL.equals(pageType) && (address != null && address.getId() != null && address.getId() != 0L && etAddress.getText().toString().trim().equals(address.getAddress()) && tvTime.getText().toString().trim()
                .equals(address.getPickupTime()) && etPhone.getText().toString().trim().equals(address.getContract()) && ckSetDefault.isChecked() == address.isDefaultAddress())) {
            returnResult();
        } else {
            // In every other case a new bean is built from the trimmed field values. The id is
            // copied from the current address, or left null when there is none, and the default
            // flag becomes 1 when checked and 0 otherwise.
            SelfDeliveryAddressBean bean = new SelfDeliveryAddressBean();

            bean.setId(address == null ? null : address.getId());
            bean.setAddress(etAddress.getText().toString().trim());
            bean.setPickupTime(tvTime.getText().toString().trim());
            bean.setContract(etPhone.getText().toString().trim());
            bean.setFlag(ckSetDefault.isChecked() ? 1 : 0);
            presenter.saveAddress(bean);
        }
    }

    /**
     * Rebuilds the reason by putting the entered values back into the brackets. For example,
     * labels A, B, C and D with the values "Road 1", "09:00 - 18:00" and "123" give "A(Road
     * 1)B(09:00 - 18:00)C(123)D". A null replyHit adds nothing.
     */
    private StringBuffer buildResultText() {
        return new StringBuffer().append(topHit)
                .append("(" + etAddress.getText().toString().trim() + ")")
                .append(timeHit)
                .append("(" + tvTime.getText().toString().trim() + ")")
                .append(phoneHit)
                .append("(" + etPhone.getText().toString().trim() + ")")
                .append(replyHit == null ? "" : replyHit);
    }

    @OnClick({R.id.tvToSelect, R.id.tvTime, R.id.ckSetDefault, R.id.tvOk})
    public void onClick(View view) {
        // Each click is wrapped in the instrumentation enter and exit calls, which surround the
        // whole switch.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tvToSelect:
                openAddressList();
                break;
            case R.id.tvTime:
                showTimePicker();
                break;
            case R.id.ckSetDefault:
                // The checked state is toggled here by hand, and the text colour is updated to
                // match it.
                ckSetDefault.setChecked(!ckSetDefault.isChecked());
                ckSetDefault.setTextColor(ckSetDefault.isChecked() ? ContextCompat.getColor(getActivity(), com.brivitro.ui.R.color.UI_C_333333)
                        : ContextCompat.getColor(getActivity(), com.brivitro.ui.R.color.UI_C_999999));
                break;
            case R.id.tvOk:
                submit();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_ADDRESS) {
            // The picked address is read from the "KEY_ADDRESS_DATA" extra. If the result has no
            // data or no such extra, the form is left as it is.
            if (data != null && data.getSerializableExtra("KEY_ADDRESS_DATA") != null) {
                address = (SelfDeliveryAddressBean) data.getSerializableExtra("KEY_ADDRESS_DATA");
                fillAddress();
            }
        }
    }

    /**
     * Updates the Ok button and one character counter after each edit; any watched field that is
     * not etAddress updates the phone counter.
     */
    private class InputCountWatcher implements TextWatcher {

        EditText editText;

        InputCountWatcher(EditText editText) {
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
            if (editText != null) {
                updateOkButton();
                if (editText.getId() == R.id.etAddress) {
                    // Shows the length of the current text against the limit, e.g. "37/100".
                    tvCount.setText(s.toString().length() + "/100");
                } else {
                    tvPhoneCount.setText(s.toString().length() + "/100");
                }
            }
        }
    }

    /**
     * Passes the raw reason to the list screen and waits for a result under
     * REQUEST_SELECT_ADDRESS.
     */
    public void openAddressList() {
        Intent intent = new Intent(getActivity(), SelfDeliveryAddressLilstActivity.class);
        intent.putExtra(SelfDeliveryAddressLilstActivity.EXTRA_REASON, reasonText);
        startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
    }

    public void showTimePicker() {
        // A new popup is created on each call; a selected range is written back in the form "start
        // - end" using SEPARATOR.
        timePopup = new SelfDeliveryTimePopup(getActivity());
        timePopup.setOutsideTouchable(true);
        timePopup.bindActivity(getActivity());
        timePopup.setOnTimeSelectedListener(new SelfDeliveryTimePopup.OnTimeRangeSelectedListener() {
            @Override
            public void onTimeRangeSelected(final String startTime, final String endTime) {
                timePopup.dismiss();
                tvTime.setText(startTime + SEPARATOR + endTime);
                updateOkButton();
            }
        });
        timePopup.setOnCancelListener(new SelfDeliveryTimePopup.OnCancelListener() {
            @Override
            public void onCancel() {
                timePopup.dismiss();
            }
        });
        try {
            String timeStr = tvTime.getText().toString().trim();
            if (!TextUtils.isEmpty(timeStr)) {
                // Example: "09:00 - 18:00" gives start "09:00" and end "18:00", and then hours
                // "09" and "18" and minutes "00". Text in any other format throws and is caught,
                // and the popup opens without a restored selection.
                String start = timeStr.split(SEPARATOR)[0];
                String end = timeStr.split(SEPARATOR)[1];
                timePopup.setStartHour(start.split(":")[0]);
                timePopup.setStartMinute(start.split(":")[1]);
                timePopup.setEndHour(end.split(":")[0]);
                timePopup.setEndMinute(end.split(":")[1]);
                timePopup.restoreSelection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        timePopup.bindActivity(getActivity());
        timePopup.showAtLocation(rlSelfDeliveryRoot, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void setAddress(SelfDeliveryAddressBean address) {
        // Presenter callback; it is ignored once the fragment is detached so that no views are
        // touched after the screen has gone.
        if (!Util.isFragmentDetached(this)) {
            this.address = address;
            fillAddress();
        }
    }

    @Override
    public void onSaveSuccess() {
        if (!Util.isFragmentDetached(this)) {
            // Fill mode hands the completed reason back to the caller; add/edit mode posts event
            // 1300 and closes the screen without setting a result.
            if (PAGE_TYPE_FILL.equals(pageType)) {
                returnResult();
            } else {
                EventBusUtil.sendEvent(new Event<>(1300));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void returnResult() {
        if (!Util.isFragmentDetached(this)) {
            Intent intent = new Intent();
            // The result goes back under KEY_REASON with RESULT_OK, and the host activity is then
            // finished.
            intent.putExtra(KEY_REASON, buildResultText().toString());
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }
}
