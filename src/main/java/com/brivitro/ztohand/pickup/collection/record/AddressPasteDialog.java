/*
 * Builds a dialog that shows a parsed name, phone, region and detail address, with three buttons:
 * sender address, receiver address and not use. The factory writes the text into a DialogData and
 * stores it in the fragment arguments for ZtoVerticalDialogFragment to display. It also changes
 * the bean passed in.
 */
package com.brivitro.ztohand.pickup.collection.record;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;
import com.brivitro.ztohand.ui.widget.dialog.ZtoVerticalDialogFragment;

public class AddressPasteDialog extends ZtoVerticalDialogFragment {
	public static AddressPasteDialog newInstance(Context c, @NonNull ResponseZhiNeng nengBean){
		DialogData data = new DialogData();
		data.setTitle(c.getString(R.string.use_the_pasteboard_address));
		StringBuilder builder = new StringBuilder();
		builder.append("名字：").append(nengBean.getName()).append("\n");
		builder.append("电话：").append(nengBean.getPhone()).append("\n");
		builder.append("省市区：");
		if(null!=nengBean.getAddress()){
			// The region line is filled only when province, city and district are all non-empty.
			// For example, a province and city with an empty district print nothing after the
			// label.
			if(!TextUtils.isEmpty(nengBean.getAddress().getProvince()) && !TextUtils.isEmpty(nengBean.getAddress().getCity())
					&& !TextUtils.isEmpty(nengBean.getAddress().getDistrict())){
				builder.append(nengBean.getAddress().getProvince()).append("-").append(nengBean.getAddress().getCity())
						.append("-").append(nengBean.getAddress().getDistrict());
			} else {
				// 省市区不完整时清空，只保留详细地址
				nengBean.getAddress().setProvince("");
				// The codes are blanked together with the names, so the caller's bean never keeps
				// a code without its name.
				nengBean.getAddress().setProvince_code("");
				nengBean.getAddress().setCity("");
				nengBean.getAddress().setCity_code("");
				nengBean.getAddress().setDistrict("");
				nengBean.getAddress().setDistrict_code("");
			}
		}
		// This newline is appended on every path, so the detail address always starts its own
		// line, even when the region is blank or the address is null.
		builder.append("\n");
		builder.append("详细地址：").append(null != nengBean.getAddress() ? nengBean.getAddress().getAddress() : "");
		data.setMessage(builder.toString());
		data.addButton(new DialogButton(c.getString(R.string.sender_address), c.getString(R.string.sender_address)));
		data.addButton(new DialogButton(c.getString(R.string.receiver_address), c.getString(R.string.receiver_address)));
		data.addButton(new DialogButton(c.getString(R.string.not_use), c.getString(R.string.not_use), com.brivitro.ui.R.color.UI_C_999999));
		AddressPasteDialog dialog = new AddressPasteDialog();
		Bundle bundle = new Bundle();
		// Whatever reads these arguments must use the same EXTRA_DATA key.
		bundle.putSerializable("EXTRA_DATA", data);
		dialog.setArguments(bundle);
		return dialog;
	}
}
