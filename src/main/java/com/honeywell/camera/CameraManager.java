package com.honeywell.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.honeywell.misc.HSMLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/// <summary>
/// The CameraManager class manages access to the device camera.
/// This class differentiates whether the app is using the front-facing or back-facing camera
/// and as such exposes APIs for torchlight manipulation, full-size photo-capture, autofocus controls 
/// and preview-buffer manipulation.
/// </summary>
public class CameraManager {
	
	static {
		if (0 != 0) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
	}
	
	/**
	 * The one shared manager. getInstance creates it on the first call, and destroyInstance closes
	 * its camera and clears it. There is no locking, so all callers are expected to use the same
	 * thread.
	 */
	private static CameraManager instance = null;
	public static CameraManager getInstance(Context appContext)
	{
		if (0 != 0) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		if(instance==null) {
			// The constructor opens the camera, so the first call needs a usable context. Later
			// calls ignore their appContext and return the existing manager.
			instance = new CameraManager(appContext);
		}
		
		return instance;
	}
	
	public static void destroyInstance() {
		if (0 != 0) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		HSMLog.trace();
		if(instance != null) {
			// The camera is released before the reference is dropped, so a later getInstance can
			// open it again. That new manager starts from default settings, because saved
			// parameters belong to the old instance.
			instance.closeCamera();
			instance = null;
		}
	}
	
	private Context			appContext;
	private Boolean 		useFrontFacingCamera = false;
	private Boolean 		isCameraOpen = false;
	private Boolean 		isFlashEnabled = false;
	private byte[] 			baLastImage = null;
	private int 			lastImageWidth, lastImageHeight;
	private int 			openCameraIndex = -1, rearFacingCameraIndex = -1, frontFacingCameraIndex = -1 ;
	private Size 			currentPreviewSize = null;
	/**
	 * Static, so the value is shared by every instance and outlives destroyInstance. The default
	 * is 8.
	 */
	private static int 		DECODES_PER_AF = 8;
	private Camera.Parameters savedFrontCameraSettings;
	private Camera.Parameters savedRearCameraSettings;
	private Camera.PictureCallback fullPictureCallback = null;
	public  boolean 		keepCameraInitialized = true;
	public  boolean 		isAutoFocusSupported = false;
	private boolean 		isCameraDefaulted = false;
	/**
	 * Sized for the largest preview allowed, 1920x1080 in a 12-bit-per-pixel YUV 4:2:0 format such
	 * as NV21: 2073600 * 3 / 2 = 3110400 bytes.
	 */
	public	byte[] 			previewBuffer = new byte[2073600 * 3 / 2]; //max YUV
	
	/// <summary>
	/// The actual Camera underlying Camera class itself.
	/// </summary>
	private Camera camera;	
	
	/// <summary>
	/// Initializes a new instance of the <see cref="CameraManager"/> class.
	/// </summary>
	/// <remarks>
	/// If there is no back-facing camera, we automatically use the front-facing camera.
	/// </remarks>
	private CameraManager(Context appContext)
	{		
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		HSMLog.trace();
		this.appContext = appContext;
		openCamera();
	}
	
