/*
 * Runs one face-capture check that combines camera liveness detection with motion-sensor readings.
 * Preview frames enter through doDetect and go to a LivenessDetector, whose per-frame results come
 * back through onFrameDetected, while onSensorChanged buffers accelerometer, gyroscope and
 * linear-acceleration readings. faceCaptchaState holds the running flag, start time and phase,
 * plus the sticky liveness and sensor flags that both paths update. Callers construct the service,
 * call setCallback and setDisplayRect, then startCaptcha, and then feed frames. A running session
 * ends through stopCaptcha, which is called before onSuccess, before the 1009 and 1003 failures,
 * or by the caller.
 */
package com.alibaba.security.biometrics.face.auth.service.captcha;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.face.LivenessDetectorFactory;
import com.alibaba.security.biometrics.face.auth.model.captcha.FaceCaptchaData;
import com.alibaba.security.biometrics.face.auth.model.captcha.FaceCaptchaState;
import com.alibaba.security.biometrics.face.auth.model.captcha.SensorData;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 人脸验证码服务类，对原始数据进行逻辑控制处理
 *
 */
public class FaceCaptchaService implements SensorEventListener, LivenessDetector.DetectListener {
    // 人脸检测器
    protected LivenessDetector livenessDetector;

    /**
     * Fetched on first use in startSensor and reused after that; stopCaptcha unregisters this
     * listener from it.
     */
    protected SensorManager sensorManager;

    private Context context;

    protected FaceCaptchaState faceCaptchaState;

    protected FaceCaptchaData faceCaptchaData;

    protected FaceCaptchaServiceCallback callback;

    /**
     * The capture box that the grown face rect must fit inside, and whose height limits the face
     * height. checkFaceRegion and checkSize read it without a null check, so setDisplayRect must
     * run before face frames reach checkFrame.
     */
    protected Rect displayRect;

    /**
     * Recent face rects, oldest first. Both saveFaceRect and liveCheck append to it and drop the
     * head once it grows past MAX_FACERECT_COUNT.
     */
    protected List<Rect> previewFaceSizeList=new LinkedList<Rect>();

    /**
     * Buffered readings of every registered sensor type, capped at MAX_SENSOREVENT_COUNT. On
     * success this list is put into the response under SensorData.
     */
    protected LinkedList<SensorData> sensorEventsList=new LinkedList<SensorData>();

    /**
     * These caps are public and not final, so changing one affects every instance on its next
     * append.
     */
    public static int MAX_SENSOREVENT_COUNT=1000;

    public static int MAX_FACERECT_COUNT=1000;

    static {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

	public FaceCaptchaService(Context context, FaceCaptchaData faceCaptchaData, FaceCaptchaState faceCaptchaState) {
		super();
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// If any argument is null, the constructor returns early and leaves livenessDetector and
		// the state fields null. doDetect then returns at once, because faceCaptchaState is null.
		if(context==null||faceCaptchaData==null||faceCaptchaState==null){
			LogUtil.e("context is null");
			return;
		}
		this.context = context;
		this.faceCaptchaData = faceCaptchaData;
		this.faceCaptchaState = faceCaptchaState;


		// The detector is built from the request parameters and initialised, and only then given
		// this object as its listener. setCallback can only run after construction, so an init
		// failure at this point is logged but not reported through the callback.
		livenessDetector = LivenessDetectorFactory.create(FaceParamsHelper.explain(faceCaptchaData.getReqeust()));
		init();
		livenessDetector.setDetectListener(this);

	}

	public void init() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
        HashMap<String, String> initInfo = new HashMap<String, String>();
        // Tries once more on failure. If both attempts fail and a callback is set, it receives
        // code 1009; the detector is kept either way.
        boolean initialized = livenessDetector.init(context, initInfo);
        if (!initialized) {
        	// 若初始化失败，重复初始化
        	initialized = livenessDetector.init(context, initInfo);    
        }

        if (!initialized && callback!=null) {
        	callback.onFailed(1009, null);
			LogUtil.e("face detect error: init");
        }
        LogUtil.i("Detector init:"+initialized);
    }

