/*
 * Builds a dialog that shows a contact parsed from pasted text: name, phone,
 * province-city-district and detail address. It offers three choices: use as the sender address,
 * use as the receiver address, or do not use it. The text and buttons are packed into a
 * serializable DialogData, which is stored in the new fragment's arguments under "EXTRA_DATA".
 */
package com.brivitro.ztohand.pickup.collection.record;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;
import com.brivitro.ztohand.ui.widget.dialog.ZtoVerticalDialogFragment;

public class RecordAnalysisDialog extends ZtoVerticalDialogFragment {


    public static RecordAnalysisDialog createContactDialog(Context context, @NonNull ResponseZhiNeng responseZhiNeng) {
        DialogData dialog = new DialogData();
        dialog.setTitle(context.getString(R.string.use_the_pasteboard_address));
        StringBuilder message = new StringBuilder();
        message.append("名字：").append(responseZhiNeng.getName()).append("\n");
        message.append("电话：").append(responseZhiNeng.getPhone()).append("\n");
        message.append("省市区：");
        // The region line is filled only when province, city and district are all non-empty. For
        // example, with province and city present but district empty, nothing follows the "省市区："
        // label.
        if (responseZhiNeng.getAddress() != null) {
            if (!TextUtils.isEmpty(responseZhiNeng.getAddress().getProvince()) &&
                    !TextUtils.isEmpty(responseZhiNeng.getAddress().getCity()) && !TextUtils.isEmpty(responseZhiNeng.getAddress().getDistrict())) {
                message.append(responseZhiNeng.getAddress().getProvince())
                        .append("-").append(responseZhiNeng.getAddress().getCity()).append("-")
                        .append(responseZhiNeng.getAddress().getDistrict());
            } else {
                // Otherwise all six region names and codes are blanked on the caller's own object.
                // Anyone reading responseZhiNeng after this call therefore never sees a partial
                // region.
                responseZhiNeng.getAddress().setProvince("");
                responseZhiNeng.getAddress().setProvince_code("");
                responseZhiNeng.getAddress().setCity("");
                responseZhiNeng.getAddress().setCity_code("");
                responseZhiNeng.getAddress().setDistrict("");
                responseZhiNeng.getAddress().setDistrict_code("");
            }
        }
        message.append("\n");
        // A null address gives an empty detail line instead of throwing.
        message.append("详细地址：").append(responseZhiNeng.getAddress() != null ? responseZhiNeng.getAddress().getAddress() : "");
        dialog.setMessage(message.toString());
        // The same string is passed as both constructor arguments of each button. Only the "not
        // use" button also passes a colour resource.
        dialog.addButton(new DialogButton((context.getString(R.string.sender_address)), context.getString(R.string.sender_address)));
        dialog.addButton(new DialogButton((context.getString(R.string.receiver_address)), context.getString(R.string.receiver_address)));
        dialog.addButton(new DialogButton(context.getString(R.string.not_use), context.getString(R.string.not_use), com.brivitro.ui.R.color.UI_C_999999));
        RecordAnalysisDialog fragment = new RecordAnalysisDialog();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_DATA", dialog);
        fragment.setArguments(args);
        return fragment;
    }
}
