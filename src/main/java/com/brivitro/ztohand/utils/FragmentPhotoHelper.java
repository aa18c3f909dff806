/*
 * Lets a support Fragment obtain a picture. handleClick shows a popup whose
 * FragmentPhotoClickListener calls openAlbum, startCamera or startCropActivity. Each of these
 * launches through fragment.startActivityForResult, so results come back to the fragment. Captures
 * are written to a file that createImageFile places in a "photo" cache folder, and photoFile,
 * photoPath and outputUri keep the latest target for the caller. cropPhoto later feeds photoFile
 * to UCrop and switches outputUri to the cropped file; camera launches first pass a camera and
 * storage permission check.
 */
package com.brivitro.ztohand.utils;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;


import java.io.File;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import com.brivitro.base.ui.view.CommonPopupWindow;
import com.brivitro.base.utils.ToastUtil;
import com.evrovel.zto.sys.R;
import com.yalantis.ucrop.UCrop;

/**
 * Fragment
 * 裁剪图片帮助类
 */
public class FragmentPhotoHelper {
    public static final String TAKE_PHOTO_FILE_NAME = "takePhoto.jpg";
    public static final String CROP_IMAGE_FILE_NAME = "cropImage.jpg";
    /**
     * These two constants serve as the default maximum width and height for UCrop, giving a result
     * bounded by 400 by 150.
     */
    public static final int IMAGE_SIZE = 400;
    public static final int IMAGE_QUALITY = 150;

    private static final String STRING_POOL = "~LmpwZw==~Q2FtZXJh~RENJTQ==~SU1H~YW5kcm9pZC5pbnRlbnQuYWN0aW9uLkdFVF9DT05URU5U~YW5kcm9pZC5wZXJtaXNzaW9uLkNBTUVSQQ==~YW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfRVhURVJOQUxfU1RPUkFHRQ==~YW5kcm9pZC5wZXJtaXNzaW9uLldSSVRFX0VYVEVSTkFMX1NUT1JBR0U=~Y2FjaGU=~ZGF0YQ==~aW1hZ2UvKg==~bW91bnRlZA==~cGhvdG8=~dGFrZVBob3RvLmpwZw==~5Zyo6K6+572uLeW6lOeUqC3mjozkuK3pgJot5p2D6ZmQ5Lit5byA5ZCv5a2Y5YKo56m66Ze05ZKM55u45py65p2D6ZmQ77yM5Lul5q2j5bi45L2/55So44CC~";
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;


    /**
     * Camera file name: the click listener replaces it with a timestamp name when crop is off, so
     * those captures each get a new file, while crop-mode captures reuse the current name and
     * overwrite it.
     */
    private String takePhotoName = TAKE_PHOTO_FILE_NAME;
    private String cropImageName = CROP_IMAGE_FILE_NAME;
    private int maxWidth = IMAGE_SIZE;
    private int maxHeight = IMAGE_QUALITY;
    private int requestCameraCode = REQUEST_CAMERA;
    private int requestAlbumCode = REQUEST_ALBUM;
    private boolean cropEnabled = false;
    private int maxCount = 9;
    /**
     * Set only by camera launches that pass the permission check.
     */
    private String photoPath;
    private File photoFile;
    private Fragment fragment;
    /**
     * Set by startCamera and cropPhoto; startCropActivity leaves it unchanged.
     */
    private Uri outputUri = null;

    private FragmentPopupListener listener;

    public FragmentPhotoHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public FragmentPhotoHelper(Fragment fragment, boolean cropEnabled, int maxCount) {
        this.fragment = fragment;
        this.cropEnabled = cropEnabled;
        this.maxCount = maxCount;
    }

    /**
     * Stores and returns the same URI so the call can sit inline as an intent extra.
     */
    static Uri updateUri(FragmentPhotoHelper helper, Uri uri) {
        helper.outputUri = uri;
        return uri;
    }

    static Fragment accessFragment(FragmentPhotoHelper helper) {
        return helper.fragment;
    }

    static void invokeStartCropActivity(FragmentPhotoHelper helper, int requestCode) {
        helper.startCropActivity(requestCode);
    }

    static String accessFileName(FragmentPhotoHelper helper) {
        return helper.takePhotoName;
    }

    static FragmentPopupListener accessListener(FragmentPhotoHelper helper) {
        return helper.listener;
    }

