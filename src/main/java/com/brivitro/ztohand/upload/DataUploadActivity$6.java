package com.brivitro.ztohand.upload;

import com.security.inner.enhance.x;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;

/**
 * Upload result callback tied to one activity. Each override passes this instance and all of its
 * arguments, unchanged, to x.v under a distinct number.
 */
class DataUploadActivity$6
  extends UpLoadResult
{
  private static final String LOOKUP_TABLE = "U2lnblVwbG9hZFJlc3VsdA==~c2lnbl91cGxvYWRfZmFpbF9jb2RlXw==~c2lnbl91cGxvYWRfc3VjY2Vzcw==~dXBsb2FkUVMgLSBlIA==~dXBsb2FkUVMgLSBuIA==~dXBsb2FkUVMgLSBvIA==~";
  final DataUploadActivity val$a;

  DataUploadActivity$6(DataUploadActivity paramDataUploadActivity)
  {
    super();
    val$a = paramDataUploadActivity;
  }

  @Override
  public void onFail(String paramString, int paramInt)
  {
	  x.v(83886695, this, paramString, paramInt);
  }

  @Override
  public void onNext()
  {
	  x.v(83886696, this);
  }

  @Override
  public void onSuccess(String paramString, int paramInt1, int paramInt2, int paramInt3)
  {
	  x.v(83886697, this, paramString, paramInt1, paramInt2, paramInt3);
}
}
