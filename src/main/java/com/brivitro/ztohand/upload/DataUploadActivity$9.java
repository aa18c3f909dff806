package com.brivitro.ztohand.upload;

import com.security.inner.enhance.x;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;

/**
 * Upload result callback tied to one activity. Each override passes this instance and its
 * unchanged arguments to x.v under its own number.
 */
class DataUploadActivity$9
  extends UpLoadResult
{
  private static final String LOOKUP_TABLE = "dXBsb2FkREwgLSBlIA==~dXBsb2FkREwgLSBuIA==~dXBsb2FkREwgLSBvIA==~5pWw5o2u5LiK5Lyg5oiQ5Yqf~5p2h~5p2hLOWksei0pQ==~";
  final DataUploadActivity val$a;

  DataUploadActivity$9(DataUploadActivity paramDataUploadActivity)
  {
    super();
    val$a = paramDataUploadActivity;
  }

  @Override
  public void onFail(String paramString, int paramInt)
  {
	  x.v(83886704, this, paramString, paramInt);
}

@Override
public void onNext()
  {
	  x.v(83886705, this);
}

@Override
public void onSuccess(String paramString, int paramInt1, int paramInt2, int paramInt3)
  {
	  x.v(83886706, this, paramString, paramInt1, paramInt2, paramInt3);
}
}
