/*
 * Singleton front end of the SDK. initSDK sets up logging, loads the native media library, sets
 * the area code from a city name and creates the command, login, call and call-log modules. The
 * login, call, accept, hangup and other public methods then forward to those modules' singletons.
 * Events raised by the modules come back through the shared mCallback, which passes each one to
 * every handler in mEventHandlers in registration order. A repeat initSDK only refreshes the
 * device ID and the area code.
 */
package com.dortanex.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.common.log.CRLog;
import com.common.log.LogReport;
import com.common.tool.AndroidTools;
import com.common.tool.AreaCodeHelper;
import com.common.tool.NumberUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;

public final class DortaNex{ 
	
	private static final String TAG = "DortaNex";
	/**
	 * Created lazily inside getInstance under the class lock and never cleared, so every caller
	 * shares one instance.
	 */
	private static DortaNex mInstanse = null;
	/**
	 * Stays empty until initSDK gets a non-empty deviceId; a later empty or null value keeps the
	 * previous ID.
	 */
	private String mDeviceID = "";
	/**
	 * Set only at the end of a full initSDK run; a non-null value marks the SDK as initialized, so
	 * later calls take the short path.
	 */
	private Context mContext= null;
	/**
	 * Handlers that receive every event relayed by mCallback; registering and unregistering lock
	 * on TAG and keep each handler at most once.
	 */
	LinkedList<DortaNexEventHandler> mEventHandlers;	//事件列表
	
	/**
	 * Static and shared by all callers; only logSystemInfo formats with it.
	 */
	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat DATE_FORMAT = 
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private DortaNex(){
		mEventHandlers = new LinkedList<DortaNexEventHandler>();
	}
	
	/** 
	 * 单例方法
	 */
	static public DortaNex getInstance(){
		// Locking on the class means two threads making the first call cannot create two
		// instances.
		synchronized(DortaNex.class){
			if (null == mInstanse){
				mInstanse = new DortaNex();
			}
		}
		return mInstanse;
	}
	
	/** 
     * SDK版本号 
     * @return 版本号
     */
	static public String GetDortaNexSDKVer(){
		
		return "1.4.28";
	}
	
	/** 
	 * 注册事件监听
	 */
	public void registerEventHandler(final DortaNexEventHandler eventHandler) {
		synchronized (TAG) {
			// contains compares with equals, so registering the same handler twice adds it once,
			// and it gets each event once.
			if(mEventHandlers.contains(eventHandler)) return;
			
			try {
				mEventHandlers.add(eventHandler);	//添加到事件列表中
			} catch(Exception e){}
		}	
	}
	
	/** 
	 * 注销事件监听
	 */
	public void unregisterEventHandler(DortaNexEventHandler eventHandler) {
		synchronized (TAG) {
			try {
				// Removing a handler that was never registered leaves the list unchanged.
				mEventHandlers.remove(eventHandler);//更新事件列表
			} catch(Exception e){}
		}	
	}

	/**
     * SDK初始化（会自动创建必要对象并执行全局参数设置）
	 * @param context, app上下文
	 * @param deviceId, 可选，设备标识
	 * @param cityName，可选，手机归属地城市名，用于查找区号
	 * @return 错误码
	 */
	public SVSDK_ERR_DEF initSDK(Context context, String deviceId, String cityName){
		
		// 参数合法检查
		if (null == context) {
			// A null context is rejected before any state changes, so the deviceId is not stored
			// either.
			return SVSDK_ERR_DEF.DATA_ERR;
		}
		// 传入的deviceId非空，则替换
		if (TextUtils.isEmpty(deviceId) == false) { 
			// The ID is stored even on a repeat call, because this runs before the early return
			// below.
			mDeviceID = deviceId;
		}
		
		// 重复初始化返回
		Context applicationContext = context.getApplicationContext();
		// Later calls only redo the area-code lookup; the log, native library and modules stay as
		// the first full run built them, and the new context is not stored.
		if (null != mContext) {
			findAreaCode(applicationContext, cityName);
			return SVSDK_ERR_DEF.NOERR;
		}
		
		// 初始化log
		String path = getAppPath(context) + "/";
		// For package com.example.voice, the log directory is <app files>/voice/log/. The
		// call log database at the end uses the same base path.
		CRLog.init(path + "log" + "/", false, TAG, mCallback);
		CRLog.d(TAG, "--------------Android DortaNex init-----------------");
		CRLog.d(TAG, "DortaNex sdk ver:" + GetDortaNexSDKVer());
		// 打印系统信息
		logSystemInfo(applicationContext);
		
		// 加载媒体库
		try {
			// If loading fails the method returns before mContext is set, so the next initSDK runs
			// the whole setup again, including CRLog.init.
			System.loadLibrary("HbMedia_shared");
		} catch (Exception e) {
			CRLog.e(TAG, e);
			return SVSDK_ERR_DEF.UNKNOWN_ERR;
		} catch (UnsatisfiedLinkError e) {
			CRLog.w(TAG, "load media library failed: " + e);
			return SVSDK_ERR_DEF.UNKNOWN_ERR;
		} 
        
		LogReport.getInstance().init(applicationContext, TAG);
        LogReport.getInstance().setMeetId(95720);
        
    	// 初始化城市区号
    	findAreaCode(applicationContext, cityName);

    	// 初始化各模块
		CmdImpl.createInstance(applicationContext);
		// Each module gets mCallback, the relay, so its events reach the registered handlers
		// through it.
		Login.createInstance(mCallback, applicationContext);
		Call.createInstance(mCallback, applicationContext);
		// The call-log database is opened through a context wrapper rooted at the same app path
		// that holds the log directory.
		LocalCallLogHelper.createInstance(new CustomPathDatabaseContext(applicationContext, path), mCallback);
		
		// Stored last, so only a run that reached every module's creation counts as initialized.
		mContext = applicationContext;
		return SVSDK_ERR_DEF.NOERR;
	}

