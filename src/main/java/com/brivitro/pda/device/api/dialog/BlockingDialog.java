/*
 * Shows a dialog that blocks the screen, plus a short toast of the message, and tracks whether it
 * is up in the showing flag. showDialog does nothing while that flag is set, so at most one dialog
 * is raised per instance at a time; dismissDialog, the cancel listener and a press of one of the
 * listed keys each clear the flag.
 */
package com.brivitro.pda.device.api.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * 锁定界面的对话框
 * 
 */
public class BlockingDialog implements DialogInterface.OnKeyListener {

	/**
	 * Set only in showDialog and cleared on every exit path; if it stayed true, all later
	 * showDialog calls would be ignored.
	 */
	private boolean showing;
	private Dialog dialog = null;

	/**
	 * 取消阻塞锁定
	 */
	public void dismissDialog() {
		if (showing && dialog != null) {
			showing = false;
			dialog.dismiss();
		}
	}

	/**
	 * 当前对话框是否显示
	 * 
	 * @return true表示处于显示状态, false表示不显示
	 */
	public boolean isShowing() {
		return this.showing;
	}

	/**
	 * 对话框阻止用户操作
	 * 
	 * @param message
	 *            消息
	 */
	public void showDialog(Context context, String message) {

		if (!showing && context != null) {
			showing = true;
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(null);
			dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnKeyListener(this);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					showing = false;
				}
			});
			dialog.show();
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.d("123", "keyCode = " + keyCode);
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			// 扫描键
			case 24:
			case 131:
			case 96:
			case 8:
				showing = false;
				dialog.dismiss();
				return true;

			default:
				break;
			}
		}
		// False leaves every other key to the dialog's default handling.
		return false;// 注意返回值!!!
	}
}
