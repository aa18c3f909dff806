/*
 * Drives the legacy android.hardware.Camera API for a work-clothes photo check: it opens a camera,
 * fits preview and picture sizes to the SurfaceView, starts preview, captures a JPEG, saves it
 * through PhotoSaveTask, then uploads the file and submits it for recognition. The fields camera,
 * view, cameraId and photoPath are package-visible because PhotoSaveTask and the callback classes
 * read and write them. openCamera must succeed before startPreview or takePicture, since both use
 * camera directly. uploadPhoto relies on photoPath set by a finished save, and onRecognitionResult
 * is the single end point that either completes the clock-in or offers a retry.
 */
package com.brivitro.ztohand.main.mine.workclothesclockin.camera;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.telrovik.RecordLogger;
import com.brivitro.base.app.Log;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.sso.UploadFileClient;
import com.brivitro.sso.UploadFileCallback;
import com.brivitro.sso.entity.UploadFileResult;
import com.brivitro.toolbox.thread.BackgroundRunner;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.entity.request.UpLoadWorkClothesBitmapRequest;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.main.mine.workclothesclockin.WorkClothesClockInManager;

import java.util.List;

public class WorkClothesCamera implements Camera.PreviewCallback {

    WorkClothesView view;
    Camera          camera;
    /**
     * Empty until PhotoSaveTask writes a file; uploadPhoto passes it to the upload client.
     */
    String          photoPath = "";

    /**
     * Starts at 1, which PhotoSaveTask uses to choose the mirrored rotation and hasCameraFacing
     * compares against a facing value.
     */
    int cameraId           = 1;
    private int displayOrientation = 0;
    /**
     * Target picture size in portrait order; chooseOptimalPreviewSize looks for a size of
     * 3840x2160 or the closest 16:9 ratio.
     */
    private int targetWidth        = 2160;
    private int targetHeight       = 3840;

    private SurfaceView   surfaceView;
    private SurfaceHolder surfaceHolder;
    private Camera.Parameters parameters;

    public WorkClothesCamera(WorkClothesView view, SurfaceView surfaceView) {
        this.view = view;
        this.surfaceView = surfaceView;
        this.surfaceHolder = surfaceView.getHolder();
        addSurfaceCallback();
    }

    private void addSurfaceCallback() {
        surfaceHolder.addCallback(new SurfaceCallback(this));
    }

    /**
     * Registered in openCamera, but frames are ignored.
     */
    @Override public void onPreviewFrame(byte[] data, Camera camera) {

    }

    public void takePicture() {
        try {
            // Failures here are caught and toasted; a null camera also ends up in this catch.
            camera.takePicture(new ShutterCallback(this), null, new JpegCallback(this));
        } catch (Exception e) {
            view.toast("拍照失败！");
            RecordLogger.record("android_camera_error_info", "拍照失败");
            e.printStackTrace();
        }
    }

    boolean openCamera(int id) {
        boolean result = true;
        // The result is false whenever no camera with this facing exists or opening throws, and
        // the caller learns this only from the return value.
        if (hasCameraFacing(id)) {
            try {
                camera = Camera.open(id);
                configureParameters(camera);
                camera.setPreviewCallback(this);
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
                view.toast("打开相机失败！");
                RecordLogger.record("android_camera_error_info", "相机打开失败");
            }
        } else {
            result = false;
            view.toast("相机不支持！");
            RecordLogger.record("android_camera_error_info", "相机不支持");
        }
        return result;
    }

