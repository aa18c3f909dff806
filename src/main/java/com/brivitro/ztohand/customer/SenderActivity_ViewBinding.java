package com.brivitro.ztohand.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that SenderActivity declares with ButterKnife annotations.
 */
public class SenderActivity_ViewBinding implements Unbinder {

    private SenderActivity target;
    private View view_ivLocation;
    private View view_ivPhoneVoiceInput;
    private View view_ivSelectUser;
    private View view_ivStreetVoiceInput;
    private View view_safePhon_about_tv;
    private View view_tijiao_tv;
    private View view_tvAddress;

    @UiThread
    public SenderActivity_ViewBinding(SenderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SenderActivity_ViewBinding(final SenderActivity target, View source) {
        this.target = target;

        target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etStreet = Utils.findRequiredViewAsType(source, R.id.etStreet, "field 'etStreet'", EditText.class);
        target.cbMonthlyCustomer = Utils.findRequiredViewAsType(source, R.id.cbMonthlyCustomer, "field 'cbMonthlyCustomer'", CheckBox.class);
        target.cbFrequentlyCustomer = Utils.findRequiredViewAsType(source, R.id.cbFrequentlyCustomer, "field 'cbFrequentlyCustomer'", CheckBox.class);
        target.tvSafePhone = Utils.findRequiredViewAsType(source, R.id.tvSafePhone, "field 'tvSafePhone'", TextView.class);
        target.llSafePhone = Utils.findRequiredViewAsType(source, R.id.llSafePhone, "field 'llSafePhone'", LinearLayout.class);
        target.smartConvertLayout = Utils.findRequiredViewAsType(source, R.id.smartConvertLayout, "field 'smartConvertLayout'", ConstraintLayout.class);
        target.svSafePhon = Utils.findRequiredViewAsType(source, R.id.svSafePhon, "field 'svSafePhon'", CheckBox.class);
        target.line5 = Utils.findRequiredViewAsType(source, R.id.line5, "field 'line5'", View.class);
        target.seatLine2 = Utils.findRequiredViewAsType(source, R.id.seatLine2, "field 'seatLine2'", View.class);
        View view_ivLocation = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'click'");
        target.ivLocation = Utils.castView(view_ivLocation, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
        this.view_ivLocation = view_ivLocation;
        view_ivLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_ivPhoneVoiceInput = Utils.findRequiredView(source, R.id.ivPhoneVoiceInput, "method 'click'");
        this.view_ivPhoneVoiceInput = view_ivPhoneVoiceInput;
        view_ivPhoneVoiceInput.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_ivSelectUser = Utils.findRequiredView(source, R.id.ivSelectUser, "field 'ivSelectUser' and method 'click'");
        target.ivSelectUser = Utils.castView(view_ivSelectUser, R.id.ivSelectUser, "field 'ivSelectUser'", ImageView.class);
        this.view_ivSelectUser = view_ivSelectUser;
        view_ivSelectUser.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_ivStreetVoiceInput = Utils.findRequiredView(source, R.id.ivStreetVoiceInput, "method 'click'");
        this.view_ivStreetVoiceInput = view_ivStreetVoiceInput;
        view_ivStreetVoiceInput.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_safePhon_about_tv = Utils.findRequiredView(source, R.id.safePhon_about_tv, "field 'safePhon_about_tv' and method 'click'");
        target.safePhon_about_tv = Utils.castView(view_safePhon_about_tv, R.id.safePhon_about_tv, "field 'safePhon_about_tv'", TextView.class);
        this.view_safePhon_about_tv = view_safePhon_about_tv;
        view_safePhon_about_tv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_tijiao_tv = Utils.findRequiredView(source, R.id.tijiao_tv, "field 'tvTijiao' and method 'click'");
        target.tvTijiao = Utils.castView(view_tijiao_tv, R.id.tijiao_tv, "field 'tvTijiao'", TextView.class);
        this.view_tijiao_tv = view_tijiao_tv;
        view_tijiao_tv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_tvAddress = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'click'");
        target.tvAddress = Utils.castView(view_tvAddress, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        this.view_tvAddress = view_tvAddress;
        view_tvAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SenderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etRealName = null;
        target.etPhone = null;
        target.etStreet = null;
        target.cbMonthlyCustomer = null;
        target.cbFrequentlyCustomer = null;
        target.tvTijiao = null;
        target.ivSelectUser = null;
        target.ivLocation = null;
        target.tvAddress = null;
        target.tvSafePhone = null;
        target.llSafePhone = null;
        target.smartConvertLayout = null;
        target.svSafePhon = null;
        target.line5 = null;
        target.seatLine2 = null;
        target.safePhon_about_tv = null;
        view_ivLocation.setOnClickListener(null);
        view_ivLocation = null;
        view_ivPhoneVoiceInput.setOnClickListener(null);
        view_ivPhoneVoiceInput = null;
        view_ivSelectUser.setOnClickListener(null);
        view_ivSelectUser = null;
        view_ivStreetVoiceInput.setOnClickListener(null);
        view_ivStreetVoiceInput = null;
        view_safePhon_about_tv.setOnClickListener(null);
        view_safePhon_about_tv = null;
        view_tijiao_tv.setOnClickListener(null);
        view_tijiao_tv = null;
        view_tvAddress.setOnClickListener(null);
        view_tvAddress = null;
    }
}
