/*
 * Helpers for camera and gallery photos: they build capture, pick and crop intents, then
 * downsample and re-encode the chosen image into a picFolder directory under the app's external
 * Pictures directory. The static PIC_NAME is shared by getTempFile, getUri, compressImage and
 * saveBitmap, so they all address the same file until getUri(context, true) replaces the name with
 * a new timestamped one. Decoding runs in two passes: a bounds-only pass fills outWidth/outHeight,
 * computeSampleSize turns them into inSampleSize, and a second pass decodes the reduced bitmap.
 * Failures are logged, and callers see null, false or an early return instead of an exception.
 */
package com.milavan.one.hybrid.common.utils;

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

@NBSInstrumented
public class BitmapUtils {

    /**
     * Side-length target. computeInitialSampleSize picks a factor that keeps both decoded sides at
     * 640 pixels or more, before computeSampleSize rounds that factor.
     */
    public static final int TARGET_SIZE_MINI_THUMBNAIL = 640;
    private static final String TAG="BitmapUtils";
    /**
     * Pixel budget for the decoded image. It sets the lowest sample factor
     * computeInitialSampleSize may return.
     */
    private static final int MAX_NUM_PIXELS_THUMBNAIL = 786432;
    /**
     * Sentinel for either limit in computeInitialSampleSize, meaning that limit is not applied.
     */
    private static final int UNCONSTRAINED = -1;