	@SuppressWarnings("unused")
	private void logSystemInfo(Context applicationContext) {
		String sysVer = AndroidTools.getSystemVersion();
		String devModel = AndroidTools.getPhoneModel();
		String installTime = "";
        try {
            //获得包管理器
            PackageManager pm = applicationContext.getPackageManager();
            //得到该应用的包信息
            PackageInfo pi = 
                pm.getPackageInfo(applicationContext.getPackageName(), 0);
            long ft = pi.firstInstallTime;
            
            // firstInstallTime is in epoch milliseconds and is formatted with the shared pattern,
            // giving text such as "2000-01-01 12:00:00". If the package lookup throws, installTime
            // stays empty and the line is still logged.
            installTime = DATE_FORMAT.format(ft);
    		
        } catch (Exception e) {
        }
		
		CRLog.d(TAG, "sysVer:" + sysVer + " devModel:" + devModel + " installTime:" + installTime);
	}
	
	/**
	 * 查询区号并初始化
	 */
	private void findAreaCode(Context context, String cityName) {
		// Clears the stored area code first, so a failed lookup leaves none set rather than the
		// previous city's.
		NumberUtil.setAreaCode(null, 0);
		String areaCode = AreaCodeHelper.findAreaCode(cityName);
		if (TextUtils.isEmpty(areaCode)) {
			// The toast is posted through mHandler, so it runs on the looper of the thread that
			// built this singleton, not on the caller's thread.
			mHandler.post(new	Runnable(){
	    		public void run() {
			    	int notiId = SVSDK_ERR_DEF.
			    			ERR_CN_AREA_BUT_EMPTY_CITYNAME.getMessageId();
					Toast.makeText(mContext, notiId, Toast.LENGTH_LONG).show();
				}
	        });
			
			CRLog.w(TAG, "find city code failed, cityName:" + cityName);
		}else{
			// The phone-number length for that area is looked up from the code and stored together
			// with it.
			int telephoneLen = AreaCodeHelper.findTelephoneLen(areaCode);
			NumberUtil.setAreaCode(areaCode, telephoneLen);
			CRLog.i(TAG, "find city code " +
					"cityName:" + cityName + " code:" + areaCode +
					" telephoneLen:" + telephoneLen);
		}
	}
	
	private Handler mHandler = new Handler();
	/**
	 * The one listener given to every module. Each override loops over mEventHandlers and forwards
	 * its arguments unchanged. A handler that throws stops delivery to the handlers after it.
	 */
	DortaNexEventHandler mCallback = new DortaNexEventHandler() {
    	
		@Override	public void onPeerAccept() {
			
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onPeerAccept();
	    	}
		}

