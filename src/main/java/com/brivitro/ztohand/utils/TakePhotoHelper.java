/*
 * Activity-based picture helper. show opens a popup whose TakePhotoClickListener calls openAlbum,
 * startCamera or startIntent, and all results return to the activity. The activity passes the
 * request code into startPhotoRequest, which crops the captured file when cropping applies or else
 * records photoPath. cropImage runs UCrop into the crop file and switches outputUri to it.
 * getPathFromUri and readPictureDegree turn a picked URI into a file path and read the EXIF
 * rotation.
 */
package com.brivitro.ztohand.utils;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.exifinterface.media.ExifInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import com.brivitro.base.ui.view.CommonPopupWindow;
import com.brivitro.base.utils.ToastUtil;
import com.evrovel.zto.sys.R;

/**
 * 裁剪图片帮助类
 */
public class TakePhotoHelper {

    public static final String TAKE_PHOTO_FILE_NAME = "takePhoto.jpg";
    public static final String CROP_IMAGE_FILE_NAME = "cropImage.jpg";
    public static final int IMAGE_SIZE = 400;
    public static final int IMAGE_QUALITY = 150;

    private static final String STRING_POOL = "~LmpwZw==~Q2FtZXJh~RENJTQ==~SU1H~T3JpZW50YXRpb24=~YW5kcm9pZC5pbnRlbnQuYWN0aW9uLkdFVF9DT05URU5U~YW5kcm9pZC5wZXJtaXNzaW9uLkNBTUVSQQ==~YW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfRVhURVJOQUxfU1RPUkFHRQ==~YW5kcm9pZC5wZXJtaXNzaW9uLldSSVRFX0VYVEVSTkFMX1NUT1JBR0U=~Y2FjaGU=~Y3JvcEltYWdlLmpwZw==~ZGF0YQ==~aW1hZ2UvKg==~bW91bnRlZA==~cGhvdG8=~dGFrZVBob3RvLmpwZw==~5Zyo6K6+572uLeW6lOeUqC3mjozkuK3pgJot5p2D6ZmQ5Lit5byA5ZCv5a2Y5YKo56m66Ze05ZKM55u45py65p2D6ZmQ77yM5Lul5q2j5bi45L2/55So44CC~";
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;


    private String takePhotoName = TAKE_PHOTO_FILE_NAME;
    private String cropImageName = CROP_IMAGE_FILE_NAME;
    /**
     * These serve as the default UCrop maximum width and height, 400 by 150, and can be changed
     * through setMaxWidth and setMaxHeight.
     */
    private int maxWidth = IMAGE_SIZE;
    private int maxHeight = IMAGE_QUALITY;
    private int requestCameraCode = REQUEST_CAMERA;
    private int requestAlbumCode = REQUEST_ALBUM;
    /**
     * When true, camera results are cropped in startPhotoRequest and the click listener launches
     * through startIntent.
     */
    private boolean cropEnabled = false;
    private int maxCount = 9;
    private String photoPath;
    private File photoFile;
    private Activity activity;
    private Uri outputUri = null;

    private TakePhotoPopupListener listener;

    public TakePhotoHelper(Activity activity) {
        this.activity = activity;
    }

    public TakePhotoHelper(Activity activity, boolean cropEnabled, int maxCount) {
        this.activity = activity;
        this.cropEnabled = cropEnabled;
        this.maxCount = maxCount;
    }

    static Activity accessActivity(TakePhotoHelper helper) {
        return helper.activity;
    }

    static Uri updateUri(TakePhotoHelper helper, Uri uri) {
        helper.outputUri = uri;
        return uri;
    }

    static void invokeStartIntent(TakePhotoHelper helper, int code) {
        helper.startIntent(code);
    }

    static String accessFileName(TakePhotoHelper helper) {
        return helper.takePhotoName;
    }

    static TakePhotoPopupListener accessListener(TakePhotoHelper helper) {
        return helper.listener;
    }

    static boolean accessCropEnabled(TakePhotoHelper helper) {
        return helper.cropEnabled;
    }

    static int accessCameraRequestCode(TakePhotoHelper helper) {
        return helper.requestCameraCode;
    }

    static Uri accessUri(TakePhotoHelper helper) {
        return helper.outputUri;
    }

    static Uri accessCurrentUri(TakePhotoHelper helper) {
        return helper.createUri();
    }

    static void invokeStartCrop(TakePhotoHelper helper) {
        helper.startCrop();
    }

    static File accessPhotoFile(TakePhotoHelper helper) {
        return helper.photoFile;
    }

