/*
 * Log upload service built on AbsUploadLogService. startService starts it for a log path, and
 * onUploadLog sends each file it is given to OSS through a new OSSHelper. The static userId is set
 * only by the three-argument startService and is the fallback when the account service cannot
 * supply the current user id; the two-argument form leaves any earlier value in place.
 */
package com.milavan.sdk.log;

import android.content.Context;

import com.milavan.android.log.AbsUploadLogService;
import com.milavan.sdk.CourierSDK;

import java.io.File;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class UploadLogService
  extends AbsUploadLogService
{
  private static final String BUCKET = "yima-log-android";
  /**
   * Shared by every instance; null until the three-argument startService runs.
   */
  private static String userId;
  
  public UploadLogService()
  {
    super();
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
  }
  
  public static void startService(Context context, String logPath, String userId)
  {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    UploadLogService.userId = userId;
    AbsUploadLogService.startService(context, UploadLogService.class, logPath);
  }
  
  public static void startService(Context context, String logPath)
  {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    AbsUploadLogService.startService(context, UploadLogService.class, logPath);
  }
  
  @Override
  public void onCreate()
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    super.onCreate();
  }
  
  @Override
  protected void onUploadLog(File file)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    OSSHelper helper = new OSSHelper();
    String currentUserId;
    try
    {
      // Any exception thrown while reading the logged-in user id leads to the fallback below.
      currentUserId = CourierSDK.instance().accountService().userInfo().getUserId();
    }
    catch (Exception e)
    {
      // Fall back to the user id passed when the service was started.
      currentUserId = userId;
    }
    // Uploads under the file name plus user id, with suffix "txt". "app.log" for user "u1" is
    // named "app.log_u1", and OSSHelper then adds the time digits and suffix.
    helper.uploadFile(this, file.getAbsolutePath(), file.getName() + "_" + currentUserId, "txt", "yima-log-android", new UploadLogService$1(this));
  }
}
