/*
 * Keeps the first Application handed to it, together with its application Context, and on that
 * first call binds logging and registers three H5 services by class name. Each service is created
 * by reflection in addService, initialised through its onCreate(Bundle) and then published to
 * H5ExternalServiceProvider under its interface name. The static getters return null until
 * setApplication has accepted an Application.
 */
package com.alipay.mobile.context;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.common.logging.LoggerFactoryBinder;
import com.alipay.mobile.framework.service.H5ExternalServiceProvider;
import com.alipay.mobile.framework.service.ServiceDescription;

import java.lang.reflect.Method;

public class H5GlobalApplication
{
  public static final String TAG = "H5GlobalApplication";
  public static Application application;
  private static Context context;

  public static Application getApplication()
  {
    return application;
  }

  /**
   * Only the first non-null app is taken and later calls are ignored, so the services are
   * registered once; context is set before initLog because the logger is bound to it, and logging
   * is bound before any service is created.
   */
  public static void setApplication(Application app)
  {
    if ((application == null) && (app != null))
    {
      application = app;
      context = app.getApplicationContext();
      initLog();
      initCore();
      initAppCenter();
      initUc();
    }
  }

  /**
   * Each init method builds a non-lazy description that pairs an interface name with an
   * implementation class name and hands it to addService.
   */
  public static void initCore()
  {
    ServiceDescription description = new ServiceDescription();
    description.setInterfaceClass("com.alipay.mobile.h5container.service.H5Service");
    description.setClassName("com.alipay.mobile.nebulacore.wallet.H5ServiceImpl");
    description.setLazy(false);
    addService(description);
  }

  public static void initAppCenter()
  {
    ServiceDescription description = new ServiceDescription();
    description.setInterfaceClass("com.alipay.mobile.h5container.service.H5AppCenterService");
    description.setClassName("com.alipay.mobile.nebulaappcenter.H5AppCenterServiceImpl");
    description.setLazy(false);
    addService(description);
  }

  public static void initUc()
  {
    ServiceDescription description = new ServiceDescription();
    description.setInterfaceClass("com.alipay.mobile.h5container.service.UcService");
    description.setClassName("com.alipay.mobile.nebulauc.impl.UcServiceImpl");
    description.setLazy(false);
    addService(description);
  }

  // Instantiates the service by reflection, calls its onCreate(Bundle) and registers it under its interface name.
  public static void addService(ServiceDescription description)
  {
    try
    {
      if ((description != null) && (!TextUtils.isEmpty(description.getClassName())) && (!TextUtils.isEmpty(description.getInterfaceClass())))
      {
        // The implementation needs a no-argument constructor for newInstance, and onCreate(Bundle)
        // must be declared on that class itself, since getDeclaredMethod does not search
        // superclasses; setAccessible lets a non-public onCreate be called.
        Class serviceClass = Class.forName(description.getClassName());
        if (serviceClass != null)
        {
          Object service = serviceClass.newInstance();
          Method onCreateMethod = serviceClass.getDeclaredMethod("onCreate", new Class[] { Bundle.class });
          onCreateMethod.setAccessible(true);
          onCreateMethod.invoke(service, new Object[] { new Bundle() });
          // The service is published only after onCreate returns; any exception on the way, such
          // as a missing class, is logged at debug level and nothing is registered.
          H5ExternalServiceProvider.getInstance().setProvider(description.getInterfaceClass(), service);
        }
      }
      return;
    }
    catch (Exception e)
    {
      Log.d("H5GlobalApplication", "" + e);
    }
  }

  public static void initLog()
  {
    LoggerFactoryBinder.bind(context);
  }

  /**
   * Creates an instance of className only for what its loading and constructor do; the object is
   * dropped, and failures are logged at error level.
   */
  public static void initMetaInfo(String className)
  {
    try
    {
      Class.forName(className).newInstance();
    }
    catch (Exception e)
    {
      Log.e("H5GlobalApplication", "" + e);
    }
  }

  public static Context getContext()
  {
    return context;
  }
}
