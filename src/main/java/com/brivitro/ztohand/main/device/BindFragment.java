/*
 * Collects a printer name and sends a bind request. Account name, site code and an optional preset
 * name travel in the fragment arguments, so they survive re-creation. The entity provider is
 * either passed in or taken from the host activity in initView. Typing is filtered and capped, and
 * the next button is enabled only for a non-blank name. On click, the name is written into the
 * provider's PrintEntity and handed to BindPresenter, whose success callback finishes the
 * activity.
 */
package com.brivitro.ztohand.main.device;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.ui.BaseFragment;
import com.brivitro.ztohand.main.contract.BindContract;
import com.brivitro.ztohand.main.contract.AddCloudPrinterHost;
import com.brivitro.ztohand.main.presenter.BindPresenter;
import com.brivitro.ztohand.main.device.bean.PrintEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5da53720;

@NBSInstrumented
public class BindFragment extends BaseFragment implements TextWatcher, View.OnClickListener, BindContract.BindCallback {

    @BindView(R.id.account_tv)
    TextView account_tv;
    @BindView(R.id.sitecode_tv)
    TextView sitecode_tv;
    @BindView(R.id.print_name_et)
    EditText print_name_et;
    @BindView(R.id.next_tv)
    TextView next_tv;

    private String accountName;
    private String siteCode;
    private String printName;

    /**
     * Not stored in the arguments, so it is null after system re-creation until initView falls
     * back to the host activity, which must then implement EntityProvider or the cast fails.
     */
    private AddCloudPrinterHost.EntityProvider callback;

    /**
     * Used by the system when it re-creates the fragment; the names come back from the arguments and
     * the provider is the host activity.
     */
    public BindFragment() {
        super();
    }

    /**
     * Only the provider is kept in a field; the three strings go into the arguments because
     * initView reads them back from there.
     */
    public BindFragment(AddCloudPrinterHost.EntityProvider callback,String accountName, String siteCode, String printName) {
        super();
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.callback = callback;
        Bundle args = new Bundle();
        args.putString("accountName", accountName);
        args.putString("siteCode", siteCode);
        args.putString("printName", printName);
        setArguments(args);
    }

    @Override
    protected int getContentViewId() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.frag_addprint_bind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (callback == null) {
            callback = (AddCloudPrinterHost.EntityProvider) getActivity();
        }
        accountName = getArguments().getString("accountName");
        siteCode = getArguments().getString("siteCode");
        printName = getArguments().getString("printName");
        next_tv.setOnClickListener(this);
        next_tv.setEnabled(false);
        // The watcher is registered before the preset name is set, so setText below triggers
        // afterTextChanged and enables the next button right away.
        print_name_et.addTextChangedListener(this);
        account_tv.setText(accountName + "");
        sitecode_tv.setText(siteCode + "");
        if(!TextUtils.isEmpty(printName)){
            print_name_et.setText(printName);
            print_name_et.setSelection(printName.length());
        }
        List<InputFilter> filterList = new ArrayList<>();
        filterList.add(printNameFilter);
        // printNameFilter runs before the length cap, so a rejected chunk never reaches the length
        // check.
        filterList.add(new InputFilter.LengthFilter(15));//最大15个字符
        print_name_et.setFilters(filterList.toArray(new InputFilter[0]));
        presenter = new BindPresenter(getActivity(), BindFragment.this);
    }

    /**
     * Accepts an insertion only when the whole inserted text is ASCII letters, digits, underscore
     * or CJK ideographs from U+4E00 to U+9FA5; anything else is replaced by an empty string,
     * dropping the whole chunk. Example: typing "ab" passes, but pasting "a-b" inserts nothing.
     */
    InputFilter printNameFilter = new InputFilter() {
        Pattern inputReg = Pattern.compile("[a-zA-Z\\d\\u4e00-\\u9fa5_]+");
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int j, Spanned spanned, int k, int l) {
            if (charSequence.equals("")) return charSequence;
            Matcher inM = inputReg.matcher(charSequence.toString());
            if (inM.matches()) return charSequence;
            else return "";
        }
    };

    private BindContract.Presenter presenter;
    @Override
    public void onClick(View v) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Every branch below calls onClickEventExit, so each enter call is paired with an exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.next_tv:
                // Checks the trimmed text, so a name made only of spaces shows the "enter printer
                // name" prompt and does not bind. The name stored below is the untrimmed text.
                if(print_name_et.getText().toString().trim().isEmpty()) {//判空
                    toast("请输入打印机名称");
                    NBSActionInstrumentation.onClickEventExit();
                    break;
                }
                // callback must be set by now; initView ensures this when the fragment was
                // re-created by the system.
                PrintEntity entity = callback.getPrintEntity();
                entity.setePrintDeviceTag(print_name_et.getText().toString());
                presenter.bind(entity);
                NBSActionInstrumentation.onClickEventExit();
                break;
            default:
                NBSActionInstrumentation.onClickEventExit();
                break;
        }
    }

    @Override
    public void onBindSuccess() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        toast("绑定成功");
        getActivity().finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Uses the same trimmed-blank rule as onClick: a gray background while disabled, blue once
        // a name is present.
        if(print_name_et.getText().toString().trim().isEmpty()) {
            next_tv.setEnabled(false);
            next_tv.setBackgroundResource(R.drawable.bg_gray_round);
        }else {
            next_tv.setEnabled(true);
            next_tv.setBackgroundResource(R.drawable.bg_blue_full_round);
        }
    }

}
