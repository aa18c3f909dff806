package com.milavan.wireless.im.support.strategy;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.milavan.wireless.im.data.NetworkType;
import com.milavan.wireless.im.util.NetworkUtil;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片相关的加载、存储策略类
 */
@NBSInstrumented
public class ImageStrategy {

    public static final String TAG = ImageStrategy.class.getSimpleName();

    private static final String OSS_RESOURCE = "oss.example";
    private static final String OSS_PROCESS_IMAGE = "x-oss-process=image";
    private static final String QUALITY = "/quality";
    private static final String RESIZE = "/resize";
    private static final int MAX_IMAGE_SIZE = 2048;
    private static final int UNCONSTRAINED = -1;

    private static String DEFAULT_FILE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "demoapp" + File.separator + "images"
            + File.separator;  //默认的images存放目录

    private Context mContext;
    private static ImageStrategy instance;
    /**
     * Available network type
     */
    private NetworkType mNetworkType;

    private ImageStrategy() {

    }

    /**
     * Lazily created singleton. Until initialize runs, mContext and mNetworkType stay null, and
     * processOssUrl falls through to quality 80.
     */
    public static ImageStrategy getInstance() {
        if (instance == null) {
            instance = new ImageStrategy();
        }

        return instance;
    }

    /**
     * Initialize the class, should be called in application life cycle.
     *
     * @param context application context from application.
     */
    public void initialize(Context context) {
        mContext = context;
        // The network type is read once here. Later connectivity changes are not seen until
        // initialize is called again.
        detectNetwork(context);
    }

