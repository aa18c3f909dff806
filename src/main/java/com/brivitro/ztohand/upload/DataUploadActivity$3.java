/*
 * First step of the manual upload chain, stored at uploadResults[0] and started by
 * uploadPendingData. onFail adds failCount to the activity's failed tally. onSuccess adds
 * successCount and failCount to the two tallies and reloads the pages through access$3800. onNext
 * starts the next step with uploadResults[1], so the array order in initUploadCallbacks fixes the
 * sequence.
 */
package com.brivitro.ztohand.upload;

import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.utils.Logger;

class DataUploadActivity$3
  implements UpLoadResult
{
  private static final String LOOKUP_TABLE = "dXBsb2FkU0ogLSBlIA==~dXBsb2FkU0ogLSBuIA==~dXBsb2FkU0ogLSBvIA==~";
  final DataUploadActivity val$a;

  DataUploadActivity$3(DataUploadActivity activity)
  {
    val$a = activity;
  }

  @Override
  public void onFail(String message, int failCount)
  {
	  Logger.verbose("uploadSJ - e " + message);

	  DataUploadActivity.access$3700(val$a, DataUploadActivity.access$3600(val$a) + failCount);
  }

  @Override
  public void onNext()
  {
	  Logger.verbose("uploadSJ - n ");
	  UploadManager.getInstance().uploadDp(val$a.uploadResults[1], false);
  }

  @Override
  public void onSuccess(String message, int successCount, int failCount, int total)
  {
	  Logger.verbose("uploadSJ - o " + message);

	  // Each tally is read, added to and written back, e.g. a tally of 4 plus successCount 3
	  // stores 7.
	  DataUploadActivity.access$3500(val$a, DataUploadActivity.access$3400(val$a) + successCount);
	  DataUploadActivity.access$3700(val$a, DataUploadActivity.access$3600(val$a) + failCount);
	  DataUploadActivity.access$3800(val$a);
}
}
