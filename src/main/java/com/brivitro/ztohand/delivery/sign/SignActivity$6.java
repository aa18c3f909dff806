/*
 * Handles the outcome of uploading signed bills from the sign screen, holding the activity and the
 * number of records sent. Both outcomes log an analytics event and a record log, call dismiss() on
 * the activity and send a startup-helper event. On failure every sent record is reported as
 * failed. On success the screen finishes only if all succeeded and otherwise shows how many
 * failed; it then refreshes the activity's data and calls onUploadFinished.
 */
package com.brivitro.ztohand.delivery.sign;

import com.telrovik.RecordLogger;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.utils.AppStartupHelper;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

class SignActivity$6
  implements UpLoadResult
{
  final SignActivity this$0;
  final long val$count;
  
  SignActivity$6(SignActivity activity, long count)
  {
    super();
    if (this == null) {
      AccessGuard.access$0();
    }
    Exist.started();
    this.this$0 = activity;
    this.val$count = count;
  }
  
  @Override
  public void onFail(String message, int failCount)
  {
    if (this == null) {
      AccessGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    UMLogEvent.onTwoStageEvent("SignUploadResult", "sign_upload_fail_code_" + failCount);
    // The log and the user message count all val$count records as failed whatever failCount says;
    // failCount reaches only the analytics and startup events.
    RecordLogger.log("签收扫描页面", "签收扫描页面 上传失败。上传" + this.val$count + "条数据，" + this.val$count + "条上传失败");
    this.this$0.dismiss();
    AppStartupHelper.notifyEvent("SIGN_UPLOAD_FAILE", "count:" + failCount);
    this.this$0.showMessage("上传" + this.val$count + "条数据，" + this.val$count + "条上传失败");
  }
  
  @Override
  public void onSuccess(String message, int successCount, int failCount, int total)
  {
    if (this == null) {
      AccessGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    UMLogEvent.onTwoStageEvent("SignUploadResult", "sign_upload_success");
    // The failed count is count minus successes (successCount). For example, 10 sent and 7 succeeded
    // gives 3 failed. failCount is only logged.
    RecordLogger.log("签收扫描页面", "签收扫描页面 上传成功。上传" + this.val$count + "条数据，" + (this.val$count - successCount) + "条上传失败");
    this.this$0.dismiss();
    AppStartupHelper.notifyEvent("SIGN_UPLOAD_SUCCESS", "success:" + successCount + " fail:" + failCount + " count:" + total);
    // Only an exact match finishes the screen: with count and total both 10 and 9 successes, the
    // user stays and sees that 1 of 10 failed.
    if (successCount == total)
    {
      this.this$0.toast("上传完成");
      this.this$0.finish();
    }
    else
    {
      this.this$0.showMessage("上传" + this.val$count + "条数据，" + (this.val$count - successCount) + "条上传失败");
    }
    // Runs after either branch of a successful upload, so a partial upload still refreshes the
    // bill data and signals completion.
    SignActivity.access$3400(this.this$0).refresh();
    this.this$0.onUploadFinished();
  }
}
