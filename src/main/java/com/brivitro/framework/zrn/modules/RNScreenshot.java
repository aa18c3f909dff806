/*
 * React Native module ZRNScreenshot that saves a JPEG snapshot of the activity's content view, or
 * of a view chosen by its React tag. Every public entry point calls captureRefImpl, with -1
 * standing for the whole content view. captureRefImpl reserves an output path and queues a
 * ViewShot on the UIManagerModule. ViewShot resolves the view when the block runs, draws it into a
 * bitmap, writes the file, and passes the path to the callback only on success.
 */
package com.brivitro.framework.zrn.modules;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.utils.CameraUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import pnf.this_.object.does.not.AnonNullGuard;
import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 截屏功能
 */
public class RNScreenshot extends LegoRNJavaModule {
    public RNScreenshot(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    @NonNull
    public String getName() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "ZRNScreenshot";
    }

    /**
     * 截取全屏信息
     */
    @ReactMethod
    public void captureScreen(@Nullable Callback callback) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("RNScreenshot, captureScreen");
        // -1 is the marker that ViewShot.execute checks to use the activity's content view instead
        // of a tagged view.
        captureRefImpl(-1, callback);
    }

    /**
     * 截取 ScrollView 信息
     */
    @ReactMethod
    public void captureScrollViewRef(int viewId, @Nullable Callback callback) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("RNScreenshot, captureScrollViewRef ref=" + viewId);
        // This takes the same path as captureRef. ScrollView handling happens in captureViewImpl,
        // which checks the type of the resolved view.
        captureRefImpl(viewId, callback);
    }

    /**
     * 截取 View 信息
     */
    @ReactMethod
    public void captureRef(int viewId, @Nullable Callback callback) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("RNScreenshot, captureRef ref=" + viewId);
        captureRefImpl(viewId, callback);
    }

    protected void captureRefImpl(int viewId, @Nullable Callback callback) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // With no context or no activity the call does nothing and the callback is never invoked.
        if (getContext() != null && getCurrentActivity() != null) {
            String useFilePath = CameraUtil.createSnapshotOutputPath(getContext());

            try {
                // Queuing a UIBlock delays the capture until the UI manager runs it with the
                // native view hierarchy. A failure to queue is printed and otherwise ignored.
                getContext().getNativeModule(UIManagerModule.class).addUIBlock(new ViewShot(getContext(), getCurrentActivity(), viewId, useFilePath, callback));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    protected static class ViewShot implements UIBlock {

        private final int mRef;
        @NonNull private final ReactContext mContext;
        @Nullable private final Callback mCallback;
        @NonNull
        private final Activity mCurrentActivity;
        @NonNull
        private final String mOutputFilePath;

        public ViewShot(
                @NonNull final ReactContext context,
                @NonNull final Activity currentActivity,
                final int ref,
                @NonNull final String useFilePath,
                @Nullable final Callback callback) {
            if (this == null) {
                AnonNullGuard.access$0();
            }
            Exist.started();
            mContext = context;
            mCurrentActivity = currentActivity;
            mRef = ref;
            mOutputFilePath = useFilePath;
            mCallback = callback;
        }

        @Override
        public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
            if (this == null) {
                AnonNullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            View view;
            // -1 selects the window's content view. Any other value is a React tag resolved
            // through the hierarchy manager.
            if (mRef == -1) {
                view = mCurrentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            } else {
                view = nativeViewHierarchyManager.resolveView(mRef);
            }
            // A missing view is only logged; the callback is not called.
            if (view == null) {
                LRNLog.e("RNScreenshot, No view found with ref=" + mRef);
            } else {
                try {
                    File file = new File(mOutputFilePath);
                    // The parent folder of the reserved path is created first so that the
                    // FileOutputStream below can open the file.
                    if (false == file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    captureView(view, new FileOutputStream(mOutputFilePath));
                    if (mCallback != null) {
                        // The callback receives only the output path, and only after captureView
                        // has written and closed the file.
                        mCallback.invoke(mOutputFilePath);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    LRNLog.e("RNScreenshot, Failed to capture view snapshot");
                }
            }
        }

        /**
         * Wraps captureViewImpl so the stream is closed whether or not drawing and compressing
         * succeed.
         */
        private Point captureView(@NonNull final View view, @NonNull final OutputStream outputStream) throws IOException {
            if (this == null) {
                AnonNullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            try {
                return captureViewImpl(view, outputStream);
            } finally {
                outputStream.close();
            }
        }

        private Point captureViewImpl(@NonNull final View view, @NonNull final OutputStream outputStream) {
            if (this == null) {
                AnonNullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            final int width = view.getWidth();
            int height = view.getHeight();

            // Zero or negative sizes are rejected before any bitmap is allocated, and the
            // exception reaches the catch in execute.
            if (width <= 0 || height <= 0) {
                throw new RuntimeException("Impossible to snapshot the view: view is invalid");
            }

            // For a ScrollView the height becomes the sum of its children's heights, so the bitmap
            // can hold the scrolled content. A 1080x800 ScrollView with one child 3000 pixels tall
            // gives a 1080x3000 bitmap. A ScrollView with no children gives height 0, which
            // createBitmap rejects.
            if (view instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) view;
                height = 0;
                for (int i = 0; i < scrollView.getChildCount(); i++) {
                    height += scrollView.getChildAt(i).getHeight();
                }
            }

            final Point size = new Point(width, height);

            Bitmap bitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // Quality 100 is the highest JPEG setting. The bitmap is recycled right after, since
            // only the written file is kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            bitmap.recycle();
            return size;
        }
    }
}