    /**
     * Computed once at class load, so every method uses this one name until getUri with isOri true
     * assigns a new one.
     */
    private static String PIC_NAME = System.currentTimeMillis()+"tempPic" + ".jpg";
    /**
     * Re-encodes as JPEG and decodes the final bytes back into a Bitmap. The loop tries quality
     * 100, 90, 80 and so on while the integer kilobyte count exceeds 100. For example, 103,000
     * bytes gives 103000/1024 = 100, so the loop stops there.
     */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG,100,baos);
        int quality=100;
        // lower the JPEG quality until the output is at most 100 KB
        while(baos.toByteArray().length/1024>100){
            // Reset so each attempt replaces the previous bytes instead of appending to them.
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG,quality,baos);
            quality-=10;
        }
        ByteArrayInputStream inputStream=new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap=NBSBitmapFactoryInstrumentation.decodeStream(inputStream,null,null);
        return bitmap;
    }

    /**
     * Only builds the File and creates no directory. Writers to it rely on picFolder already
     * existing, which compressImage and getUri ensure.
     */
    public static File getTempFile(Context context) {
        String tempFilePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/picFolder/" + PIC_NAME;
        return new File(tempFilePath);
    }

    /**
     * When type is 1, copies the image behind fileUri into picFolder/PIC_NAME. It then decodes
     * that file downsampled and rewrites the same file as a PNG. The copy and the rewrite both
     * target that one path, so the downsampled PNG replaces the copy.
     */
    public static void compressImage(Context context, Uri fileUri, int type) {
        String ImagePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/picFolder/" + PIC_NAME;
        String storageFile = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/picFolder";
        String picFolderPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/picFolder/";
        // The folder must exist before the copy or the rewrite can create a file in it.
        new File(picFolderPath).mkdirs();
        File imageFile = new File(picFolderPath + PIC_NAME);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        // With no source Uri given, the source becomes the target file itself.
        if (fileUri == null) {
            fileUri = Uri.fromFile(imageFile);
        }
        try {
            if (type == 1) {
                File picFile = new File(storageFile, PIC_NAME);
                File picDir = picFile;
                picDir.mkdirs();
                if (picFile.exists()) {
                    picFile.delete();
                }
                picFile.createNewFile();
                FileOutputStream outputStream=new FileOutputStream(picFile);
                InputStream inputStream=null;
                try {
                    inputStream=context.getContentResolver().openInputStream(fileUri);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // read returns -1 at end of stream, so the loop copies 1 KB chunks until then.
                    while ((len = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, len);
                    }
                    outputStream.flush();
                } finally {
                    outputStream.close();
                    if(inputStream!=null)
                        inputStream.close();
                }
            }
        } catch (IOException e) {
            // A failed copy is only logged, and decoding below still runs on whatever is at
            // ImagePath.
            Log.e(TAG,e.getMessage());
        }

        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        NBSBitmapFactoryInstrumentation.decodeFile(ImagePath,options);
        // Example for a 4000x3000 image. The pixel limit gives ceil(sqrt(12,000,000/786,432)) = 4,
        // and the side limit gives min(6, 4) = 4. Rounding keeps 4, so the decode yields 1000x750.
        options.inSampleSize = computeSampleSize(options, TARGET_SIZE_MINI_THUMBNAIL, MAX_NUM_PIXELS_THUMBNAIL);
        options.inJustDecodeBounds=false;
        options.inDither=false;
        options.inPreferredConfig= Bitmap.Config.ARGB_8888;
        FileOutputStream compressedStream=null;
        try {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(ImagePath, options);
            // If nothing decodable is at ImagePath, the method returns without writing a file.
            if (bitmap == null) {
                return;
            }
            // This is the same path as ImagePath, so the downsampled image overwrites its source.
            File compressedFile=new File(storageFile,PIC_NAME);
            if(compressedFile.exists()){
                compressedFile.delete();
            }
            compressedFile.createNewFile();
            compressedStream = new FileOutputStream(compressedFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, compressedStream);
                compressedStream.flush();
            } catch (IOException e) {
                Log.e(TAG,e.getMessage());
            } finally {
                compressedStream.close();
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG,e.getMessage());
        } catch (IOException e) {
            Log.e(TAG,e.getMessage());
        }

        if (type == 1) {
            Uri.fromFile(new File(storageFile, PIC_NAME));
        }
    }

    /**
     * Factors up to 8 are rounded up to a power of two, and larger ones up to a multiple of 8. For
     * example, 3 becomes 4, 8 stays 8, and 11 becomes (11+7)/8*8 = 16.
     */
    private static int computeSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {
        int initialSize=computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);
        int roundedSize;
        if(initialSize<=8){
            roundedSize=1;
            while(roundedSize<initialSize){
                roundedSize<<=1;
            }
        }else{
            roundedSize=(initialSize+7)/8*8;
        }
        return roundedSize;
    }

    /**
     * lowerBound is the smallest factor that brings width*height under maxNumOfPixels. upperBound
     * is the largest factor that keeps both sides at or above minSideLength.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {
        double w=options.outWidth;
        double h=options.outHeight;
        int lowerBound;
        if(maxNumOfPixels==UNCONSTRAINED){
            lowerBound=1;
        }else{
            lowerBound=(int)Math.ceil(Math.sqrt(w*h/maxNumOfPixels));
        }
        int upperBound;
        if(minSideLength==UNCONSTRAINED){
            upperBound=128;
        }else{
            upperBound=(int)Math.min(Math.floor(w/minSideLength),Math.floor(h/minSideLength));
        }
        // When the pixel budget needs more reduction than the side limit allows, the pixel budget
        // wins. For example, a 600x400 image gives upperBound 0 and lowerBound 1, so the result is
        // 1 and the image is not reduced.
        if(upperBound<lowerBound){
            return lowerBound;
        }
        if(maxNumOfPixels==UNCONSTRAINED&&minSideLength==UNCONSTRAINED){
            return 1;
        }else if(minSideLength==UNCONSTRAINED){
            return lowerBound;
        }else{
            return upperBound;
        }
    }

    /**
     * Returns a file Uri in picFolder and creates the folder if needed. With isOri true, PIC_NAME
     * is first replaced, so later getTempFile, compressImage and saveBitmap calls use the new
     * name.
     */
    public static Uri getUri(Context context, boolean isOri) {
        String path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/picFolder/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if(isOri)
           PIC_NAME=System.currentTimeMillis()+"_Android.jpg";
        File f = null;
        try {
            f = new File(path + PIC_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(f);
    }

    /**
     * The returned path is set before any decoding. An exception is caught and logged, and null
     * is then returned instead of the path.
     */
    public static String saveImage(Context context, Bitmap photo, String imagePath, boolean saveOrigin) {
        String filename = null;
        BufferedOutputStream bos = null;
        try {
            // photo is dereferenced here, so a null photo throws inside the try and the method
            // returns null.
            Log.e(TAG, "PHOTO:" + photo.getByteCount());
            // The default output is the shared temp file. With saveOrigin, the source is copied to
            // a new timestamped file, which then becomes the output and is overwritten by the JPEG
            // below.
            filename = getTempFile(context).getAbsolutePath();
            if (saveOrigin) {
                String filePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/picFolder/" + System.currentTimeMillis() + ".jpg";
                filename = new File(filePath).getAbsolutePath();
                FileUtil.copyFile(imagePath, filename, true);
            }
            Bitmap bitmap=null;
            BitmapFactory.Options options=new BitmapFactory.Options();
            options.inJustDecodeBounds=true;
            // The pixels written come from imagePath; photo is used when that file cannot be
            // decoded.
            NBSBitmapFactoryInstrumentation.decodeFile(imagePath,options);
            // Uses the same sampling rule as compressImage, so the saved JPEG is downsampled and
            // is not the original resolution.
            options.inSampleSize = computeSampleSize(options, TARGET_SIZE_MINI_THUMBNAIL, MAX_NUM_PIXELS_THUMBNAIL);
            options.inJustDecodeBounds=false;
            options.inDither=false;
            options.inPreferredConfig= Bitmap.Config.ARGB_8888;
            bitmap=NBSBitmapFactoryInstrumentation.decodeFile(imagePath,options);
            if(bitmap==null)
                bitmap=photo;
            Log.e(TAG,"PHOTO:"+bitmap.getByteCount());
            // The false argument truncates the target, so the copy made for saveOrigin is replaced
            // rather than appended to.
            bos = new BufferedOutputStream(new FileOutputStream(filename, false));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            filename = null;
        } finally {
            try {
                if(bos!=null)
                    bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return filename;
    }

    /**
     * Scales to a fixed 640x768 size, with separate factors for each axis, so the aspect ratio is
     * not kept. For example, 1000x1000 is scaled by 0.64 and 0.768. Returns null for null input or
     * when allocation runs out of memory.
     */
    public static final Bitmap scaleImage(Bitmap bm){
        Bitmap bitMap;
        if (bm == null) {
            bitMap = null;
        } else {
            int iWidth = bm.getWidth();
            int iHeight = bm.getHeight();
            Log.e("ScaleImage", "W=" + iWidth + ",H=" + iHeight);
            Matrix matrix = new Matrix();
            float scaleWidht = 640.0F / iWidth;
            float scaleHeight = 768.0F / iHeight;
            matrix.postScale(scaleWidht, scaleHeight);
            try {
                bitMap = Bitmap.createBitmap(bm, 0, 0, iWidth, iHeight, matrix, true);
            } catch (OutOfMemoryError e) {
                Log.e("Bitmap", "OutOfMemoryError");
                bitMap = null;
            }
        }
        return bitMap;
    }

    /**
     * Uses a 1:1 aspect ratio.
     */
    public static Intent buildImageGetIntent(Uri output, int outputX, int outputY, boolean retDate) {
        return buildImageGetIntent(output, 1, 1, outputX, outputY, retDate);
    }

    /**
     * KitKat and later use ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE, and earlier versions use
     * ACTION_GET_CONTENT. The output, size and format extras are attached for handlers that read
     * them.
     */
    public static Intent buildImageGetIntent(Uri output, int aspectX, int aspectY, int outputX, int outputY, boolean returnData) {
        Log.i(TAG, "Build.VERSION.SDK_INT : " + Build.VERSION.SDK_INT);
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        intent.setType("image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", returnData);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        return intent;
    }

    /**
     * Uses a square 1:1 crop.
     */
    public static Intent buildImageCropIntent(Uri input, Uri output, int outputX, int outputY, boolean retDate) {
        return buildImageCropIntent(input, output, 1, 1, outputX, outputY, retDate);
    }

    public static Intent buildImageCropIntent(Uri input, Uri output, int aspectX, int aspectY, int outputX, int outputY, boolean returnData) {
        // input is set as data together with an image MIME type, so the handler receives the
        // source image and its type in one call.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", returnData);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        return intent;
    }

    public static Intent buildImageCaptureIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return intent;
    }

    /**
     * Reads the bitmap from path, or from getUri's current file when path is null. It falls back
     * to the intent's "data" extra if that read fails. It then hands the result to saveImage, with
     * flag as saveOrigin, and reports success when saveImage returns a non-blank path.
     */
    public static boolean saveBitmap(Context context, Uri path, Intent data, boolean flag) {
        Bitmap bitmap=null;
        // if null then it must take a photo.if data is not null then it must crop a photo
        if (path != null) {
            bitmap=NBSBitmapFactoryInstrumentation.decodeFile(path.getPath());
        } else {
            // getUri with false keeps the current PIC_NAME, so this reads the file named at class
            // load or by the last getUri(context, true) call.
            path = getUri(context, false);
            bitmap=NBSBitmapFactoryInstrumentation.decodeFile(path.getPath());
        }
        if (bitmap == null && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                // With no decoded file and no extras, the method returns false before saving
                // anything.
                return false;
            }
            bitmap = (Bitmap) extras.get("data");
        }
        String savedPath=null;
        // A null bitmap reaching this call makes saveImage return null, so the method returns
        // false.
        savedPath=saveImage(context, bitmap, path.getPath(), flag);
        if (StringUtil.isNotBlank(savedPath)) {
            return true;
        } else {
            return false;
        }
    }
}
