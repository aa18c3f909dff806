package com.brivitro.ztohand.upload;

import com.security.inner.enhance.x;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;

/**
 * Upload result callback tied to one activity. Each override passes this instance and all of its
 * arguments, unchanged, to x.v under a distinct number.
 */
class DataUploadActivity$8
  extends UpLoadResult
{
  private static final String LOOKUP_TABLE = "dXBsb2FkV1QgLSBlIA==~dXBsb2FkV1QgLSBuIA==~dXBsb2FkV1QgLSBvIA==~5pWw5o2u5LiK5Lyg5oiQ5Yqf~5p2h~5p2hLOWksei0pQ==~";
  final DataUploadActivity val$a;

  DataUploadActivity$8(DataUploadActivity paramDataUploadActivity)
  {
    super();
    val$a = paramDataUploadActivity;
  }

  @Override
  public void onFail(String paramString, int paramInt)
  {
	  x.v(83886701, this, paramString, paramInt);
  }

  @Override
  public void onNext()
  {
	  x.v(83886702, this);
  }

  @Override
  public void onSuccess(String paramString, int paramInt1, int paramInt2, int paramInt3)
  {
	  x.v(83886703, this, paramString, paramInt1, paramInt2, paramInt3);
}
}
