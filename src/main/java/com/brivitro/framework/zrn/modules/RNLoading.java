/*
 * Shows at most one loading dialog at a time over the current activity. Each show call dismisses
 * the previously stored dialog before creating a new one, and hidden dismisses the stored dialog.
 */
package com.brivitro.framework.zrn.modules;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.brivitro.framework.ui.dialog.DialogHelper;
import com.brivitro.framework.ui.dialog.LoadingDialog;
import com.brivitro.framework.zrn.LRNLog;

public class RNLoading extends LegoRNJavaModule {
  /**
   * The most recently created dialog. It is not cleared by hidden, so a later show or hidden
   * dismisses it again.
   */
  private LoadingDialog dialog;

  public RNLoading(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @NonNull
  @Override
  public String getName() {
    return "ZRNLoading";
  }

  @ReactMethod
  public void showTitle(String title) {
    LRNLog.d("RNLoading, showTitle title=" + title);
    // Without a current activity no dialog is created, and the old dialog is kept.
    if (getCurrentActivity() != null) {
      if (dialog != null) {
        dialog.dismiss();
      }
      dialog = DialogHelper.createLoadingDialog(getCurrentActivity(), title, false);
    }
  }

  @ReactMethod
  public void show() {
    LRNLog.d("RNLoading, show");
    if (getCurrentActivity() != null) {
      if (dialog != null) {
        dialog.dismiss();
      }
      dialog = DialogHelper.createLoadingDialog(getCurrentActivity(), null, false);
    }
  }

  @ReactMethod
  public void hidden() {
    LRNLog.d("RNLoading, hidden");
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
