/*
 * Routes URI strings either to registered Activity classes or to handler classes, and lets a
 * launched activity call annotated methods back on the activity that opened it. init must run
 * first: it stores the Application context and reflectively runs the IRouter and IRouterHandler
 * classes found in the router package, which fill ACTIVITY_LIST and HANDLER_LIST. Lifecycle hooks
 * calling setTopActivity, addActivity and removeActivity keep JUMP_LIST current for callBack.
 */
package com.brivitro.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import dalvik.system.DexFile;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * 描述： Router Manager
 * </p>
 */
public class ZRouterManager {
	private final Map<String, Class<? extends Activity>> ACTIVITY_LIST;
	private final Map<String, Class<?>> HANDLER_LIST;
	/**
	 * Maps the activity that issued an open to the routed activity it started; insertion order
	 * decides which match getObjectKey finds first.
	 */
	private final Map<Activity, Activity> JUMP_LIST;
	/**
	 * Set from topActivity when an activity route opens, and consumed by the next addActivity
	 * call.
	 */
	private Activity currentActivity;
	private Activity topActivity;
	private Context context;
	private static volatile ZRouterManager instance = null;

	private ZRouterManager() {
		ACTIVITY_LIST = new HashMap<>();
		HANDLER_LIST = new HashMap<>();
		JUMP_LIST = new LinkedHashMap<>();
	}

	public static ZRouterManager getInstance() {
		if (null == instance) {
			synchronized (ZRouterManager.class) {
				if (null == instance) {
					instance = new ZRouterManager();
				}
			}
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	public void init(Application context) {
		this.context = context;
		List<String> classFileNames = getClassName();
		for (String item : classFileNames) {
			try {
				// IRouter is tested first, so a class implementing both interfaces only has
				// injectActivity called.
				Class<?> iRouterClass = IRouter.class;
				Class<?> aClass = Class.forName(item);
				if (iRouterClass.isAssignableFrom(aClass)) {
					// newInstance needs an accessible no-arg constructor; any failure is logged
					// and the loop moves on to the next class.
					final IRouter iRouter = (IRouter) aClass.newInstance();
					iRouter.injectActivity();
					RouterLog.d("Activity:" + aClass.getSimpleName() + " inject success");
				} else {
					final Class<IRouterHandler> handlerClass = IRouterHandler.class;
					if (handlerClass.isAssignableFrom(aClass)) {
						final IRouterHandler ihandler = (IRouterHandler) aClass.newInstance();
						ihandler.injectHandler();
						RouterLog.d("Handler:" + aClass.getSimpleName() + " inject success");
					}
				}
			} catch (Exception e) {
				RouterLog.e("initException:" + item + ":" + e.getMessage());
			}
		}
	}

	// Scans the app's dex for classes in the router package
	private List<String> getClassName() {
		List<String> classNameList = new ArrayList<>();
		try {
			final ApplicationInfo applicationInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), 0);
			DexFile df = new DexFile(applicationInfo.sourceDir);
			for (Enumeration<String> iterator = df.entries(); iterator.hasMoreElements();) {
				String className = iterator.nextElement();
				// Substring match, so subpackages and nested classes are included. On an
				// exception, the names collected so far are returned, possibly none.
				if (className.contains("com.brivitro.router")) {
					classNameList.add(className);
				}
			}
		} catch (Exception e) {
			RouterLog.e("init scan classes:" + e.getMessage());
		}

		return classNameList;
	}

	/**
	 * 注册Activity
	 *
	 * @param routerActivityPath 路由目标的Activity映射Key
	 * @param destTarget         路由目标class
	 */
	public void injectActivity(String routerActivityPath, Class<? extends Activity> destTarget) {
		if (routerActivityPath != null && destTarget != null) {
			RouterLog.d("injectActivity:[" + routerActivityPath + "]:" + destTarget.getSimpleName());
			ACTIVITY_LIST.put(routerActivityPath, destTarget);
		}
	}

	public void injectHandler(String key, Class<?> destTarget) {
		if (key != null && destTarget != null) {
			RouterLog.d("injectHandler:[" + key + "]:" + destTarget.getSimpleName());
			HANDLER_LIST.put(key, destTarget);
		}
	}

	public boolean open(String path, RouterCallback callback, String... methods) {
		if (callback != null) {
			if (callback.beforeOpen(path)) {
				return false;
			}
		}

		Uri uri = Uri.parse(path);
		final String uriKey = uri.getScheme() + "://" + uri.getHost() + uri.getPath();

		if (ACTIVITY_LIST.containsKey(uriKey)) {
			return openActivity(uri, uriKey, callback, methods);
		}

		if (HANDLER_LIST.containsKey(uriKey)) {
			return openHandler(path, uri, uriKey, callback);
		}

		if (callback != null) {
			callback.notFound(path);
		}

		return false;
	}

