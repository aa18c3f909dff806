/*
 * Builds a three-button dialog warning that the listed bills may be mis-sorted; newInstance packs
 * the generated message and the buttons into a DialogData and stores it under "EXTRA_DATA" in the
 * fragment arguments.
 */
package com.brivitro.ztohand.ui.scanner.delivery;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.ui.R;
import com.brivitro.ztohand.api.entity.response.BillObstructResponse;
import com.brivitro.ztohand.ui.widget.dialog.ZtoVerticalDialogFragment;

import java.util.List;

public class DeliveryCheckDialog extends ZtoVerticalDialogFragment{

    public static DeliveryCheckDialog newInstance(List<BillObstructResponse> list){
        DialogData data = new DialogData();
        data.setMessage(buildMessage(list));
        // Buttons get the ids "1", "2" and "3" in display order, and only the third is given a
        // colour, the grey R.color.UI_C_999999.
        data.addButton(new DialogButton("1", "取消派送"));
        data.addButton(new DialogButton("2", "确认派送"));
        data.addButton(new DialogButton("3", "不再提醒", R.color.UI_C_999999));

        DeliveryCheckDialog dialog = new DeliveryCheckDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_DATA", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    private static String buildMessage(List<BillObstructResponse> list){
        StringBuilder sb = new StringBuilder();
        // An empty list yields an empty message, with neither the prefix nor the closing question.
        if(CollectionUtil.isEmpty(list)){
            return sb.toString();
        }
        sb.append("温馨提示：单号");
        // list at most the first three bill codes
        for(int i=0;i<list.size() && i<=2;i++){
            BillObstructResponse response = list.get(i);
            if(response == null || TextUtils.isEmpty(response.getBillCode())){
                continue;
            }
            if(i !=0){
                sb.append("、");
            }
            sb.append(response.getBillCode());
        }
        // With five entries, the first three codes are joined by "、" and then "等5条运单" adds the
        // total count; with three or fewer entries no count is added.
        if(list.size() > 3){
            sb.append("等"+list.size() + "条运单");
        }
        sb.append("可能为错分件，请核对面单地址是否确认派送？（代派或机动人员可选择不再提醒）");
        return sb.toString();
    }
}
