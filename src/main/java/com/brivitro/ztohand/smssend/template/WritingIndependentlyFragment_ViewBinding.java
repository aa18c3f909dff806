package com.brivitro.ztohand.smssend.template;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.brivitro.base.ui.widget.ZZTDELEditText;

/**
 * Binds the views and listeners that WritingIndependentlyFragment declares with ButterKnife annotations.
 */
public class WritingIndependentlyFragment_ViewBinding implements Unbinder {
    private WritingIndependentlyFragment target;
    private View viewtv_add_billcode;
    private View viewtvAddPhone;
    private View viewtv_add_number;
    private View viewtv_next;
    private View viewtv_to_real_person;
    private View viewet_sms_content;
    private android.text.TextWatcher viewet_sms_contentTextWatcher;

    @UiThread
    public WritingIndependentlyFragment_ViewBinding(final WritingIndependentlyFragment target, View source) {
        this.target = target;
        View view;
        target.etSmsContent = Utils.findOptionalViewAsType(source, com.evrovel.zto.sys.R.id.et_sms_content, "field 'etSmsContent'", ZZTDELEditText.class);
        target.edtContact = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.edt_contact, "field 'edtContact'", EditText.class);
        target.tvInfoNum = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_info_num, "field 'tvInfoNum'", TextView.class);
        target.etSmsName = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.et_sms_name, "field 'etSmsName'", EditText.class);
        target.tvNext = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_next, "field 'tvNext'", TextView.class);
        target.llFalsePersonCertification = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.ll_false_person_certification, "field 'llFalsePersonCertification'", LinearLayout.class);
        target.rlRealPersonCertification = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.rl_real_person_certification, "field 'rlRealPersonCertification'", RelativeLayout.class);
        target.tv_real_person_status = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_real_person_status, "field 'tv_real_person_status'", TextView.class);
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_add_billcode, "method 'onClick'");
        viewtv_add_billcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tvAddPhone, "method 'onClick'");
        viewtvAddPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_add_number, "method 'onClick'");
        viewtv_add_number = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_next, "method 'onClick'");
        viewtv_next = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_to_real_person, "method 'onClick'");
        viewtv_to_real_person = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.et_sms_content, "method 'onTextChanged'");
        viewet_sms_content = view;
        viewet_sms_contentTextWatcher = new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(android.text.Editable p0) {
            }
        };
        ((android.widget.TextView) view).addTextChangedListener(viewet_sms_contentTextWatcher);
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.et_sms_content, "method 'onSMSContentFocusChange'");
        viewet_sms_content = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onSMSContentFocusChange(p0, p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WritingIndependentlyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etSmsContent = null;
        target.edtContact = null;
        target.tvInfoNum = null;
        target.etSmsName = null;
        target.tvNext = null;
        target.llFalsePersonCertification = null;
        target.rlRealPersonCertification = null;
        target.tv_real_person_status = null;
        ((android.widget.TextView) viewet_sms_content).removeTextChangedListener(viewet_sms_contentTextWatcher);
        viewet_sms_contentTextWatcher = null;
        viewtv_add_billcode.setOnClickListener(null);
        viewtvAddPhone.setOnClickListener(null);
        viewtv_add_number.setOnClickListener(null);
        viewtv_next.setOnClickListener(null);
        viewtv_to_real_person.setOnClickListener(null);
        viewet_sms_content.setOnFocusChangeListener(null);
        viewtv_add_billcode = null;
        viewtvAddPhone = null;
        viewtv_add_number = null;
        viewtv_next = null;
        viewtv_to_real_person = null;
        viewet_sms_content = null;
    }
}
