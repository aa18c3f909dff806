/*
 * Turns framework broadcasts into page events: a user-leave-hint action sends "appPause" and a
 * brought-to-foreground action sends "appResume" through the bridge of the topmost H5 page.
 * Nothing is sent if the action, service or top page is missing, and any throwable is logged
 * rather than propagated.
 */
package com.alipay.mobile.nebulacore.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.mobile.framework.msg.MsgCodeConstants;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class H5AppReceiver extends BroadcastReceiver
{
  private static final String TAG = "H5AppReceiver";
  /**
   * These values match the event names sent below, which are written as literals there.
   */
  public static final String appPause = "appPause";
  public static final String appResume = "appResume";

  public H5AppReceiver()
  {
    super();
    if (this == null)
    {
      NullGuard.access$0();
    }
    Exist.started();
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (this == null)
    {
      NullGuard.access$0();
    }
    Exist.started();
    // Exist.started is reset to 1 or 0 from Exist.enabled on every broadcast.
    Exist.started = Exist.enabled ? 1 : 0;
    if ((intent != null) && (intent.getAction() != null))
    {
      H5Log.d("H5AppReceiver", "onReceive:" + intent.getAction());
      try
      {
        // The service is looked up again on each broadcast instead of being cached.
        H5Service service = (H5Service)H5Utils.findServiceByInterface(H5Service.class.getName());
        if (service != null)
        {
          H5Page topH5Page = service.getTopH5Page();
          if (topH5Page != null)
          {
            // Forward app background/foreground transitions to the top web page
            if (MsgCodeConstants.FRAMEWORK_ACTIVITY_USERLEAVEHINT.equalsIgnoreCase(intent.getAction()))
            {
              // Actions are compared case-insensitively, and any other action sends nothing.
              topH5Page.getBridge().sendToWeb("appPause", null, null);
            }
            else if (MsgCodeConstants.FRAMEWORK_BROUGHT_TO_FOREGROUND.equalsIgnoreCase(intent.getAction()))
            {
              topH5Page.getBridge().sendToWeb("appResume", null, null);
            }
          }
        }
      }
      catch (Throwable e)
      {
        // Catching Throwable keeps a failing bridge call from escaping onReceive.
        H5Log.e("H5AppReceiver", e);
      }
    }
  }
}
