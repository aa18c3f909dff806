/*
 * React Native module registered as ZRNPhotos that picks photos, edits an image and saves images
 * to the public media folders. showPhotos stores the JavaScript callback and starts the picker on
 * the UI thread; picked paths return through access$100 into onShowPhotos, which queues them on
 * the shared work thread. saveToCameraRoll runs SaveToCameraRoll in the background. That task gets
 * a local file (downloaded, decoded from base64, or used as given), copies it under a name that
 * does not clash, and asks the media scanner to index the copy.
 */
package com.brivitro.framework.zrn.modules;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.GuardedAsyncTask;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.brivitro.framework.net.DownloadManager;
import com.brivitro.framework.tools.Base64ConvertUtils;
import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.tools.ResourceHelper;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.thread.RNWorkThread;
import com.brivitro.framework.zrn.utils.CameraUtil;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

import pnf.this_.object.does.not.AnonNullGuard;
import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 拍照/相册功能
 */
@ReactModule(name = "")
public class RNPhotos extends LegoRNJavaModule {

    //region static variables

    protected static final String NAME = "ZRNPhotos";

    /**
     * Codes given to promise.reject: the LOAD code when a target directory is missing or cannot be
     * made, and the SAVE code when the album name resolves outside its base folder.
     */
    private static final String ERROR_UNABLE_TO_LOAD = "E_UNABLE_TO_LOAD";
    private static final String ERROR_UNABLE_TO_SAVE = "E_UNABLE_TO_SAVE";

    //endregion

    //region member variables

    @Nullable
    Callback mShowPhotoCallback;

    //endregion

