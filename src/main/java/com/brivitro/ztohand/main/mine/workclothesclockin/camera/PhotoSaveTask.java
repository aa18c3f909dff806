/*
 * Decodes the captured JPEG bytes, rotates them upright, writes them as a timestamped JPEG under
 * the app folder, and stores the file's absolute path in the camera's photoPath for the later
 * upload. It runs on the background thread started by WorkClothesCamera.savePhoto and reports back
 * to the UI only by posting SaveSuccessTask or an error toast through TaskRunner. A compress
 * failure or missing file/data returns early after dismissing the view, while a flush/close
 * failure only toasts and the save still counts as successful.
 */
package com.brivitro.ztohand.main.mine.workclothesclockin.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.telrovik.RecordLogger;
import com.brivitro.base.app.Log;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.toolbox.thread.TaskRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class PhotoSaveTask implements Runnable {
    final WorkClothesCamera camera;
    final byte[]            data;

    PhotoSaveTask(WorkClothesCamera camera, byte[] data) {
        this.camera = camera;
        this.data = data;
    }

    @Override public void run() {
        try {
            String path = FileUtil.getAppFolder() + "/workClothesPhoto/";
            String name = "workClothesPhoto" + System.currentTimeMillis() + ".jpg";
            FileUtil.createDir(path);
            File file = new File(path);
            File picFile = null;
            // If the folder still does not exist after createDir, picFile stays null and the else
            // branch ends the task.
            if (file.exists()) {
                picFile = new File(file, name);
            }
            if (picFile != null && data != null) {
                // decodeByteArray yields null for bytes it cannot decode, and the getWidth call
                // below then throws into the outer catch, which shows the "---3---" toast.
                Bitmap src = BitmapFactory.decodeByteArray(data, 0, data.length);
                Bitmap dest;
                // 前置摄像头：旋转后再水平镜像
                if (camera.cameraId == 1) {
                    // Rotating by 270 and then scaling x by -1 mirrors the image horizontally, so
                    // a 1920x1080 frame comes out as a mirrored 1080x1920 portrait.
                    Matrix matrix = new Matrix();
                    matrix.postRotate(270);
                    Bitmap bmpRotate =
                        Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                    matrix = new Matrix();
                    matrix.postScale(-1, 1);
                    dest = Bitmap.createBitmap(bmpRotate, 0, 0, bmpRotate.getWidth(), bmpRotate.getHeight(), matrix, true);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    dest = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                        src.getHeight(), matrix, true);
                }
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(picFile);
                    dest.compress(Bitmap.CompressFormat.JPEG, 100,
                        fileOutputStream);
                    // Set only once compress returns without throwing, so uploadPhoto never sees
                    // the path of a file that failed mid-write.
                    camera.photoPath = picFile.getAbsolutePath();
                } catch (Exception e) {
                    RecordLogger.record("android_camera_error_info", "压缩图片异常" + e.toString());
                    TaskRunner.post(new CompressErrorToast(this, e));
                    camera.view.dismiss();
                    return;
                } finally {
                    // Also runs after the early return above, so the stream is closed on both
                    // paths.
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        RecordLogger.record("android_camera_error_info", "IO流释放失败 ： " + e.toString());
                        TaskRunner.post(new FlushErrorToast(this, e));
                    }
                }
            } else {
                RecordLogger.record("android_camera_error_info", "picFile 为空或者data为空");
                camera.view.dismiss();
                return;
            }
            // Reached only after the photo was written.
            camera.camera.stopPreview();
            RecordLogger.record("android_camera_error_info", "图片保存成功");
            Log.d("----工装相机--", "-----图片保存成功：");
            TaskRunner.post(new SaveSuccessTask(this));
        } catch (Exception e) {
            e.printStackTrace();
            camera.view.dismiss();
            Log.d("----工装相机--", "-----图片保存失败");
            RecordLogger.record("android_camera_error_info", "保存图片异常" + e.toString());
            TaskRunner.post(new SaveErrorToast(this, e));
        }
    }
}
