package com.brivitro.ztohand.upload;

import com.security.inner.enhance.x;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;

/**
 * Upload result callback tied to one activity. Each override hands this instance and its unchanged
 * arguments to x.v under its own number.
 */
class DataUploadActivity$4
  extends UpLoadResult
{
  private static final String LOOKUP_TABLE = "dXBsb2FkVFMgLSBlIA==~dXBsb2FkVFMgLSBuIA==~dXBsb2FkVFMgLSBvIA==~";
  final DataUploadActivity val$a;

  DataUploadActivity$4(DataUploadActivity paramDataUploadActivity)
  {
    super();
    val$a = paramDataUploadActivity;
  }

  @Override
  public void onFail(String paramString, int paramInt)
  {
	  x.v(83886689, this, paramString, paramInt);
  }

  @Override
  public void onNext()
  {
	  x.v(83886690, this);
  }

  @Override
  public void onSuccess(String paramString, int paramInt1, int paramInt2, int paramInt3)
  {
	  x.v(83886691, this, paramString, paramInt1, paramInt2, paramInt3);
}
}
