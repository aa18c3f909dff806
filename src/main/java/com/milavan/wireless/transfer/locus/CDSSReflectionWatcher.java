/*
 * Transfer watcher that reaches the classes named by CLS_CDSS_NAME and CLS_CDSSCONTEXT_NAME only
 * through reflection; isValid reports whether the first of them can be loaded. Before an upload
 * goes through static methods of that class, a proxy of the ChannelResponseListener interface is
 * registered for the topic. Calls on that proxy land in the anonymous handler, which logs them and
 * forwards them to the stored ITransferCallback. The user ID is read from a static field. When no
 * user is bound, the upload is replaced by a notification update and an interceptor event.
 */
package com.milavan.wireless.transfer.locus;

import android.os.Handler;

import com.milavan.wireless.locus.Locus;
import com.milavan.wireless.locus.config.LocusConfig;
import com.milavan.wireless.locus.notify.NotifyStatusMessage;
import com.milavan.wireless.locus.service.LiveTrackingService;
import com.milavan.wireless.locus.transfer.ITransferCallback;
import com.milavan.wireless.locus.transfer.ITransferWatcher;
import com.milavan.wireless.locus.util.ApplicationUtil;
import com.milavan.wireless.locus.util.LogUtil;
import com.milavan.wireless.locus.util.StringUtils;
import com.milavan.wireless.reflection.BaseInvocationHandler;
import com.milavan.wireless.reflection.ReflectionUtil;

public class CDSSReflectionWatcher implements ITransferWatcher {
    /**
     * The constructor loads the listener interface and builds its proxy; notifyUpload uses that
     * proxy only if both were created.
     */
    public BaseInvocationHandler reflectionChannelListener;

    private final static String CLS_CDSSCONTEXT_NAME = "com.milavan.wireless.cdss.CDSSContext";
    private final static String CLS_CDSS_NAME        = "com.milavan.wireless.cdss.CDSS";
    private final static String CALLBACK_UPDATE      = "com.milavan.wireless.cdss.core.listener.ChannelResponseListener";

    static final String TAG = CDSSReflectionWatcher.class.getSimpleName();
    private ITransferCallback callback;

    public CDSSReflectionWatcher() {
        reflectionChannelListener = new BaseInvocationHandler(CALLBACK_UPDATE) {
            // BaseInvocationHandler.invoke finds this method by name when the proxied listener
            // reports success. getCallback is read at call time, so a callback set later still
            // receives the result.
            public void onSuccess(String topic, String requestId, String result) {
                LogUtil.d(TAG, "notifyUpload:success:" + topic + "_" + requestId + "_" + result);

                if (getCallback() != null) {
                    getCallback().onSuccess(topic, requestId, result);
                }
            }

            public void onFail(String topic, String requestId, String result, String errorCode) {
                LogUtil.d(TAG, "notifyUpload:fail:" + topic + "_" + requestId + "_" + result + "_" + errorCode);

                if (getCallback() != null) {
                    getCallback().onFail(topic, requestId, result, errorCode);
                }
            }
        };
    }

    @Override
    public void init() {
        // Passes a String array as the single argument of the static registerNoLoginTopics method.
        ReflectionUtil.exeStaticMethod(CLS_CDSS_NAME, "registerNoLoginTopics", new Object[]{new String[]{"trail_orderdispatch_up"}});

        //使用服务端配置时,延迟10s执行
        if (LocusConfig.getInitParams(ApplicationUtil.getApplication()).isUserServerConfig()) {
            // Handler() binds to the calling thread's Looper, so init must run on a thread that
            // has one. The upload fires after 10000 ms with an empty body and uses the topic as
            // the request ID.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyUpload("trail_orderdispatch_up", "trail_orderdispatch_up", "");
                }
            }, 10000l);
        }
    }

    @Override
    public void notifyUpload(String topic, String requestId, String body) {

        LogUtil.d(TAG, "notifyUpload:userid:" + getUserId() + requestId);

        //如果没有绑定的用户,则不上报数据,并且提醒
        if (StringUtils.isBlank(getUserId())) {
            LogUtil.d(TAG, "CDSS没有绑定的用户,跳过此次上报");

            //更新通知栏
            if (ApplicationUtil.getApplication() != null) {
                NotifyStatusMessage message = new NotifyStatusMessage();
                message.setReportInit(true);
                message.setReportStatus(false);
                message.setReportTime(System.currentTimeMillis());
                message.setReportError("未绑定用户");
                LiveTrackingService.updateNotificationMessage(ApplicationUtil.getApplication(),
                        message);
            }

            //更新回调
            if (Locus.getOnLocationInterceptListener() != null) {
                Locus.getOnLocationInterceptListener().onBindUserError();
            }
            return;
        }

        // Without a loaded interface and a proxy, the upload is skipped without any log.
        if (reflectionChannelListener.getProxyClass() != null && reflectionChannelListener
                .getProxyObject() != null) {

            // The listener is registered before request so that the response for this topic can
            // reach it. The explicit parameter types let the reflective lookup match the interface
            // parameter rather than the proxy's own class.
            ReflectionUtil.exeStaticMethod(CLS_CDSS_NAME, "addChannelResponseListener", new Object[]{topic, reflectionChannelListener.getProxyObject()}, new Class[]{String.class, reflectionChannelListener.getProxyClass()});
            ReflectionUtil.exeStaticMethod(CLS_CDSS_NAME, "request", new Object[]{topic, body, requestId});
        }
    }

    @Override
    public String getUserId() {

        //取宿主绑定的用户的Id
        ReflectionUtil.Result result = ReflectionUtil.getStaticFieldValue(CLS_CDSSCONTEXT_NAME, "userId");
        if (result.isSuccess() && result.getObjResult() != null) {
            return (String) result.getObjResult();
        }
        return "";
    }

    @Override
    public boolean isValid() {
        return ReflectionUtil.getClassByName(CLS_CDSS_NAME).isSuccess();
    }

    @Override
    public void setCallback(ITransferCallback callback) {
        this.callback = callback;
    }

    @Override
    public ITransferCallback getCallback() {
        return callback;
    }
}
