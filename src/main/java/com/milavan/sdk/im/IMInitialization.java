/*
 * Static setup for the IM engine. initIMEngine maps the SDK environment to an IM environment and
 * configures the engine's RPC, switch, statistics, executor, upload, logging and extra settings,
 * finishing with config(). login starts the engine for a numeric user id and tracks unread counts.
 * initImageLoader registers the image adapter.
 */
package com.milavan.sdk.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.SDKEnv;
import com.milavan.sdk.common.helper.CNStatisticHelper;
import com.milavan.sdk.common.util.RedPointUtil;
import com.milavan.sdk.common.util.TaskDispatcher;
import com.milavan.wireless.adapter.img.IImageAdapter;
import com.milavan.wireless.adapter.impl.img.ImageLoaderAdapter;
import com.milavan.wireless.im.IEngineCallback;
import com.milavan.wireless.im.IMServiceEngine;
import com.milavan.wireless.im.conversation.IUnreadCountListener;
import com.milavan.wireless.im.data.EnvType;
import com.milavan.wireless.im.rpc.CallListener;
import com.milavan.wireless.im.rpc.RequestEntity;
import com.milavan.wireless.im.rpc.RpcModule;
import com.milavan.wireless.im.support.FileUpload;
import com.milavan.wireless.im.support.FileUploadSession;
import com.milavan.wireless.im.support.ISwitchModule;
import com.milavan.wireless.im.support.IStatisticsModule;
import com.milavan.wireless.im.ui.support.ModuleRegister;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import workflow.Schedulers;
import workflow.WorkflowConfig;

public class IMInitialization {

    private static final String TAG = "IMInitialization";

    public static void initIMEngine(final Context context, SDKEnv flavor) {
        //初始化IM引擎，
        EnvType env = EnvType.DAILY;
        if (SDKEnv.DAILY == flavor) {
            env = EnvType.DAILY;
        } else if (SDKEnv.PRE_ONLINE == flavor) {
            env = EnvType.PRE;
        } else if (SDKEnv.ONLINE == flavor) {
            env = EnvType.ONLINE;
        }
        // Final copy so the upload module below can capture the chosen environment.
        final EnvType uploadEnv = env;
        Map<String, Object> extra = new HashMap<>();
        extra.put("OSSAccessId", "your specified oss access id");
        extra.put("OSSAccessKey", "your specified oss access key");

        // The environment chosen here is used for configuration. uploadEnv carries the same value
        // to each upload.
        IMServiceEngine.Config config = IMServiceEngine.getInstance()
                .configure(context, CourierSDK.instance().getChannel(), env);
        IMServiceEngine.getInstance().setEngineInitCallback(new IEngineCallback() {
            @Override
            public void onInfo(int status) {
                Log.i(TAG, "Initialized module " + status);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "Failed to initialize the module " + code + ", error message " + msg);
            }
        });
        config.setRpcModule(new RpcModule() {
            @Override
            public void request(RequestEntity requestEntity, CallListener callListener) {
                // Each RPC runs on a new thread and reports on the main thread. Errors go to
                // RequestError and results to Request, both wrapping the engine's callListener.
                WorkflowConfig.instance().request(requestEntity.getAction(), requestEntity.getParams()).observeOn(Schedulers.getMainThreadScheduler())
                        .subscribeOn(Schedulers.newThreadScheduler())
                        .onError(new RequestError(callListener)).subscribe(new Request(callListener)).start();
            }

            @Override
            public String getApiVersion() {
                return "1.0";
            }

            @Override
            public String getApiHost() {
                return WorkflowConfig.instance().getApiHost();
            }

            @Override
            public String getApiPath() {
                return WorkflowConfig.instance().getApiDomain();
            }
        }).setSwitchModule(new ISwitchModule() {
            @Override
            public boolean getSwitch(String key) {
                // Every switch key reads as off.
                return false;
            }
        }).setStatisticsModule(new IStatisticsModule() {

            @Override
            public void customHit(String page, String eventAction) {
                CNStatisticHelper.customHit(page,eventAction);
            }

            @Override
            public void updatePageProperties(Object context, Map<String, String> params) {
                CNStatisticHelper.updatePageProperties(context,params);
            }

        }).setExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                // The engine's background work runs through TaskDispatcher.
                TaskDispatcher.execute(command);
            }
        }).setFileUpload(new FileUpload() {
            @Override
            public void upload(FileUploadSession uploadSession) {
                // Each upload gets a new OssUpload built with the captured environment.
                new OssUpload(context, uploadEnv).upload(uploadSession);
            }

            @Override
            public boolean attachProcessBarToMessage() {
                return true;
            }
        }).setLog(new CNIMLog()).setExtra(extra).config();
    }

    public static void login(final Context context, String userId) {
        // A non-numeric userId throws NumberFormatException before the engine is initialized.
        long uid = Long.valueOf(userId);
        IMServiceEngine.getInstance().initialize(uid);

        IMServiceEngine.getInstance().getConversationService().registerUnreadCountListener(new IUnreadCountListener(){
            @Override
            public void onUnreadCountChanged(int count) {
                // The preference is written from the uncapped count, and the red point gets at
                // most 99. For 150 the preference stores "99+" and the red point shows 99.
                setUnreadPreference(context,count);
                if(count>99){
                    count = 99;
                }
                RedPointUtil.getInstance(context).notifyMessagePoint(count);
            }
        });
    }

    static void setUnreadPreference(Context context,int count){
        SharedPreferences prefs = context.getSharedPreferences("redpoint", Context.MODE_PRIVATE);
        String counts = "";
        if(count>99){
            counts = "99+";
        }else{
            counts = ""+count;
        }
        // commit() writes the "tab_message" key to the "redpoint" preferences file synchronously.
        prefs.edit().putString("tab_message",counts).commit();
    }


    public static void initImageLoader(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        // Registration gets "isAdapterUrl" set to false. A failed registration is only logged.
        map.put("isAdapterUrl", false);
        boolean isSuccess = ModuleRegister.register(context, IImageAdapter.class, ImageLoaderAdapter.class, map);
        if (!isSuccess) {
            Log.e("MilavanIM", "Failed to register image adapter.");
        }
    }
}