    /**
     * Same launch as startCamera but without recording outputUri; photoFile is assigned before
     * createUri so the URI points at the fresh file.
     */
    private void startCropActivity(final int requestCode) {
        if (!hasCameraPermission()) {
            return;
        }
        photoFile = createImageFile(takePhotoName);
        photoPath = photoFile.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createUri());
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
    }

    static boolean accessCropEnabled(FragmentPhotoHelper helper) {
        return helper.cropEnabled;
    }

    static int accessCameraRequestCode(FragmentPhotoHelper helper) {
        return helper.requestCameraCode;
    }

    /**
     * Creates photoFile from the current name only if no launch has set one, then converts it with
     * FileUriUtil using the fragment's activity.
     */
    private Uri createUri() {
        if (photoFile == null) {
            photoFile = createImageFile(takePhotoName);
        }
        return FileUriUtil.getUriForFile(fragment.getActivity(), photoFile);
    }

    static Uri accessUri(FragmentPhotoHelper helper) {
        return helper.outputUri;
    }

    /**
     * Requires photoFile from an earlier camera launch. It writes the crop at quality 90 with
     * free-style cropping, bounded by maxWidth and maxHeight, into cropImageName in the same
     * folder. Because outputUri is switched to that file, getOutputUri then returns the cropped
     * image, and UCrop delivers its result to the fragment.
     */
    private void cropPhoto() {
        File cropFile = createImageFile(cropImageName);
        outputUri = Uri.fromFile(cropFile);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(90);
        options.setFreeStyleCropEnabled(true);
        UCrop.of(Uri.fromFile(photoFile), outputUri)
                .withMaxResultSize(maxWidth, maxHeight)
                .withOptions(options)
                .start(fragment.getActivity(), fragment);
    }

    static Uri accessCurrentUri(FragmentPhotoHelper helper) {
        return helper.createUri();
    }

    static void invokeCropPhoto(FragmentPhotoHelper helper) {
        helper.cropPhoto();
    }

    static File accessPhotoFile(FragmentPhotoHelper helper) {
        return helper.photoFile;
    }

    /**
     * Uses the external cache when storage is mounted and that folder is available, otherwise the
     * internal cache, creating the "photo" subfolder if needed. Only the File object is built;
     * reusing a name, such as the default "takePhoto.jpg", targets the same file again.
     */
    public File createImageFile(String imageName) {
        Activity activity = fragment.getActivity();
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
     * Needs no permission check; the picked image comes back under requestAlbumCode, 1002 by
     * default.
     */
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestAlbumCode);
    }

    public void startCamera(final int requestCode) {
        if (!hasCameraPermission()) {
            return;
        }
        photoFile = createImageFile(takePhotoName);
        photoPath = photoFile.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Recording the URI here means getOutputUri returns the camera target until a crop
        // replaces it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, updateUri(this, createUri()));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds a new popup on each call and shows it at the bottom of the window that holds the
     * given view.
     */
    public void handleClick(View view) {
        Activity activity = fragment.getActivity();
        CommonPopupWindow popupWindow = new CommonPopupWindow(activity, R.layout.pop_mul_choice_picture);
        FragmentPhotoClickListener clickListener = new FragmentPhotoClickListener(this, popupWindow);
        View contentView = popupWindow.getContentView();
        contentView.findViewById(R.id.tvCamera).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tvAlbum).setOnClickListener(clickListener);
        contentView.findViewById(com.brivitro.sso.R.id.tvCancel).setOnClickListener(clickListener);
        popupWindow.setOutsideAlpha(activity).showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    /**
     * Returns this so setters can be chained.
     */
    public FragmentPhotoHelper setTakePhotoName(String takePhotoName) {
        this.takePhotoName = takePhotoName;
        return this;
    }

    /**
     * Changes the camera request code, which is also the code used for the permission request.
     */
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
     * 拍照选择框监听
     */
    public interface FragmentPopupListener {
        public void onPopupItemClick(View view);
    }

    /**
     * Stops at the first missing permission and requests both together under requestCameraCode. It
     * then toasts a hint to enable storage and camera access in settings and returns false, so the
     * launch is dropped and must be triggered again after the user grants access.
     */
    private boolean hasCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(permissions, requestCameraCode);
                ToastUtil.toast(fragment.getActivity(), "在设置-应用-掌中通-权限中开启存储空间和相机权限，以正常使用。");
                return false;
            }
        }
        return true;
    }
}
