/*
 * Fourth step of the manual upload chain, held at uploadResults[3]. It also reports an analytics
 * event under "SignUploadResult": on failure the value embeds failCount, so 2 gives
 * sign_upload_fail_code_2, and on success it sends sign_upload_success. Tally handling matches the
 * other steps: failures add failCount, and successes add both counts and reload pages. onNext
 * starts uploadTj with uploadResults[4].
 */
package com.brivitro.ztohand.upload;

import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.utils.Logger;
import com.brivitro.base.utils.UMLogEvent;

class DataUploadActivity$6
  implements UpLoadResult
{
  private static final String LOOKUP_TABLE = "U2lnblVwbG9hZFJlc3VsdA==~c2lnbl91cGxvYWRfZmFpbF9jb2RlXw==~c2lnbl91cGxvYWRfc3VjY2Vzcw==~dXBsb2FkUVMgLSBlIA==~dXBsb2FkUVMgLSBuIA==~dXBsb2FkUVMgLSBvIA==~";
  final DataUploadActivity val$a;

  DataUploadActivity$6(DataUploadActivity activity)
  {
    val$a = activity;
  }

  @Override
  public void onFail(String message, int failCount)
  {
	  Logger.verbose("uploadQS - e " + message);
	  // The fail code in the event value is the failCount argument itself, not the message.
	  UMLogEvent.onTwoStageEvent("SignUploadResult", "sign_upload_fail_code_" + failCount);
	  DataUploadActivity.access$3700(val$a, DataUploadActivity.access$3600(val$a) + failCount);
  }

  @Override
  public void onNext()
  {
	  Logger.verbose("uploadQS - n ");
	  UploadManager.getInstance().uploadTj(val$a.uploadResults[4], false);
  }

  @Override
  public void onSuccess(String message, int successCount, int failCount, int total)
  {
	  Logger.verbose("uploadQS - o " + message);
	  UMLogEvent.onTwoStageEvent("SignUploadResult", "sign_upload_success");
	  DataUploadActivity.access$3500(val$a, DataUploadActivity.access$3400(val$a) + successCount);
	  DataUploadActivity.access$3700(val$a, DataUploadActivity.access$3600(val$a) + failCount);
	  DataUploadActivity.access$3800(val$a);
}
}
