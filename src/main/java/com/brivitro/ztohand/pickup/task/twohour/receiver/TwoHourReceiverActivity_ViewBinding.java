package com.brivitro.ztohand.pickup.task.twohour.receiver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that TwoHourReceiverActivity declares with ButterKnife annotations.
 */
public class TwoHourReceiverActivity_ViewBinding implements Unbinder {

    private TwoHourReceiverActivity target;
    private View view_btnSave;
    private View view_imgAddressVoice;
    private View view_imgDelete;
    private View view_imgListNext;
    private View view_imgPhoneVoice;
    private View view_imgSafePhoneQuestion;
    private View view_tvArea;

    @UiThread
    public TwoHourReceiverActivity_ViewBinding(TwoHourReceiverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TwoHourReceiverActivity_ViewBinding(final TwoHourReceiverActivity target, View source) {
        this.target = target;

        target.cbSafePhoneSwitch = Utils.findRequiredViewAsType(source, R.id.cbSafePhoneSwitch, "field 'cbSafePhoneSwitch'", CheckBox.class);
        target.tvSafePhone = Utils.findRequiredViewAsType(source, R.id.tvSafePhone, "field 'tvSafePhone'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", AppCompatEditText.class);
        View view_btnSave = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view_btnSave, R.id.btnSave, "field 'btnSave'", Button.class);
        this.view_btnSave = view_btnSave;
        view_btnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_imgAddressVoice = Utils.findRequiredView(source, R.id.imgAddressVoice, "method 'onViewClicked'");
        this.view_imgAddressVoice = view_imgAddressVoice;
        view_imgAddressVoice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_imgDelete = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onViewClicked'");
        target.imgDelete = Utils.castView(view_imgDelete, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
        this.view_imgDelete = view_imgDelete;
        view_imgDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_imgListNext = Utils.findRequiredView(source, R.id.imgListNext, "method 'onViewClicked'");
        this.view_imgListNext = view_imgListNext;
        view_imgListNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_imgPhoneVoice = Utils.findRequiredView(source, R.id.imgPhoneVoice, "field 'imgPhoneVoice' and method 'onViewClicked'");
        target.imgPhoneVoice = Utils.castView(view_imgPhoneVoice, R.id.imgPhoneVoice, "field 'imgPhoneVoice'", ImageView.class);
        this.view_imgPhoneVoice = view_imgPhoneVoice;
        view_imgPhoneVoice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_imgSafePhoneQuestion = Utils.findRequiredView(source, R.id.imgSafePhoneQuestion, "method 'onViewClicked'");
        this.view_imgSafePhoneQuestion = view_imgSafePhoneQuestion;
        view_imgSafePhoneQuestion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view_tvArea = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view_tvArea, R.id.tvArea, "field 'tvArea'", TextView.class);
        this.view_tvArea = view_tvArea;
        view_tvArea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoHourReceiverActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cbSafePhoneSwitch = null;
        target.tvSafePhone = null;
        target.btnSave = null;
        target.imgDelete = null;
        target.etPhone = null;
        target.imgPhoneVoice = null;
        target.tvArea = null;
        target.etName = null;
        target.etAddress = null;
        view_btnSave.setOnClickListener(null);
        view_btnSave = null;
        view_imgAddressVoice.setOnClickListener(null);
        view_imgAddressVoice = null;
        view_imgDelete.setOnClickListener(null);
        view_imgDelete = null;
        view_imgListNext.setOnClickListener(null);
        view_imgListNext = null;
        view_imgPhoneVoice.setOnClickListener(null);
        view_imgPhoneVoice = null;
        view_imgSafePhoneQuestion.setOnClickListener(null);
        view_imgSafePhoneQuestion = null;
        view_tvArea.setOnClickListener(null);
        view_tvArea = null;
    }
}
