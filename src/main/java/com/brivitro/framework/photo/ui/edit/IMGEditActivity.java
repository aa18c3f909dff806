/*
 * Edits one image and writes the result as a JPEG. The launching Intent gives the source URI under
 * URI_EXTRA and an optional target directory under SAVE_PATH_EXTRA. decodeBitmap turns that URI
 * into a bitmap scaled down to about 1024 px per side, and the tool actions (setMode, undo,
 * rotate, flip, clear, reset, setPenColor) forward to the inherited editor field. saveImage
 * compresses the editor's output and then acts on the configured PhotoType: it either passes the
 * path to a ResultListener or returns it to the caller and adds it to the media store. finish
 * releases the shared PhotoManager for HEAD, and the lifecycle overrides wrap the superclass calls
 * in tracing hooks.
 */
package com.brivitro.framework.photo.ui.edit;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.framework.photo.PhotoManager;
import com.brivitro.framework.photo.PhotoType;
import com.brivitro.framework.photo.callback.ResultListener;
import com.brivitro.framework.photo.ui.edit.core.IMGMode;
import com.brivitro.framework.photo.ui.edit.core.ImageSource;
import com.brivitro.framework.photo.ui.edit.core.decoder.AssetImageSourceLoader;
import com.brivitro.framework.photo.ui.edit.core.decoder.FileImageSourceLoader;
import com.brivitro.framework.photo.ui.edit.core.decoder.ImageSourceLoader;
import com.brivitro.framework.photo.ui.edit.core.util.ImageSampler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F19afcd41;

/**
 * 图片编辑
 */
@NBSInstrumented
public class IMGEditActivity extends BatchRecordResultPresenter {

    /**
     * Size limits for decodeBitmap's sample size. They are approximate, because the ratio to the
     * image size is rounded and then passed through ImageSampler.calculateSampleSize.
     */
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 1024;
    /**
     * SAVE_PATH_EXTRA has two roles: saveImage reads it from the launching Intent as the output
     * directory, and writes it into the result Intent as the path of the saved file.
     */
    public static final String URI_EXTRA = "IMAGE_URI";
    public static final String SAVE_PATH_EXTRA = "IMAGE_SAVE_PATH";
    public NBSTraceUnit traceUnit;

    public IMGEditActivity() {
        super();
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
    }

    @Override
    public void setColor(final int color) {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        super.setColor(color);
    }

    @Override
    public void setState(final int state) {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        super.setState(state);
    }

