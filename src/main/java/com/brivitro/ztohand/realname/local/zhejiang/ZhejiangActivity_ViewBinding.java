/*
 * Butter Knife view binding for the completion screen. The constructor finds the phone field,
 * region text view and address field in the layout and routes clicks on the region view and the
 * complete button to onViewClicked through debouncing listeners. unbind reverses this by nulling
 * the fields and detaching both listeners, and it may run only once per binding.
 */
package com.brivitro.ztohand.realname.local.zhejiang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class ZhejiangActivity_ViewBinding
    implements Unbinder
{

    private ZhejiangActivity target;
    private View viewComplete;
    private View viewShouPCCAddress;

    @UiThread
    public ZhejiangActivity_ViewBinding(ZhejiangActivity target)
    {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhejiangActivity_ViewBinding(final ZhejiangActivity target, View source)
    {
        this.target = target;
        target.edtShouPhone = Utils.findRequiredViewAsType(source, R.id.edt_shouPhone, "field 'edtShouPhone'", EditText.class);
        // Fetched as a plain View first because the same view also gets the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_shouPCCAddress, "field 'tvShouPCCAddress' and method 'onViewClicked'");
        target.tvShouPCCAddress = Utils.castView(view, R.id.tv_shouPCCAddress, "field 'tvShouPCCAddress'", TextView.class);
        viewShouPCCAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
        // Reuses source for the button, so every lookup from the layout root must come before this
        // reassignment.
        source = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        viewComplete = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        if(this == null)
        {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ZhejiangActivity target = this.target;
        // A second call finds target already null and throws.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.edtShouPhone = null;
        target.tvShouPCCAddress = null;
        target.edtAddress = null;
        // Detaching the listeners drops their references to the activity.
        viewShouPCCAddress.setOnClickListener(null);
        viewShouPCCAddress = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }


}