    /**
     * Parser the image given path to bitmap. return null if the path is not exists.
     *
     * @param maxHeight maximum height of image after parsed
     * @param maxWidth  maximum width of image after parsed
     * @param maxSize   maximum size in KB of bitmap after parsed.
     * @return generated bitmap if path is exists; null otherwise.
     */
    public Bitmap compressImage(String path, float maxWidth, float maxHeight, int maxSize) {

        // fall back to 480 * 800 when no bounds are given.
        if (maxWidth <= 0 || maxHeight <= 0) {
            maxWidth = 480.0f;
            maxHeight = 800.0f;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the header into outWidth/outHeight, so no pixel memory is
        // allocated.
        options.inJustDecodeBounds = true;
        try {
            NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        } catch (Exception e) {
            Log.e(TAG, "Failed to decodeFile " + path);
            e.printStackTrace();
            return null;
        }
        options.inJustDecodeBounds = false;

        int targetWidth = options.outWidth;
        int targetHeight = options.outHeight;

        // Only the longer side is checked, and a square image is checked by its width. For example,
        // 4000x3000 with maxWidth 480 gives 4000 / 480 = 8.33, truncated to 8.
        int scale = 1;
        if (targetWidth >= targetHeight && targetWidth > maxWidth) {
            scale = (int) (options.outWidth / maxWidth);
        } else if (targetWidth < targetHeight && targetHeight > maxHeight) {
            scale = (int) (options.outHeight / maxHeight);
        }
        options.inSampleSize = (scale > 0) ? scale : 1;

        Bitmap bitmap = null;
        try {
            bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
            // maxSize is in KB. Zero or a negative value skips the quality loop and returns the
            // sampled bitmap as decoded.
            if (maxSize > 0) {
                bitmap = compressImage(bitmap, maxSize);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to decodeFile " + path);
            e.printStackTrace();
        }

        return bitmap;
    }


    /**
     * Compress the image quality step by step until it fits into the given size.
     *
     * @param image   compressed source
     * @param maxSize maximum size in KB of bitmap after parsed
     * @return the recompressed bitmap.
     */
    public Bitmap compressImage(Bitmap image, int maxSize) {

        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);

        // Size is measured in whole KB by integer division, so 1023 bytes counts as 0. Quality
        // drops by 10 per pass from 100: with maxSize 100 and a 150 KB first result, it retries at
        // 90, then 80, and so on.
        while (baos.toByteArray().length / 1024 > maxSize && options > 0) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The result is re-decoded from the JPEG bytes, so it is a new bitmap with no alpha
        // channel.
        return NBSBitmapFactoryInstrumentation.decodeStream(isBm, null, null);
    }

    /**
     * Decode the image given path to bitmap. return null if the path is not exists.
     *
     * @param request_width  request width of image
     * @param request_height request height of image
     * @return generated bitmap if path is exists; null otherwise.
     */
    public Bitmap compressBitmap(String imagePath, int request_width, int request_height) {

        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        File image = new File(imagePath);
        if (!image.exists()) {
            return null;
        }

        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(image);

            FileDescriptor fd = fis.getFD();

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            opts.inJustDecodeBounds = true;
            try {
                NBSBitmapFactoryInstrumentation.decodeFileDescriptor(fd, null, opts);
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
            // A value of -1 in outWidth or outHeight means the header could not be decoded.
            if (opts.mCancel || opts.outWidth == -1 || opts.outHeight == -1) {
                return null;
            }

            // The shorter requested side is the minimum side length, and the product of the two
            // sides is the pixel budget. A request of 480x800 for a 4000x3000 file gives a lower
            // bound of 6 and an upper bound of 6, and computeSampleSize rounds 6 up to 8.
            int initialSize = computeSampleSize(opts, Math.min(request_width, request_height),
                    (request_width * request_height));

            // The sample size doubles on each failed decode, up to at least 40. Starting at 8, it
            // tries 8, 16 and 32. If initialSize is above 40, only one attempt is made.
            int maxTimes = Math.max(initialSize, 40);
            opts.inJustDecodeBounds = false;
            opts.inDither = false;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            for (int scale = initialSize; scale <= maxTimes; scale *= 2) {
                try {
                    opts.inSampleSize = scale;
                    bitmap = NBSBitmapFactoryInstrumentation.decodeFileDescriptor(fd, null, opts);
                    if (bitmap != null) {
                        break;
                    }
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs on every path, including the early returns inside the try, so the stream
            // is always closed.
            closeStream(fis);
        }

        return bitmap;

    }

    /**
     * Store the bitmap generated from {@link #compressImage} to path.
     *
     * @param bitmap generated bitmap from {@link #compressImage}
     * @return generate path if success stored; null otherwise.
     */
    public String saveBitmap(Bitmap bitmap) {
        try {
            File file = new File(DEFAULT_FILE_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // write the same file.
        String file_path = DEFAULT_FILE_PATH + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(file_path);
        try {
            imageFile.createNewFile();
            FileOutputStream targetOut = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, targetOut);

            targetOut.flush();
            targetOut.close();
        } catch (IOException e) {
            Log.w(TAG, e.getMessage());
            // On an IO failure, any partial file is removed and null is returned.
            imageFile.delete();
            return null;
        }
        return imageFile.getAbsolutePath();
    }

    /**
     * Process the image path to oss url. If the images' origin storages as oss, this implement specially process by url of oss parameters.
     *
     * @param imagePath image path.
     * @param width     image display width.
     * @param height    image display height.
     * @return the image url to oss.
     */
    public String processOssUrl(String imagePath, int width, int height) {

        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        // Any URL that already has a query string or processing parameters is returned unchanged,
        // so parameters are never appended twice.
        if (imagePath.contains("?") || imagePath.contains(OSS_PROCESS_IMAGE)) {
            return imagePath;
        }
        if (width <= 0 || height <= 0) {
            return imagePath;
        }
        // resize options
        StringBuilder builder = new StringBuilder(imagePath);
        // For "a.jpg", width 200 and height 100 on Wi-Fi, this builds
        // "a.jpg?x-oss-process=image/resize,m_lfit,h_100,w_200/quality,q_90". Quality is 90 on
        // Wi-Fi, 80 on 4G, 70 on 3G and 60 on 2G. Any other or null network type gets 80.
        builder.append("?");
        builder.append(OSS_PROCESS_IMAGE).append(RESIZE);
        builder.append(",m_lfit,");
        builder.append("h_").append(height);
        builder.append(",w_").append(width);

        // quality options
        if (mNetworkType == NetworkType.NETWORK_WIFI) {
            builder.append(QUALITY);
            builder.append(",q_").append("90");
        } else if (mNetworkType == NetworkType.NETWORK_CLASS_4_G) {
            builder.append(QUALITY);
            builder.append(",q_").append("80");
        } else if (mNetworkType == NetworkType.NETWORK_CLASS_3_G) {
            builder.append(QUALITY);
            builder.append(",q_").append("70");
        } else if (mNetworkType == NetworkType.NETWORK_CLASS_2_G) {
            builder.append(QUALITY);
            builder.append(",q_").append("60");
        } else {
            builder.append(QUALITY);
            builder.append(",q_").append("80");
        }
        Log.i(TAG, builder.toString());
        return builder.toString();
    }


    /**
     * Process the image path to oss url. If the images' origin storages as oss, this implement specially process by url of oss parameters.
     *
     * @param imagePath image path.
     * @param width     image display width.
     * @return the image url to oss.
     */
    public String processOssUrl(String imagePath, int width) {

        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        if (imagePath.contains("?") || imagePath.contains(OSS_PROCESS_IMAGE)) {
            return imagePath;
        }
        if (width <= 0) {
            return imagePath;
        }
        // resize options
        StringBuilder builder = new StringBuilder(imagePath);
        // This width-only variant omits m_lfit and the height. For "a.jpg" with width 200 on 4G,
        // it builds "a.jpg?x-oss-process=image/resize,w_200/quality,q_80".
        builder.append("?");
        builder.append(OSS_PROCESS_IMAGE).append(RESIZE);
        builder.append(",");
        builder.append("w_").append(width);

        // quality options
        if (mNetworkType == NetworkType.NETWORK_WIFI) {
            builder.append(QUALITY);
            builder.append(",q_").append("90");
        } else if (mNetworkType == NetworkType.NETWORK_CLASS_4_G) {
            builder.append(QUALITY);
            builder.append(",q_").append("80");
        } else if (mNetworkType == NetworkType.NETWORK_CLASS_3_G) {
            builder.append(QUALITY);
            builder.append(",q_").append("70");
        } else if (mNetworkType == NetworkType.NETWORK_CLASS_2_G) {
            builder.append(QUALITY);
            builder.append(",q_").append("60");
        } else {
            builder.append(QUALITY);
            builder.append(",q_").append("80");
        }
        Log.i(TAG, builder.toString());
        return builder.toString();
    }

    public boolean isOssResource(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        // Any string starting with "http", which includes "https", is accepted, and it then must
        // contain the OSS host marker.
        if (source.startsWith("http") || source.startsWith("https")) {
            return source.contains(OSS_RESOURCE);
        }

        return false;
    }

    /**
     * Only the bounds are decoded. If the uri cannot be opened, the options come back with their
     * dimensions never filled in.
     */
    public BitmapFactory.Options readBounds(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream stream;
        try {
            stream = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            return options;
        }

        NBSBitmapFactoryInstrumentation.decodeStream(stream, null, options);
        closeStream(stream);

        return options;
    }


    /**
     * Process the image path to real local source.
     *
     * @param uri remote uri source.
     * @return the real path of image.
     */
    public String getRealPathFromURI(Context context, Uri uri) {
        String real_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            real_path = cursor.getString(column_index);
            cursor.close();
        } else {
            // When the provider returns no row, this falls back to the uri's own path.
            real_path = uri.getPath();
        }
        return real_path;
    }

    /**
     * get image storage path.
     */
    public String getImageStoragePath() {
        // The path ends with a separator, so a file name can be appended directly.
        return DEFAULT_FILE_PATH;
    }

    private void closeStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void closeStream(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private int computeSampleSize(BitmapFactory.Options options, int minSideLength,
            int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        // Values up to 8 round up to the next power of two, so 3 becomes 4 and 6 becomes 8. Larger
        // values round up to a multiple of 8, so 9 becomes 16 and 17 becomes 24.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private int computeInitialSampleSize(BitmapFactory.Options options,
                                         int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // The lower bound is the smallest sample that keeps the pixel count within the budget. The
        // upper bound is the largest sample that keeps both sides at or above minSideLength.
        // UNCONSTRAINED disables each bound, and with no side limit the upper bound defaults to
        // 128.
        int lowerBound = (maxNumOfPixels == UNCONSTRAINED) ? 1 : (int) Math
                .ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == UNCONSTRAINED) ? 128 : (int) Math.min(
                Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        // When the two ranges do not overlap, the pixel budget takes priority over the minimum
        // side.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == UNCONSTRAINED) && (minSideLength == UNCONSTRAINED)) {
            return 1;
        } else if (minSideLength == UNCONSTRAINED) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    private void detectNetwork(Context context) {
        mNetworkType = NetworkUtil.getNetWorkStatus(context);
        Log.i(TAG, "Network type is " + mNetworkType);
    }
}
