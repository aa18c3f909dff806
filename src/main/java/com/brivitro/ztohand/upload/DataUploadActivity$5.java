/*
 * Third step of the manual upload chain, held at uploadResults[2] and started from the second
 * step's onNext. onFail adds only failCount to the failed tally. onSuccess adds both counts to the
 * activity's tallies and reloads the pages. onNext hands on to the fourth step by calling uploadQs
 * with uploadResults[3].
 */
package com.brivitro.ztohand.upload;

import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.utils.Logger;

class DataUploadActivity$5
  implements UpLoadResult
{
  private static final String LOOKUP_TABLE = "dXBsb2FkUEogLSAwIA==~dXBsb2FkUEogLSBlIA==~dXBsb2FkUEogLSBuIA==~";
  final DataUploadActivity val$a;

  DataUploadActivity$5(DataUploadActivity activity)
  {
    val$a = activity;
  }

  @Override
  public void onFail(String message, int failCount)
  {
	  Logger.verbose("uploadPJ - e " + message);

	  DataUploadActivity.access$3700(val$a, DataUploadActivity.access$3600(val$a) + failCount);
  }

  @Override
  public void onNext()
  {
	  Logger.verbose("uploadPJ - n ");
	  UploadManager.getInstance().uploadQs(val$a.uploadResults[3], false);
  }

  @Override
  public void onSuccess(String message, int successCount, int failCount, int total)
  {
	  Logger.verbose("uploadPJ - 0 " + message);

	  DataUploadActivity.access$3500(val$a, DataUploadActivity.access$3400(val$a) + successCount);
	  DataUploadActivity.access$3700(val$a, DataUploadActivity.access$3600(val$a) + failCount);
	  DataUploadActivity.access$3800(val$a);
}
}
