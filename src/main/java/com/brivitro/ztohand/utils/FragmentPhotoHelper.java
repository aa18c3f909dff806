package com.brivitro.ztohand.utils;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.security.inner.enhance.x;

import java.io.File;

/**
 * Fragment
 * 裁剪图片帮助类
 */
public class FragmentPhotoHelper {
    public static final String TAKE_PHOTO_FILE_NAME = "takePhoto.jpg";
    public static final String CROP_IMAGE_FILE_NAME = "cropImage.jpg";
    public static final int IMAGE_SIZE = 400;
    /**
     * This is the default maxHeight, so a new helper has maxWidth 400 and maxHeight 150.
     */
    public static final int IMAGE_QUALITY = 150;

    private static final String STRING_POOL = "~LmpwZw==~Q2FtZXJh~RENJTQ==~SU1H~YW5kcm9pZC5pbnRlbnQuYWN0aW9uLkdFVF9DT05URU5U~YW5kcm9pZC5wZXJtaXNzaW9uLkNBTUVSQQ==~YW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfRVhURVJOQUxfU1RPUkFHRQ==~YW5kcm9pZC5wZXJtaXNzaW9uLldSSVRFX0VYVEVSTkFMX1NUT1JBR0U=~Y2FjaGU=~ZGF0YQ==~aW1hZ2UvKg==~bW91bnRlZA==~cGhvdG8=~dGFrZVBob3RvLmpwZw==~5Zyo6K6+572uLeW6lOeUqC3mjozkuK3pgJot5p2D6ZmQ5Lit5byA5ZCv5a2Y5YKo56m66Ze05ZKM55u45py65p2D6ZmQ77yM5Lul5q2j5bi45L2/55So44CC~";
    /**
     * Request code defaults. Keep them apart from each other and from the 11
     * FragmentPhotoClickListener passes when cropping is on.
     */
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;


    private String takePhotoName = TAKE_PHOTO_FILE_NAME;
    private String cropImageName = CROP_IMAGE_FILE_NAME;
    private int maxWidth = IMAGE_SIZE;
    private int maxHeight = IMAGE_QUALITY;
    private int requestCameraCode = REQUEST_CAMERA;
    private int requestAlbumCode = REQUEST_ALBUM;
    private boolean cropEnabled = false;
    private int maxCount = 9;
    private String photoPath;
    private File photoFile;
    private Fragment fragment;
    private Uri outputUri = null;

    private FragmentPopupListener listener;

    /**
     * Leaves cropEnabled false and maxCount at 9.
     */
    public FragmentPhotoHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * maxCount is stored as given, with no range check.
     */
    public FragmentPhotoHelper(Fragment fragment, boolean cropEnabled, int maxCount) {
        this.fragment = fragment;
        this.cropEnabled = cropEnabled;
        this.maxCount = maxCount;
    }

    static Uri updateUri(FragmentPhotoHelper helper, Uri uri) {
        return (Uri) x.l(83887014, helper, uri);
    }

    /**
     * These static accessors let FragmentPhotoClickListener and other package classes reach
     * private state. Each one passes its own distinct id.
     */
    static Fragment accessFragment(FragmentPhotoHelper helper) {
        return (Fragment) x.l(83887015, helper);
    }

    /**
     * FragmentPhotoClickListener calls this with the fixed code 11 when cropping is enabled.
     */
    static void invokeStartCropActivity(FragmentPhotoHelper helper, int requestCode) {
        x.v(83887016, helper, requestCode);
    }

    static String accessFileName(FragmentPhotoHelper helper) {
        return (String) x.l(83887017, helper);
    }

    static FragmentPopupListener accessListener(FragmentPhotoHelper helper) {
        return (FragmentPopupListener) x.l(83887018, helper);
    }

    private void startCropActivity(final int requestCode) {
        x.v(83887019, this, requestCode);
    }

    static boolean accessCropEnabled(FragmentPhotoHelper helper) {
        return x.z(83887020, helper);
    }

    static int accessCameraRequestCode(FragmentPhotoHelper helper) {
        return x.i(83887021, helper);
    }

    private Uri createUri() {
        return (Uri) x.l(83887022, this);
    }

    static Uri accessUri(FragmentPhotoHelper helper) {
        return (Uri) x.l(83887023, helper);
    }

    private void cropPhoto() {
        x.v(83887024, this);
    }

    static Uri accessCurrentUri(FragmentPhotoHelper helper) {
        return (Uri) x.l(83887025, helper);
    }

    static void invokeCropPhoto(FragmentPhotoHelper helper) {
        x.v(83887026, helper);
    }

    static File accessPhotoFile(FragmentPhotoHelper helper) {
        return (File) x.l(83887027, helper);
    }

    public File createImageFile(String imageName) {
        return (File) x.l(83887028, this, imageName);
    }

    public void openAlbum() {
        x.v(83887029, this);
    }

    public void startCamera(final int requestCode) {
        x.v(83887030, this, requestCode);
    }

    public void handleClick(View view) {
        x.v(83887031, this, view);
    }

    public Uri getOutputUri() {
        return (Uri) x.l(83887032, this);
    }

    /**
     * Returns the helper for chaining. The click listener sets a clock-based name here before each
     * non-crop camera start.
     */
    public FragmentPhotoHelper setTakePhotoName(String takePhotoName) {
        return (FragmentPhotoHelper) x.l(83887033, this, takePhotoName);
    }

    public void setRequestCode(int requestCode) {
        x.v(83887034, this, requestCode);
    }

    public File getPhotoFile() {
        return (File) x.l(83887035, this);
    }

    public String getPhotoPath() {
        return (String) x.l(83887036, this);
    }

    /**
     * 拍照选择框监听
     */
    public interface FragmentPopupListener {
        /**
         * Receives the tapped view before the helper acts on it, cancel included.
         */
        public void onPopupItemClick(View view);
    }
}
