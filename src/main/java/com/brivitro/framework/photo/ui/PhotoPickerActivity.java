package com.brivitro.framework.photo.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.database.Cursor;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.brivitro.framework.photo.PhotoManager;
import com.brivitro.framework.photo.PhotoType;
import com.brivitro.framework.photo.type.ErrorType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片、视频的过渡页面（无界面）：打开系统的选择页面，把选中的文件复制到缓存目录 photo_picker，
 * 按 {@link PhotoManager} 的设置限制数量并返回路径
 */
public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoManager.Config config = PhotoManager.getInstance().getConfig();
        if (config == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeType(config.getType()));
            if (config.getType() == PhotoType.ALL) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.getMaxSelectCount() > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    private static String mimeType(PhotoType type) {
        switch (type) {
            case VIDEO:
                return "video/*";
            case ALL:
                return "*/*";
            default:
                return "image/*";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PhotoManager.Config config = PhotoManager.getInstance().getConfig();
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && config != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            if (uris.size() > config.getMaxSelectCount()) {
                report(config, ErrorType.MAX_COUNT, "最多只能选择" + config.getMaxSelectCount() + "个");
                uris = uris.subList(0, config.getMaxSelectCount());
            }
            // Large videos take long to copy: the copies run off the main thread, the result comes back on it
            List<Uri> picked = uris;
            new Thread(() -> {
                List<String> paths = new ArrayList<>();
                for (Uri uri : picked) {
                    String path = copyToCache(uri);
                    if (path == null) {
                        runOnUiThread(() -> report(config, ErrorType.LOAD_FAILED, "文件无法读取"));
                    } else {
                        paths.add(path);
                    }
                }
                runOnUiThread(() -> {
                    if (config.getResultCallback() != null) {
                        config.getResultCallback().onResult(paths, true);
                    }
                });
            }).start();
        }
        PhotoManager.getInstance().release();
        finish();
    }

    private void report(PhotoManager.Config config, ErrorType type, String message) {
        if (config.getErrorCallback() == null || !config.getErrorCallback().onError(type)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Nullable
    private String copyToCache(Uri uri) {
        File dir = new File(getCacheDir(), "photo_picker");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + displayName(uri));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
            // name unknown: use the last path segment
        }
        return uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
    }
}
