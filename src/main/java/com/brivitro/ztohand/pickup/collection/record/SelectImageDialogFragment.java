/*
 * Bottom-sheet dialog that lets the user take a photo or pick images, turns the result into Photo
 * objects and opens them in PhotoListActivity, whose returned list is handed to a PhotosCallback.
 * The mode flag and max count from newInstance decide the path. With the custom gallery, the album
 * opens PhotosActivity and the camera uses request code 11, writing to a MediaStore Uri on API
 * above P and to a temp file below that. Without it, the album uses the system ACTION_GET_CONTENT
 * picker and the camera writes a temp file under REQUEST_CAMERA. The cameraFile and photoUri
 * fields carry the capture target from launching the camera to onActivityResult.
 */
package com.brivitro.ztohand.pickup.collection.record;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.utils.DurationUtils;
import com.brivitro.base.utils.MediaScannerConnectionUtils;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.ui.gallery.PhotosActivity;
import com.brivitro.ui.gallery.models.entity.Photo;
import com.brivitro.ui.gallery.setting.Setting;
import com.brivitro.voip.R;
import com.brivitro.ztohand.ui.photolist.PhotoListActivity;
import com.brivitro.ztohand.utils.FileProviderUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SelectImageDialogFragment extends DialogFragment {

    /**
     * REQUEST_CAMERA is only used by the system-camera path. REQUEST_ALBUM is shared by both album
     * paths, and useCustomGallery tells their results apart.
     */
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;

    /**
     * Receives the list that PhotoListActivity returns under request 112. When it is null, that
     * list is dropped.
     */
    private PhotosCallback photosCallback;
    /**
     * Called for every accepted button click. For cancel it runs after dismiss; for camera and
     * album it runs before the activity is launched.
     */
    private ClickListener clickListener;

    /**
     * true 自定义相册
     * false 系统选择
     */
    private boolean useCustomGallery;
    /**
     * Stays 0 when no arguments bundle exists; falls back to 9 when the bundle lacks "EXTRA_ARGS".
     */
    private int maxPicCount;

    /**
     * Values are only copied into the fields in onViewCreated, so before that the fields hold
     * their defaults.
     */
    public static SelectImageDialogFragment newInstance(boolean useCustomGallery, int maxCount) {
        SelectImageDialogFragment fragment = new SelectImageDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_DATA", useCustomGallery);
        args.putInt("EXTRA_ARGS", maxCount);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window attributes and the title feature are set here, before the returned view becomes
        // the dialog's content. The framework rejects requestFeature once content has been added.
        WindowManager.LayoutParams ll = getDialog().getWindow().getAttributes();
        ll.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        ll.windowAnimations = R.style.pop_down_to_up_anim;
        getDialog().getWindow().setAttributes(ll);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(com.evrovel.zto.sys.R.layout.dialog_mul_choice_picture1, container);
        // The binding is released in onDestroyView through unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            useCustomGallery = bundle.getBoolean("EXTRA_DATA", false);
            maxPicCount = bundle.getInt("EXTRA_ARGS", 9);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to full screen width and content height each time the
            // fragment starts.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result, from any of the launched activities, closes the dialog
        // without calling the callback.
        if (resultCode != Activity.RESULT_OK) {
            dismiss();
            return;
        }

        switch (requestCode) {
            case REQUEST_ALBUM:
                if (data != null) {
                    if (useCustomGallery) {
                        // The custom gallery returns its selection as a "Photos" list, which goes
                        // straight to PhotoListActivity.
                        ArrayList<Photo> list = data.getParcelableArrayListExtra("Photos");
                        openPhotoList(list, false);
                    } else if (data.getData() != null) {
                        // The system picker returns the image's content Uri, not a Photos list.
                        Photo photo = queryPhoto(data.getData());
                        if (photo != null) {
                            onPhotoCaptured(photo);
                        }
                    }
                }
                break;
            // 112 is the request code openPhotoList uses for PhotoListActivity. The dialog closes
            // first, then the final list is forwarded.
            case 112:
                dismiss();
                if (data != null) {
                    ArrayList<Photo> photos = data.getParcelableArrayListExtra("Photos");
                    if (photosCallback != null) {
                        photosCallback.onPhotosSelected(photos);
                    }
                }
                break;
            // 11 comes from requestCameraForResult. The same SDK test used at launch picks the
            // branch, so API above P reads photoUri and older versions read cameraFile.
            case 11:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    /** Android Q 专用处理 */
                    handleCameraResultQ();
                } else {
                    /** Android P 及以下专用处理 */
                    if (cameraFile != null && cameraFile.exists()) {
                        handleLegacyCameraResult();
                    } else {
                        OpRecordUntil.eventRecord("LOG_TYPE_INFO", "SelectImageDialogFragment", "----Photos拍照保存的图片不存在--");
                    }
                }
                break;
            // The system-camera path always writes to cameraFile, whatever the API level.
            case REQUEST_CAMERA:
                if (cameraFile != null && cameraFile.exists()) {
                    handleLegacyCameraResult();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({com.brivitro.config.R.id.tvCancel, com.evrovel.zto.sys.R.id.tvCamera, com.evrovel.zto.sys.R.id.tvAlbum})
    public void onViewClicked(View view) {
        // Clicks on the same view id within 1800 ms are ignored.
        if (!Util.isFastDoubleClick(view.getId(), 1800L)) {
            switch (view.getId()) {
                case com.brivitro.config.R.id.tvCancel:
                    dismiss();
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                    break;
                case com.evrovel.zto.sys.R.id.tvCamera:
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                    if (useCustomGallery) {
                        requestCameraForResult(11);
                    } else {
                        photoFileName = System.currentTimeMillis() + ".jpg";
                        requestCameraForFile(REQUEST_CAMERA);
                    }
                    break;
                case com.evrovel.zto.sys.R.id.tvAlbum:
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                    if (useCustomGallery) {
                        // The selection limit reaches PhotosActivity through the static
                        // Setting.count rather than through the Intent.
                        Setting.count = maxPicCount;
                        startActivityForResult(new Intent(getContext(), PhotosActivity.class), REQUEST_ALBUM);
                    } else {
                        Intent choiceIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        choiceIntent.setType("image/*");
                        startActivityForResult(choiceIntent, REQUEST_ALBUM);
                    }
                    // Runs on both album paths. startActivityForResult returns before the launched
                    // activity is created, so this clear comes first.
                    Setting.selectedPhotos.clear();
                    break;
                default:
                    break;
            }
        }
    }


    // ================================android 10 适配===============================

    /**
     * 适配Android 10的方式
     */
    Uri photoUri = null;

    /**
     * Reads the captured row back from MediaStore. It asks the media scanner to index the row's
     * file path, then opens the single photo in PhotoListActivity; if the lookup fails, it only
     * logs.
     */
    private void handleCameraResultQ() {
        Photo photo = queryPhoto(photoUri);
        if (photo == null) {
            Log.e("Photos", "onCameraResultForQ() -》photo = null");
            return;
        }
        // 刷新系统相册
        MediaScannerConnectionUtils.refresh(getContext(), new File(photo.path));
        onPhotoCaptured(photo);
    }

    private Photo queryPhoto(Uri uri) {
        // Returns null when the query gives no cursor or an empty one. Otherwise only the first
        // row is read, and the cursor is closed in both cases.
        Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        Photo photo = null;
        if (cursor.moveToFirst()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
            String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
            // DATE_MODIFIED, which MediaStore keeps in seconds, fills the date slot, and the
            // duration is fixed at 0.
            photo = new Photo(name, uri, path, dateAdded, width, height, size, 0L, mimeType);
        }
        cursor.close();
        return photo;
    }

    // ================================Android P（包括）以下的适配===============================
    //使用默认相机
    File cameraFile;
    /**
     * Default capture name, replaced with a millisecond timestamp plus ".jpg" before the
     * system-camera launch.
     */
    String photoFileName = TAKE_PHOTO_FILE_NAME;
    public static final String TAKE_PHOTO_FILE_NAME = "takePhoto.jpg";

    /**
     * Renames the temp capture to IMG_ followed by the current time to the second, in the same
     * folder. If a file with that name exists or the rename fails, the temp name is kept.
     */
    private void handleLegacyCameraResult() {
        // 重命名
        String fileName = String.format("IMG_%s.jpg", new SimpleDateFormat("yyyyMMdd_HH_mm_ss",
                Locale.getDefault()).format(new Date()));
        File newFile = new File(cameraFile.getParentFile(), fileName);
        if (!newFile.exists()) {
            boolean success = cameraFile.renameTo(newFile);
            if (success) {
                cameraFile = newFile;
            }
        }

        // 加载本地图片的尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image header is decoded: outWidth, outHeight and outMimeType are filled without
        // allocating a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cameraFile.getAbsolutePath(), options);
        // 刷新系统相册
        MediaScannerConnectionUtils.refresh(getContext(), cameraFile);
        // 获取文件的 Uri
        Uri uri = FileProviderUtils.getUriForFile(getContext(), cameraFile);
        // 发送结果
        onPhotoCaptured(new Photo(cameraFile.getName(), uri, cameraFile.getAbsolutePath(),
                cameraFile.lastModified() / 1000L, options.outWidth, options.outHeight,
                cameraFile.length(), DurationUtils.getDuration(cameraFile.getAbsolutePath()), options.outMimeType));
    }


    // ================================拍照结果的处理===============================

    private void onPhotoCaptured(Photo photo) {
        // Wraps the single capture in a list, because PhotoListActivity takes the same "Photos"
        // list that the gallery returns.
        ArrayList<Photo> photos = new ArrayList<Photo>() {
            {
                add(photo);
            }
        };
        openPhotoList(photos, false);
    }

    /**
     * maxPicCount here comes from the assessment_pic_count resource, not from the dialog's own
     * maxPicCount. The result returns under 112.
     */
    private void openPhotoList(ArrayList<Photo> photos, boolean clip) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Photos", photos);
        bundle.putInt("maxPicCount", getResources().getInteger(com.evrovel.zto.sys.R.integer.assessment_pic_count));
        bundle.putBoolean("reminder", clip);
        PhotoListActivity.start(this, bundle, 112);
    }


    private void requestCameraForFile(int requestCode) {
        // The camera launch is packed in a Runnable and handed to Util.requestPermission. The call
        // also passes storage read/write and camera permissions and a hint pointing to the
        // settings.
        Util.requestPermission(new Runnable() {
            @Override
            public void run() {
                createImageFile();
                if (cameraFile != null) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 获取文件的 Uri
                        Uri uri = FileProviderUtils.getUriForFile(getContext(), cameraFile);
                        // 对目标应用临时授权该 Uri 所代表的文件
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    } else {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    }

                    //判断是否有相机应用
                    if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, requestCode);
                    } else {
                        Toast.makeText(getContext(), "您手机上没有相机应用！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, getActivity(), "在设置-应用-掌中通-权限中开启存储空间和相机权限，以正常使用。"
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void requestCameraForResult(int requestCode) {
        Util.requestPermission(new Runnable() {
            @Override
            public void run() {
                // Above P, the camera writes into a new MediaStore row, not a path on shared
                // storage, and gets both write and read grants.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    photoUri = createImageUri();
                    if (photoUri != null) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        //判断是否有相机应用
                        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                            startActivityForResult(takePictureIntent, requestCode);
                        } else {
                            Toast.makeText(getContext(), "您手机上没有相机应用！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Same file-based flow as requestCameraForFile, except that the caller's code
                    // 11 routes the result through the version check in onActivityResult.
                    createImageFile();
                    if (cameraFile != null) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // 获取文件的 Uri
                            Uri uri = FileProviderUtils.getUriForFile(getContext(), cameraFile);
                            // 对目标应用临时授权该 Uri 所代表的文件
                            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        } else {
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                        }
                        //判断是否有相机应用
                        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                            startActivityForResult(takePictureIntent, requestCode);
                        } else {
                            Toast.makeText(getContext(), "您手机上没有相机应用！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }, getActivity(), "在设置-应用-掌中通-权限中开启存储空间和相机权限，以正常使用。"
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * 创建存放拍照图片的Uri
     */
    final Uri createImageUri() {
        // Inserts an empty image row into external storage when it is mounted, and into internal
        // storage otherwise. The returned Uri may be null, and the caller checks for that.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {

            return BaseApp.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new ContentValues());
        } else {
            return BaseApp.getInstance().getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    new ContentValues());
        }
    }




    /**
     * 创建临时的拍照文件
     */
    final void createImageFile() {
        // Directory fallback chain: the public Pictures folder, then DCIM/Camera, then the app's
        // external files dir, the internal files dir, and finally /data/data/<package>/cache.
        File sdcardFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        if (sdcardFile == null) {
            sdcardFile = new File(Environment.getExternalStorageDirectory(), File.separator + "DCIM"
                    + File.separator + "Camera" + File.separator);
        }
        // 目录不可用时依次退回到应用专属目录
        if ((!sdcardFile.exists() || !sdcardFile.isDirectory()) && !sdcardFile.mkdirs()) {
            sdcardFile = BaseApp.getInstance().getExternalFilesDir(null);
            if (sdcardFile == null || !sdcardFile.exists()) {
                sdcardFile = BaseApp.getInstance().getFilesDir();
                if (sdcardFile == null || !sdcardFile.exists()) {
                    File file = new File(File.separator + "data" + File.separator + "data"
                            + File.separator + BaseApp.getInstance().getPackageName() + File.separator
                            + "cache" + File.separator);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    sdcardFile = file;
                }
            }
        }
        try {
            // createTempFile adds random characters between "IMG" and ".jpg". On failure
            // cameraFile becomes null, and both camera launchers check for null before starting
            // the camera.
            cameraFile = File.createTempFile("IMG", ".jpg", sdcardFile);
        } catch (IOException e) {
            e.printStackTrace();
            cameraFile = null;
        }
    }

    /**
     * Returns a file under the external cache "photo" folder and creates it empty if absent. A
     * creation failure is only printed, and the File is still returned.
     */
    private File getCacheFile(String name) {
        File file = new File(getPhotoCacheDir(), name);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    private String getPhotoCacheDir() {
        // The folder is created on demand, and its path is returned as a string, whether or not
        // mkdirs succeeded.
        String media = getContext().getExternalCacheDir().getAbsolutePath() + File.separator + "photo";
        File file = new File(media);
        if (!file.exists()) {
            file.mkdirs();
        }
        return media;
    }

    public void setPhotosCallback(PhotosCallback photosCallback) {
        this.photosCallback = photosCallback;
    }

    public interface PhotosCallback {
        /**
         * Gets the list exactly as PhotoListActivity returned it under "Photos", which may be
         * null.
         */
        void onPhotosSelected(ArrayList<Photo> photos);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(View view);
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

}
