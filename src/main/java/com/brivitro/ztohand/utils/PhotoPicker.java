package com.brivitro.ztohand.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.brivitro.base.ui.view.CommonPopupWindow;
import com.evrovel.zto.sys.R;

import java.io.File;

/**
 * 拍照/相册选图: the screens' photo picker. The camera and album work is TakePhotoHelper's
 * (same popup, request codes 1001/1002, 11 when cropping is on); this adds the save folder, the
 * picked photo's path and the listeners the screens set.
 */
public class PhotoPicker extends TakePhotoHelper {

    private String saveDir;
    private OnCallBack callBack;
    private OnPhotoListener photoListener;
    private OnResultListener<File> resultListener;

    public PhotoPicker(Activity activity) {
        super(activity);
    }

    public PhotoPicker(Activity activity, boolean cropEnabled, int maxCount) {
        super(activity, cropEnabled, maxCount);
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public void setCacheDir(String cacheDir) {
        this.saveDir = cacheDir;
    }

    public void setCallback(OnCallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnPhotoListener(OnPhotoListener photoListener) {
        this.photoListener = photoListener;
    }

    public void setOnResultListener(OnResultListener<File> resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public File createImageFile(String imageName) {
        if (TextUtils.isEmpty(saveDir)) {
            return super.createImageFile(imageName);
        }
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, imageName);
    }

    /**
     * The camera/album popup. With a callback set, the camera item goes to the callback (which
     * usually calls takePhoto()); the album item opens the album either way.
     */
    @Override
    public void show() {
        if (callBack == null) {
            super.show();
            return;
        }
        final Activity activity = accessActivity(this);
        final CommonPopupWindow popupWindow = new CommonPopupWindow(activity, R.layout.pop_mul_choice_picture);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (v.getId() == R.id.tvCamera) {
                    callBack.onCameraClick();
                } else if (v.getId() == R.id.tvAlbum) {
                    openAlbum();
                }
            }
        };
        View contentView = popupWindow.getContentView();
        contentView.findViewById(R.id.tvCamera).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tvAlbum).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tvCancel).setOnClickListener(clickListener);
        popupWindow.setOutsideAlpha(activity).showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void showPicker() {
        show();
    }

    /**
     * Starts the camera as the popup's camera item does: code 11 with cropping on, else the
     * camera request code (1001) with a clock-based file name.
     */
    public void takePhoto() {
        if (accessCropEnabled(this)) {
            invokeStartIntent(this, 11);
        } else {
            takePhoto(accessCameraRequestCode(this));
        }
    }

    public void takePhoto(int requestCode) {
        setTakePhotoName(System.currentTimeMillis() + ".jpg");
        startCamera(requestCode);
    }

    public void openCamera() {
        takePhoto();
    }

    /**
     * Path of the last photo the camera took.
     */
    public String getPhoto() {
        return getPhotoPath();
    }

    public Uri getPhotoUri() {
        Uri uri = accessUri(this);
        return uri != null ? uri : getCameraUri();
    }

    /**
     * The picked photo's path: the camera's file for a null Uri, else the album item's path.
     * The listeners hear of it.
     */
    public String getPhotoPath(Uri uri) {
        String path = uri == null ? getPhotoPath() : getPathFromUri(uri);
        if (!TextUtils.isEmpty(path)) {
            if (photoListener != null) {
                photoListener.onPhotoSelected(path, uri);
            }
            if (resultListener != null) {
                resultListener.onResult(new File(path));
            }
        }
        return path;
    }

    public String resolvePhotos(Uri uri) {
        return getPhotoPath(uri);
    }

    public interface OnCallBack {
        void onCameraClick();

        void onImageClick(ImageView v, int index);
    }

    public interface OnPhotoListener {
        void onPhotoSelected(String picPath, Uri imgUri);
    }

    public interface OnResultListener<T> {
        void onResult(T result);
    }
}
