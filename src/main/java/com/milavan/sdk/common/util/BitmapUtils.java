/*
 * Builds intents for picking, capturing and cropping images, and downsamples and re-encodes the
 * resulting files into a "picFolder" directory under the app's external Pictures files directory.
 * The static PIC_NAME is shared state: getUri, getTempFile and the static compressImage all build
 * paths from it, and getUri(cxt, true) replaces it with a new timestamped name, so every later
 * call targets that new file. saveBitmap decodes the captured or chosen file, or falls back to the
 * result intent's "data" bitmap, then hands it to saveImage. saveImage decodes the file again with
 * a factor from computeSampleSize and writes it as a JPEG. computeSampleSize and
 * computeInitialSampleSize pick a power-of-two or multiple-of-eight factor aimed at about 640 px
 * on the short side and at most 1024×768 pixels.
 */
package com.milavan.sdk.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 描述: 一些图像的工具类
 */
@NBSInstrumented
public class BitmapUtils {

    /**
     * Request codes that callers pair with the built intents; saveImage only compares against
     * CHOOSE_IMAGE_ACTIVITY_REQUEST_CODE, to decide whether to copy the source to a fresh file.
     */
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    public static final int CHOOSE_IMAGE_ACTIVITY_REQUEST_CODE = 101;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 102;
    private static final String TAG = "BitmapUtils";
    /**
     * Shared file name, set from the current time when the class loads and replaced only by getUri
     * with isNew true.
     */
    private static String PIC_NAME = System.currentTimeMillis() + "tempPic.jpg";
    /**
     * Minimum short-side length, in pixels, that computeSampleSize tries to keep after
     * downsampling.
     */
    public static final int TARGET_SIZE_MINI_THUMBNAIL = 640;
    /**
     * Sentinel for computeInitialSampleSize meaning "no limit" for either the side length or the
     * pixel count.
     */
    private static final int UNCONSTRAINED = -1;
    /**
     * Pixel budget of 786,432 for a downsampled decode.
     */
    private static final int MAX_NUM_PIXELS_THUMBNAIL = 1024 * 768;

    public BitmapUtils() {
    }

    /**
     * 图片是正方形的
     *
     * @return 图片获取的Intent
     */
    public static Intent buildImageGetIntent(Uri outUri, int outputWidth, int outputY, boolean return_data) {
        // Fixes the crop aspect ratio at 1:1.
        return buildImageGetIntent(outUri, 1, 1, outputWidth, outputY, return_data);
    }

    /**
     * @param outUri      图片输出uri
     * @param aspectX     剪裁宽的比例
     * @param aspectY     剪裁高的比例
     * @param outputWidth 输出宽
     * @param outputY     输出高
     * @param return_data 是否返回数据
     * @return 图片获取的Intent
     */
    public static Intent buildImageGetIntent(Uri outUri, int aspectX, int aspectY,
                                             int outputWidth, int outputY, boolean return_data) {


        Log.i(TAG, "Build.VERSION.SDK_INT : " + Build.VERSION.SDK_INT);

        Intent result = new Intent();
        // Below KitKat a plain GET_CONTENT picker is used; from KitKat on, OPEN_DOCUMENT with
        // CATEGORY_OPENABLE limits results to items that can be opened as streams.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            result.setAction(Intent.ACTION_GET_CONTENT);// android 4.4 以下
        } else {
            result.setAction(Intent.ACTION_OPEN_DOCUMENT);
            result.addCategory(Intent.CATEGORY_OPENABLE);
        }