    /**
     * Anchored to the decor view, so the popup sits at the bottom of the activity window whatever
     * view triggered it.
     */
    public void show() {
        CommonPopupWindow popupWindow = new CommonPopupWindow(activity, R.layout.pop_mul_choice_picture);
        TakePhotoClickListener clickListener = new TakePhotoClickListener(this, popupWindow);
        View contentView = popupWindow.getContentView();
        contentView.findViewById(R.id.tvCamera).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tvAlbum).setOnClickListener(clickListener);
        contentView.findViewById(com.brivitro.sso.R.id.tvCancel).setOnClickListener(clickListener);
        popupWindow.setOutsideAlpha(activity).showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets photoFile before createUri so the URI matches the new file, but leaves outputUri alone
     * until cropImage sets it.
     */
    private void startIntent(int code) {
        if (!hasCameraPermission()) {
            return;
        }
        photoFile = createImageFile(takePhotoName);
        photoPath = photoFile.getAbsolutePath();
        Uri uri = createUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Permission is checked on the calling thread; the launch itself is posted with runOnUiThread,
     * which runs it at once when already on the UI thread.
     */
    public void startCamera(int requestCode) {
        if (!hasCameraPermission()) {
            return;
        }
        activity.runOnUiThread(new PhotoRequestRunnable(this, requestCode));
    }

    /**
     * Creates photoFile from the current name only when no launch has set it; getCameraUri and
     * accessCurrentUri rely on this.
     */
    private Uri createUri() {
        if (photoFile == null) {
            photoFile = createImageFile(takePhotoName);
        }
        return FileUriUtil.getUriForFile(activity, photoFile);
    }

    /**
     * Requires photoFile from an earlier startIntent or other assignment.
     */
    private void startCrop() {
        Uri source = Uri.fromFile(photoFile);
        cropImage(source);
    }

    /**
     * Sets quality 90, hidden bottom controls and free aspect ratio cropping.
     */
    private UCrop.Options buildCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);
        return options;
    }

    /**
     * Uses the external cache when storage is mounted and available, else the internal cache,
     * inside a "photo" subfolder; only the File object is built, and the same name reuses the same
     * file.
     */
    public File createImageFile(String imageName) {
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && activity.getExternalCacheDir() != null) {
            dir = new File(activity.getExternalCacheDir(), "photo");
        } else {
            dir = new File(activity.getCacheDir(), "photo");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, imageName);
    }

    /**
     * A file URI returns its path directly. Otherwise the media DATA column is queried: no cursor
     * falls back to the URI path, and an empty cursor gives null. A missing column makes
     * getColumnIndexOrThrow throw, and the cursor is closed in every case.
     */
    public String getPathFromUri(Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        if ("file".equals(contentUri.getScheme())) {
            return contentUri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(contentUri, projection, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        try {
            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.moveToFirst() ? cursor.getString(index) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Maps EXIF orientation to clockwise degrees, for example ORIENTATION_ROTATE_90 to 90; normal,
     * mirrored or unreadable files give 0.
     */
    public int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestAlbumCode);
    }

    /**
     * With the default codes, 1001 crops photoFile when crop is enabled or else refreshes
     * photoPath, and 11 crops regardless of cropEnabled. Any other code, such as the album's 1002,
     * does nothing; if the camera code is set to 11, the first branch takes precedence.
     */
    public void startPhotoRequest(int incomingCode) {
        if (incomingCode == requestCameraCode) {
            if (cropEnabled) {
                startCrop();
            } else if (photoFile != null) {
                photoPath = photoFile.getAbsolutePath();
            }
        } else if (incomingCode == 11) {
            startCrop();
        }
    }

    /**
     * Accepts any source URI, such as an album pick, writes to cropImageName in the cache folder,
     * and delivers the UCrop result to the activity.
     */
    public void cropImage(Uri sourceUri) {
        File cropFile = createImageFile(cropImageName);
        outputUri = Uri.fromFile(cropFile);
        UCrop.of(sourceUri, outputUri)
                .withMaxResultSize(maxWidth, maxHeight)
                .withOptions(buildCropOptions())
                .start(activity);
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    public void setPopupListener(TakePhotoPopupListener listener) {
        this.listener = listener;
    }

    public TakePhotoHelper setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public TakePhotoHelper setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public TakePhotoHelper setCropImageName(String cropImageName) {
        this.cropImageName = cropImageName;
        return this;
    }

    public TakePhotoHelper setTakePhotoName(String takePhotoName) {
        this.takePhotoName = takePhotoName;
        return this;
    }

    public void setRequestCode(int requestCode) {
        this.requestCameraCode = requestCode;
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * May create photoFile as a side effect when none is set yet.
     */
    public Uri getCameraUri() {
        return createUri();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * PhotoRequestRunnable uses this to record each capture's path.
     */
    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * 拍照选择监听
     */
    public interface TakePhotoPopupListener {
        public void onPopupItemClick(View view);
    }

    /**
     * Stops at the first missing permission and requests both together under requestCameraCode. It
     * then toasts a hint to enable storage and camera access in settings and returns false, so the
     * launch is dropped until the user tries again.
     */
    private boolean hasCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCameraCode);
                ToastUtil.toast(activity, "在设置-应用-掌中通-权限中开启存储空间和相机权限，以正常使用。");
                return false;
            }
        }
        return true;
    }
}