	/**
	 * @return the callback
	 */
	public FaceCaptchaServiceCallback getCallback() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return callback;
	}

	/**
	 * @param callback the callback to set
	 */
	public void setCallback(FaceCaptchaServiceCallback callback) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.callback = callback;
	}



    /**
     * 启动人脸验证码。
     */
    public void startCaptcha() {
    	if (this == null) {
    		NullGuard.access$0();
    	}
    	Exist.started();
    	Exist.started = Exist.enabled ? 1 : 0;
    	// A second call while running is ignored, so the begin time and buffers are not reset
    	// mid-session. Clearing both buffers means rects and readings from an earlier session
    	// never count toward this one.
    	if(!faceCaptchaState.isRunning()){
    		faceCaptchaState.setBeginTime(System.currentTimeMillis());
            faceCaptchaState.setCurrentPhase(FaceCaptchaState.PHASE_INIT);
            faceCaptchaState.setRunning(true);
    		previewFaceSizeList.clear();
    		sensorEventsList.clear();
            startSensor();
    	}

    }

	/**
     * 停止验证码
     */
    public void stopCaptcha() {
    	if (this == null) {
    		NullGuard.access$0();
    	}
    	Exist.started();
    	Exist.started = Exist.enabled ? 1 : 0;
    	LogUtil.d("stopCaptcha");
		// Only the running flag and the sensor listener change here; the phase, the liveness and
		// sensor flags, and both buffers are left as they are.
		faceCaptchaState.setRunning(false);
		if(sensorManager!=null){
			sensorManager.unregisterListener(this);
		}
    }


    /**
     * 算法检测
     *
     * @param data   画面数据
     * @param camera
     */
    public void doDetect(byte[] data, Camera camera) {
    	if (this == null) {
    		NullGuard.access$0();
    	}
    	Exist.started();
    	Exist.started = Exist.enabled ? 1 : 0;
    	if(faceCaptchaState==null||!faceCaptchaState.isRunning()){
    		return;
    	}
    	// A missing detector ends the session on the first frame with code 1009.
    	if(livenessDetector==null){
    		stopCaptcha();
    		callback.onFailed(1009, faceCaptchaData);
    		return;
    	}
		// 1s 后识别人脸
		if(faceCaptchaState.isRunning()&&System.currentTimeMillis()-faceCaptchaState.getBeginTime()>(1000)&&faceCaptchaState.getCurrentPhase()<FaceCaptchaState.PHASE_FINISH) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			LogUtil.d("onPreviewFrame yuv running,w="+size.width+", h="+size.height+",r="+faceCaptchaData.getReqeust().getInt("K_ANGLE"));
			if (!livenessDetector.doDetect(data, size.width, size.height, faceCaptchaData.getReqeust().getInt("K_ANGLE"))) {
			    LogUtil.e("onPreviewFrame doDetect failed");
			}
		}
    }

	@Override
	public void  onFrameDetected(long timeStamp, FaceFrame frame){
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		LogUtil.d("onFrameDetected");
		if(faceCaptchaState==null||!faceCaptchaState.isRunning()){
			return;
		}
		// Liveness and sensor checks run only until each first passes. Once a flag is set, nothing
		// in this class clears it.
		saveFaceRect(frame);
		if(!faceCaptchaState.isLiveDetected()){
			faceCaptchaState.setLiveDetected(liveCheck(frame));
		}
		if(!faceCaptchaState.isSensorDataOK()){
			faceCaptchaState.setSensorDataOK(sensorDataCheck());
		}
		// The first frame with a face only sets the first-face flag, so checkFrame runs from the
		// second face frame on. Success also needs a callback: with none set, the session keeps
		// running even when checkFrame passes.
		if(frame!=null&&frame.facesDetected()>0&&frame.getDetectInfo()!=null){//检测到人脸
			if(!faceCaptchaState.isFirstFaceDetected()){
				LogUtil.d("setFirstFaceDetected");
				faceCaptchaState.setFirstFaceDetected(true);
			}else{
	    		if(checkFrame(frame)){//捕获符合要求的图像
					LogUtil.d("checkFrame:true");
					if(callback!=null){
						stopCaptcha();
						faceCaptchaState.setCurrentPhase(FaceCaptchaState.PHASE_FINISH);
						faceCaptchaData.getResponse().putSerializable("SensorData", sensorEventsList);
						callback.onSuccess(faceCaptchaData);
					}
	    		}
			}
		}else{
			LogUtil.i("onFrameDetected no faceFound");
			if(callback!=null){
        		callback.onMessage(1002);
        	}
		}
		// The timeout defaults to 30000 ms and is overridden by the K_TIMEOUT request int. For
		// example, with K_TIMEOUT at 15000, the first frame result that arrives more than 15 s
		// after startCaptcha fails with code 1003. The time includes the 1000 ms warm-up, and the
		// check runs only when a frame result arrives.
		long captchaTimeout=30*1000;//验证超时计时器
		if(faceCaptchaData!=null&&faceCaptchaData.getReqeust()!=null&&faceCaptchaData.getReqeust().containsKey("K_TIMEOUT")){
			captchaTimeout=faceCaptchaData.getReqeust().getInt("K_TIMEOUT",30*1000);
		}
		if(System.currentTimeMillis()-faceCaptchaState.getBeginTime()>captchaTimeout){
			if(callback!=null){
				stopCaptcha();
				callback.onFailed(1003, faceCaptchaData);
        	}
		}
	}

	protected void saveFaceRect(FaceFrame frame) {
			if (this == null) {
				NullGuard.access$0();
			}
			Exist.started();
			Exist.started = Exist.enabled ? 1 : 0;
    		// Appends on every face frame. While liveness is still pending, liveCheck appends the
    		// same rect again, so each such frame adds two entries.
    		if(faceCaptchaState.isRunning()&&frame!=null&&frame.facesDetected()>0&&frame.getDetectInfo()!=null){//检测到人脸
        		previewFaceSizeList.add(frame.getDetectInfo().getFaceSize());
        		if(previewFaceSizeList.size()>MAX_FACERECT_COUNT){
        			previewFaceSizeList.remove(0);
        		}
        		
			}
	}

	private boolean sensorDataCheck() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		boolean isSensorChange=false;
		// Needs more than five buffered readings of any type, but only accelerometer readings feed
		// the ranges. The value -1000 marks the bounds as unset, and the first accelerometer
		// reading seeds min and max on all three axes.
		if(sensorEventsList.size()>5){
			float accelerationMinX=-1000,accelerationMinY=-1000,accelerationMinZ=-1000,
					accelerationMaxX=-1000,accelerationMaxY=-1000,accelerationMaxZ=-1000;
			for(SensorData data:sensorEventsList){
				if(data!=null&&data.getType()==Sensor.TYPE_ACCELEROMETER
						){
					if(accelerationMaxX==-1000){
						accelerationMinX=accelerationMaxX=data.getValues()[0];
						accelerationMinY=accelerationMaxY=data.getValues()[1];
						accelerationMinZ=accelerationMaxZ=data.getValues()[2];
					}else{
						if(accelerationMaxX<data.getValues()[0]){
							accelerationMaxX=data.getValues()[0];
						}
						if(accelerationMinX>data.getValues()[0]){
							accelerationMinX=data.getValues()[0];
						}
						if(accelerationMaxY<data.getValues()[1]){
							accelerationMaxY=data.getValues()[1];
						}
						if(accelerationMinY>data.getValues()[1]){
							accelerationMinY=data.getValues()[1];
						}
						if(accelerationMaxZ<data.getValues()[2]){
							accelerationMaxZ=data.getValues()[2];
						}
						if(accelerationMinZ>data.getValues()[2]){
							accelerationMinZ=data.getValues()[2];
						}
					}
				}
			}

			// Sums the per-axis ranges. For example, X from 9.5 to 9.9, Y from 0.1 to 0.5 and Z
			// from 0.2 to 0.5 give 0.4 + 0.4 + 0.3 = 1.1, which passes. With no accelerometer
			// reading, all bounds stay at -1000 and diff is 0.
			float diff=Math.abs(accelerationMaxX - accelerationMinX)
					+Math.abs(accelerationMaxY - accelerationMinY)
					+Math.abs(accelerationMaxZ - accelerationMinZ);

			LogUtil.d("==sensorDataCheck diff = " + diff);
			if(diff>1) {
				isSensorChange=true;
			}
		}
		return isSensorChange;
	}

	private boolean liveCheck(FaceFrame frame) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		boolean isLive=false;
		if(frame!=null&&frame.facesDetected()>0&&frame.getDetectInfo()!=null){//检测到人脸
			LogUtil.d("====liveChedk"+frame.getDetectInfo().getFaceSize());
			// A frame without a face clears the whole list (the else branch), so movement evidence
			// has to build up again from scratch.
			previewFaceSizeList.add(frame.getDetectInfo().getFaceSize());
    		if(previewFaceSizeList.size()>MAX_FACERECT_COUNT){
    			previewFaceSizeList.remove(0);
    		}
    		
    		//是否静止
    		if(previewFaceSizeList.size()>3){
    			int i=0;
    			Rect oldRect=null;
	    		for( Rect rect:previewFaceSizeList){
	    			if(rect!=null){
	    				if(oldRect==null){
	    					oldRect=rect;
	    					continue;
	    				}
	    				
	    				if(Math.abs(rect.centerX()-oldRect.centerX())+Math.abs(rect.centerY()-oldRect.centerY())>5||Math.abs(rect.width()-oldRect.width())>5){
	    					i++;
	    				}
	    			}
	    		}
	    		if(i>=3){
	    			isLive=true;
	    		}
    		}
    		
			
		}else{
			previewFaceSizeList.clear();
		}
		return isLive;
	}


    private Rect getFaceRect(FaceFrame frame) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Grows the face rect by 20% of its width on each side, by 70% of the width upward and by
        // 50% downward. For example, face (100,200)-(300,400) with width 200 gives
        // (60,60)-(340,500). Without a face, the rect stays all zeros.
        Rect faceRect = new Rect();
        if(frame!=null&&frame.facesDetected()>0&&frame.getDetectInfo()!=null){
        int width=(int)frame.getDetectInfo().getFaceSize().width();
 		faceRect.left=(int)(frame.getDetectInfo().getFaceSize().left-width*0.2);
		faceRect.right=(int)(frame.getDetectInfo().getFaceSize().right+width*0.2);
		faceRect.top=(int)(frame.getDetectInfo().getFaceSize().top-width*0.7);   //过大
		faceRect.bottom=(int)(frame.getDetectInfo().getFaceSize().bottom+width*0.5);  //下移
        }
		return faceRect;
    }


	@Override
	public LivenessDetector.DetectType onDetectSuccess(FaceFrame frame, LivenessDetector.DetectType detectType) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Returns AIMLESS whatever the frame and detect type.
		return LivenessDetector.DetectType.AIMLESS;
	}

    @Override
    public void onDetectFailed(LivenessDetector.DetectFailedType detectFailedType) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * 判断摄像头帧图像是否符合要求
     *
     * @param frame
     * @return
     */
    protected boolean checkFrame(FaceFrame frame) {
    	if (this == null) {
    		NullGuard.access$0();
    	}
    	Exist.started();
    	Exist.started = Exist.enabled ? 1 : 0;
    	LogUtil.d("checkFrame");
    	// Checks run in a fixed order: face too large (1007), then too small (1008), then outside
    	// the capture box (1002), each sending one message and failing. When all three pass but
    	// liveness or sensor motion is still pending, it fails without any message.
    	if(frame!=null&&frame.facesDetected()>0&&frame.getDetectInfo()!=null){
    		boolean regionOk=checkFaceRegion(frame);
    		int checkSizeFlag=checkSize(frame);
    		boolean liveChedk=(faceCaptchaState!=null&&faceCaptchaState.isLiveDetected());
    		boolean sensorOk=(faceCaptchaState!=null&&faceCaptchaState.isSensorDataOK());

    		if(checkSizeFlag<0){//图像缩放太大
        		if(callback!=null){
	        		callback.onMessage(1007);
        		}
        		return false;
        		
			}else if(checkSizeFlag>0){//图像缩放太小
				if(callback!=null){
	        		callback.onMessage(1008);
	        	}
				 return false;

			}else if(!regionOk){//人脸不在采集框内
				if(callback!=null){
	        		callback.onMessage(1002);
	        	}
				 return false;
			}
    		if(regionOk&&checkSizeFlag==0&&liveChedk&&sensorOk){
    			return true;
    		}


    	}else{
    		LogUtil.d("checkFrame, noface");
    	}
        return false;
    }

    /**
     * 判断人脸是否在采集框内
     *
     * @param frame
     * @return
     */
    protected boolean checkFaceRegion(FaceFrame frame) {
    	if (this == null) {
    		NullGuard.access$0();
    	}
    	Exist.started();
    	Exist.started = Exist.enabled ? 1 : 0;
    	boolean result=false;
    	if(frame!=null&&frame.facesDetected()>0&&frame.getDetectInfo()!=null){
    		LogUtil.d("==faceSize:   " + frame.getDetectInfo().getFaceSize());
    		Rect  faceRect=new Rect(frame.getDetectInfo().getFaceSize());
    		// Negative insets grow the rect: by 15% of its width on the left and right, and by 10%
    		// of its height at top and bottom. The grown face must lie inside displayRect, and the
    		// wider getFaceRect box must lie inside the image bounds.
    		faceRect.inset((int)(-0.15*faceRect.width()), (int)(-0.1*faceRect.height()));
    		Rect frameRect = getFaceRect(frame);
    		Rect frameImgRect = new Rect(0, 0, (int) frame.getImageWidth(), (int) frame.getImageHeight());
    		LogUtil.d("==faceRect:   "+frameRect);
    		LogUtil.d("==displayRect:"+displayRect);
    		if(displayRect.contains(faceRect)&&frameImgRect.contains(frameRect)){
    			result=true;
    		}
    	}
    	return result;

    }

    /**
     * 判断人脸缩放是否合理
     *
     * @param frame
     * @return -1 太大  0 合适 1 太小
     */
    protected int checkSize(FaceFrame frame) {
    	if (this == null) {
    		NullGuard.access$0();
    	}
    	Exist.started();
    	Exist.started = Exist.enabled ? 1 : 0;
    	LogUtil.d("checkSize");
        //人脸宽缩放比例<0.6
        int flag =-1;//人脸缩放比例
        // Reads getDetectInfo without a check, so callers must confirm a face first, as checkFrame
        // does. For example, with an image width of 640, a face width of 400 exceeds 384 and gives
        // -1, while 150 is under 160 and gives 1. A width of 200 with face height 220 against a
        // display height of 250 gives 60 + 220 = 280, which exceeds 250, so -1.
        int width = (int)frame.getImageWidth();
        int faceWidth=(int)frame.getDetectInfo().getFaceSize().width();
        if(faceWidth>width*0.6){//表示人脸宽缩放比例太大
			return flag;
        }else{
        	flag=1;
			if(faceWidth<width*0.25){//表示人脸宽缩放比例太小
				return flag;
			}

			if(faceWidth*0.3
					+ frame.getDetectInfo().getFaceSize().height() > displayRect.height()){//表示人脸高缩放比例太大
				return -1;
			}
			return 0;
        }
	}

	/**
     * 保存采集摄像框宽高，用于展示
     *
     * @param rect
     */

    public void setDisplayRect(Rect rect) {
    	if (this == null) {
    		NullGuard.access$0();
    	}
    	Exist.started();
    	this.displayRect = rect;
	}

    protected void startSensor(){
    	if (this == null) {
    		NullGuard.access$0();
    	}
    	Exist.started();
    	Exist.started = Exist.enabled ? 1 : 0;
    	LogUtil.i("startSensorLog");
    	if(context==null){
    		LogUtil.e("context == null");
    		return;
    	}
    	// The manager is looked up once and reused across sessions.
    	if(sensorManager==null){
    	sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);//获取传感器管理服务
    	}
    	if(sensorManager==null){
    		LogUtil.e("sensorManager == null");
    		return;
    	}
		// Without an accelerometer, the sensor check is marked as passed at once, since
		// sensorDataCheck uses only accelerometer data. Gyroscope and linear-acceleration
		// readings, when those sensors exist, only add to the buffer and to its more-than-five
		// count.
		Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometerSensor != null) {
        	LogUtil.i("TYPE_ACCELEROMETER enable");
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }else{
        	faceCaptchaState.setSensorDataOK(true);
        }

        Sensor gyroscoperSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscoperSensor != null) {
        	LogUtil.i("TYPE_GYROSCOPE enable");
            sensorManager.registerListener(this, gyroscoperSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        Sensor linearAccelerationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        if (linearAccelerationSensor != null) {
        	LogUtil.i("TYPE_LINEAR_ACCELERATION enable");
            sensorManager.registerListener(this, linearAccelerationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;

		// Readings outside a running session are dropped. Once the buffer passes its cap, the
		// oldest reading is removed.
		if (event != null && event.sensor != null && faceCaptchaState.isRunning()) {
			sensorEventsList.add(new SensorData(event.timestamp, event.values, event.accuracy, event.sensor.getType()));
			if(sensorEventsList.size()>MAX_SENSOREVENT_COUNT){
    			sensorEventsList.remove(0);
    		}
			
			// Only the listed types are logged; readings of other types are still buffered.
			String prefix = null;

			if (event.sensor.getType() == Sensor.TYPE_GAME_ROTATION_VECTOR) {
				prefix = "TYPE_GAME_ROTATION_VECTOR";
			} else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				prefix = "TYPE_ACCELEROMETER";
			} else if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
				prefix = "TYPE_LINEAR_ACCELERATION";
			} else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
				prefix = "TYPE_GYROSCOPE";
			} else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE_UNCALIBRATED) {
				prefix = "TYPE_GYROSCOPE_UNCALIBRATED";
			} else if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
				prefix = "TYPE_ROTATION_VECTOR";
			} else if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
				prefix = "TYPE_GRAVITY";
			}
			if (prefix!=null) {
				StringBuffer bf=new StringBuffer();
				bf.append("|").append(prefix);
				if(event.values!=null){
					for (int i = 0; i < event.values.length; i++) {
						bf.append("|").append(event.values[i]);
					}
				}
				Log.d("===sensorLog==", bf.toString());

			}

		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
	}







	/**
	 * Codes sent by this class: onFailed receives 1009 when the detector is missing or fails to
	 * initialise, and 1003 on timeout. onMessage receives 1002 for no face or a face outside the
	 * box, 1007 for a face that is too large and 1008 for one that is too small.
	 */
	public interface FaceCaptchaServiceCallback{

		/**
		 * 校验失败
		 * @param code
		 */
		void onFailed(int code, FaceCaptchaData captchaData);

		/**
		 * 校验成功
		 * @param captchaData
		 */
		void onSuccess(FaceCaptchaData captchaData);

		/**
		 * 错误
		 * @param code
		 */
		void onError(int code);

		/**
		 * 错误提示
		 * @param code
		 */
		void onMessage(int code);

	}


}