    private void configureParameters(Camera camera) {
        try {
            // parameters is kept in a field because isFocusModeSupported reads it; a null size
            // from the matcher throws here and lands in this catch.
            parameters = camera.getParameters();
            parameters.setPictureFormat(PixelFormat.JPEG);

            Camera.Size surfaceSize =
                chooseOptimalPreviewSize(surfaceView.getWidth(), surfaceView.getHeight(), parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(surfaceSize.width, surfaceSize.height);

            Camera.Size pictureSize =
                chooseOptimalPreviewSize(targetWidth, targetHeight, parameters.getSupportedPreviewSizes());
            parameters.setPictureSize(pictureSize.width, pictureSize.height);

            //设置对焦模式
            if (isFocusModeSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
            view.toast("相机初始化失败！");
            RecordLogger.record("android_camera_error_info", "相机初始化失败");
        }
    }

    private Camera.Size chooseOptimalPreviewSize(int width, int height, List<Camera.Size> sizes) {
        // Height over width of a portrait target, compared with width over height of the camera's
        // landscape sizes; for 1080x1920 both sides give 1.777.
        double targetRatio = Double.parseDouble(height + "") / width;
        Camera.Size optimalSize = null;
        // Starting at targetRatio means a size only qualifies if its ratio differs by less than
        // that; if none does, null is returned.
        double minDiff = targetRatio;

        for (Camera.Size size : sizes) {
            // Process size of each image size in camera
            if (size.width == height && size.height == width) {
                return size;
            }
            double ratio = Double.parseDouble(size.width + "") / size.height;
            // Strictly less keeps the first size found among equal ratios.
            if (Math.abs(ratio - targetRatio) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(ratio - targetRatio);
            }
        }
        return optimalSize;
    }

    private boolean isFocusModeSupported(String focusMode) {
        // A null list makes the result false, so the focus mode is left unchanged.
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        boolean result = false;
        if (supportedFocusModes != null) {
            for (String mode : supportedFocusModes) {
                result |= TextUtils.equals(mode, focusMode);
            }
        }
        return result;
    }

    public void switchCamera() {
        // The current camera is released first, then the id flips between 0 and 1 before
        // reopening.
        releaseCamera();
        cameraId = cameraId == 0 ? 1 : 0;
        openCamera(cameraId);
        startPreview();
    }

    public void startPreview() {
        try {
            // Marked ready before any call that can throw, so the view is flagged even if preview
            // fails.
            view.setCameraReady(true);
            camera.setPreviewDisplay(surfaceHolder);
            setCameraDisplayOrientation(view.obtainActivity());
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            RecordLogger.record("android_camera_error_info", "启动预览失败");
        }
    }

    private void setCameraDisplayOrientation(Activity activity) {
        Camera.CameraInfo info =
            new Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay()
            .getRotation();
        int degrees = 0;
        // Any rotation value outside the four cases leaves degrees at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // 前置摄像头需要镜像补偿
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front sensors are mirrored, so the angle is inverted: orientation 270 with rotation
            // 0 gives (270+0)%360=270, then (360-270)%360=90.
            displayOrientation = (info.orientation + degrees) % 360;
            displayOrientation = (360 - displayOrientation) % 360;
        } else {
            // Adding 360 keeps the result non-negative: orientation 90 with rotation 90 gives
            // (90-90+360)%360=0.
            displayOrientation = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(displayOrientation);
        Log.d("----工装相机--", "-----屏幕旋转角度：" + rotation);
        Log.d("----工装相机--", "-----setDisplayOrientation：" + displayOrientation);
    }

    public void releaseCamera() {
        if (camera != null) {
            // Clearing the preview callback before release stops frames reaching this object, and
            // nulling camera makes repeated calls do nothing.
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    private boolean hasCameraFacing(int id) {
        boolean result = false;
        Camera.CameraInfo info =
            new Camera.CameraInfo();
        // Stops at the first camera whose facing equals id, so 0 and 1 act as back and front
        // facing values.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == id) {
                result = true;
                break;
            }
        }
        return result;
    }

    void savePhoto(byte[] data) {
        view.progress("正在处理照片信息。。。");
        // Progress is shown on the calling thread while decoding and writing run in the
        // background.
        BackgroundRunner.execute(new PhotoSaveTask(this, data));
    }

    public void uploadPhoto() {
        view.progress("正在校验照片信息。。。");
        UploadFileClient.getInstance().init(AppConfig.getInstance().getFileUrl(),
            ZTONet.client().getOkhttp());
        User user = ManagerContainer.get(UserManager.class).getOnLineUser();
        // 有效期10天，单位秒
        long expTime = System.currentTimeMillis() / 1000 + 10 * 24 * 60 * 60;
        // With no online user nothing is uploaded and no result callback fires.
        if (user != null) {
            UploadFileClient.getInstance().uploadFile(user.getToken(),
                photoPath, expTime, new UploadFileCallback() {
                    @Override
                    public void onUploadResult(
                        Response<UploadFileResult> result) {
                        // photoPath is passed to FileUtil.delete for every result, success or
                        // failure, before the result is inspected.
                        FileUtil.delete(photoPath);
                        RecordLogger.record("android_camera_error_info",
                            "图片上传结果：" + JsonUtil.toJson(result));
                        if (result != null && result.isStatus() && result
                            .getResult() != null) {
                            submitRecognition(result.getResult());
                        } else {
                            // A null response gives an empty message to the failure dialog.
                            String message = result != null ? result.getMessage() : "";
                            onRecognitionResult(false, message);
                        }
                    }
                });
        }
    }

    private void submitRecognition(UploadFileResult result) {
        // Only the uploaded file name is sent; RecognitionCallback carries the outcome back to
        // onRecognitionResult.
        HandApiClient.getInstance().checkWorkClothesBitmap(new UpLoadWorkClothesBitmapRequest(result.getFileName()),
            new RecognitionCallback(this));
    }

    final void onRecognitionResult(boolean isSuccess, String message) {
        view.dismiss();
        // Success records the clock-in and closes the activity; failure shows a dialog whose
        // button is wired to RetryListener.
        if (isSuccess) {
            WorkClothesClockInManager.getInstance().recordClockIn();
            view.toast("识别成功");
            view.obtainActivity().finish();
        } else {
            view.showAlertDialog(false, "识别结果", message, "我知道了",
                new RetryListener(this),
                "", null);
        }
    }

    /**
     * Adds to the base view a flag telling the screen whether preview has been started.
     */
    public interface WorkClothesView extends IBaseView {

        void setCameraReady(boolean isReady);
    }
}
