/*
 * Handles the result of the upload started by DeliveryPresenter.uploadDelivery. It closes the
 * progress dialog, reports an event and records the operation time, then finishes the screen on
 * full success or shows the error and reloads the list.
 */
package com.brivitro.ztohand.ui.scanner.delivery;

import com.evrovel.zto.sys.R;
import com.telrovik.RecordLogger;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.utils.AppStartupHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class DeliveryUploadCallback implements UpLoadResult {

  final DeliveryPresenter presenter;

  DeliveryUploadCallback(DeliveryPresenter pPresenter) {
    presenter = pPresenter;
  }

  @Override public void onSuccess(String msg, int success, int fail, int count) {
    presenter.getDeliveryView().dismiss();
    AppStartupHelper.notifyEvent("EVENT_DELIVERY_UPLOAD_SUCCESS", "success:" + success + " fail:" + fail + " count:" + count);
    //记录操作时间
    Map<String, String> maps = new HashMap<>();
    maps.put("派件扫描上传数量", count + "");
    // The record spans from the presenter's creation time to now.
    RecordLogger.record(getClass().getName(), "派件扫描点击上传", "", presenter.createTime, new Date(), maps);
    // Only full success closes the screen. For example, 9 of 10 uploaded shows the error and
    // reloads, so the rows still stored stay visible.
    if (success == count) {
      presenter.getDeliveryView().toast(R.string.suc_upload);
      presenter.getDeliveryView().obtainActivity().finish();
    } else {
      presenter.getDeliveryView().uploadError(msg);
      presenter.reloadDeliveries();
    }
  }

  /**
   * On failure the list is not reloaded, and the message is shown as a toast.
   */
  @Override public void onFail(String msg, int count) {
    AppStartupHelper.notifyEvent("EVENT_DELIVERY_UPLOAD_FAILE", "count:" + count);
    presenter.getDeliveryView().dismiss();
    presenter.getDeliveryView().toast(msg);
  }
}
