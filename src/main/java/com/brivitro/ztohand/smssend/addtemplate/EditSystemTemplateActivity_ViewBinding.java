package com.brivitro.ztohand.smssend.addtemplate;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the views and listeners that EditSystemTemplateActivity declares with ButterKnife annotations.
 */
public class EditSystemTemplateActivity_ViewBinding implements Unbinder {
    private EditSystemTemplateActivity target;
    private View viewtv_save;
    private View viewet_template_content;
    private View viewet_time;
    private View viewet_address;
    private View viewet_man;
    private View viewet_man_phone;
    private View viewet_thirdman;
    private View viewet_thirdman_mobile;
    private android.text.TextWatcher viewet_template_contentTextWatcher;
    private android.text.TextWatcher viewet_timeTextWatcher;
    private android.text.TextWatcher viewet_addressTextWatcher;
    private android.text.TextWatcher viewet_manTextWatcher;
    private android.text.TextWatcher viewet_man_phoneTextWatcher;
    private android.text.TextWatcher viewet_thirdmanTextWatcher;
    private android.text.TextWatcher viewet_thirdman_mobileTextWatcher;

    @UiThread
    public EditSystemTemplateActivity_ViewBinding(EditSystemTemplateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditSystemTemplateActivity_ViewBinding(final EditSystemTemplateActivity target, View source) {
        this.target = target;
        View view;
        target.et_time = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.et_time, "field 'et_time'", EditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.et_address, "field 'et_address'", EditText.class);
        target.et_man = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.et_man, "field 'et_man'", EditText.class);
        target.et_man_phone = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.et_man_phone, "field 'et_man_phone'", EditText.class);
        target.et_thirdman = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.et_thirdman, "field 'et_thirdman'", EditText.class);
        target.et_thirdman_mobile = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.et_thirdman_mobile, "field 'et_thirdman_mobile'", EditText.class);
        target.et_template_content = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.et_template_content, "field 'et_template_content'", EditText.class);
        target.ll_time = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.ll_time, "field 'll_time'", LinearLayout.class);
        target.ll_address = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.ll_address, "field 'll_address'", LinearLayout.class);
        target.ll_man = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.ll_man, "field 'll_man'", LinearLayout.class);
        target.ll_man_phone = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.ll_man_phone, "field 'll_man_phone'", LinearLayout.class);
        target.ll_thirdman = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.ll_thirdman, "field 'll_thirdman'", LinearLayout.class);
        target.ll_thirdman_mobile = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.ll_thirdman_mobile, "field 'll_thirdman_mobile'", LinearLayout.class);
        target.tv_two_charge = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_two_charge, "field 'tv_two_charge'", TextView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_save, "field 'tv_save'", TextView.class);
        target.tv_info_num = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_info_num, "field 'tv_info_num'", TextView.class);
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_save, "method 'click'");
        viewtv_save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.et_template_content, "method 'sMSTextChanged'");
        viewet_template_content = view;
        viewet_template_contentTextWatcher = new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.sMSTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(android.text.Editable p0) {
            }
        };
        ((android.widget.TextView) view).addTextChangedListener(viewet_template_contentTextWatcher);
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.et_time, "method 'et_timeTextChanged'");
        viewet_time = view;
        viewet_timeTextWatcher = new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.et_timeTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(android.text.Editable p0) {
            }
        };
        ((android.widget.TextView) view).addTextChangedListener(viewet_timeTextWatcher);
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.et_address, "method 'et_addressTextChanged'");
        viewet_address = view;
        viewet_addressTextWatcher = new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.et_addressTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(android.text.Editable p0) {
            }
        };
        ((android.widget.TextView) view).addTextChangedListener(viewet_addressTextWatcher);
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.et_man, "method 'et_manTextChanged'");
        viewet_man = view;
        viewet_manTextWatcher = new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.et_manTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(android.text.Editable p0) {
            }
        };
        ((android.widget.TextView) view).addTextChangedListener(viewet_manTextWatcher);
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.et_man_phone, "method 'et_manPhoneTextChanged'");
        viewet_man_phone = view;
        viewet_man_phoneTextWatcher = new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.et_manPhoneTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(android.text.Editable p0) {
            }
        };
        ((android.widget.TextView) view).addTextChangedListener(viewet_man_phoneTextWatcher);
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.et_thirdman, "method 'et_thirdManTextChanged'");
        viewet_thirdman = view;
        viewet_thirdmanTextWatcher = new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.et_thirdManTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(android.text.Editable p0) {
            }
        };
        ((android.widget.TextView) view).addTextChangedListener(viewet_thirdmanTextWatcher);
        view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.et_thirdman_mobile, "method 'et_ThirdManMobileTextChanged'");
        viewet_thirdman_mobile = view;
        viewet_thirdman_mobileTextWatcher = new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.et_ThirdManMobileTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(android.text.Editable p0) {
            }
        };
        ((android.widget.TextView) view).addTextChangedListener(viewet_thirdman_mobileTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSystemTemplateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_time = null;
        target.et_address = null;
        target.et_man = null;
        target.et_man_phone = null;
        target.et_thirdman = null;
        target.et_thirdman_mobile = null;
        target.et_template_content = null;
        target.ll_time = null;
        target.ll_address = null;
        target.ll_man = null;
        target.ll_man_phone = null;
        target.ll_thirdman = null;
        target.ll_thirdman_mobile = null;
        target.tv_two_charge = null;
        target.tv_save = null;
        target.tv_info_num = null;
        ((android.widget.TextView) viewet_template_content).removeTextChangedListener(viewet_template_contentTextWatcher);
        viewet_template_contentTextWatcher = null;
        ((android.widget.TextView) viewet_time).removeTextChangedListener(viewet_timeTextWatcher);
        viewet_timeTextWatcher = null;
        ((android.widget.TextView) viewet_address).removeTextChangedListener(viewet_addressTextWatcher);
        viewet_addressTextWatcher = null;
        ((android.widget.TextView) viewet_man).removeTextChangedListener(viewet_manTextWatcher);
        viewet_manTextWatcher = null;
        ((android.widget.TextView) viewet_man_phone).removeTextChangedListener(viewet_man_phoneTextWatcher);
        viewet_man_phoneTextWatcher = null;
        ((android.widget.TextView) viewet_thirdman).removeTextChangedListener(viewet_thirdmanTextWatcher);
        viewet_thirdmanTextWatcher = null;
        ((android.widget.TextView) viewet_thirdman_mobile).removeTextChangedListener(viewet_thirdman_mobileTextWatcher);
        viewet_thirdman_mobileTextWatcher = null;
        viewtv_save.setOnClickListener(null);
        viewtv_save = null;
        viewet_template_content = null;
        viewet_time = null;
        viewet_address = null;
        viewet_man = null;
        viewet_man_phone = null;
        viewet_thirdman = null;
        viewet_thirdman_mobile = null;
    }
}
