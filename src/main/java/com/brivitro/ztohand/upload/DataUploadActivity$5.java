package com.brivitro.ztohand.upload;

import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.utils.Logger;

/**
 * Upload result callback tied to one activity. Each override hands this instance and its unchanged
 * arguments to x.v under its own number.
 */
class DataUploadActivity$5
  implements UpLoadResult
{
  private static final String LOOKUP_TABLE = "dXBsb2FkUEogLSAwIA==~dXBsb2FkUEogLSBlIA==~dXBsb2FkUEogLSBuIA==~";
  final DataUploadActivity val$a;

  DataUploadActivity$5(DataUploadActivity paramDataUploadActivity)
  {
    val$a = paramDataUploadActivity;
  }

  @Override
  public void onFail(String paramString, int paramInt)
  {
	  Logger.verbose("uploadPJ - e " + paramString);

	  DataUploadActivity.access$3700(val$a, DataUploadActivity.access$3600(val$a) + paramInt);
  }

  @Override
  public void onNext()
  {
	  Logger.verbose("uploadPJ - n ");
	  UploadManager.getInstance().uploadQs(val$a.uploadResults[3], false);
  }

  @Override
  public void onSuccess(String paramString, int paramInt1, int paramInt2, int paramInt3)
  {
	  Logger.verbose("uploadPJ - 0 " + paramString);

	  DataUploadActivity.access$3500(val$a, DataUploadActivity.access$3400(val$a) + paramInt1);
	  DataUploadActivity.access$3700(val$a, DataUploadActivity.access$3600(val$a) + paramInt2);
	  DataUploadActivity.access$3800(val$a);
}
}