    @Override
    public void initView() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        super.initView();
    }

    @Override
    public void updateView() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        super.updateView();
    }

    @Override
    public void onClick(final View v) {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        super.onDismiss(dialog);
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        super.onShow(dialog);
    }

    /**
     * Overrides without calling the superclass version, so nothing runs here beyond the call
     * below.
     */
    @Override
    public void initEditor() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
    }

    /**
     * Returns null in four cases: no Intent, no URI, an empty URI path, or a scheme other than
     * file or asset. Otherwise it decodes twice, first for bounds only and then for pixels at the
     * chosen inSampleSize. For a 3000x2000 image, the width ratio 2.93 rounds to 3 and the height
     * ratio 1.95 rounds to 2. Each is passed through calculateSampleSize, and the larger result is
     * kept.
     */
    @Override
    public Bitmap decodeBitmap() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        final Intent intent = getIntent();
        if (intent == null) return null;
        final Uri uri = intent.getParcelableExtra(URI_EXTRA);
        if (uri == null) return null;
        ImageSourceLoader loader = null;
        if (!TextUtils.isEmpty(uri.getPath())) {
            final String scheme = uri.getScheme();
            // A null scheme becomes "" because switching on a null String throws
            // NullPointerException. "" falls to default, which leaves loader null.
            switch (scheme == null ? "" : scheme) {
                case ContentResolver.SCHEME_FILE:
                    loader = new FileImageSourceLoader(uri);
                    break;
                case "asset":
                    loader = new AssetImageSourceLoader(IMGEditActivity.this, uri);
                    break;
                default:
                    break;
            }
        }
        if (loader == null) return null;
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first decode only fills outWidth and outHeight without
        // allocating pixels, so its return value is ignored.
        opts.inSampleSize = 1;
        opts.inJustDecodeBounds = true;
        loader.decode(opts);
        if (opts.outWidth > MAX_WIDTH) {
            opts.inSampleSize = ImageSampler.calculateSampleSize(
                    Math.round(1f * opts.outWidth / MAX_WIDTH));
        }
        if (opts.outHeight > MAX_HEIGHT) {
            // Math.max keeps the stronger reduction when both sides are over the limit, so neither
            // dimension stays far above its bound.
            opts.inSampleSize = Math.max(opts.inSampleSize,
                    ImageSampler.calculateSampleSize(
                            Math.round(1f * opts.outHeight / MAX_HEIGHT)));
        }
        // This must be cleared before the second decode, or that call would again read bounds only
        // and give no bitmap.
        opts.inJustDecodeBounds = false;
        final Bitmap bitmap = loader.decode(opts);
        if (bitmap == null) {
            return null;
        }
        return bitmap;
    }

    @Override
    public void setImageSource(final ImageSource source) {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        editor.setImageSource(source);
    }

    @Override
    public void setMode(IMGMode mode) {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Selecting the mode that is already active toggles it off. For example, choosing DOODLE
        // while in DOODLE sets NONE.
        if (editor.getMode() == mode) {
            mode = IMGMode.NONE;
        }
        editor.setMode(mode);
        updateView();
        // Only CLIP changes the state here; other modes leave the current state as it is.
        if (mode == IMGMode.CLIP) {
            setState(1);
        }
    }

    @Override
    public void undo() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Undo acts only in DOODLE or MOSAIC. In any other mode the call does nothing.
        final IMGMode imgMode = editor.getMode();
        if (imgMode == IMGMode.DOODLE) {
            editor.undoDoodle();
        } else if (imgMode == IMGMode.MOSAIC) {
            editor.undoMosaic();
        }
    }

    @Override
    public void cancel() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        // Finishes without setResult, so the caller receives the activity's default result,
        // RESULT_CANCELED, unless one was set earlier.
        finish();

    }

    @Override
    public void saveImage() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        final String filePath = getIntent().getStringExtra(SAVE_PATH_EXTRA);
        // A null or empty extra falls back to a fixed folder under external storage.
        String fileDir = TextUtils.isEmpty(filePath) ? Environment.getExternalStorageDirectory() + "/ztoImage" : filePath;
        final File saveDir = new File(fileDir);
        // mkdir creates only the last directory level. If a parent is missing, it fails quietly,
        // and opening the stream below then throws FileNotFoundException, which is caught.
        if (!saveDir.exists()) saveDir.mkdir();
        // If the editor returns no bitmap, nothing is written, but the activity still finishes
        // below.
        final Bitmap result = editor.getEditedBitmap();
        if (result != null) {
            // The file name comes from the current time in milliseconds, and compress writes it at
            // JPEG quality 80.
            final String fileName = System.currentTimeMillis() + ".jpg";
            final File saveFile = new File(saveDir, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(saveFile);
                result.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                // For HEAD, the path goes only to the configured listener as a one-element list
                // with false as the second argument. No result is set and the media store is not
                // touched.
                if (PhotoManager.getInstance().getConfig().getType() == PhotoType.HEAD) {
                    ResultListener listener = PhotoManager.getInstance().getConfig().getResultListener();
                    if (listener != null) {
                        List<String> paths = new ArrayList<>();
                        paths.add(saveFile.getPath());
                        listener.onResult(paths, false);
                    }
                } else {
                    // For other types, the caller gets RESULT_OK with the saved path. insertImage
                    // then adds a copy to the media store, and the broadcast asks the scanner to
                    // index the file.
                    final Intent intent = new Intent();
                    intent.putExtra(SAVE_PATH_EXTRA, saveFile.getPath());
                    setResult(RESULT_OK, intent);
                    // 最后通知图库更新
                    MediaStore.Images.Media.insertImage(this.getContentResolver(), saveFile.getAbsolutePath(), fileName, null);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveFile.getPath()))));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the stream even when compress, the listener or the
                // media calls throw.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs after every outcome, whether success, failure or no bitmap, so saving always ends
        // this screen.
        finish();
    }

    @Override
    public void finish() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // saveImage and cancel both end here, so a HEAD session releases PhotoManager on either
        // exit. The release runs after super.finish.
        super.finish();
        if (PhotoManager.getInstance().getConfig().getType() == PhotoType.HEAD) {
            PhotoManager.getInstance().release();
        }
    }

    @Override
    public void rotate() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        editor.rotate();
        // After the image changes, the state is set again from the mode: 1 in CLIP, otherwise 0.
        setState(editor.getMode() == IMGMode.CLIP ? 1 : 0);
    }

    @Override
    public void flip() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        editor.flip();
        // Same state update as rotate, so a flip keeps the clip state in step with the current
        // mode.
        setState(editor.getMode() == IMGMode.CLIP ? 1 : 0);
    }

    @Override
    public void clear() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        editor.clear();
    }

    @Override
    public void reset() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        editor.reset();
    }

    @Override
    public void setPenColor(final int color) {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        editor.setPenColor(color);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The trace starts before super.onCreate, so the superclass's creation work falls inside
        // the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The begin and end hooks bracket super.onRestart so the restart is timed as a whole.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The begin and end hooks bracket super.onResume so the resume is timed as a whole.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The start is reported before super.onStart and its end after it, matching the stop
        // reported in onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        if (this == null) {
            F19afcd41.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
