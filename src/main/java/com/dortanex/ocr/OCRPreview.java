/*
 * Shows a full-size camera preview with a CropView drawn over it, keeps the layout at a 9:16
 * width-to-height box, and runs text recognition on camera frames on a background handler thread.
 * When the surface is created, the camera is initialized, preview is started on the main thread,
 * and a first analysis pass is queued one second later. Each pass takes the latest VideoCatch
 * frame, crops it to the CropView rectangle and, while OCRAnalyzeUtil returns empty text, requeues
 * itself every 100 ms. The first non-empty result is posted to the main thread, which vibrates and
 * notifies the listener. The OCR thread is started in init, quit on detach and restarted on
 * reattach.
 */
package com.dortanex.ocr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.common.tool.CommonHandlerThread;

/**
 * 本地扫描
 */
@SuppressLint("NewApi")
public class OCRPreview extends RelativeLayout implements SurfaceHolder.Callback, VideoCatch.AutoFocusCallback {

    private static final String TAG = "OCRPreview";

    /**
     * Message code for every analysis pass; removeMessages with it cancels all queued passes at
     * once.
     */
    private static final int MSG_ANALYZE_ONE_FRAME = 0;


    /**
     * Ratio that onMeasure enforces against the parent's size.
     */
    private float mWHRate = 9f / 16f; // 宽高比

    SurfaceView mCameraPreview = null;//相机预览

    private CropView mCropView = null;

    VideoCatch mVideoCatch = null;

    private OCRAnalyzeListener mOCRAnalyzeListener = null;

    /**
     * Replaced by a fresh, unstarted thread in onDetachedFromWindow, which onAttachedToWindow then
     * starts.
     */
    private HandlerThread mOCRHandlerThread = new CommonHandlerThread("OCRThread");

    private Handler mOCRHandler = null;

    /**
     * Handles no messages; it only runs posted Runnables on the thread that created the view.
     */
    private Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };


    public OCRPreview(Context context) {
        super(context);
        init();
    }

    public OCRPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OCRPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    public OCRPreview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * The CropView is added after the SurfaceView so it is drawn on top of the preview.
     */
    private void init() {
        mVideoCatch = new VideoCatch(this);

        mCameraPreview = new SurfaceView(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mCameraPreview, layoutParams);

        mCropView = new CropView(getContext());

        addView(mCropView, layoutParams);

        mCameraPreview.setKeepScreenOn(true);
        mCameraPreview.getHolder().addCallback(this);
        mCameraPreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        mOCRHandlerThread.start();
        // mOCRCallback is a field initializer, so it is already set when the constructor body
        // reaches this line.
        mOCRHandler = new Handler(mOCRHandlerThread.getLooper(),mOCRCallback);
    }

    public void setOCRAnalyzeListener(OCRAnalyzeListener ocrAnalyzeListener) {
        this.mOCRAnalyzeListener = ocrAnalyzeListener;
    }

    public interface OCRAnalyzeListener {
        /**
         * 解析成功
         * @param ocrResult
         */
        void onAnalyzeSuccess(String ocrResult);
    }




    /**
     * 开始解析
     */
    public void startAnalyze() {
        // From here, analyzeOneFrame keeps requeueing itself until it gets a result.
        mOCRHandler.sendEmptyMessageDelayed(MSG_ANALYZE_ONE_FRAME,100L);
    }



    private Handler.Callback mOCRCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ANALYZE_ONE_FRAME:
                    analyzeOneFrame();
                    break;

            }
            return true;
        }
    };


    /**
     * 分析一帧
     */
    final void analyzeOneFrame() {
        VideoCatch.FrameBuffer frameBuffer = mVideoCatch.getFrameBuffer();
        // No frame has been captured yet, so poll again in 100 ms.
        if (frameBuffer == null) {//没有数据
            mOCRHandler.sendEmptyMessageDelayed(MSG_ANALYZE_ONE_FRAME,100L);
            return;
        }
        RectF rectF = mCropView.getCropRect();
        // The crop fractions are scaled with the axes crossed: horizontal by frame height,
        // vertical by frame width. For a 1920x1080 frame, left 0.1 gives 108 and top 0.2 gives
        // 384.
        int left = (int) (rectF.left * (frameBuffer.size.height));
        int right = (int) (rectF.right *(frameBuffer.size.height));
        int top = (int) (rectF.top * (frameBuffer.size.width));
        int bottom = (int) (rectF.bottom*(frameBuffer.size.width));
        String result = OCRAnalyzeUtil.analyzeOneFrame(frameBuffer.data,frameBuffer.fmt,frameBuffer.size.width,frameBuffer.size.height,left,top,right,bottom);
        if (TextUtils.isEmpty(result)) {//没有解析出数据 那么继续分析
            mOCRHandler.sendEmptyMessageDelayed(MSG_ANALYZE_ONE_FRAME, 100L);
        } else {
            // Drops any other queued pass so recognition stops after the first hit.
            mOCRHandler.removeMessages(MSG_ANALYZE_ONE_FRAME);
            Log.d(TAG, "parseOneFrame onParseSuccess:" + result);
            mMainHandler.post(new Runnable() {//这里我们调回主线程监听
                @Override
                public void run() {
                    analyzeSuccess(result);
                }
            });
        }
    }


    /**
     * 分析识别成功
     * @param ocrResult
     */
    final void analyzeSuccess(String ocrResult) {
        //解析成功 震动一下
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 100 ms.
        vibrator.vibrate(100);
        if (mOCRAnalyzeListener != null) {
            mOCRAnalyzeListener.onAnalyzeSuccess(ocrResult);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizing comes from the parent's current size rather than the incoming specs, and only one
        // dimension is forced. For a 1200x1920 parent, 0.625 > 0.5625, so the width becomes
        // 1920*0.5625+0.5 = 1080. For a 1000x1920 parent, the height becomes 1000/0.5625+0.5 =
        // 1778.
        ViewGroup parent = (ViewGroup) getParent();
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        float parentRate = (float) parentWidth / parentHeight;
        if (parentRate > mWHRate) {
            int width = (int) (parentHeight * mWHRate + 0.5f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        } else {
            int height = (int) (parentWidth / mWHRate + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public RectF getFocusRect() {
        return null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mVideoCatch.initCamera();
        startPreView();
        // The first pass waits 1000 ms instead of 100.
        mOCRHandler.sendEmptyMessageDelayed(MSG_ANALYZE_ONE_FRAME, 1000);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreView();

    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Queued passes are cancelled before the camera is torn down.
        mOCRHandler.removeMessages(MSG_ANALYZE_ONE_FRAME);
        mVideoCatch.destroy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach, the thread was already started in init and this block is skipped.
        // After a detach, it starts the replacement thread and rebinds the handler to its looper.
        if (mOCRHandlerThread.getState() == Thread.State.NEW) {
            mOCRHandlerThread.start();
            mOCRHandler = new Handler(mOCRHandlerThread.getLooper(), mOCRCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mOCRHandler.removeMessages(MSG_ANALYZE_ONE_FRAME);
        mOCRHandlerThread.quit();
        // A quit HandlerThread cannot be restarted, so a new one is created for the next attach.
        mOCRHandlerThread = new CommonHandlerThread("OCRThread");
    }


    /**
     * 开启预览
     */
    private void startPreView() {
        // Posting runs the preview start on the main thread, whichever thread called this.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mVideoCatch.startPreview(mCameraPreview.getHolder());
                mVideoCatch.setAutoFocusCallback(OCRPreview.this);
            }
        });
    }

}
