/*
 * Drives a BarCodeReader decoder as a small state machine and delivers decoded barcodes to a
 * Scanner2Wei listener. open() obtains the reader and registers this object as its decode
 * callback. startDecode moves state to DECODE, and the reader answers through onDecodeComplete.
 * That method turns the bytes into text using the chosen coding format, can attach a saved decode
 * image, and under auto-scan re-arms decoding. setIdle is the one place that stops the reader's
 * current activity and returns to IDLE. mScanEnable, mIsDecoding and state together gate every
 * start request.
 */
package com.evrovel.hardware.scanner.sb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.Scanner2Wei;
import com.evrovel.hardware.scanner.ScannerConfig;
import com.evrovel.hardware.util.BitmapUtil;
import com.motorolasolutions.adc.decoder.BarCodeReader;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

@SuppressLint("NewApi")
@NBSInstrumented
public class MotoSE4500Device implements BarCodeReader.DecodeCallback, BarCodeReader.VideoCallback {

    private static final String TAG = "MotoSE4500Device";
    private static final boolean DEBUG = true;

    /**
     * Values accepted by setCodingFormat; they select how decodeByteToString turns barcode bytes
     * into text.
     */
    public static final int CODING_FORMAT_UNICODE = 0;
    public static final int CODING_FORMAT_GBK     = 1;


    private Context mContext;

    /**
     * Typed as the 2D listener so that getData (text plus image) and getPicture can be called on
     * it.
     */
    private Scanner2Wei.Scanner2weiListener scanListener;

    /**
     * True between a successful open() and close(). mIsDecoding is true from startDecode until a
     * result, cancel, timeout, stopDecode or close clears it.
     */
    private boolean mScanEnable = false;
    private boolean mIsDecoding = false;
    /**
     * Only the values 7 (hands-free) and 9 (auto-aim) change behaviour. Within this class it is
     * only ever assigned 0.
     */
    private int trigMode = 0;
    /**
     * Holds one of the STATE_ constants. Anything other than STATE_IDLE blocks startDecode, and
     * setIdle reads it to decide what to stop.
     */
    private int state = STATE_IDLE;

    /**
     * Null before open() and after close(). Several methods dereference it without checking, so
     * they must run between the two.
     */
    private BarCodeReader mBarCodeReader;

    private static final int STATE_IDLE     = 0;
    private static final int STATE_DECODE   = 1;
    private static final int STATE_HANDSFREE = 2;
    private static final int STATE_PREVIEW  = 3;
    private static final int STATE_SNAPSHOT = 4;
    private static final int STATE_VIDEO    = 5;

    private int mCodingFormat = CODING_FORMAT_UNICODE;

    static {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The native libraries are loaded by absolute path. A failure is only logged, so the class
        // still loads and later calls into the reader fail instead.
        try {
            System.load("/system/lib/libIAL.so");
            System.load("/system/lib/libSDL.so");
            System.load("/system/lib/libbarcodereader.so");
        } catch (UnsatisfiedLinkError ule) {
            Log.e(TAG, "WARNING: Could not loadLibrary");
        }
    }

    public MotoSE4500Device(Context context) {
        super();
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mContext = context;
        mContext.sendBroadcast(new Intent("com.android.scanservice.scan.off"));
    }


    public void setScanListener(Scanner.ScannerListener listener){
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        // The cast throws ClassCastException unless the listener also implements
        // Scanner2weiListener.
        this.scanListener = (Scanner2Wei.Scanner2weiListener)listener;
    }

    public boolean open() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean isSucess = true;