		@Override
		public void onCallRelease() {
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onCallRelease();
	    	}
		}

		@Override
		public void onLoginSuccess() {
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onLoginSuccess();
	    	}
		}
		
		@Override	
		public void onSpeakerChanged(final int isSpeakerOut) {
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onSpeakerChanged(isSpeakerOut);
	    	}
		}
		
		@Override	
		public void onWarning(final String msg) {
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onWarning(msg);
	    	}
		}

		@Override
		public void onCallFail(final SVSDK_ERR_DEF errCode,
				final String errorInfo) {
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onCallFail(errCode, errorInfo);
	    	}
		}

		@Override
		public void onLoginFail(final SVSDK_ERR_DEF errCode) {
			
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onLoginFail(errCode);
	    	}
		}

		@Override
		public void onAcceptSuccess() {
			
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onAcceptSuccess();
	    	}
		}

		@Override
		public void onAcceptFail(final SVSDK_ERR_DEF errCode) {

	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onAcceptFail(errCode );
	    	}
		}

		@Override
		public void onHangupSuccess() {
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onHangupSuccess();
	    	}
		}

		@Override
		public void onHangupFail(final SVSDK_ERR_DEF errCode ) {
			
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onHangupFail(errCode );
	    	}			
		}

		@Override
		public void onCallStateChanged(final CALL_STATE before, final CALL_STATE after) {
			
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onCallStateChanged(before, after);
	    	}
		}

		@Override
		public void onCallSuccess(final CallInfo callinfo) {
			
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onCallSuccess(callinfo);
	    	}	
		}

		@Override
		public void onCallin(final CallInfo callinfo) {
			
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onCallin(callinfo);
	    	}
		}

		@Override
		public void onSendDtmfFail(final SVSDK_ERR_DEF errCode) {
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onSendDtmfFail(errCode);
	    	}
			
		}

		@Override
		public void onSendDtmfSuccess() {
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onSendDtmfSuccess();
	    	}
		}

		@Override
		public void onGetLocalCallLog(ArrayList<LocalCallLog> logs) {
	    	for( DortaNexEventHandler handler:mEventHandlers ) {
	    		handler.onGetLocalCallLog(logs);
	    	}
		}
    };
    
    /** 
     * 获取设备标识
     * 
     * @return 设备标识
     */
    String getDeviceID(){
        // Package-private, so only code in com.dortanex.core can read the ID.
        return mDeviceID; 
    }
	
	/**
	 * 登录（不带密码）
	 * 
	 * @param username 登录用户号码
	 */
	public void login(String username) {
		// Passes a null password to the two-argument login.
		login(username, null);
	}
	
	/**
	 * 登录
	 * 
	 * @param username 登录用户号码
	 * @param password 密码
	 */
	public void login(String username, String password) {
		Login.getInstance().login(username, password);
	}
	
	/**
	 * 登出
	 */
	public void logout(){
		Login.getInstance().logout(false);
	}
	
	/**
	 * 主动呼叫
	 * 
	 * @param phoneOrIP ip地址或号码
	 * @param inVideoCall 是否视频模式
	 */
	public void call(String phoneOrIP, boolean inVideoCall,
			String inGroupID, String inGroupPassword, String inDisplayName, 
			String inCallTag, String inCallData, String inCallNonce){
		
		Call.getInstance().callout(phoneOrIP, inVideoCall, 
				inGroupID, inGroupPassword, inDisplayName, 
				inCallTag, inCallData, inCallNonce);
	}
	
	/**
	 * 接听来电
	 */
	public void accept(){
		Call.getInstance().acceptCall();
	}
	
	/**
	 * 挂断
	 */
	public void hangup(){
		Call.getInstance().hangupCall();
	}
    
    public CallInfo getCallinfo(){
        return Call.getInstance().getCallInfo();
    }
   
	/** 
	 * 设置蓝牙使能 (Android)
	 */
	public void setEnableBTHeadset(boolean inEnable){
		Call.getInstance().setEnableBTHeadset(inEnable);
	}
    
	/** 
	 * 设置扬声器状态
	 */
	public void setSpeakerOut(boolean outSpeaker) {
		// Returns early when the state already matches, so no switch is requested for an unchanged
		// state.
		if( Call.getInstance().getSpeakerOut() == outSpeaker )
			return;
		
		Call.getInstance().mSpeakerOut = outSpeaker; // 先强行设为该状态
		Call.getInstance().setSpeakerOut(outSpeaker,2);
	}

	/**
	 * 获取本地通话记录
	 */
	public void getLocalCallLog(long startTime, long endTime) {
		LocalCallLogHelper.getInstance().getCallog(startTime, endTime);
	}
	
	/**
	 * 发送双音多频信号(DTMF)
	 */
	public void sendDtmf(String dtmf) {
		Call.getInstance().sendDtmf(dtmf);
	}
    
    /** 
     * 获取app包下的存储路径
     * 
     * @param context
     * @return path
     */
    private String getAppPath(Context context){
        if (null == context) {
            Log.w(TAG, "getAppPath context is null");
        }
        // Uses the last package segment as the folder name, as getAppName shows.
        String packageName = getAppName(context);
        String path = "";
        File file = null;
        try {
            // Tries <app files>/<last package segment> first.
            file = new File(context.getFilesDir()
                                    .getAbsolutePath() + "/" + packageName);
            if (checkAndMakeDir(file)) {
                path = file.getAbsolutePath();
            }
        } catch (Exception e) {
            
        }
        
        // If the files directory cannot be made or throws, the fallback is the private getDir
        // directory, which Android names with an "app_" prefix.
        if (TextUtils.isEmpty(path)) {
            // getDir creates the directory if it does not exist and returns it, so this fallback
            // needs no existence check.
            file = context.getDir(packageName, Context.MODE_PRIVATE);
            path = file.getAbsolutePath();
        }
        
        return path;
    }
    
    /** 
     * 获取包名的简称
     * @param context 
     * @return 包名的后段
     */
    private String getAppName(Context context){
        String pacName = context.getPackageName(); 
        String packageName = "";
        // Splits on a literal dot, so "com.example.voice" gives three parts and the result is
        // "voice"; a name without dots gives one part, the whole name.
        String[] array = pacName.split("\\.");
        
        if (0 != array.length) {
            packageName = array[array.length - 1]; 
        }else{
            packageName = pacName;
        }
        
        return packageName;
    }
    
    /**
     * Returns whether the directory exists afterwards. It does not use the result of mkdirs, since
     * the exists check covers both a folder that was already there and one just made.
     */
    private boolean checkAndMakeDir(File path) {
        if (!path.exists()) {
            path.mkdirs();
        }
        
        return path.exists();
    }
}
