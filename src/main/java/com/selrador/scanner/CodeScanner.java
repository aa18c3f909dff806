/*
 * Connects a SurfaceView to the camera through CameraController and decodes codes from each
 * preview frame with the native CodeUtils decoder. The constructor registers the touch listener,
 * initializes the camera with the preview callback, then activates and loads the decoder.
 * initSurfaceHolder must be called so that surfaceCreated binds the surface, starts preview and
 * requests autofocus. Decoded strings from each frame are joined with newlines and posted on
 * EventBus, together with the decode time, as a DecodeClass. releaseCamera and unloadDecoder are
 * separate calls that free the camera and the decoder.
 */
package com.selrador.scanner;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.evrovel.hardware.scanner.kuaiShou.been.DecodeClass;
import com.selrador.code.CodeUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class CodeScanner implements SurfaceHolder.Callback, View.OnTouchListener{
    private static final String TAG = "Corvin";
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private Context context;
    private SurfaceView surfaceView;
    //预览回调
    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Start time for measuring how long the decode takes.
            long l = System.currentTimeMillis();

            // The frame size is read from the camera parameters on every frame, so the decoder
            // always gets the current preview dimensions.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            CodeUtils.DecodeImageSD(data, previewSize.width, previewSize.height);
            // Null means nothing was decoded; otherwise there is one byte array per result.
            byte[][] res_data = CodeUtils.GetResultSD();

            //解码返回结果
            if (res_data != null) {
                StringBuilder nums = new StringBuilder();

                for (byte[] res_datum : res_data) {
                    // Bytes are converted with the platform default charset. Empty entries are
                    // skipped, and every kept entry ends in a newline, so two codes A and B give
                    // "A\nB\n".
                    String num = new String(res_datum);
                    if (!TextUtils.isEmpty(num)) {
                        nums.append(num).append("\n");
                    }
                }

                // The interval covers decoding plus string building.
                long intervalTime = System.currentTimeMillis() - l;

                Log.d(TAG, "成功速度:::" + (System.currentTimeMillis() - l));

                Log.d(TAG, "解码结果::: " +nums);

                EventBus.getDefault().post(new DecodeClass(intervalTime, nums.toString()));

            } else {
                Log.d(TAG, "失败速度::::" + (System.currentTimeMillis() - l));
            }

        }
    };

    //自动对焦
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
        }
    };

    public CodeScanner(Context context, SurfaceView surfaceView) {
        this.context = context;
        this.surfaceView = surfaceView;
        surfaceView.setOnTouchListener(this);
        //打开相机
        CameraController.init(context, previewCallback);

        // Both activation codes are only shown in a toast and logged. LoadSD runs whatever they
        // return.
        int code = CodeUtils.ActivateAPI(LICENSE_KEY.getBytes(), "/data/data/com.selrador.hnqr".getBytes());
        int code2 = CodeUtils.IsActivated(LICENSE_KEY.getBytes(), "/data/data/com.selrador.hnqr".getBytes());
        Toast.makeText(context, "code=" + code, Toast.LENGTH_SHORT).show();
        Log.d(TAG, "onCreate: code is::" + code);
        Log.d(TAG, "onCreate: codeActivate is::" + code2);

        //扫描加载
        CodeUtils.LoadSD();
    }

    public void unloadDecoder() {
        CodeUtils.UnloadSD();
    }

    /**
     * 设置预览界面的回调
     */
    public void initSurfaceHolder() {
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * 关闭、释放相机和预览资源
     */
    public void releaseCamera() {
        // Preview is stopped before the camera is closed.
        CameraController.get().stopPreview();
        CameraController.get().closeCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    private void openCamera(SurfaceHolder holder) {
        // If binding or starting throws IOException, the trace is printed and preview stays off
        // without further notice.
        try {
            //绑定相机
            CameraController.get().bindSurface(holder);

            //开启预览
            CameraController.get().startPreview();
            //callback 自动聚焦回调
            CameraController.get().requestAutoFocus(autoFocusCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * The camera is not released here; releaseCamera has to be called separately.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch requests autofocus again, and returning false leaves the event unconsumed.
        CameraController.get().requestAutoFocus(autoFocusCallback);
        return false;
    }

}
