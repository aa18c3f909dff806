package com.brivitro.ztohand.utils;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.security.inner.enhance.x;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 裁剪图片帮助类
 */
public class TakePhotoHelper {

    public static final String TAKE_PHOTO_FILE_NAME = "takePhoto.jpg";
    public static final String CROP_IMAGE_FILE_NAME = "cropImage.jpg";
    /**
     * Despite its name, this is the default maxHeight, so a new helper has maxWidth 400 and
     * maxHeight 150.
     */
    public static final int IMAGE_SIZE = 400;
    public static final int IMAGE_QUALITY = 150;

    private static final String STRING_POOL = "~LmpwZw==~Q2FtZXJh~RENJTQ==~SU1H~T3JpZW50YXRpb24=~YW5kcm9pZC5pbnRlbnQuYWN0aW9uLkdFVF9DT05URU5U~YW5kcm9pZC5wZXJtaXNzaW9uLkNBTUVSQQ==~YW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfRVhURVJOQUxfU1RPUkFHRQ==~YW5kcm9pZC5wZXJtaXNzaW9uLldSSVRFX0VYVEVSTkFMX1NUT1JBR0U=~Y2FjaGU=~Y3JvcEltYWdlLmpwZw==~ZGF0YQ==~aW1hZ2UvKg==~bW91bnRlZA==~cGhvdG8=~dGFrZVBob3RvLmpwZw==~5Zyo6K6+572uLeW6lOeUqC3mjozkuK3pgJot5p2D6ZmQ5Lit5byA5ZCv5a2Y5YKo56m66Ze05ZKM55u45py65p2D6ZmQ77yM5Lul5q2j5bi45L2/55So44CC~";
    /**
     * Defaults for requestCameraCode and requestAlbumCode. Keep them apart from each other and
     * from the 11 the click listener passes on the crop path.
     */
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;


    /**
     * These are starting names only. When cropping is off, the click listener replaces
     * takePhotoName with a clock-based name before each camera start.
     */
    private String takePhotoName = TAKE_PHOTO_FILE_NAME;
    private String cropImageName = CROP_IMAGE_FILE_NAME;
    private int maxWidth = IMAGE_SIZE;
    private int maxHeight = IMAGE_QUALITY;
    private int requestCameraCode = REQUEST_CAMERA;
    private int requestAlbumCode = REQUEST_ALBUM;
    private boolean cropEnabled = false;
    /**
     * Stays 9 unless the three-argument constructor sets it, and that constructor applies no range
     * check.
     */
    private int maxCount = 9;
    private String photoPath;
    private File photoFile;
    private Activity activity;
    private Uri outputUri = null;

    private TakePhotoPopupListener listener;

    /**
     * Leaves cropEnabled false and maxCount at 9.
     */
    public TakePhotoHelper(Activity activity) {
        this.activity = activity;
    }

    public TakePhotoHelper(Activity activity, boolean cropEnabled, int maxCount) {
        this.activity = activity;
        this.cropEnabled = cropEnabled;
        this.maxCount = maxCount;
    }

    /**
     * These static accessors let package classes such as TakePhotoClickListener reach private
     * state. Each one passes its own distinct id.
     */
    static Activity accessActivity(TakePhotoHelper helper) {
        return (Activity) x.l(83886977, helper);
    }

    static Uri updateUri(TakePhotoHelper helper, Uri uri) {
        return (Uri) x.l(83886978, helper, uri);
    }

    /**
     * TakePhotoClickListener calls this with 11 when cropping is enabled.
     */
    static void invokeStartIntent(TakePhotoHelper helper, int code) {
        x.v(83886979, helper, code);
    }

    static String accessFileName(TakePhotoHelper helper) {
        return (String) x.l(83886980, helper);
    }

    static TakePhotoPopupListener accessListener(TakePhotoHelper helper) {
        return (TakePhotoPopupListener) x.l(83886981, helper);
    }

    static boolean accessCropEnabled(TakePhotoHelper helper) {
        return x.z(83886982, helper);
    }

    static int accessCameraRequestCode(TakePhotoHelper helper) {
        return x.i(83886983, helper);
    }

    static Uri accessUri(TakePhotoHelper helper) {
        return (Uri) x.l(83886984, helper);
    }

    static Uri accessCurrentUri(TakePhotoHelper helper) {
        return (Uri) x.l(83886985, helper);
    }

    static void invokeStartCrop(TakePhotoHelper helper) {
        x.v(83886987, helper);
    }

    static File accessPhotoFile(TakePhotoHelper helper) {
        return (File) x.l(83886989, helper);
    }

    public void show() {
        x.v(83886994, this);
    }

    private void startIntent(int code) {
        x.v(83886986, this, code);
    }

    /**
     * Used on the non-crop camera path, with requestCameraCode, after the file name is replaced.
     */
    public void startCamera(int requestCode) {
        x.v(83886995, this, requestCode);
    }

    private Uri createUri() {
        return (Uri) x.l(83886988, this);
    }

    private void startCrop() {
        x.v(83886990, this);
    }

    private UCrop.Options buildCropOptions() {
        return (UCrop.Options) x.l(83886991, this);
    }

    public File createImageFile(String imageName) {
        return (File) x.l(83886992, this, imageName);
    }

    public String getPathFromUri(Uri contentUri) {
        return (String) x.l(83886993, this, contentUri);
    }

    public int readPictureDegree(String path) {
        return x.i(83886997, this, path);
    }

    public void openAlbum() {
        x.v(83886998, this);
    }

    public void startPhotoRequest(int incomingCode) {
        x.v(83886999, this, incomingCode);
    }

    public void cropImage(Uri sourceUri) {
        x.v(83887000, this, sourceUri);
    }

    public Uri getOutputUri() {
        return (Uri) x.l(83887001, this);
    }

    public void setPopupListener(TakePhotoPopupListener listener) {
        x.v(83886996, this, listener);
    }

    /**
     * The setters that return the helper can be chained, e.g. setMaxWidth(800).setMaxHeight(600).
     * setRequestCode, setMaxCount and setPhotoPath return nothing.
     */
    public TakePhotoHelper setMaxWidth(int maxWidth) {
        return (TakePhotoHelper) x.l(83887002, this, maxWidth);
    }

    public TakePhotoHelper setMaxHeight(int maxHeight) {
        return (TakePhotoHelper) x.l(83887004, this, maxHeight);
    }

    public TakePhotoHelper setCropImageName(String cropImageName) {
        return (TakePhotoHelper) x.l(83887005, this, cropImageName);
    }

    public TakePhotoHelper setTakePhotoName(String takePhotoName) {
        return (TakePhotoHelper) x.l(83887003, this, takePhotoName);
    }

    public void setRequestCode(int requestCode) {
        x.v(83887011, this, requestCode);
    }

    public File getPhotoFile() {
        return (File) x.l(83887006, this);
    }

    public String getPhotoPath() {
        return (String) x.l(83887010, this);
    }

    public Uri getCameraUri() {
        return (Uri) x.l(83887007, this);
    }

    public int getMaxHeight() {
        return x.i(83887013, this);
    }

    public int getMaxCount() {
        return x.i(83887012, this);
    }

    public void setMaxCount(int maxCount) {
        x.v(83887008, this, maxCount);
    }

    public void setPhotoPath(String photoPath) {
        x.v(83887009, this, photoPath);
    }

    /**
     * 拍照选择监听
     */
    public interface TakePhotoPopupListener {
        /**
         * Receives the tapped view before the helper acts on it, and also on cancel.
         */
        public void onPopupItemClick(View view);
    }
}