        result.setType("image/*");
        // The remaining extras mirror buildImageCropIntent, with the output location passed under
        // MediaStore.EXTRA_OUTPUT.
        result.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        result.putExtra("aspectX", aspectX);
        result.putExtra("aspectY", aspectY);
        result.putExtra("outputX", outputWidth);
        result.putExtra("outputY", outputY);
        result.putExtra("scale", true);
        result.putExtra("return-data", return_data);
        result.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        return result;
    }

    /**
     * 图片裁剪的意图（比例1:1）
     *
     * @param inputUri    原图的URI
     * @param outUri      输出图片的URI
     * @param outputWidth 输出宽
     * @param outputY     输出高
     * @param return_data 是否返回数据
     * @return 图片裁剪的Intent
     */
    public static Intent buildImageCropIntent(Uri inputUri, Uri outUri, int outputWidth, int outputY, boolean return_data) {
        return buildImageCropIntent(inputUri, outUri, 1, 1, outputWidth, outputY, return_data);
    }

    // 保存图片到本地
    public static boolean saveBitmap(Context mContext, Uri fileUri, Intent data, int requestCode) {
        String path = null;
        Bitmap bmp = null;
        // Without a Uri, the current PIC_NAME file in picFolder is read, via getUri with isNew
        // false.
        if (fileUri != null) {
            bmp = NBSBitmapFactoryInstrumentation.decodeFile(fileUri.getPath());
        } else {
            fileUri = getUri(mContext, false);
            bmp = NBSBitmapFactoryInstrumentation.decodeFile(fileUri.getPath());
        }
        // If the file does not decode, the bitmap returned inline in the result intent's "data"
        // extra is used instead.
        if (bmp == null && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                MessageUtils.shortToast("找不到图片");
                return false;
            }
            bmp = (Bitmap) extras.get("data");
        }

        //压缩存到本地
        path = saveImage(mContext, bmp, fileUri.getPath(), requestCode);
        // Success means saveImage returned a non-blank path. If no bitmap was found at all,
        // saveImage's first use of it throws, the exception is caught there and null comes back,
        // so the result is false.
        if (StringUtil.isNotBlank(path)) {
            return true;
        }
        return false;
    }

    /**
     * 图片裁剪的意图
     *
     * @param inputUri    原图的URI
     * @param outUri      输出图片的URI
     * @param aspectX     剪裁宽的比例
     * @param aspectY     剪裁高的比例
     * @param outputWidth 输出宽
     * @param outputY     输出高
     * @param return_data 是否返回数据
     * @return 图片裁剪的Intent
     */
    public static Intent buildImageCropIntent(Uri inputUri, Uri outUri,
                                              int aspectX, int aspectY,
                                              int outputWidth, int outputY,
                                              boolean return_data) {
        // "output" is the same key string as MediaStore.EXTRA_OUTPUT, so the cropped image is
        // written to outUri.
        Intent result = new Intent("com.android.camera.action.CROP");
        result.setDataAndType(inputUri, "image/*");
        result.putExtra("crop", "true");
        result.putExtra("output", outUri);
        result.putExtra("aspectX", aspectX);
        result.putExtra("aspectY", aspectY);
        result.putExtra("outputX", outputWidth);
        result.putExtra("outputY", outputY);
        result.putExtra("scale", true);
        result.putExtra("return-data", return_data);
        result.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        return result;
    }

    /**
     * The capture app writes the full-size photo to outUri.
     */
    public static Intent buildImageCaptureIntent(Uri outUri) {
        Intent result = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        result.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        return result;
    }

    /**
     * 压缩图片，压缩的是像素值
     *
     * @param bitmap 原图
     * @return 缩放后的图片，失败时为null
     */
    public static final Bitmap scaleImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            Bitmap zoomBitmap;
            int W = bitmap.getWidth();
            int H = bitmap.getHeight();
            Log.e("ScaleImage", "W=" + W + ",H=" + H);
            // Each axis is scaled on its own to a fixed 640×768 box, so the aspect ratio is not
            // kept. For example, 1280×960 gets factors 0.5 and 0.8 and comes out 640×768.
            float width = 640;
            float height = width / 5 * 6;
            Matrix matrix = new Matrix();
            // 缩放到目标宽高
            matrix.postScale(width / W, height / H);
            // Allocating the scaled copy can exhaust memory on large inputs; this is reported with
            // a toast and null is returned instead of crashing.
            try {
                zoomBitmap = Bitmap.createBitmap(bitmap, 0, 0, W, H, matrix, true);
            } catch (OutOfMemoryError err) {
                Log.e("Bitmap", "OutOfMemoryError");
                MessageUtils.showToast("亲，您的设备内存不足，无法处理图片");
                return null;
            }
            return zoomBitmap;
        }
    }

    /**
     * 获取图片文件路径，返回Uri
     *
     * @param cxt   上下文
     * @param isNew 是否生成新的文件名
     * @return 图片文件的Uri
     */
    public static Uri getUri(Context cxt, boolean isNew) {
        String folderPath = null;
        // getExternalFilesDir needs no storage permission; the folder is created on first use.
        folderPath = cxt.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/picFolder/";
        File folder = new File(folderPath);
        if (!folder.exists())
            folder.mkdirs();
        // Only isNew changes the shared name; with false, the Uri points at the same file as the
        // previous call and as getTempFile.
        if (isNew)
            PIC_NAME = System.currentTimeMillis() + "_Android.jpg";
        File picFile = null;
        try {
            picFile = new File(folderPath + PIC_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(picFile);
    }

    /**
     * Returns the absolute path of the written JPEG, or null if any step throws.
     */
    public static String saveImage(Context context, Bitmap bmp, String filePath, int requestCode) {
        BufferedOutputStream bos = null;
        Bitmap bitmap = bmp;
        String saveFilePath = null;
        try {
            Log.e(TAG, "PHOTO:" + bitmap.getByteCount());
            // By default the output overwrites the shared PIC_NAME file, which may be the same
            // file as filePath.
            saveFilePath = getTempFile(context).getAbsolutePath();
            // Chosen images go to a new timestamp-named file, so the picked original is copied
            // there first.
            if (requestCode == CHOOSE_IMAGE_ACTIVITY_REQUEST_CODE) {
                String outPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/picFolder/";
                saveFilePath = new File(outPath + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                //拷贝到保存文件位置
                FileUtils.copyFile(filePath, saveFilePath, true);
            }
            // Bounds-only pass: reads outWidth and outHeight without allocating pixels, so that a
            // sample size can be chosen.
            BitmapFactory.Options opts = new BitmapFactory.Options();//获取缩放比例
            opts.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(filePath, opts);
            opts.inSampleSize = computeSampleSize(opts, TARGET_SIZE_MINI_THUMBNAIL, MAX_NUM_PIXELS_THUMBNAIL);//默认缩放比例
            opts.inJustDecodeBounds = false;//不为只解析边框而解析全部
            opts.inDither = false;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The pixels written out come from decoding filePath again; bmp is used when the
            // file cannot be decoded.
            bitmap = NBSBitmapFactoryInstrumentation.decodeFile(filePath, opts);//缩放图片大小
            // The downsampled decode must finish before the output stream is opened, because
            // opening with append false truncates the file, and that file may be filePath itself.
            if (bitmap == null) bitmap = bmp;
            Log.e(TAG, "PHOTO:" + bitmap.getByteCount());
            bos = new BufferedOutputStream(new FileOutputStream(saveFilePath, false));//获取文件输出流
            // Quality 100 keeps JPEG loss minimal; the size reduction comes only from
            // inSampleSize.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            saveFilePath = null;
        } finally {
            try {
                if (bos != null) bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return saveFilePath;
    }


    /**
     * 质量压缩图片，直到不超过100KB
     *
     * @return 压缩后的图片
     */
    private Bitmap compressImage(Bitmap bitmap) {
        // Re-encodes at falling JPEG quality until the data is at most 100 KB, then decodes it
        // back. Integer division means 102,400 bytes counts as exactly 100 and stops the loop.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        //按JPEG类型与质量压缩后将数据存放到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();//重置baos，即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据转为输入流
        return NBSBitmapFactoryInstrumentation.decodeStream(bais, null, null);
    }

    /**
     * 得到临时文件
     */
    public static File getTempFile(Context context) {
        // Same path that getUri(context, false) returns, so the two stay in step through PIC_NAME.
        String fileName = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/picFolder/" + PIC_NAME;
        return new File(fileName);
    }

    /**
     * 压缩图片 先存到本地
     *
     * @param saveMode 0：系统直接存本地；1：直接在应用目录下再复制一份图片
     */
    public static void compressImage(Context context, Uri srcUri, int saveMode) {
        // outPath, tempPath plus PIC_NAME, and outDir plus PIC_NAME all name the same file, which
        // is both the copy target and the re-encode source.
        String outPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/picFolder/" + PIC_NAME;
        String tempPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/picFolder";
        String outDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/picFolder/";
        new File(outDir).mkdirs();
        File saveFile = new File(outDir, PIC_NAME);
        // Clears any earlier output so that a stale image is not decoded.
        if (saveFile.exists()) saveFile.delete();//先删除，无关紧要
        if (srcUri == null) {
            srcUri = Uri.fromFile(saveFile);
        }
        //  本地选择的处理，复制到目标文件
        if (saveMode == 1) {
            File outFile = new File(tempPath, PIC_NAME);
            outFile.mkdirs();
            //先删除
            if (outFile.exists()) outFile.delete();
            try {
                outFile.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                InputStream inputStream = context.getContentResolver().openInputStream(srcUri);//通过uri打开mInputStream，把文件加入FIS
                try {
                    byte[] buffer = new byte[1024];
                    // Copies 1024-byte chunks until read signals end of stream.
                    int byteCount = 0;
                    //用1024byte做缓冲FOS
                    while ((byteCount = inputStream.read(buffer)) > 0)//循环从输入流读取 buffer字节

                    {
                        fileOutputStream.write(buffer, 0, byteCount);//将读取的输入流写入到输出流

                    }
                    fileOutputStream.flush();//刷新缓冲区
                } finally {
                    fileOutputStream.close();//close fileOutputstream
                    if (inputStream != null) inputStream.close();//fileInputStream
                }
            } catch (IOException ex) {
                Log.e(TAG, ex.getMessage());
            }
        }

        // Same two-pass downsampled decode as in saveImage, applied to the copied file.
        BitmapFactory.Options opts = new BitmapFactory.Options();//获取缩放比例
        opts.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(outPath, opts);
        opts.inSampleSize = computeSampleSize(opts, TARGET_SIZE_MINI_THUMBNAIL, MAX_NUM_PIXELS_THUMBNAIL);//默认缩放比例
        opts.inJustDecodeBounds = false;//不为只解析边框而解析全部
        opts.inDither = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            File outFile = new File(tempPath, PIC_NAME);
            // Decoding happens before the file is deleted and recreated, since both use the same
            // path.
            Bitmap bitmap_new = NBSBitmapFactoryInstrumentation.decodeFile(outPath, opts);//缩放图片大小
            if (outFile.exists()) outFile.delete();
            outFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(outFile);//获取文件输出流
            try {
                // Writes lossless PNG at the same name. If decoding failed, the file is left empty
                // after createNewFile.
                if (bitmap_new != null) bitmap_new.compress(Bitmap.CompressFormat.PNG, 100, fos);//压缩bitmap
                fos.flush();
            } catch (IOException ex) {
                Log.e(TAG, ex.getMessage());
            } finally {
                fos.close();//close FileOutputStream
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        if (saveMode == 1) srcUri = Uri.fromFile(new File(tempPath, PIC_NAME));
    }

    /**
     * Rounds the initial factor: up to the next power of two when it is at most 8, otherwise up to
     * a multiple of 8. For example, 3 becomes 4, 8 stays 8, and 10 becomes 16.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize)
                roundedSize <<= 1;
        } else {
            roundedSize = ((initialSize + 7) / 8) * 8;
        }

        return roundedSize;

    }

    /**
     * Chooses a factor between a lower bound from the pixel budget and an upper bound from the
     * short side. For example, 4000×3000 with 640 and 786,432 gives a lower bound of 4 and an
     * upper bound of min(6, 4) = 4, so the result is 4.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // Smallest factor whose squared reduction brings w*h within maxNumOfPixels. For 1000×800
        // this is ceil(sqrt(1.017)) = 2.
        int lowerBound = (maxNumOfPixels == UNCONSTRAINED) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        // Largest factor that keeps both sides at least minSideLength. For 1000×800 this is min(1,
        // 1) = 1; with no side limit it is 128.
        int upperBound = (minSideLength == UNCONSTRAINED) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        // When the bounds conflict, the pixel budget wins. The 1000×800 case returns 2, and
        // 500×400 (upper bound 0, lower bound 1) returns 1.
        if (upperBound >= lowerBound) {
            if (maxNumOfPixels == UNCONSTRAINED && minSideLength == UNCONSTRAINED) {
                return 1;
            } else if (minSideLength == UNCONSTRAINED) {
                return lowerBound;
            }
            return upperBound;
        }
        return lowerBound;
    }

}
