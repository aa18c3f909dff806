package com.honeywell.camera;

import android.hardware.Camera;
import android.widget.Toast;

import com.honeywell.misc.HSMLog;
import com.honeywell.plugins.PluginManager;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/// <summary>
/// Receives preview frames from the camera, hands the first width*height bytes of each frame to the
/// owning CameraPreviewLayer and the whole frame to the PluginManager, then gives the preview buffer
/// back to the camera.
/// </summary>
class CameraPreviewLayer$1 implements Camera.PreviewCallback {

	final CameraPreviewLayer owner;
	
	CameraPreviewLayer$1(CameraPreviewLayer col) {
		
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		this.owner = col;
	}	
	
	@Override
	public void onPreviewFrame(byte[] originalData, Camera frameCamera) {
		
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
		try {				
			// Frames are only processed, and the buffer only queued again, while access$000
			// returns true.
			if(CameraPreviewLayer.access$000(this.owner)) { 
				if(originalData != null) {
										
					Camera.Parameters params = CameraPreviewLayer.access$100(this.owner).getCamera().getParameters();
					Camera.Size previewSize = params.getPreviewSize();					
					int width = previewSize.width;
					int height = previewSize.height;
									
					byte[] data = null;
					// For a 1280x720 NV21 frame of 1382400 bytes, only the first 921600 bytes are
					// copied.
					if(originalData.length > width * height) {
						//copy only the first width*height bytes of the frame
						int buffLength = (width * height);
						data = new byte[buffLength];
						System.arraycopy(originalData, 0, data, 0, buffLength);
					}
					else if(originalData.length <= width * height) {
						//the frame is smaller than the preview size says it should be
						String warning = "Preview Size Is Not Valid!\r\n";
						warning += "The set preview size is " + width + "x" + height + "\r\n";
						warning += "The image returned is " + originalData.length + "bytes but should be at least " + (width * height);
						Toast.makeText(CameraPreviewLayer.access$200(this.owner), warning, Toast.LENGTH_LONG).show();
						return;
					}
	
					//hand the trimmed frame to the layer
					CameraPreviewLayer.access$300(this.owner, data, width, height);
					
					//send the whole frame to the plugins
					PluginManager.onImage(originalData, width, height);										
				}
			}	
			
			//Tell the device that it is ok to reuse our preview buffer again
			if (CameraPreviewLayer.access$000(this.owner))
				CameraPreviewLayer.access$100(this.owner).getCamera().addCallbackBuffer(CameraPreviewLayer.access$100(this.owner).previewBuffer);
			
		}
		catch (Exception ex) {
			HSMLog.e(ex);
		}
	}
}