        // A second open() while enabled does nothing and still reports success.
        if (mScanEnable) {
            Log.e(TAG, "already opened");
        } else {
            // The flag is set before the reader is obtained and reset on each failure path: the
            // null reader below, or the exception path through close().
            mScanEnable = true;

            try {
                int numberCam = Camera.getNumberOfCameras();
                // From API 18 on, the overload that also takes a Context is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mBarCodeReader = BarCodeReader.open(numberCam, mContext);
                } else {
                    mBarCodeReader = BarCodeReader.open(numberCam);
                }
                if (mBarCodeReader == null) {
                    Log.e(TAG, "open failed");

                    mScanEnable = false;
                    isSucess = false;
                    return isSucess;
                } else {
                    // Get the results in this callback
                    mBarCodeReader.setDecodeCallback(this);

                    // Two numeric parameters are written right after opening; their return codes
                    // are ignored.
                    this.doSetParam(765, 0);
                    this.doSetParam(905, 1);
                }
            } catch (Exception e) {
                Log.e(TAG, "open excp:" + e);
                // close() resets mScanEnable, mIsDecoding and state, and releases any reader
                // already obtained, so a failed open leaves the object as if it had never been
                // opened.
                this.close();
                isSucess = false;
            }
        }

        return isSucess;
    }

    /**
     * Optional. When set, getBitmap and both getPicture methods stop cycle scanning through it,
     * and the getPicture methods restart it under auto-scan.
     */
    private CycleScanControl cs;

    public void setCycleScanControl(CycleScanControl cs){
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.cs = cs;
    }

    public boolean close() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // setIdle must run first because it may call stopDecode or stopPreview on the reader,
        // which has to still exist. Release comes after.
        setIdle();
        mScanEnable = false;
        mIsDecoding = false;

        if (mBarCodeReader != null) {
            mBarCodeReader.release();
            mBarCodeReader = null;
        }
        return true;
    }

    public void startDecode() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A request is dropped, with only a log, unless the reader is open, state is IDLE and no
        // decode is pending. The caller gets no return value telling which case applied.
        if (!mScanEnable) {
            Log.d(TAG, "scan not opened");
        } else if (state != STATE_IDLE) {
            Log.d(TAG, "state not STATE_IDLE");
        } else if (mIsDecoding) {
            Log.d(TAG, "decoding, please wait");
        } else {
            try {
                if (DEBUG) Log.d(TAG, "startDecode");
                // If the reader call throws, both flags stay set, so later startDecode calls are
                // refused until stopDecode or close resets them.
                state = STATE_DECODE;
                mIsDecoding = true;
                mBarCodeReader.startDecode();
            } catch (Exception e) {
                Log.e(TAG, "excp:" + e);
            }
        }
    }

    public void stopDecode() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (DEBUG) Log.d(TAG, "stopDecode");
        if (!mScanEnable) {
            Log.d(TAG, "scan not open ");
        } else if (!mIsDecoding) {
            Log.d(TAG, "not Decoding");
        } else {
            // mScanEnable stays true, leaving the reader open. setIdle then calls the reader's
            // stopDecode if state is still DECODE.
            mIsDecoding = false;
            mScanEnable = true;
            this.setIdle();
        }
    }

    public void startPreview() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Preview starts only when setIdle returns 0, meaning the previous state was IDLE,
        // SNAPSHOT or unknown. From DECODE, for example, setIdle stops the decode and returns 1. A
        // first call then only stops decoding, and a second call starts video.
        if (this.setIdle() == 0) {
            // Trigger mode is reset to 0 before video capture. Frames then arrive in onVideoFrame,
            // since this object is passed as the callback.
            this.resetTrigger();
            state = STATE_VIDEO;
            mBarCodeReader.startVideoCapture(this);
        }
    }

    public void stopPreview() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        setIdle();
    }

    void resetTrigger() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int trigerMode = 0;
        this.doSetParam(138, 0);
        trigMode = trigerMode;
    }

    private boolean isHandsFree() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean flag = false;
        if (this.trigMode == 7) {
            flag = true;
        }

        return flag;
    }

    private boolean isAutoAim() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean flag = false;
        if (this.trigMode == 9) {
            flag = true;
        }

        return flag;
    }

    /**
     * Returns the state being left, reporting SNAPSHOT and any unknown value as IDLE, and always
     * leaves state at IDLE.
     */
    private int setIdle() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int prevState = STATE_IDLE;
        prevState = state;
        state = STATE_IDLE;
        switch (prevState) {
            case STATE_PREVIEW:
                mBarCodeReader.stopPreview();
                mBarCodeReader.takePicture(null);
                break;
            case STATE_VIDEO:
                mBarCodeReader.stopPreview();
                break;
            case STATE_SNAPSHOT:
                prevState = STATE_IDLE;
                break;
            // HANDSFREE and DECODE share the same stop call.
            case STATE_HANDSFREE:
            case STATE_DECODE:
                mBarCodeReader.stopDecode();
                break;
            default:
                prevState = STATE_IDLE;
                break;
        }

        return prevState;
    }

    /**
     * 获取数字参数
     */
    public int doGetParam(int paramNum) {
        // Returns -1 only when NumberFormatException is caught. Other exceptions, including a null
        // reader before open(), reach the caller.
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int value = -1;

        try {
            value = this.mBarCodeReader.getNumParameter(paramNum);
        } catch (NumberFormatException e) {
            Log.e(TAG, "get param Exception:" + e);
        }

        return value;
    }

    /**
     * 设置数字参数
     */
    public int doSetParam(int paramNum, int paramVal) {
        // Same contract as doGetParam: -1 on NumberFormatException, otherwise the reader's own
        // result.
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int result = -1;

        try {
            result = this.mBarCodeReader.setParameter(paramNum, paramVal);
        } catch (NumberFormatException e) {
            Log.e(TAG, "set param Exception:" + e);
        }

        return result;
    }

    /**
     * 条码数据实时返回
     */
    @Override
    public void onDecodeComplete(int aimId, int codeLen, byte[] barData, BarCodeReader barReader) {
        // Called by the reader for each decode attempt: codeLen above 0 is a result, -1 a cancel
        // and 0 a timeout. Only a finished DECODE is moved back to IDLE here; other states are
        // left as they are.
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        if (this.state == STATE_DECODE) {
            this.state = STATE_IDLE;
        }

        if (codeLen > 0) {
            // Outside hands-free and auto-aim, the reader's decode is stopped after each read, so
            // the next barcode needs a new startDecode.
            if (!isHandsFree() && !isAutoAim()) {
                mBarCodeReader.stopDecode();
            }

            // For aimId 105 the whole barData array is passed on as is, not cut to codeLen. Other
            // ids are first copied into data.
            if (aimId == 105) {
                // Cleared before delivery so that the startDecode call below passes its guard.
                mIsDecoding = false;
                if (scanListener != null) {
                    //加拍照
                    if (ScannerConfig.is2Wei && ScannerConfig.isNeedTakPicture()
                            && scanListener instanceof Scanner2Wei.Scanner2weiListener) {
                        // getBitmap stops cycle scanning through cs and reads back the saved
                        // decode image, so this branch does file I/O on the callback thread.
                        Bitmap bitmap = getBitmap();
                        scanListener.getData(decodeByteToString(barData), bitmap);
                    } else {
                        scanListener.getScanData(decodeByteToString(barData));
                    }
                    // Re-arming sits inside the listener check, so with no listener decoding is
                    // not restarted. The sleep blocks the callback thread for autoScanWaitTime ms.
                    if (ScannerConfig.isAutoScan && mScanEnable) {
                        try {
                            Thread.sleep(ScannerConfig.autoScanWaitTime);
                        } catch (InterruptedException e) {
                        }
                        // Succeeds because state was moved to IDLE above and mIsDecoding was
                        // cleared.
                        this.startDecode();
                    }
                }
            } else {
                byte[] data;
                if (aimId == 153) {
                    // segment count at [1]; each segment's length byte follows a two-byte gap
                    int segmentCount = barData.length > 1 ? barData[1] & 0xFF : 0;
                    // Example: barData = {x, 2, a, b, 3, 'A','B','C', c, d, 2, 'D','E'} gives a
                    // count of 2. The loop copies ABC using the length at pos 4 and DE using the
                    // length at pos 10, so offset ends at 5. The zero tail is later removed by
                    // trim, yielding ABCDE.
                    int pos = 2;
                    int offset = 0;
                    // Sized to barData.length, an upper bound on the joined segments, so the
                    // unused tail stays zero.
                    data = new byte[barData.length];

                    for (int k = 0; k < segmentCount; ++k) {
                        pos += 2;
                        // The loop stops early, keeping what was already copied, when the next
                        // length byte lies past the end or a segment would overrun either array.
                        if (pos >= barData.length) {
                            break;
                        }
                        int segmentLength = barData[pos] & 0xFF;
                        if (segmentLength > barData.length - pos - 1
                                || segmentLength > data.length - offset) {
                            break;
                        }
                        System.arraycopy(barData, pos + 1, data, offset, segmentLength);
                        pos += 1 + segmentLength;
                        offset += segmentLength;
                    }

                    // Writes a terminator after the last segment. The tail is already zero, and
                    // decodeByteToString's trim strips these NUL bytes.
                    if (offset < data.length) {
                        data[offset] = 0;
                    }
                } else {
                    // Copies the first codeLen bytes, capped at the array length so that a larger
                    // codeLen cannot overrun.
                    int len = Math.min(codeLen, barData.length);
                    data = new byte[len];
                    System.arraycopy(barData, 0, data, 0, len);
                }

                mIsDecoding = false;
                if (scanListener != null) {
                    if (scanListener != null) {
                        //加拍照
                        if (ScannerConfig.is2Wei && ScannerConfig.isNeedTakPicture()
                                && scanListener instanceof Scanner2Wei.Scanner2weiListener) {
                            Bitmap bitmap = getBitmap();
                            scanListener.getData(decodeByteToString(data), bitmap);
                        } else {
                            scanListener.getScanData(decodeByteToString(data));
                        }
                    }
                    if (ScannerConfig.isAutoScan && mScanEnable) {
                        try {
                            Thread.sleep(ScannerConfig.autoScanWaitTime);
                        } catch (InterruptedException e) {
                        }
                        this.startDecode();
                    }
                }
            }
        } else {
            // Any other negative code leaves mIsDecoding set, so startDecode keeps refusing until
            // stopDecode or close.
            switch (codeLen) {
                case -1:
                    if (DEBUG) Log.e(TAG, "decode cancelled");
                    mIsDecoding = false;
                    break;
                case 0:
                    if (DEBUG) Log.e(TAG, "decode timed out");
                    mIsDecoding = false;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onEvent(int eventCode, int aux, byte[] infoArray, BarCodeReader barReader) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        // Every reader event is ignored.
        switch (eventCode) {
            default:
                break;
        }
    }

    @Override
    public void onVideoFrame(int frameType, int width, int height, byte[] jpegArray, BarCodeReader barReader) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (NBSBitmapFactoryInstrumentation.decodeByteArray(jpegArray, 0, jpegArray.length) != null) {

        }
    }

    public int setCodingFormat(int codingFormat) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns 0 for a known format and -1 otherwise, leaving the current format unchanged.
        int ret = 0;
        if (codingFormat == CODING_FORMAT_UNICODE) {
            mCodingFormat = CODING_FORMAT_UNICODE;
        } else if (codingFormat == CODING_FORMAT_GBK) {
            mCodingFormat = CODING_FORMAT_GBK;
        } else {
            ret = -1;
        }

        return ret;
    }

    private String decodeByteToString(byte[] data) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        byte[] mData = data;
        String str = "";
        // UNICODE uses the platform default charset of new String(byte[]). GBK falls back to that
        // default if the GBK charset is unsupported.
        if (mCodingFormat == CODING_FORMAT_UNICODE) {
            str = new String(mData);
        } else if (mCodingFormat == CODING_FORMAT_GBK) {
            try {
                str = new String(mData, "GBK");
            } catch (UnsupportedEncodingException e) {
                str = new String(mData);
            }
        } else {
            str = new String(mData);
        }
        // trim removes leading and trailing characters up to U+0020, which includes the NUL
        // padding from the segmented path.
        return str.trim();
    }


    /**
     * Writes the reader's last decode image to temp2.jpg under DEFAULT_SAVE_IMAGE_PATH_TEMP,
     * creating the directory if needed. Any failure, including a null image, is printed and
     * swallowed.
     */
    public void saveBarcodeImage() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        FileOutputStream bos = null;
        try {
            byte[] mData = mBarCodeReader.getLastDecImage();
            File file = new File(ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP);
            if (!file.exists()) {
                file.mkdirs();
            }

            file = new File(ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP, "temp2.jpg");

            bos = new FileOutputStream(file);
            bos.write(mData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Bitmap getBitmap(){
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Bitmap bitmap = null;
        // Cycle scanning is stopped but not restarted here.
        if (cs != null){
            cs.stopCycleScan();
        }
        saveBarcodeImage();
        // The path is built by plain concatenation, while saveBarcodeImage uses File(dir, name).
        // Both name the same file only if the directory constant ends with a separator.
        String imagePath = ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP +"temp2.jpg";
        bitmap = BitmapUtil.getBitmapFromFile(new File(imagePath),200,200);
       return bitmap;
    }

    /**
     * Loads the saved image like getBitmap, hands it to the listener's getPicture turned 180
     * degrees, then under auto-scan waits and restarts cycle scanning through cs. If the bitmap
     * cannot be loaded, nothing is delivered but the restart still happens.
     */
    public void getPicture() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (cs != null){
            cs.stopCycleScan();
        }
        saveBarcodeImage();
        String imagePath = ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP +"temp2.jpg";
        Bitmap bitmap = BitmapUtil.getBitmapFromPath(imagePath,200,200);
        if (bitmap != null){
            if (scanListener != null)
                scanListener.getPicture(rotated(bitmap, 180));
        }
        if (ScannerConfig.isAutoScan) {
            try {
                Thread.sleep(ScannerConfig.autoScanWaitTime);
            } catch (InterruptedException e) {
            }
            if (cs != null){
                cs.startCycleScan();
            }
        }
    }

    /**
     * Same flow as getPicture, but decodes the reader's last image bytes in memory without the
     * temp file. A null image array throws at mData.length.
     */
    public void getPicture2() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (cs != null){
            cs.stopCycleScan();
        }
        byte[] mData = mBarCodeReader.getLastDecImage();
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(mData, 0, mData.length);
        if (bitmap != null){
            if (scanListener != null)
                scanListener.getPicture(rotated(bitmap, 180));
        }
        if (ScannerConfig.isAutoScan) {
            try {
                Thread.sleep(ScannerConfig.autoScanWaitTime);
            } catch (InterruptedException e) {
            }
            if (cs != null){
                cs.startCycleScan();
            }
        }
    }

    /**
     * Returns null for null input and otherwise a rotated copy, falling back to the original
     * bitmap if createBitmap returns null.
     */
    private Bitmap rotated(Bitmap bitmap, int degrees) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        if (matrix != null) {
            matrix.postRotate(degrees);
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            if (bitmap2 != null) {
                return bitmap2;
            }
        }
        return bitmap;
    }

}
