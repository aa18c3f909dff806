package com.brivitro.voip.calling;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.brivitro.voip.view.CheckImageButton;
import com.brivitro.voip.view.ExtensionKeyBoard;

/**
 * Binds the views and listeners that VoipCallActivity declares with ButterKnife annotations.
 */
public class VoipCallActivity_ViewBinding implements Unbinder {
    private VoipCallActivity target;
    private View viewibMinimize;

    @UiThread
    public VoipCallActivity_ViewBinding(VoipCallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoipCallActivity_ViewBinding(final VoipCallActivity target, View source) {
        this.target = target;
        View view;
        target.tvCallingStatus = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.tvCallingStatus, "field 'tvCallingStatus'", TextView.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
        target.ibKeyBoard = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.ibKeyboard, "field 'ibKeyBoard'", CheckImageButton.class);
        target.ibUserAudio = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.ibUserAudio, "field 'ibUserAudio'", CheckImageButton.class);
        target.ibEndCall = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.ibEndCall, "field 'ibEndCall'", ImageButton.class);
        target.extensionKeyBoard = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.vKeyboardGiant, "field 'extensionKeyBoard'", ExtensionKeyBoard.class);
        target.vShade = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.vShade, "field 'vShade'", View.class);
        target.imgPerson = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.img_person, "field 'imgPerson'", ImageView.class);
        target.tvCalledPerson = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.tvCalledPerson, "field 'tvCalledPerson'", TextView.class);
        target.tvBillCode = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.tvBillCode, "field 'tvBillCode'", TextView.class);
        view = Utils.findRequiredView(source, com.brivitro.voip.R.id.ibMinimize, "method 'doClick'");
        viewibMinimize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoipCallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvCallingStatus = null;
        target.etPhoneNumber = null;
        target.ibKeyBoard = null;
        target.ibUserAudio = null;
        target.ibEndCall = null;
        target.extensionKeyBoard = null;
        target.vShade = null;
        target.imgPerson = null;
        target.tvCalledPerson = null;
        target.tvBillCode = null;
        viewibMinimize.setOnClickListener(null);
        viewibMinimize = null;
    }
}
