/*
 * Final step of the manual upload chain, held at uploadResults[6]. Failures and successes update
 * the activity's tallies like the earlier steps, and successes reload the pages. onNext starts no
 * further upload. Instead it calls access$3900, which dismisses the progress indicator, toasts the
 * accumulated success and failure totals, zeroes them and reloads the pages.
 */
package com.brivitro.ztohand.upload;

import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.utils.Logger;

class DataUploadActivity$9
  implements UpLoadResult
{
  private static final String LOOKUP_TABLE = "dXBsb2FkREwgLSBlIA==~dXBsb2FkREwgLSBuIA==~dXBsb2FkREwgLSBvIA==~5pWw5o2u5LiK5Lyg5oiQ5Yqf~5p2h~5p2hLOWksei0pQ==~";
  final DataUploadActivity val$a;

  DataUploadActivity$9(DataUploadActivity activity)
  {
    val$a = activity;
  }

  @Override
  public void onFail(String message, int failCount)
  {
	  Logger.verbose("uploadDL - e " + message);

	  DataUploadActivity.access$3700(val$a, DataUploadActivity.access$3600(val$a) + failCount);
}

@Override
public void onNext()
  {
	  Logger.verbose("uploadDL - n ");
	  DataUploadActivity.access$3900(val$a);
}

@Override
public void onSuccess(String message, int successCount, int failCount, int total)
  {
	  Logger.verbose("uploadDL - o " + message);

	  DataUploadActivity.access$3500(val$a, DataUploadActivity.access$3400(val$a) + successCount);
	  DataUploadActivity.access$3700(val$a, DataUploadActivity.access$3600(val$a) + failCount);
	  DataUploadActivity.access$3800(val$a);
}
}