    // 供外部回调类访问当前 Activity
    static Activity access$000(RNPhotos photos) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return photos.getCurrentActivity();
    }

    // 供外部回调类分发选择结果
    static void access$100(RNPhotos photos, List list) {
        Exist.started();
        photos.onShowPhotos(list);
    }

    // 供外部回调类访问当前 Activity
    static Activity access$200(RNPhotos photos) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return photos.getCurrentActivity();
    }

    // 供外部回调类访问选择结果回调
    static Callback access$300(RNPhotos photos) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return photos.mShowPhotoCallback;
    }

    public RNPhotos(@Nullable ReactApplicationContext reactContext) {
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
        return NAME;
    }

    //region react method

    /**
     * 调起相册选择照片
     *
     * @param options  相册参数
     * @param callback 选择结果回调
     */
    @ReactMethod
    public void showPhotos(@Nullable ReadableMap options, @Nullable Callback callback) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("RNPhotos, showPhotos params=" + ReadableMapUtil.toJson(options));
        // With no activity or no options the call returns silently and the callback is never
        // invoked.
        if (getCurrentActivity() == null || options == null) {
            return;
        }
        // The callback is stored before the picker starts, so the result path can reach it through
        // access$300. A second call made before the first result arrives replaces the earlier
        // callback.
        this.mShowPhotoCallback = callback;
        // The picker is started from the UI thread. RNPhotos$1 receives the module and the
        // options, and its error and result callbacks keep a reference to that RNPhotos$1
        // instance.
        runOnUiThread(new RNPhotos$1(this, options));
    }

    /**
     * 图片编辑
     *
     * @param filePath 本地图片路径
     * @param callback 回调参数为 (是否出错, 编辑后的图片路径)，出错时路径为空字符串
     */
    @ReactMethod
    public void editImage(
            @NonNull final String filePath, @NonNull final Callback callback) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("RNPhotos, editImage filePath=" + filePath);
        // As in showPhotos, a missing activity or an empty path returns without calling the
        // callback.
        if (getCurrentActivity() == null || TextUtils.isEmpty(filePath)) {
            return;
        }

        // The output path is chosen here, before the editor starts, so the edit callback reports
        // this same path when editing finishes.
        final String tempPath = CameraUtil.createEditImageOutputPath(getCurrentActivity());

        runOnUiThread(new RNPhotos$2(this, filePath, tempPath, callback));
    }

    /**
     * 保存图片到相册
     */
    @ReactMethod
    public void saveToCameraRoll(
            @NonNull final String url, @Nullable final ReadableMap options, @NonNull final Promise promise) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("RNPhotos, saveToCameraRoll url=" + url + " options=" + ReadableMapUtil.toJson(options));
        // An empty url is rejected at once and no background task is started.
        if (TextUtils.isEmpty(url)) {
            promise.reject(new Exception("the url is empty"));
        } else {
            // THREAD_POOL_EXECUTOR lets several saves run in parallel instead of queuing on the
            // serial executor.
            new SaveToCameraRoll(getContext(), url, options, promise)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    //endregion

    /**
     * 选中图片的回调
     */
    final void onShowPhotos(@Nullable List<String> pathList) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null list means there is nothing to deliver, so no work is queued.
        if (pathList == null) {
            return;
        }

        // RNPhotos$3 receives the module and the list and runs on the shared RNWorkThread, away
        // from the calling thread.
        RNWorkThread.getInstance()
                .run(new RNPhotos$3(this, pathList));
    }

    /**
     * Background task behind saveToCameraRoll. The failure paths shown here reject the shared
     * Promise, while a successful copy is handed on to the media-scan callback.
     */
    protected static class SaveToCameraRoll extends GuardedAsyncTask<Void, Void> {

        /**
         * The React context, used here only to start the media scan.
         */
        @SuppressLint("StaticFieldLeak")
        private final Context mContext;

        private final ReadableMap mOptions;

        private final String mUrl;

        /**
         * The download listener reads this through access$500 so it can reject when a download
         * fails.
         */
        final Promise mPromise;

        // 供下载回调访问复制方法
        static void access$400(SaveToCameraRoll roll, File file) {
            Exist.started();
            roll.copyFileAndNotifyMediaScanner(file);
        }

        // 供下载回调访问 Promise
        static Promise access$500(SaveToCameraRoll roll) {
            if (0 != 0) {
                AnonNullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return roll.mPromise;
        }

        public SaveToCameraRoll(ReactContext context, String uri, ReadableMap options, Promise promise) {
            super(context.getExceptionHandler());
            if (this == null) {
                AnonNullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            mContext = context;
            mUrl = uri;
            mPromise = promise;
            mOptions = options;
        }

        @Override
        protected void doInBackgroundGuarded(Void... params) {
            if (this == null) {
                AnonNullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            try {
                // The url prefix picks the source: http or https is downloaded to the cache,
                // data:image/ is decoded as base64, and anything else is treated as a local file
                // path.
                if (mUrl.startsWith("http://") || mUrl.startsWith("https://")) {
                    LRNLog.d("RNPhotos, SaveToCameraRoll online url");
                    // The substring keeps the last slash, so a url ending in /pics/cat.jpg yields
                    // "/cat.jpg" as the name appended to the cache directory.
                    String fileName = mUrl.substring(mUrl.lastIndexOf("/"));
                    String filePath = CameraUtil.getCacheDirPath(ResourceHelper.getContext()) + File.separator + fileName;
                    // On success the listener copies the downloaded file and then deletes it from
                    // the cache. On error it rejects the promise with the listener's message.
                    DownloadManager.getInstance().download(mUrl, filePath, new DownloadManager.DownloadListener() {
                        {
                            if (this == null) {
                                AnonNullGuard.access$0();
                            }
                            Exist.started();
                        }

                        @Override
                        public void onDownloading(String url, long currentBytes, long totalBytes) {
                            if (this == null) {
                                AnonNullGuard.access$0();
                            }
                            Exist.started();
                        }

                        @Override
                        public void onDownloadSuccess(File downloadFile) {
                            if (this == null) {
                                AnonNullGuard.access$0();
                            }
                            Exist.started();
                            Exist.started = Exist.enabled ? 1 : 0;
                            LRNLog.d("RNPhotos, SaveToCameraRoll onDownloadSuccess");
                            SaveToCameraRoll.access$400(SaveToCameraRoll.this, downloadFile);
                            FileUtil.deleteFile(downloadFile);
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            if (this == null) {
                                AnonNullGuard.access$0();
                            }
                            Exist.started();
                            Exist.started = Exist.enabled ? 1 : 0;
                            LRNLog.d("RNPhotos, SaveToCameraRoll onError code=" + errorCode + " msg=" + msg);
                            SaveToCameraRoll.access$500(SaveToCameraRoll.this).reject(new Exception(msg));
                        }
                    });

                } else if(mUrl.startsWith("data:image/")) {
                    LRNLog.d("RNPhotos, SaveToCameraRoll base64");
                    // The decoded bitmap is written to a temporary file so it can use the same
                    // copy routine as the other sources. It is recycled before copying, and the
                    // temporary file is deleted afterwards.
                    Bitmap bitmap = Base64ConvertUtils.decodeBase64(mUrl);
                    String filePath = CameraUtil.createEditImageOutputPath(ResourceHelper.getContext());
                    CameraUtil.saveImage(bitmap, filePath);
                    bitmap.recycle();
                    copyFileAndNotifyMediaScanner(new File(filePath));
                    FileUtil.deleteFile(filePath);
                } else {
                    LRNLog.d("RNPhotos, SaveToCameraRoll local file");
                    // A local file is copied and left where it is, unlike the downloaded and
                    // decoded temporary files.
                    copyFileAndNotifyMediaScanner(new File(mUrl));

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception raised in this method's own branches rejects the promise with that
                // exception.
                mPromise.reject(e);
            }
        }

        /**
         * Canonical paths resolve .. and symbolic links, so an album named ../DCIM under
         * /storage/Pictures becomes /storage/DCIM and fails the check. The added separator stops a
         * sibling such as /storage/PicturesX from passing as a prefix.
         */
        private static boolean isInsideDirectory(File base, File file) throws IOException {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
        }

        private void copyFileAndNotifyMediaScanner(File file) {
            if (this == null) {
                AnonNullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            FileChannel source = null;
            FileChannel destination = null;
            try {
                // An album counts as set only when options exist and the album string is not
                // empty.
                boolean albumSet = mOptions != null && !"".equals(mOptions.getString("album"));
                File environment;
                // Without an album the copy goes to DCIM. With an album, type "video" selects
                // Movies and any other type selects Pictures.
                if (!albumSet) {
                    environment = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                } else if ("video".equals(mOptions.getString("type"))) {
                    environment = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                } else {
                    environment = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                }
                // The album becomes a subfolder of that base. It is rejected if it resolves
                // outside the base and is created when missing; a failed mkdirs rejects with the
                // LOAD code.
                if (albumSet) {
                    File albumBase = environment;
                    environment = new File(environment, mOptions.getString("album"));
                    if (!isInsideDirectory(albumBase, environment)) {
                        mPromise.reject(ERROR_UNABLE_TO_SAVE, "Invalid album name");
                        return;
                    }
                    if (!environment.exists() && !environment.mkdirs()) {
                        mPromise.reject(ERROR_UNABLE_TO_LOAD, "Album Directory not created. Did you request WRITE_EXTERNAL_STORAGE?");
                        return;
                    }
                }
                if (!environment.isDirectory()) {
                    mPromise.reject(ERROR_UNABLE_TO_LOAD, "External media storage directory not available");
                    return;
                }
                File outFile;
                // Find a filename that does not already exist
                {
                    // The original name is tried first. createNewFile returns false when the file
                    // already exists, so a clash on cat.jpg moves on to cat_0.jpg, cat_1.jpg and
                    // so on. Splitting at the last dot turns a.b.jpg into a.b plus .jpg, and a
                    // name with no dot gets the suffix at the end, as in img_0.
                    outFile = new File(environment, file.getName());
                    String filename = file.getName();
                    String filenameWithoutExtension = filename;
                    String fileExtension = "";
                    if(filename.indexOf('.') >= 0) {
                       filenameWithoutExtension = filename.substring(0, filename.lastIndexOf('.'));
                       fileExtension = filename.substring(filename.lastIndexOf('.'));
                    }
                    int i = 0;
                    while (!outFile.createNewFile()) {
                        outFile = new File(environment, filenameWithoutExtension + "_" + i + fileExtension);
                        i++;
                    }
                }

                // Copy using Streams and Channels
                source = new FileInputStream(file).getChannel();
                destination = new FileOutputStream(outFile).getChannel();
                // source.size() bytes are copied from offset 0 into the new, empty output file.
                destination.transferFrom(source, 0, source.size());
                // The channels are closed here when the copy succeeds. If an exception skips these
                // lines, the finally block closes whichever channel is still open.
                source.close();
                destination.close();

                // Scanning the new path makes it visible to media queries. The completion is
                // handled by RNPhotos$SaveToCameraRoll$2, which receives this task.
                MediaScannerConnection.scanFile(
                        mContext,
                        new String[]{ outFile.getAbsolutePath() },
                        null,
                        new RNPhotos$SaveToCameraRoll$2(this)
                );
            } catch (IOException e) {
                mPromise.reject(e);
            } finally {
                if (source != null && source.isOpen()) {
                    try {
                        source.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (destination != null && destination.isOpen()) {
                    try {
                        destination.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
