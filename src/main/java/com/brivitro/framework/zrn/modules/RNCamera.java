/*
 * Opens the device camera for JavaScript under the name "ZRNCamera" and reports the captured file.
 * showCamera stores the JS callback and the output path that CameraUtil returns. The
 * activity-result listener registered in the constructor sends a successful result, by request
 * code, to onTakePhoto or onTakeVideo. Both of those read the shared mOutputPath and
 * mShowCameraCallback fields, so a result is reported for whichever showCamera call ran last.
 * Photos are reported with type 1 and videos with type 2.
 */
package com.brivitro.framework.zrn.modules;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.thread.RNWorkThread;
import com.brivitro.framework.zrn.utils.CameraUtil;
import com.brivitro.framework.zrn.utils.RNUtil;

public class RNCamera extends LegoRNJavaModule {
    /**
     * These request codes are passed to the camera page and matched in onActivityResult. The
     * listener receives activity results from the whole context, so these values should stay
     * distinct from other request codes in use.
     */
    public static final int TAKE_PHOTO = 1001;
    public static final int TAKE_VIDEO = 1002;

    /**
     * Path of the file the camera writes to; it is set when the camera opens and read when the
     * result arrives.
     */
    String mOutputPath;
    @Nullable
    Callback mShowCameraCallback;

    public RNCamera(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        // Without a context no listener is registered, and the callback would never receive a
        // result.
        if (reactContext != null) {
            reactContext.addActivityEventListener(new ActivityEventListener() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // Cancelled or failed results are ignored, so the stored callback is not
                    // invoked for them.
                    if (resultCode == Activity.RESULT_OK) {
                        LRNLog.d("RNCamera, onActivityResult intent=" + (data != null ? data.toString() : ""));
                        switch (requestCode) {
                            case TAKE_PHOTO:
                                //拍照
                                onTakePhoto();
                                break;
                            case TAKE_VIDEO:
                                //录像
                                onTakeVideo();
                                break;
                        }
                    }
                }

                @Override
                public void onNewIntent(Intent intent) {
                }
            });
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "ZRNCamera";
    }


    @ReactMethod
    public void showCamera(String type, final Callback callback) {
        LRNLog.d("RNPhotos, showCamera type=" + type);
        if (getCurrentActivity() == null) {
            return;
        }
        // The callback is stored on the UI thread just before the camera page is opened.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mShowCameraCallback = callback;
                if (TextUtils.equals("photo", type)) {
                    mOutputPath = CameraUtil.openCameraPhotoPage(getCurrentActivity(), TAKE_PHOTO);
                } else if (TextUtils.equals("video", type)) {
                    // For video, the camera page is opened from RNWorkThread, and mOutputPath is
                    // assigned on that thread.
                    RNWorkThread.getInstance().run(new Runnable() {
                        @Override
                        public void run() {
                            mOutputPath = CameraUtil.openCameraVideoPage(getCurrentActivity(), TAKE_VIDEO);
                        }
                    });
                } else {
                    // An unknown type is answered at once with an error string instead of a result
                    // map.
                    callback.invoke("参数错误");
                }
            }
        });

    }

    /**
     * The stored path is replaced with the path returned by amendRotatePhoto. The result is then
     * reported as type 1 with imagePath and a size taken from RNUtil.getFileSize on that path.
     */
    private void onTakePhoto() {
        mOutputPath = CameraUtil.amendRotatePhoto(mOutputPath);
        WritableMap results = Arguments.createMap();
        results.putInt("type", 1);
        results.putString("imagePath", mOutputPath);
        results.putDouble("size", RNUtil.getFileSize(mOutputPath));
        if (mShowCameraCallback != null) {
            mShowCameraCallback.invoke(results);
        }
    }

    private void onTakeVideo() {
        // Creating the thumbnail and reading file sizes run on RNWorkThread, off the UI thread.
        RNWorkThread.getInstance().run(new Runnable() {
            @Override
            public void run() {
                // 获取视频缩略图
                try {
                    // Locks on the current path string. Any exception in this block, including one
                    // from creating the thumbnail, is printed, and then no result is sent.
                    synchronized (mOutputPath) {
                        String thumbPath = CameraUtil.createVideoThumbnail(mOutputPath);
                        WritableMap results = Arguments.createMap();
                        results.putInt("type", 2);
                        // When no thumbnail is produced, imagePath and size are left out and only
                        // videoPath and videoSize are sent.
                        if (thumbPath != null) {
                            results.putString("imagePath", thumbPath);
                            results.putDouble("size", RNUtil.getFileSize(thumbPath));
                        }
                        results.putString("videoPath", mOutputPath);
                        results.putDouble("videoSize", RNUtil.getFileSize(mOutputPath));
                        if (mShowCameraCallback != null) {
                            mShowCameraCallback.invoke(results);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