	private boolean openActivity(Uri uri, String uriKey, RouterCallback callback, String... methods) {
		boolean result = false;
		// Records the caller so that addActivity can pair it with the activity about to start.
		currentActivity = topActivity;
		final Class<? extends Activity> aClass = ACTIVITY_LIST.get(uriKey);
		if (aClass == null) {
			RouterLog.e(uriKey + "find class is null");
		} else {
			final Intent intent = new Intent().setClass(context, aClass);
			final Bundle bundle = new Bundle();

			final Set<String> queryParameterNames = uri.getQueryParameterNames();
			if (queryParameterNames != null) {
				for (String key : queryParameterNames) {
					final String value = uri.getQueryParameter(key);
					bundle.putString(key, value);
					RouterLog.d(aClass.getSimpleName() + " -> " + uriKey + ",parame:" + key + " -> " + value);
				}
			}
			// The launched activity receives the callback method names under this key; afterOpen
			// is given the key, not the full path.
			bundle.putStringArray("ROUTER_CALL_BACK_METHODS_KEY", methods);
			intent.putExtras(bundle);
			// Starting an activity from the Application context, outside any activity task,
			// requires NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			if (callback != null) {
				callback.afterOpen(uriKey);
			}
			result = true;
		}

		return result;
	}

	private boolean openHandler(String path, Uri uri, String uriKey, RouterCallback callback) {
		boolean result = false;
		final Class<?> aClass = HANDLER_LIST.get(uriKey);
		try {
			// A fresh handler is created per call. A class that does not implement
			// ZTPRouterProtocol throws ClassCastException, which is caught below, so open returns
			// false.
			final ZTPRouterProtocol protocolHandler = (ZTPRouterProtocol) aClass.newInstance();
			final RouterRequest routerRequest = new RouterRequest();
			// Params
			final Set<String> queryParameterNames = uri.getQueryParameterNames();
			final Map<String, String> params = new HashMap<>(queryParameterNames.size());
			for (String key : queryParameterNames) {
				params.put(key, uri.getQueryParameter(key));
			}

			routerRequest.params = params;
			routerRequest.path = path;
			routerRequest.host = uri.getHost();
			protocolHandler.onHandler(context, routerRequest);
			if (callback != null) {
				callback.afterOpen(uriKey);
			}
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public boolean callBack(String methodName, Object... parameters) {
		RouterLog.d("CallBackName:" + methodName);
		final Object objectKey = getObjectKey();
		if (objectKey != null) {
			final Activity activity = (Activity) objectKey;
			RouterLog.d("CallBack Activity find : " + activity.getClass().getSimpleName());
			// isDestroyed exists only from API 17, so older devices check isFinishing alone.
			if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
				RouterLog.d("CallBack Activity is Finished or Destroyed");
				return false;
			}

			final Method[] methods = objectKey.getClass().getMethods();
			for (Method method : methods) {
				final RouterActivityCallBack annotation = method.getAnnotation(RouterActivityCallBack.class);
				if (annotation != null) {
					if (TextUtils.equals(method.getName(), methodName)) {
						try {
							if (parameters.length == 0) {
								method.invoke(objectKey);
							} else {
								method.invoke(objectKey, parameters);
							}
							RouterLog.d("CallBack Success !!!");
							return true;
						} catch (Exception e) {
							RouterLog.e("method.invoke" + e.getMessage());
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Reverse lookup by identity: returns the first caller, in insertion order, whose recorded
	 * target is topActivity, otherwise null.
	 */
	private Object getObjectKey() {
		if (topActivity != null && JUMP_LIST.containsValue(topActivity)) {
			for (Activity key : JUMP_LIST.keySet()) {
				final Activity value = JUMP_LIST.get(key);
				if (value == topActivity) {
					return key;
				}
			}
		}
		return null;
	}

	/**
	 * Pairs the pending caller with value only when value's class is a registered route.
	 * currentActivity is cleared either way, so only the first activity added after an open is
	 * considered.
	 */
	public void addActivity(Activity value) {
		if (currentActivity != null) {
			if (ACTIVITY_LIST.containsValue(value.getClass())) {
				JUMP_LIST.put(currentActivity, value);
			}
			currentActivity = null;
		}
	}

	public void setTopActivity(Activity topActivity) {
		this.topActivity = topActivity;
	}

	public void removeActivity(Activity value) {
		currentActivity = null;
		// Drops every pair where value is the caller or the target; iterator.remove avoids
		// ConcurrentModificationException.
		Iterator<Activity> iterator = JUMP_LIST.keySet().iterator();
		while (iterator.hasNext()) {
			Activity key = iterator.next();
			final Activity activity = JUMP_LIST.get(key);
			if (key == value || activity == value) {
				iterator.remove();
			}
		}
	}

	/**
	 * 路由目标地址是否存在
	 *
	 * @param routerPath 路由地址
	 * @return {@code true}:路由存在<br>{@code false}:路由不存在
	 */
	public boolean isExist(String routerPath) {
		// Exact key match against activity routes only. Unlike open, the query is not stripped,
		// and handler routes report false.
		return ACTIVITY_LIST.containsKey(routerPath);
	}
}
