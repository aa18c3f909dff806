package com.brivitro.scanner.photos;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brivitro.base.utils.FileUtil;

import java.io.File;

/**
 * 拍一张照片：用系统相机拍到应用目录下的 photoPic/（按毫秒命名），拍好后把路径交给监听；
 * 取消不回调，相机打不开时回调 onError
 */
public class PhotoPicker {

    static final int REQUEST_TAKE_PHOTO = 0x5103;
    static final String TAG = "com.brivitro.scanner.photos.PhotoPicker";
    private static final String AUTHORITY_SUFFIX = ".provider";

    private static final PhotoPicker instance = new PhotoPicker();

    public static PhotoPicker getInstance() {
        return instance;
    }

    public void pick(Activity activity, PhotoResultListener listener) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            listener.onError(new IllegalStateException("页面已关闭"));
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PickFragment fragment = (PickFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PickFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.take(listener);
    }

    /**
     * 照片存放的文件（目录不存在时建好）
     */
    static File newPhotoFile() {
        File dir = new File(FileUtil.getAppFolder() + "photoPic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    /**
     * 不显示的 Fragment，替页面接相机的结果
     */
    public static class PickFragment extends Fragment {
        private PhotoResultListener listener;
        private String path;

        void take(PhotoResultListener listener) {
            this.listener = listener;
            File file = newPhotoFile();
            path = file.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + AUTHORITY_SUFFIX, file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            } catch (RuntimeException e) {
                PhotoResultListener current = this.listener;
                this.listener = null;
                current.onError(e);
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                path = savedInstanceState.getString("path");
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString("path", path);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_TAKE_PHOTO || listener == null) {
                return;
            }
            PhotoResultListener current = listener;
            listener = null;
            if (resultCode == Activity.RESULT_OK && path != null) {
                current.onPhotoSaved(path);
            }
        }
    }
}