	/// <summary>
	/// Gets a value indicating whether this <see cref="CameraManager"/> is camera open.
	/// </summary>
	/// <value>
	///   <c>true</c> if is camera open; otherwise, <c>false</c>.
	/// </value>
	public Boolean isCameraOpen() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return isCameraOpen; 
	}	
	
	public int getOpenCameraIndex() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return openCameraIndex;
	}
	
	/// <summary>
	/// The actual Camera underlying Camera class itself.
	/// </summary>
	public Camera getCamera() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return camera;
	}

	/// <summary>
	/// Sets the number of frames we should grab from the camera before refocusing.
	/// Negative values are ignored.
	/// </summary>
	public void setDecoderAttemptsPerAFCycle(int nbrDecodes) {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		// Zero is accepted; only negative values are dropped.
		if(nbrDecodes >= 0) {
			DECODES_PER_AF = nbrDecodes;
		}
	}
	
	/// <summary>
	/// Retrieves the currently set number of frames we should grab from the camera before refocusing.
	/// The default value is 8.
	/// </summary>
	public int getDecoderAttemptsPerAFCycle() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return DECODES_PER_AF;
	}
		
	/// <summary>
	/// Open the camera if it is not already open. The front-facing camera is used when it is the only
	/// camera or when it has been requested; otherwise Camera.open() is tried up to 10 times, one second apart.
	/// The default settings are applied on the first open, the saved parameters on later ones.
	/// </summary>
	public void openCamera()
	{
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		HSMLog.trace();
		try  {
			if( !isCameraOpen ) {		
				// Indices are only ever set here, never reset to -1. A camera found on an earlier
				// call stays recorded.
				exploreCameraOptions();
				// When both facings exist, the current useFrontFacingCamera value, as set by
				// switchToFrontFacingCamera, decides.
				if(frontFacingCameraIndex >= 0 && rearFacingCameraIndex == -1)
				{
					useFrontFacingCamera = true;
				}
				else if(frontFacingCameraIndex == -1 && rearFacingCameraIndex >= 0)
				{
					useFrontFacingCamera = false;
				}
				else if(frontFacingCameraIndex == -1 && rearFacingCameraIndex == -1){
					// With no camera found, nothing is opened and isCameraOpen stays false.
					return;
				}				
			
				Boolean doesCallAndroidCameraOpen = true;
				
				if(useFrontFacingCamera) {
					// If no front camera could be opened, this falls back to Camera.open(), which
					// opens the first back-facing camera.
					doesCallAndroidCameraOpen = !openFrontFacingCameraIfAvailable();	
				}
				
				if (doesCallAndroidCameraOpen) {							
					int attempt = 0;
					// Each failure waits one second before the next try, so a busy camera can
					// block the calling thread for about 10 seconds. An interrupt during the sleep
					// ends the whole open through the outer catch.
					while (true && attempt < 10) {
						try {
							camera = Camera.open();
							break;
						} catch (Exception e) {
							attempt++;
							HSMLog.d("HSMLog", "Camera Open Fails = " + attempt);
							Thread.sleep(1000);
						}
					}
					if (attempt >= 10) {
						// Every attempt failed; isCameraOpen stays false so a later call tries again.
						camera = null;
						return;
					}
					// getDisplayOrientation later reads this index to look up the mounting angle.
					openCameraIndex = 0;
				}
				
				isCameraOpen = true;
				// Defaults are applied once per manager. Later opens restore the parameters stored
				// for the current facing, and if none are stored the camera keeps its own
				// settings.
				if (!isCameraDefaulted) {
					setDefaultSettings();
					isCameraDefaulted = true;
				}
				else
					applySavedCameraParameters();
			}
		}
		catch (Exception ex) {
			HSMLog.e(ex);
		}
	}
	
	/// <summary>
	/// Closes the camera. The current parameters are saved and the camera is released with Camera.release().
	/// </summary>
	public void closeCamera()
	{
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		HSMLog.trace();
		try 
		{			
			// Parameters must be read before release; a released Camera throws on any further
			// call.
			saveCameraParameters();
			if (camera != null) {
				camera.release();
				isCameraOpen = false;
			}
		}
		catch (Exception ex) {
			HSMLog.e(ex);
		}
	}
		
	/// <summary>
	/// Reopens the camera by closing it and opening it again.
	/// </summary>
	public void reopenCamera() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		HSMLog.trace();
		
		closeCamera();
		openCamera();
	}
	
	/// <summary>
	/// Gets the size of the current preview.
	/// </summary>
	/// <returns>The current preview size.</returns>
	public Size getCurrentPreviewSize() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		HSMLog.trace();
		
		// While the camera is closed, the size chosen by setDefaultSettings is returned, or null
		// before the first default setup.
		return (camera != null && isCameraOpen) ? 
					camera.getParameters().getPreviewSize() : 
					(currentPreviewSize != null) ? currentPreviewSize : null;
	}			
	
	/// <summary>
	/// Switches between the front facing and the rear facing camera.
	/// The camera is reopened when the choice changes.
	/// </summary>
	public void switchToFrontFacingCamera(Boolean useFrontFacing) {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		HSMLog.trace();
		
		// Reopening happens only when the choice changes. Passing the current value does nothing.
		if (useFrontFacing && !useFrontFacingCamera) {
			useFrontFacingCamera = true; 
			reopenCamera();
		}	
		else if (!useFrontFacing && useFrontFacingCamera) {
			useFrontFacingCamera = false;
			reopenCamera();
		}
	}	

	/// <summary>
	/// Using front facing camera.
	/// </summary>
	/// <returns><c>true</c>, if front camera is being used, <c>false</c> otherwise.</returns>
	public Boolean usingFrontCamera() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return useFrontFacingCamera;
	}

	/// <summary>
	/// Gets the optimal aspect ratio preview size.
	/// </summary>
	/// <returns>The optimal aspect ratio preview size.</returns>
	/// <remarks>
	/// Among the supported sizes close to the landscape aspect ratio of the display and between
	/// 640x480 and 1920x1080, this picks the one closest to one million pixels while staying
	/// at least 78400 pixels below it. The first supported size is the fallback.
	/// </remarks>
	public Size getOptimalPreviewSize() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
		HSMLog.trace();
		
		// Needs an open camera. The fallback is outside the try, so an empty size list throws
		// here.
		List<Size> sizes = camera.getParameters().getSupportedPreviewSizes();
		Size optimalPreviewSize = sizes.get(0); //need a default
				
		try {						
			WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// The long side always goes in x, so the target ratio is 1 or more in either
			// orientation. For example, a 1080x1920 portrait display gives (1920,1080), a ratio of
			// about 1.778.
			Point pt = new Point(Math.max(display.getWidth(), display.getHeight()), Math.min(display.getWidth(), display.getHeight()));
			
			int diff = Integer.MAX_VALUE;
			// Despite its name, this is a pixel-count target.
			int targetHeight = 1000000;
			float targetRatio = (float) pt.x / pt.y; //aka "landscape"aspect ratio
			for (Size size : sizes) {
				float aspectRatio = (float) size.width / size.height;
				int nbrPixels     = size.width * size.height;
				// tmp_diff >= 78400 limits sizes to 921600 pixels, so the effective range is
				// 307200..921600. Because tmp_diff is then positive, the smallest diff is the
				// largest size that qualifies. On a 16:9 display, 1280x720 (diff 78400) beats
				// 800x480 (diff 616000), while 640x480 is out with a ratio gap of 0.444.
				int tmp_diff      = targetHeight - nbrPixels;
	
				if (Math.abs(targetRatio - aspectRatio) <= 0.4F && 
					tmp_diff >= 78400 &&  // this is (280x280)  -- stay at least this far below the target
					nbrPixels    <= 2073600 && // this is (1920x1080) -- avoid over 2 megapixels
					nbrPixels    >= 307200 && // this is (640x480 )  -- avoid under 640x480
					Math.abs(tmp_diff) < diff) {
	
					optimalPreviewSize = size;
					diff = Math.abs(tmp_diff);
				}
			}				
		}
		catch(Exception ex) {
			HSMLog.e(ex);
		}
		
		return optimalPreviewSize;
	}
	
	/// <summary>
	/// Gets the torch light state.
	/// </summary>
	/// <returns><c>true</c>, if torch light is on, <c>false</c> otherwise.</returns>
	public boolean isFlashEnabled()	{
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		HSMLog.trace();
		
		return isFlashEnabled;
	}
	
	/// <summary>
	/// Enables the torch light.
	/// </summary>
	/// <param name="doEnable">If set to <c>true</c> do enable the torch light.</param>
	public void enableFlash(boolean doEnable) {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		HSMLog.trace();
		
		try  {
			Camera.Parameters parameters = camera.getParameters();			
			if(doEnable) {
				// This list is null when the camera has no flash. In that case the state flag is
				// left unchanged.
				List<String> flashMap = parameters.getSupportedFlashModes();  
				if(flashMap != null) {
					// Torch keeps the light on during preview. FLASH_MODE_ON only fires when a
					// picture is taken, so it is the second choice.
					if (flashMap.contains(Camera.Parameters.FLASH_MODE_TORCH)) {							
			            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			            isFlashEnabled = true;
			        } 
			        else if (flashMap.contains(Camera.Parameters.FLASH_MODE_ON)) {							
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
						isFlashEnabled = true;
					}
			        else {
			        	isFlashEnabled = false; 
			        }
				}
			}
			else {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				isFlashEnabled = false;
			}
			camera.setParameters(parameters);			
		}
		catch (Exception ex) {
			HSMLog.e(ex);
		}
	}	

	/// <summary>
	/// Sets the autofocus mode.
	/// </summary>
	/// <param name="mode">Mode.</param>
	public void setAutofocus(String mode) {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		try  {
			Camera.Parameters parameters = camera.getParameters();
			// The mode is not checked against the supported modes. An unsupported mode makes
			// setParameters throw, and the exception is only printed.
			parameters.setFocusMode(mode);
			camera.setParameters(parameters);			
		}
		catch (Exception ex) { 
			ex.printStackTrace();
		}
	}
	
	/// <summary>
	/// Gets the width of the last image.
	/// </summary>
	/// <returns>The last image width.</returns>
	public int getLastImageWidth() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return lastImageWidth;
	}

	/// <summary>
	/// Gets the height of the last image.
	/// </summary>
	/// <returns>The last image height.</returns>
	public int getLastImageHeight() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return lastImageHeight;
	}

	/// <summary>
	/// Gets the last image returned to the Preview. This byte array has already been size-adjusted to the preview size.
	/// </summary>
	/// <returns>The last image.</returns>
	public byte[] getLastImage() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return baLastImage;
	}
			
	/// <summary>
	/// Inform CameraManager of the latest image being processed.
	/// </summary>
	/// <param name="byteArray">A byte array of the last image.</param>
	/// <param name="width">Width.</param>
	/// <param name="height">Height.</param>
	public void setLastImage(byte[] byteArray, int width, int height) {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		// The reference is kept, not copied. getLastImage hands back this same array, so the
		// caller must not reuse it for the next frame.
		baLastImage = byteArray;
		lastImageWidth = width;
		lastImageHeight = height;
	}
	
	/// <summary>
	/// Adjusts the camera display orientation.
	/// </summary>
	/// <param name="displayRotation">Display rotation.</param>
	public void adjustCameraDisplayOrientation(int displayRotation) 
	{	
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		HSMLog.trace();
		
		try {
			int degrees = 0;
			
			switch (displayRotation) {
				case Surface.ROTATION_0: degrees = 0; break;
				case Surface.ROTATION_90: degrees = 90; break;
				case Surface.ROTATION_180: degrees = 180; break;
				case Surface.ROTATION_270: degrees = 270; break;
			}
				
			int displayOrientation=0;
			
			// Older versions cannot query the mounting angle, so 90 degrees is assumed. For
			// example, rotation 90 gives (90 - 90 + 360) % 360 = 0.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
				displayOrientation = getDisplayOrientation(openCameraIndex, degrees);
			else
				displayOrientation = (90 - degrees + 360) % 360;

			camera.setDisplayOrientation(displayOrientation);				
		} 
		catch (Exception ex) 
		{
			HSMLog.e(ex);
		}	
	}

	/// <summary>
	/// Sets the full frame callback.
	/// </summary>
	public void setFullFrameCallback(PictureCallback callback) {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		HSMLog.trace();
		
		fullPictureCallback = callback;
	}	

	/// <summary>
	/// Takes a full size picture; the JPEG data is delivered to the callback set with setFullFrameCallback.
	/// </summary>
	public void takeFullSizePicture() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		HSMLog.trace();
				
		try  {
			// With null shutter and raw callbacks, only the JPEG data is delivered. The preview
			// stops after the capture until it is started again.
			camera.takePicture(null, null, fullPictureCallback);
		} catch(Exception ex) {
			HSMLog.e(ex);
		}
		
	}
	
	/// <summary>
	/// Turns off autofocus control for this camera.
	/// </summary>
	/// <remarks>
	/// The running autofocus is cancelled, a fixed or continuous focus mode is applied
	/// and then the original focus mode is set again.
	/// </remarks>
	public void killAutofocus() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
		try {
		    // Any focus run in progress is stopped before the mode is changed.
		    camera.cancelAutoFocus();
			Camera.Parameters parms = camera.getParameters();
			String originalFocusMode = parms.getFocusMode();
			List<String> sa = parms.getSupportedFocusModes();
			// The preference order is infinity, continuous video, continuous picture. If none is
			// supported, the first setParameters rewrites the current mode.
			if(sa.contains(Camera.Parameters.FOCUS_MODE_INFINITY))
				parms.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
			else if(sa.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
				parms.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			else if(sa.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
				parms.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			camera.setParameters(parms);
					
			// The temporary mode only holds between the two setParameters calls; the camera ends
			// in its original mode.
			parms.setFocusMode(originalFocusMode);
			camera.setParameters(parms);
		}
		catch(Exception ex) {
			HSMLog.e(ex);
		}
	}
	
	//////////////////
	// Private helpers
	//////////////////

	private void saveCameraParameters() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
		try {
			if (camera != null) {
				// The slot is chosen by the facing flag as it stands at the time of the call.
				if (useFrontFacingCamera)
					savedFrontCameraSettings = camera.getParameters();
				else
					savedRearCameraSettings = camera.getParameters();
			}
		}
		catch (Exception ex) {
			HSMLog.e(ex);
		}
	}

	private void applySavedCameraParameters() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
		try {
			if (useFrontFacingCamera) {
				if (savedFrontCameraSettings != null)
					camera.setParameters(savedFrontCameraSettings);
			} else {
				if (savedRearCameraSettings != null)
					camera.setParameters(savedRearCameraSettings);
			}
		}
		catch (Exception ex) {
			HSMLog.e(ex);
		}

	}

	/// <summary>
	/// Sets a basic set of defaults for autofocus, optimal preview size, photo capture size and jpeg quality.
	/// </summary>
	@TargetApi(9)
	private void setDefaultSettings(){
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		HSMLog.trace();
		
		try 
		{
			Camera.Parameters parameters = camera.getParameters();
			
			// Locale.ENGLISH keeps the lower-casing of the model name the same under every device
			// locale.
			if (android.os.Build.MODEL.toLowerCase(Locale.ENGLISH).contains("glass")) {
				// we have Google Glass
				HSMLog.d("Google Glass Detected!");
				List<Size> sizeList = parameters.getSupportedPreviewSizes();
				Size p = sizeList.get(0);
				parameters.setPreviewSize(p.width, p.height);
				currentPreviewSize = p;
				
				// Preview fps ranges are given in frames per second times 1000, so this fixes the
				// preview at 30 fps.
				parameters.setPreviewFpsRange(30 * 1000, 30 * 1000); 
			} 
			else {
				Size p = getOptimalPreviewSize();
				parameters.setPreviewSize(p.width, p.height);
				currentPreviewSize = p;
				setHighestFrameRate(parameters);
				
				//use ISO 800 when the camera offers it
				String values = parameters.get("iso-values");
				if (values != null){
					String[] isoValues = values.split(",");
					if (isoValues != null && isoValues.length > 0) {
						for (String isoValue : isoValues) {
							if (isoValue.equals("800") || isoValue.toUpperCase().equals("ISO800")) {
								parameters.set("iso", isoValue);
								break;
							}
						}
					}
				}
			}
			
			// Macro mode is preferred over auto. isAutoFocusSupported is only ever set to true
			// here, never cleared.
			setFocusArea(parameters);
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null) {
				if (focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
					parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
					isAutoFocusSupported = true;
				} 
				else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
					parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
					isAutoFocusSupported = true;
				}				
			}
			List<Integer> colorSpaces = parameters.getSupportedPreviewFormats();
			if(colorSpaces != null) {
				// The preview callback passes on the first width*height bytes of each frame, which
				// with NV21 are the luminance plane.
				if(colorSpaces.contains(ImageFormat.NV21)) {
					parameters.setPreviewFormat(ImageFormat.NV21);
				}
			}
			
			//ensure zoom isn't initialized in a zoomed in state
			if (parameters.isZoomSupported())
				parameters.setZoom(0);
			
			//use the first supported picture size
			List<Size> pictureSizes = parameters.getSupportedPictureSizes();
			if(pictureSizes != null && pictureSizes.size() > 0) {
				// The first listed size is used as is; the order of the list depends on the
				// device.
				Size imageSize = parameters.getSupportedPictureSizes().get(0);
				parameters.setPictureSize(imageSize.width, imageSize.height);
			}
			
			parameters.setJpegQuality(100);
			
			// The stored object is the one about to be applied. If setParameters fails, it is
			// still the one restored on the next open.
			if (useFrontFacingCamera)
				savedFrontCameraSettings = parameters;
			else
				savedRearCameraSettings = parameters;

			camera.setParameters(parameters);		
		}
		catch (Exception ex) {
			HSMLog.e(ex);
		}
	}
	
	/// <summary>
	/// This method is used to change the FPS rate on the camera preview.
	/// </summary>
	@TargetApi(9)
	private void setHighestFrameRate(Camera.Parameters parameters) {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
		try 
		{			
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				List<int[]> fps_range = parameters.getSupportedPreviewFpsRange();
				if(fps_range != null) {
					//Each range is a int[2]
					//The last range has the highest FPS
					int[] min_max_range = fps_range.get(fps_range.size()-1);
					parameters.setPreviewFpsRange(min_max_range[0], min_max_range[1]);
				}
			}
		} 
		catch (Exception ex) {
			HSMLog.e(ex);
		}
	}	
		
	/// <summary>
	/// This method sets the focus area to the center of the camera view.
	/// </summary>
	/// <remarks>
	/// The area is a 666x666 square box in the camera's -1000..1000 focus coordinates.
	/// </remarks>
	@TargetApi(14)
	private void setFocusArea(Camera.Parameters parameters)
	{
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
		try 
		{				
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {			
				if (parameters.getMaxNumFocusAreas() > 0) {
					List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
					// Focus coordinates run from -1000 to 1000 on each axis, so +/-333 covers the
					// middle third. Weight 1000 is the maximum.
					Rect rect = new Rect(-333, -333, 333, 333);
					focusAreas.add(new Camera.Area(rect, 1000));
					parameters.setFocusAreas(focusAreas);
				}
			}
		}
		catch (Exception ex) {
			HSMLog.e(ex);
		}
	}
	
	/// <summary>
	/// This method computes the display orientation for the given camera and display rotation.
	/// </summary>
	/// <returns>The display orientation, or -1 if it could not be determined.</returns>
	/// <param name="cameraId">Camera identifier.</param>
	/// <param name="rotation">Rotation.</param>
	@TargetApi(9)
	private int getDisplayOrientation(int cameraId, int rotation) {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		int result=-1;
		
		try 
		{
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				Camera.CameraInfo info = new Camera.CameraInfo();
				android.hardware.Camera.getCameraInfo(cameraId, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					// The front camera's image is mirrored, so its mounting angle is added and the
					// sum negated. For example, orientation 270 with rotation 90 gives (360 - 360
					// % 360) % 360 = 0. A rear camera at 90 with rotation 0 gives 90.
					result = (360 - (info.orientation + rotation) % 360) % 360;
				} 
				else {
					result = (info.orientation - rotation + 360) % 360;
				}
		    }
		}
		catch (Exception ex) {
			HSMLog.e(ex);
		}
		
		return result;
	}
	
	/// <summary>
	/// This method opens the first front-facing camera, if there is one.
	/// </summary>
	/// <returns>True if a front-facing camera was opened.</returns>
	/// <remarks>
	/// This method sets the openCameraIndex variable if the front facing camera is opened.
	/// </remarks>
	@TargetApi(9)
	private Boolean openFrontFacingCameraIfAvailable() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;

		Boolean ret = false;
		
		try 
		{	
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) 
			{
				// The first front camera found is opened. If it is in use, Camera.open throws, and
				// the method returns false after logging.
				for (int camIndex = 0; camIndex < Camera.getNumberOfCameras(); camIndex++) {
					Camera.CameraInfo info = new Camera.CameraInfo();
					Camera.getCameraInfo(camIndex, info);
					if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {						
						camera = Camera.open(camIndex);
						openCameraIndex = camIndex;
						return true;
					}
				}
			}
		} 
		catch (Exception ex) {
			HSMLog.e(ex);
		}
		
		return ret;
	}
	
	/// <summary>
	/// This method records the indices of the front-facing and rear-facing cameras.
	/// </summary>
	/// <remarks>
	/// An index stays -1 when there is no camera facing that way, or when the Android version
	/// is older than 2.3 and Camera.getNumberOfCameras() does not exist.
	/// </remarks>
	@TargetApi(9)
	private void exploreCameraOptions() {
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
		try 
		{			
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				// When several cameras face the same way, the last index wins here.
				for ( int camIdx = 0; camIdx < Camera.getNumberOfCameras(); camIdx++ ) {
					Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
					Camera.getCameraInfo( camIdx, cameraInfo );
					if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ) {
						frontFacingCameraIndex = camIdx;
					} else if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK ) {
						rearFacingCameraIndex = camIdx;
					}
				}
			}
		}
		catch (Exception ex) 
		{
			HSMLog.e(ex);
		}
	}	
}
