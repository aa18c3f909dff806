/*
 * Second step of the manual upload chain, held at uploadResults[1] and started from the first
 * step's onNext. Failures add failCount to the failed tally. Successes add both counts to the
 * activity's tallies and then reload the pages. onNext hands on to the third step by calling
 * uploadPj with uploadResults[2].
 */
package com.brivitro.ztohand.upload;

import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.utils.Logger;

class DataUploadActivity$4
  implements UpLoadResult
{
  private static final String LOOKUP_TABLE = "dXBsb2FkVFMgLSBlIA==~dXBsb2FkVFMgLSBuIA==~dXBsb2FkVFMgLSBvIA==~";
  final DataUploadActivity val$a;

  DataUploadActivity$4(DataUploadActivity activity)
  {
    val$a = activity;
  }

  @Override
  public void onFail(String message, int failCount)
  {
	  Logger.verbose("uploadTS - e " + message);

	  DataUploadActivity.access$3700(val$a, DataUploadActivity.access$3600(val$a) + failCount);
  }

  @Override
  public void onNext()
  {
	  Logger.verbose("uploadTS - n ");
	  UploadManager.getInstance().uploadPj(val$a.uploadResults[2], false);
  }

  @Override
  public void onSuccess(String message, int successCount, int failCount, int total)
  {
	  Logger.verbose("uploadTS - o " + message);

	  DataUploadActivity.access$3500(val$a, DataUploadActivity.access$3400(val$a) + successCount);
	  DataUploadActivity.access$3700(val$a, DataUploadActivity.access$3600(val$a) + failCount);
	  DataUploadActivity.access$3800(val$a);
}
}
