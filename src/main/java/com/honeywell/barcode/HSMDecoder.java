package com.honeywell.barcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import com.honeywell.camera.CameraManager;
import com.honeywell.camera.FullResolutionDecode;
import com.honeywell.camera.HSMCameraPreview;
import com.honeywell.misc.APIVersion;
import com.honeywell.misc.HSMLog;
import com.honeywell.plugins.PluginManager;
import com.honeywell.plugins.SwiftPlugin;
import com.honeywell.plugins.decode.DecodeResultListener;
import com.honeywell.plugins.decode.DefaultDecodePlugin;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

/// <summary>
/// API for using the 2D Decoder.
/// </summary>
@NBSInstrumented
public class HSMDecoder
{
    private static HSMDecoder instance = null;

	private CameraManager cameraMgr = null;
	private DecodeManager decodeMgr = null;
	private Long scanLockoutTimer = new Long(0);
    private Intent previewIntent=null;
	private DefaultDecodePlugin decodePlugin = null;
    private Context context = null;
    
	/// <summary>
	/// private Constructor for this <see cref="HSMDecoder"/> object.
	/// </summary>
	private HSMDecoder(Context applicationContext)
	{
		HSMLog.trace();

		try
		{
            context = applicationContext;
            // Built once and reused by every preview-based scan.
            previewIntent = new Intent(applicationContext, HSMCameraPreview.class);

            cameraMgr = CameraManager.getInstance(context);
            decodeMgr = DecodeManager.getInstance(context);
            
            // With no DecodeManager, decodePlugin stays null. Methods that use decodePlugin
            // without a null check then throw, log the exception, and return their default.
            if (null == decodeMgr)
            {
                Toast.makeText(context,
                               "This app is no longer valid, please contact a representative.",
                               Toast.LENGTH_LONG)
                     .show();
            }
            else
            {
            	if (null == decodePlugin)
            	{
                    decodePlugin = new DefaultDecodePlugin(applicationContext);
            	}
            }
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Cleans up the resources for this <see cref="HSMDecoder"/> object.
	/// </summary>
	private void dispose()
	{
		HSMLog.trace();

		// All steps share one try, so an exception in any step skips the steps after it.
		try
		{
			if (null != decodePlugin)
			{
				decodePlugin.dispose();
				decodePlugin = null;
			}			
			
			PluginManager.stopPlugins();
			PluginManager.removeAllPlugins();
			
			DecodeManager.destroyInstance();
			CameraManager.destroyInstance();
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}
    
    /**
     * Only the context from the first call is kept. Later calls return the existing instance and
     * ignore their argument until disposeInstance clears it.
     */
    public static HSMDecoder getInstance(Context applicationContext)
    {
        if (instance == null)
        {
            instance = new HSMDecoder(applicationContext);
        }
        
        return instance;
    }
	
	/// <summary>
	/// Reports the API level version.
	/// </summary>
	/// <return>The API level version.</return>
	public static String getAPIVersion()
	{
		return APIVersion.getVersion();
	}	
	
	
	/// <summary>
	/// Cleans up the resources for this <see cref="HSMDecoder"/> object.
	/// </summary>
	public static void disposeInstance()
	{
		try
		{
			// dispose catches its own exceptions, so instance is cleared here. The next
			// getInstance then builds a fresh decoder.
			if (null != instance)
			{
				instance.dispose();
				instance = null;
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}		
    }

	/// <summary>
	/// Select which camera you would like to scan with.
	/// </summary>
	/// <param name="camera">The value indicating which camera is currently selected.</param>
	public void setActiveCamera(ActiveCamera camera)
	{
		try
		{
			HSMLog.trace();
			
			if (ActiveCamera.FRONT_FACING == camera)
			{
				cameraMgr.switchToFrontFacingCamera(true);
			}
			else
			{
				cameraMgr.switchToFrontFacingCamera(false);
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}
	
	/// <summary>
	/// Enables the ability to scan for barcode data.
	/// </summary>
	public void enableDecoding(boolean enabled)
	{
		try
		{
			HSMLog.trace();

			// Silently does nothing when no DecodeManager was obtained.
			if (null != decodeMgr)
			{
				decodeMgr.enableDecoding(enabled);
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Returns a value indicating whether or not barcode imaging is enabled.
	/// </summary>
	/// <return>A value indicating whether or not barcode imaging is enabled.</return>
	public boolean isDecodingEnabled()
	{
		try
		{
			HSMLog.trace();

			// A missing decodeMgr reads as disabled.
			return (null != decodeMgr ? decodeMgr.isDecodingEnabled() : false);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
		
		return false;
	}

	/// <summary>
	/// Registers a event listener to be notified upon new barcode result data.
	/// </summary>
	/// <param name="resultListener">The result listener to notify.</param>
	public void addResultListener(DecodeResultListener resultListener)
	{
		try
		{
			HSMLog.trace();

			// The plugin is registered with PluginManager only when the first listener is added.
			if (decodePlugin.getResultListeners().size() == 0)
			{
				this.registerPlugin(decodePlugin);
			}
			
			decodePlugin.addResultListener(resultListener);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Unregisters a event listener for receiving notifications for new barcode data.
	/// </summary>
	/// <param name="resultListener">The result listener to notify.</param>
	public void removeResultListener(DecodeResultListener resultListener)
	{
		try
		{
			HSMLog.trace();

			decodePlugin.removeResultListener(resultListener);
			// Removing the last listener unregisters the plugin, which pairs with the registration
			// in addResultListener.
			if (decodePlugin.getResultListeners().size() == 0)
			{
				this.unRegisterPlugin(decodePlugin);
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// registerPlugin()
	/// 
	/// Call to register a plugin with the PluginManager.
	/// </summary>
	/// <param name="plugin">Swift plugin to be registered.</param>
	public void registerPlugin(SwiftPlugin plugin)
	{
		try
		{
			HSMLog.trace();
			
			PluginManager.addPlugin(plugin);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// unRegisterPlugin()
	/// 
	/// Call to remove a plugin from the PluginManager.
	/// </summary>
	/// <param name="plugin">Swift plugin to be unregistered.</param>
	public void unRegisterPlugin(SwiftPlugin plugin)
	{		
		try
		{
			HSMLog.trace();
			
            PluginManager.removePlugin(plugin);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// When you set this flag to true, the camera is opened if it is not open yet
	/// and kept initialized. Setting it to false closes the camera.
	/// </summary>
	public void keepCameraInitialized(boolean keepCameraInitialized)
	{
		try
		{
			HSMLog.trace();
			
			// The flag is stored before acting on it. Passing false always closes the camera, even
			// if it is not open.
			cameraMgr.keepCameraInitialized = keepCameraInitialized;

			if (keepCameraInitialized && !cameraMgr.isCameraOpen())
			{
				cameraMgr.openCamera();
			}
			else if (!keepCameraInitialized)
			{
				cameraMgr.closeCamera();
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Saves the last raw image from the camera to the specified file.
	/// </summary>
	/// <param name="filename">The full path including the filename and extension.</param>
	public boolean saveLastImageAsRaw(String filename)
	{
		try
		{
			HSMLog.trace();
			
			if (cameraMgr != null)
			{
				byte[] image = cameraMgr.getLastImage();

				if (image != null)
				{
				    return ImageUtils.SaveRawImage(filename, image);
				}
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
		
		return false;
	}

	/// <summary>
	/// Saves the last raw image from the camera as a PNG to the specified file.
	/// </summary>
	/// <param name="filename">The full path including the filename and extension.</param>
	public boolean saveLastImageAsPng(String filename)
	{
		try
		{
			HSMLog.trace();
			
			if (cameraMgr != null)
			{
				byte[] image = cameraMgr.getLastImage();

				if (image != null)
				{
				    return ImageUtils.SaveImageAsPNG(filename, image, cameraMgr.getLastImageWidth(), cameraMgr.getLastImageHeight());
				}
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
		
		return false;
	}

	/// <summary>
	/// Saves the last raw image from the camera as a JPG to the specified file.
	/// </summary>
	/// <param name="filename">The full path including the filename and extension.</param>
	/// <param name="quality">The JPG quality.</param>
	public boolean saveLastImageAsJpg(String filename, int quality)
	{
		try
		{
			HSMLog.trace();
			
            // The manager is fetched again so that, after releaseCameraConnection, this uses the
            // current CameraManager and not the one held in the field.
            cameraMgr = CameraManager.getInstance(context);

            if (cameraMgr != null)
            {
                byte[] image = cameraMgr.getLastImage();

                if (image != null)
                {
                    return ImageUtils.SaveImageAsJPG(filename, image, cameraMgr.getLastImageWidth(), cameraMgr.getLastImageHeight(), quality);
                }
            }
           
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
		
		return false;
	}
	
	/// <summary>
	/// Gets the last image taken by the camera as a greyscale bitmap.
	/// </summary>
	/// <return>The last image, returns null if it doesn't exist</return>
	public Bitmap getLastImage()
	{
		try
		{
			HSMLog.trace();
			
            // Fetched again for the same reason as in saveLastImageAsJpg.
            cameraMgr = CameraManager.getInstance(context);

            if (cameraMgr != null)
            {
                byte[] image = cameraMgr.getLastImage();

                if (image != null)
                {
                    return ImageUtils.CreateGreyscaleBitmap(
                        image, 
                        cameraMgr.getLastImageWidth(), 
                        cameraMgr.getLastImageHeight());
                }
            }
           
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
		
		return null;
	}	

	/// <summary>
	/// Obtains the last scanned barcode image created from a cropped greyscale image..
	/// </summary>
	/// <param name="bounds">The bounds</param>
    /// <return>The last scanned barcode image, returns null if the image doesn't exist</return>
	public Bitmap getLastBarcodeImage(BarcodeBounds bounds)
	{
		try
		{
			HSMLog.trace();
			
			// Fetched again for the same reason as in saveLastImageAsJpg.
			cameraMgr = CameraManager.getInstance(context);
			
			if (cameraMgr != null)
			{
			    byte[] image = cameraMgr.getLastImage();

			    if (image != null)
			    {
			        // The crop is encoded at JPEG quality 100 and then decoded back into a Bitmap.
			        // If this returns null, the next line throws and the method returns null.
			        byte[] bm = ImageUtils.CreateCroppedGreyscaleJpg(image, 
			                cameraMgr.getLastImageWidth(), 
			                cameraMgr.getLastImageHeight(), 
			                bounds, 
			                100);    
			    
			        Bitmap bmB = NBSBitmapFactoryInstrumentation.decodeByteArray(bm, 0, bm.length);
			        
			        return bmB;
			    }
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
		
		return null;
	}
	
	/// <summary>
	/// Gets the version information of the decoder.
	/// </summary>
	/// <return>The version information of the decoder.</return>
	public String getDecoderVersion()
	{
		try
		{
			HSMLog.trace();

			if (decodeMgr == null)
			{
				return "";
			}
			
			String DecoderRev = decodeMgr.ReportDecoderVersion(0);
			String LaserAimerRev = decodeMgr.ReportDecoderVersion(1);
			// Revision 2 is only queried while the decoder is activated. Otherwise a fixed text
			// takes its place.
			String LMRev = DecodeManager.getInstance(context).isActivated()
					? decodeMgr.ReportDecoderVersion(2)
					: "decoder inactive ";
			
			String LM = "LM Version: " + decodeMgr.GetLMRevision();
			
            // The parts are joined with no separator added here.
            return DecoderRev + LaserAimerRev + LMRev + LM;
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
		
		return "";
	}
		
	/// <summary>
	/// Popup preview window and begin scanning for a barcode.
	/// </summary>
	public void scanBarcode()
	{
		try
		{
			HSMLog.trace();
			
			if (decodeMgr != null)
	        {
				// A shared 350 ms lockout across all three scan methods. The timer moves only when
				// a scan is accepted. Example: accepted at t=1000; a call at 1200 is 200 ms later
				// and is dropped; a call at 1400 is 400 ms later and goes through. Because the
				// timer starts at 0, the first call always passes.
				if (System.currentTimeMillis() - scanLockoutTimer > 350)
				{
					scanLockoutTimer = System.currentTimeMillis();
					context.startActivity(previewIntent);
				}
				else
				{
					Log.d(HSMDecoder.class.getSimpleName(), "ScanLockoutOccurred!");
				}
	        }
			else
			{
				// A null decodeMgr means the constructor could not get a DecodeManager, so
				// scanning is refused.
				Toast.makeText(context,
                               "Your trial period has ended, this software is no longer valid!",
                               Toast.LENGTH_LONG)
                     .show();
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}
	
	/// <summary>
	/// Popup preview window in a new task and begin scanning for a barcode.
	/// </summary>
	public void scanBarcodeScanWedge()
	{
		try
		{
			HSMLog.trace();

			if (decodeMgr != null)
	        {
				// Uses the same lockout timer as scanBarcode, so these calls also block each
				// other.
				if (System.currentTimeMillis() - scanLockoutTimer > 350)
				{
					scanLockoutTimer = System.currentTimeMillis();
	                previewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(previewIntent);
				}
				else
				{
					Log.d(HSMDecoder.class.getSimpleName(), "ScanLockoutOccurred!");
				}
	        }
			else
			{
				Toast.makeText(context,
                               "Your trial period has ended, this software is no longer valid!",
                               Toast.LENGTH_LONG)
                     .show();
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}
	
	/// <summary>
	/// Scan for a barcode in full resolution.
	/// </summary>
	public void scanBarcodeFullResolution()
	{
		try
		{
			HSMLog.trace();

			if (decodeMgr != null)
	        {
				// Uses the same lockout timer as the preview-based scan methods.
				if (System.currentTimeMillis() - scanLockoutTimer > 350)
				{
					scanLockoutTimer = System.currentTimeMillis();
					FullResolutionDecode.scanBarcode(context);
				}
				else
				{
					Log.d(HSMDecoder.class.getSimpleName(), "ScanLockoutOccurred!");
				}
	        }
			else
			{
				Toast.makeText(context,
                               "Your trial period has ended, this software is no longer valid!",
                               Toast.LENGTH_LONG)
                     .show();
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}	

	/// <summary>
	/// Enables the specified symbology.
	/// </summary>
	/// <param name="symbologies">The integers that denotes the symbology.</param>
	/// <return>A value indicating whether the operation was succesful.</return>
	public boolean enableSymbology(int[] symbologies)
	{
		try
		{
			HSMLog.trace();
			
			HashMap<String, String> symhash = new HashMap<String, String>();
			for(int symbology : symbologies)
			{
				symhash.put("SymbologyId", String.valueOf(symbology));
			}

			// Stays true only if every SetProperty call returns 1. An empty array returns true. A
			// null array or a missing decodeMgr throws, is logged, and returns false.
			boolean allGood = true;
			
			for (int i = 0; i < symbologies.length; i++)
			{
				// Ids 1 to 30 are not properties of their own; they are written as the value of
				// one shared property. Any other id is the property itself, set to a bit mask that
				// defaults to 1.
				if (symbologies[i] >= 1 && symbologies[i] <= 30)
				{
					allGood &= (decodeMgr.SetProperty(437321729, symbologies[i]) == 1);
				}
				else
				{
					// Ids outside 1 to 30 that match no case below keep this value of 1.
					int propertyValue = 1;
					switch (symbologies[i])
					{
						case 436367361:
						case 436375553:
						// Sets bits 0 and 1, so the value is 1 | 2 = 3 instead of the default 1.
						propertyValue = (propertyValue << 0) | (propertyValue << 1);
						break;

						case 436371457:
						// Sets bits 0 through 6, so the value is 127.
						propertyValue = (propertyValue << 0) | (propertyValue << 1) | (propertyValue << 2) | (propertyValue << 3) | (propertyValue << 4) | (propertyValue << 5) | (propertyValue << 6);
						break;

						case 436379649:
						// Sets bits 0 through 3, so the value is 15.
						propertyValue = (propertyValue << 0) | (propertyValue << 1) | (propertyValue << 2) | (propertyValue << 3);
						break;							
					}
					
					allGood &= (decodeMgr.SetProperty(symbologies[i], propertyValue) == 1);
				}
			}
			return allGood;
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}

		return false;
	}

	/// <summary>
	/// Enables the specified symbology.
	/// </summary>
	/// <param name="symbology">The integers that denotes the symbology.</param>
	/// <return>A value indicating whether the operation was succesful.</return>
	public boolean enableSymbology(int symbology)
	{
		try
		{
			return enableSymbology(new int[] { symbology });
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}

		return false;
	}

	/// <summary>
	/// Disables the specified symbology.
	/// </summary>
	/// <param name="symbologies">An array of integers for which SymbologyId you want to disable.</param>
	public void disableSymbology(int[] symbologies)
	{
		try
		{
			HSMLog.trace();
			
			HashMap<String, String> symhash = new HashMap<String, String>();
			for (int symbology : symbologies)
				symhash.put("Id", String.valueOf(symbology));

			for (int i = 0; i < symbologies.length; i++)
			{
				// Every id from 1 to 30 writes 0 to the same shared property, whichever id it is.
				if (symbologies[i] >= 1 && symbologies[i] <= 30)
				{
					decodeMgr.SetProperty(437321729, 0);
				}
				else
				{
					decodeMgr.SetProperty(symbologies[i], 0);
				}
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Disables the specified symbology.
	/// </summary>
	/// <param name="symbology">An integer for which SymbologyId you want to disable.</param>
	public void disableSymbology(int symbology)
	{
		try
		{
			disableSymbology(new int[]{symbology});
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Checks to see if the specified symbology is enabled.
	/// </summary>
	/// <return>A value indicating whether the symbology is enabled.</return>
	public boolean isSymbologyEnabled(int symbology)
	{
		try
		{
			HSMLog.trace();
			
			// Any nonzero value counts as enabled. The id is read directly as a property number.
			return decodeMgr.GetProperty(symbology) != 0;
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
		
		return false;
	}

	/// <summary>
	/// Set user template for the OCR other symbology.
	/// </summary>
	/// <param name="userTemplate">The user template to set.</param>
	public void setOCRUserTemplate(byte[] userTemplate)
	{
		try
		{
			HSMLog.trace();

			decodeMgr.SetStringProperty(-1711091710, userTemplate);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Sets the active template for the OCR other symbology.
	/// </summary>
	/// <param name="activeTemplate">The active template to set.</param>
	public void setOCRActiveTemplate(int activeTemplate)
	{
		try
		{
			HSMLog.trace();

			decodeMgr.SetProperty(453169155, activeTemplate);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Enables the sound when a barcode is scanned.
	/// </summary>
	/// <param name="enable">Play sound when a barcode is scanned.</param>
	public void enableSound(boolean enable)
	{
		try
		{
			HSMLog.trace();

			decodePlugin.enableSound(enable);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Enables the aimer during scanning.
	/// </summary>
	/// <param name="enable">Enable the aimer.</param>
	public void enableAimer(boolean enable)
	{

		try
		{
			HSMLog.trace();

			decodePlugin.enableAimer(enable);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Set the flash to be turned on when text is decoded.
	/// </summary>
	/// <param name="enable">Enable the flash when text is decoded.</param>
	public void enableFlashOnDecode(boolean enable)
	{
		try
		{
			HSMLog.trace();

			// Unlike most decodePlugin calls, this one is guarded, so a missing plugin is skipped
			// without logging an exception.
			if (null != decodePlugin)
			{
			    decodePlugin.enableFlash(enable);
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Set the contrast of the image for better decodes when text is decoded.
	/// </summary>
	/// <param name="enable">Set the contrast of the image for better decodes.</param>
	public void enableAutoContrastText(boolean enable)
	{
		try
		{
			HSMLog.trace();

			decodePlugin.enableAutoContrastText(enable);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}


	/// <summary>
	/// Is the flash enabled or disabled.
	/// </summary>
	/// <return>enabled(true) or disabled(false).</return>
	public boolean isFlashOnDecodeEnabled()
	{
		try
		{
			HSMLog.trace();

			return decodePlugin.isFlashEnabled();
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}

		return false;
	}

	/// <summary>
	/// Toggle the current camera flash.
	/// </summary>
	/// <param name="enable">True to turn on the flash. False to turn the flash off.</param>
	public void toggleFlash(boolean enable)
	{
		try
		{
			HSMLog.trace();

			if (null != cameraMgr)
			{
				cameraMgr.enableFlash(enable);
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Obtains whether the flash is enabled.
	/// </summary>
	/// <return>True if the flash is enabled. False if the flash is disabled.</return>
	public boolean isFlashToggled()
	{
		try
		{
			HSMLog.trace();

			if (null != cameraMgr)
			{
				return cameraMgr.isFlashEnabled();
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}

		return false;
	}

	/// <summary>
	/// Set the color of the aimer.
	/// </summary>
	/// <param name="color">RGB value for the aimer color.</param>
	public void setAimerColor(int color)
	{
		try
		{
			HSMLog.trace();

			decodePlugin.setAimerColor(color);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Set the color of the aimer.
	/// </summary>
	/// <param name="red">The amount of red for the aimer color.</param>
	/// <param name="blue">The amount of blue for the aimer color.</param>
	/// <param name="green">The amount of green for the aimer color.</param>
	public void setAimerColor(int red, int blue, int green)
	{
		try
		{
			// Color.rgb takes red, green, blue, so the blue and green arguments are swapped back
			// into that order here.
			setAimerColor(Color.rgb(red, green, blue));
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Set the text of the overlay.
	/// </summary>
	/// <param name="text">Text to display.</param>
	public void setOverlayText(String text)
	{
		try
		{
			HSMLog.trace();
			
			decodePlugin.setText(text);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}
	
	/// <summary>
	/// Set the autofocus options.
	/// </summary>
	/// <param name="mode">Autofocus mode to set.</param>
	public void setAutofocus(String mode)
	{
		// Unlike the other methods, there is no try here. A null cameraMgr or any exception from
		// it reaches the caller.
		cameraMgr.setAutofocus(mode);
	}

	/// <summary>
	/// Sets the color of the overlay text.
	/// </summary>
	/// <param name="color">RGB Color.</param>
	public void setOverlayTextColor(int color)
	{
		try
		{
			HSMLog.trace();

			decodePlugin.setTextColor(color);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Set the color of the overlay text.
	/// </summary>
	/// <param name="red">The amount of red for the overlay text color.</param>
	/// <param name="blue">The amount of blue for the overlay text color.</param>
	/// <param name="green">The amount of green for the overlay text color.</param>
	public void setOverlayTextColor(int red, int blue, int green)
	{
		try
		{
			// Reordered into Color.rgb's red, green, blue order, as in setAimerColor.
			setOverlayTextColor(Color.rgb(red, green, blue));
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Sets the current window mode.
	/// </summary>
	/// <param name="mode">The <see cref="WindowMode"/> enumeration value indicating what the current windowing mode is.</param>
	public void setWindowMode(WindowMode mode)
	{
		try
		{
			HSMLog.trace();

			// These values must match the cases in getWindowMode: OFF=0, CENTERING=2, WINDOWING=3.
			switch(mode)
			{
				case OFF:
				setDecoderProperty(436211723, 0);
				break;

				case CENTERING:
				setDecoderProperty(436211723, 2);
				break;

				case WINDOWING:
				setDecoderProperty(436211723, 3);
				break;
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Reports the current windowing mode of the reader.
	/// </summary>
	/// <return>
	/// The <see cref="WindowMode"/> enumeration value indicating the current
	/// windowing mode of the reader.
	/// </return>
	public WindowMode getWindowMode()
	{
		try
		{
			HSMLog.trace();

			// Any value not listed, including -1 when there is no decodeMgr, falls through to OFF.
			switch (getDecoderProperty(436211723))
			{
				case 0:
				return WindowMode.OFF;
				
				case 2:
				return WindowMode.CENTERING;

				case 3:
				return WindowMode.WINDOWING;				
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}

		return WindowMode.OFF;
	}

	/// <summary>
	/// Sets the specified windowing coordinates for the selected <see cref="WindowMode"/>.
	/// </summary>
	/// <param name="left">The left margin of the window region.</param>
	/// <param name="right">The right margin of the window region.</param>
	/// <param name="top">The top margin of the window region.</param>
	/// <param name="bottom">The bottom margin of the window region.</param>
	public void setWindow(int left, int right, int top, int bottom)
	{
		try
		{
			HSMLog.trace();
			
			// Each coordinate is set on its own, and the results are not checked. A failed call
			// does not stop the ones after it.
			setDecoderProperty(436211726, left);
			setDecoderProperty(436211727, right);
			setDecoderProperty(436211724, top);
			setDecoderProperty(436211725, bottom);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
	}

	/// <summary>
	/// Reports the windowing coordinates of the selected <see cref="WindowMode"/>.
	/// </summary>
	/// <return>
	/// An array containing the values for the windowing coordinates in
	/// the order: left, right, top and bottom.
	/// <para />
	/// If the operation is not successful a null array will be returned.
	/// </return>
	public int[] getWindow()
	{
		try
		{
			HSMLog.trace();

			// The order left, right, top, bottom matches setWindow. With no decodeMgr, each entry
			// is -1 and the array is not null.
			return new int[]
			{
				getDecoderProperty(436211726),
				getDecoderProperty(436211727),
				getDecoderProperty(436211724),
				getDecoderProperty(436211725)
			};
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}

		return null;
	}

	/// <summary>
	/// Gets the specified decoder property.
	/// </summary>
	/// <param name="property">The decoder property to retrieve.</param>
	/// <return>
	/// The value of the specified property.
	/// If the operation fails, or the property does not exist
	/// then a value of -1 will be returned.
	/// </return>
	public int getDecoderProperty(int property)
	{
		try
		{
			HSMLog.trace();
			
            // -1 stands for both "no decodeMgr" and a failed call.
            return(null != decodeMgr ? decodeMgr.GetProperty(property) : -1);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}

		return -1;
	}

	/// <summary>
	/// Sets the specified decoder property to the specified value.
	/// </summary>
	/// <param name="property">The integer value indicating which property to set.</param>
	/// <param name="value">The integer value to set the property to.</param>
	/// <return>A value indicating whether or not the operation was successful.</return>
	public int setDecoderProperty(int property, int value)
	{
		try
		{
			HSMLog.trace();
			
            return(null != decodeMgr ? decodeMgr.SetProperty(property, value) : -1);
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
		
		return -1;
	}
	
	public boolean releaseCameraConnection()
	{
		boolean cameraReleased = true;
		HSMLog.trace();
		
		try
		{			
			// The cameraMgr field still holds the released manager. initCameraConnection and the
			// image methods fetch a new one.
			CameraManager.destroyInstance();
		}
		catch(Exception ex)
		{
			HSMLog.e(ex);
			cameraReleased = false;
		}
		
		return cameraReleased;
	}
	
	public boolean initCameraConnection()
	{
		boolean cameraInitialized = true;
		HSMLog.trace();
		
		try
		{			
            // The field is replaced so that later calls such as toggleFlash and getCamera use this
            // manager.
            cameraMgr = CameraManager.getInstance(context);
            cameraMgr.openCamera();
		}
		catch(Exception ex)
		{
			HSMLog.e(ex);
			cameraInitialized = false;
		}
		
		return cameraInitialized;
	}
	
	public Camera getCamera()
	{
		HSMLog.trace();
		
		Camera camera = null;
		
		try
		{			
			if (null != cameraMgr)
			{
				// Opens the camera as a side effect before returning it. Returns null if there is
				// no cameraMgr or opening throws.
				cameraMgr.openCamera();
                camera =  cameraMgr.getCamera();
			}
		}
		catch(Exception ex)
		{
			HSMLog.e(ex);
		}
		
		return camera;
	}
	
	/// <summary>
	/// Evaluates the specified image and returns a set of barcode data if
	/// successful.
	/// </summary>
	/// <param name="data">The array of bytes that represent the image.</param>
	/// <param name="width">The width of the image.</param>
	/// <param name="height">The height of the image.</param>
	/// <return>
	/// An array of <see cref="HSMDecodeResult"/> objects that represent the
	/// barcode data for the image.
	/// <para />
	/// If the decoder is not available or the operation fails, a null array
	/// will be returned.
	/// </return>
	public HSMDecodeResult[] decodeImage(byte[] data, int width, int height)
	{
		HSMDecodeResult[] results = null;
		HSMLog.trace();
		
		try
		{			
            if (null != decodeMgr)
            {
                // results stays null when there is no decodeMgr or the decode throws.
                results = decodeMgr.decode(data, width, height);
            }
		}
		catch(Exception ex)
		{
			HSMLog.e(ex);
		}
		
		return results;
	}
	
	/// <summary>
	/// Reports the number of times the HSMDecoder will search for a barcode while
	/// the camera is in autofocus.
	/// </summary>
	/// <return>
	/// The number of decode attempts per focus cycle.
	/// If the operation fails, -1 will be returned.
	/// </return>
	public int getDecodesPerAFCycle()
	{
		HSMLog.trace();

		try
		{
			if (cameraMgr != null)
			{
				// Returns -1 when there is no cameraMgr or the call throws.
				return cameraMgr.getDecoderAttemptsPerAFCycle();
			}
		}
		catch (Exception ex)
		{
			HSMLog.e(ex);
		}
		
		return -1;
	}

	/// <summary>
	/// Sets the number of times the HSMDecoder will search for a barcode while
	/// the camera is in autofocus mode
	/// </summary>
	/// <param name="decodes">The number of decode attempts per focus cycle..</param>
	public void setDecodesPerAFCycle(int decodes)
	{
		HSMLog.trace();
		
		try
		{
			if (cameraMgr != null)
			{
				cameraMgr.setDecoderAttemptsPerAFCycle(decodes);
			}
		}
		catch(Exception ex)
		{
			HSMLog.e(ex);
		}
	}
}
