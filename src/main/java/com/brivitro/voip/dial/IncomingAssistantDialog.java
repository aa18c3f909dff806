package com.brivitro.voip.dial;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brivitro.toolbox.util.SpUtil;
import com.brivitro.voip.R;

/**
 * 第一次打开拨号页时的“来电助手”功能提示；看过后（_incoming_assistant_tag）不再出现
 */
public class IncomingAssistantDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.zvoip_incoming_assistant)
                .setMessage(R.string.zvoip_incoming_assistant_tip)
                .setPositiveButton(R.string.zvoip_got_it, (dialog, which) -> SpUtil.put("_incoming_assistant_tag", "1"))
                .create();
    }

    public void showSafe(FragmentManager manager, String tag) {
        if (!manager.isStateSaved()) {
            show(manager, tag);
        }
    }
}
