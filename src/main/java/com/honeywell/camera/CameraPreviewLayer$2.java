/*
 * Camera error callback: logs each error code and, only when the camera service has died, reopens
 * the camera through the object the owning layer's access$100 returns.
 */
package com.honeywell.camera;

import android.hardware.Camera;

import com.honeywell.misc.HSMLog;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/// <summary>
/// Logs camera errors and reopens the camera when the camera service has died.
/// </summary>
class CameraPreviewLayer$2 implements Camera.ErrorCallback {

	final CameraPreviewLayer owner;
	
	CameraPreviewLayer$2(CameraPreviewLayer col) {
		
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		this.owner = col;
	}	
	
	@Override
	public void onError( int error, Camera camera )
	{	
		if (this == null) {
			ExistGuard.trap();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
		HSMLog.e("ERROR: " + error);
		
		// Any other error code is only logged and leaves the camera as it is.
		if(error == Camera.CAMERA_ERROR_SERVER_DIED) {
			CameraPreviewLayer.access$100(this.owner).reopenCamera();
		} 		
	}
}
