package com.brivitro.ztohand.upload;

import com.security.inner.enhance.x;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;

/**
 * Upload result callback tied to one activity. Each override hands this instance and its unchanged
 * arguments to x.v under its own number.
 */
class DataUploadActivity$7
  extends UpLoadResult
{
  private static final String LOOKUP_TABLE = "dXBsb2FkVEogLSBlIA==~dXBsb2FkVEogLSBuIA==~dXBsb2FkVEogLSBvIA==~";
  final DataUploadActivity val$a;

  DataUploadActivity$7(DataUploadActivity paramDataUploadActivity)
  {
    super();
    val$a = paramDataUploadActivity;
  }

  @Override
  public void onFail(String paramString, int paramInt)
  {
	  x.v(83886698, this, paramString, paramInt);
}

@Override
public void onNext()
  {
	  x.v(83886699, this);
}

@Override
public void onSuccess(String paramString, int paramInt1, int paramInt2, int paramInt3)
  {
	  x.v(83886700, this, paramString, paramInt1, paramInt2, paramInt3);
}
}
