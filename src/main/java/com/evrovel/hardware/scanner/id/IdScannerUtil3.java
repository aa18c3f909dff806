/*
 * Drives a native BarCodeReader for an Activity and turns its decode results into trimmed Strings
 * for a Scanner2Wei listener. open() obtains reader 1 and registers this object as its decode
 * callback; startDecode() and setIdle() move the int state between STATE_IDLE and the active
 * states, and onDecodeComplete() unpacks the result bytes and delivers them. A new decode starts
 * only when the reader is open, state is STATE_IDLE and mIsDecoding is false. With auto-scan
 * configured, a delivered result or picture sleeps for autoScanWaitTime on the calling thread and
 * then calls startDecode() again, so scanning repeats until close() releases the reader.
 */
package com.evrovel.hardware.scanner.id;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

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

@NBSInstrumented
public class IdScannerUtil3 implements BarCodeReader.DecodeCallback, BarCodeReader.VideoCallback {

    private static final String TAG = "MotoSE4500Device"; // 4500
    private static final boolean DEBUG = true;

    // Scanner states
    private static final int STATE_IDLE = 0;
    private static final int STATE_DECODE = 1;
    private static final int STATE_HANDSFREE = 2;
    private static final int STATE_PREVIEW = 3;
    private static final int STATE_SNAPSHOT = 4;
    private static final int STATE_VIDEO = 5;
    /**
     * Stored by setScanListener through a cast, so any listener passed there must be a
     * Scanner2weiListener or the cast throws.
     */
    private Scanner2Wei.Scanner2weiListener scanListener;
    private Activity mContext;
    static {
        // Motorola Solutions SDK Barcode reader
        try {
            // The natives are loaded once, when the class loads; a failure is only logged, so the
            // class still loads.
            System.loadLibrary("IAL");
            System.loadLibrary("SDL");
            System.loadLibrary("barcodereader");
        } catch (UnsatisfiedLinkError ule) {
            Log.e(TAG, "WARNING: Could not loadLibrary");
        }
    }



    /**
     * True between a successful open() and close(); startDecode, stopDecode and the auto-scan
     * restart all check it.
     */
    private boolean mScanEnable = false;
    private BarCodeReader mBarCodeReader;
    /**
     * Set by startDecode and cleared in onDecodeComplete for every result length, and by close().
     */
    private boolean mIsDecoding = false;
    /**
     * Only resetTrigger writes it (to 0); isHandsFree and isAutoAim compare it with 7 and 9.
     */
    private int trigMode = 0;
    /**
     * Holds one of the STATE_ constants; setIdle is the only path that leaves an active state.
     */
    private int state = 0;

    public IdScannerUtil3(Activity context) {
        mContext = context;
    }

    public void setScanListener(Scanner.ScannerListener listener) {
        scanListener = (Scanner2Wei.Scanner2weiListener) listener;
    }

    /**
     * 打开扫描头
     */
    public boolean open() {
        // A second open() returns true without opening another reader.
        if (mScanEnable) {
            Log.e(TAG, "already opened");
            return mScanEnable;
        }

        // Raised before the native open; it is lowered again on a null reader, and on an exception
        // close() lowers it and releases anything opened.
        mScanEnable = true;

        try {
            // instantiate appropriate Barcode Reader and allow scanning
            mBarCodeReader = BarCodeReader.open(1);

            if (mBarCodeReader == null) {
                Log.e(TAG, "open failed");
                mScanEnable = false;
            } else {
                mBarCodeReader.setDecodeCallback(this);
                // Parameters 765 and 905 are written right after the callback is registered; their
                // return codes are ignored.
                doSetParam(765, 0);
                doSetParam(905, 1);
            }
        } catch (Exception e) {
            Log.e(TAG, "open excp:" + e);

            this.close();
        }

        return mScanEnable;
    }

    public void saveBarcodeImage() {
        byte[] imgData;
        FileOutputStream imgFOS = null;
        try {

            // Writes the reader's last decoded image bytes as they are to temp2.jpg, creating the
            // directory first and overwriting any earlier file; every failure is only printed, and
            // the stream is closed in finally.
            imgData = mBarCodeReader.getLastDecImage();
            File img = new File(ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP);
            if (!img.exists()) {
                img.mkdirs();
            }
            File imgFile = new File(ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP, "temp2.jpg");
            imgFOS = new FileOutputStream(imgFile);
            imgFOS.write(imgData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (imgFOS != null) {
                try {
                    imgFOS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void getPicture() {
        this.saveBarcodeImage();
        // Reads back the file just written, scaled by BitmapUtil with 200 and 200; if nothing can
        // be read, no picture is delivered and no restart happens.
        Bitmap bitmap = BitmapUtil.getBitmapFromPath(ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP + "temp2.jpg", 200, 200);
        if (bitmap != null) {
            if (scanListener != null) {
                // A 0-degree rotation still passes the bitmap through createBitmap before it
                // reaches the listener.
                scanListener.getPicture(this.rotated(bitmap, 0));
                // Without auto-scan the picture ends the cycle; otherwise this thread sleeps,
                // ignoring interruption, and starts the next decode.
                if (!ScannerConfig.isAutoScan) {
                    return;
                }
                try {
                    Thread.sleep(ScannerConfig.autoScanWaitTime);
                } catch (InterruptedException e) {
                }
                startDecode();
            }
        }

    }


    /**
     * 关闭扫描
     */
    public boolean close() {
        // setIdle runs while mBarCodeReader is still set, because stopping an active decode or
        // preview calls into the reader.
        this.setIdle();
        mScanEnable = false;
        mIsDecoding = false;

        if (mBarCodeReader != null) {
            mBarCodeReader.release();
            mBarCodeReader = null;
        }

        return true;
    }

    /**
     * 开始解码
     */
    public void startDecode() {
        if (!mScanEnable) {
            Log.d(TAG, "scan not opened");
        } else {
            // Example: while video preview runs (STATE_VIDEO), startDecode only logs; stopPreview
            // must return the state to idle first.
            if (state == STATE_IDLE) {
                if (mIsDecoding) {
                    Log.d(TAG, "decoding, please wait");
                } else {
                    try {
                        Log.d(TAG, "startDecode");

                        state = STATE_DECODE;
                        mIsDecoding = true;
                        mBarCodeReader.startDecode();
                    } catch (Exception e) {
                        Log.e(TAG, "excp:" + e);
                    }
                }
            } else {
                Log.d(TAG, "state not STATE_IDLE");
            }
        }
    }

    /**
     * 结束解码
     */
    public void stopDecode() {
        if (DEBUG) {
            Log.d(TAG, "stopDecode");
        }

        if (!mScanEnable) {
            Log.d(TAG, "scan not open ");
        } else {
            // Only a pending decode is stopped; setIdle picks the native stop call from the
            // current state.
            if(!mIsDecoding){
                Log.d(TAG, "not Decoding");
            }else{
                setIdle();
            }
        }
    }

    public void startPreview() {
        // setIdle returns the old state, or 0 when nothing was active; so if a decode was running
        // (state 1), this call only stops it, and a second call starts video capture.
        if (0 == setIdle()) {
            resetTrigger();
            state = STATE_VIDEO;
            mBarCodeReader.startVideoCapture(this);
        }
    }

    public void stopPreview() {
        setIdle();
    }

    /**
     * Writes 0 to parameter 138 and mirrors the value in trigMode, which turns off both hands-free
     * and auto-aim handling in onDecodeComplete.
     */
    void resetTrigger() {
        // reset the trigger mode parameter
        doSetParam(138, 0);
        trigMode = 0;
    }

    private boolean isHandsFree() {
        return (trigMode == 7);
    }

    private boolean isAutoAim() {
        return (trigMode == 9);
    }

    private int setIdle() {
        int iOldState = state;
        // The state is reset before the native stop calls, so a callback arriving during them
        // already sees STATE_IDLE.
        state = STATE_IDLE;

        switch (iOldState) {
            case STATE_DECODE:
            case STATE_HANDSFREE:
                mBarCodeReader.stopDecode();
                break;

            case STATE_VIDEO:
                mBarCodeReader.stopPreview();
                break;

            case STATE_PREVIEW:
                mBarCodeReader.stopPreview();
                // In STATE_PREVIEW, stopping the preview is followed by takePicture(null).
                mBarCodeReader.takePicture(null);
                break;

            case STATE_SNAPSHOT:
                // Snapshot, idle and unknown states report 0, which startPreview reads as "nothing
                // was active".
                iOldState = 0;
                break;

            case STATE_IDLE:
            default:
                iOldState = 0;
                break;
        }

        return iOldState;
    }

    /**
     * 获取扫描模块的参数
     */
    public int doGetParam(int iId) {
        // Returns -1 when the reader throws NumberFormatException; other exceptions reach the
        // caller, and a null reader throws.
        int iRet = -1;

        try {
            iRet = mBarCodeReader.getNumParameter(iId);
        } catch (NumberFormatException e) {
            iRet = -1;
            Log.e(TAG, "get param Exception:" + e);
        }

        return iRet;
    }

    /**
     * 设置扫描模块的参数
     */
    public int doSetParam(int iId, int iNewVal_Value_ID) {
        // Same -1 convention as doGetParam; callers in this class ignore the result.
        int iRet = -1;

        try {
            iRet = mBarCodeReader.setParameter(iId, iNewVal_Value_ID);
        } catch (NumberFormatException e) {
            iRet = -1;
            Log.e(TAG, "set param Exception:" + e);
        }

        return iRet;
    }

    @Override
    public void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader) {
        // Only STATE_DECODE returns to idle here; a hands-free state stays set until setIdle.
        if (state == STATE_DECODE) {
            state = STATE_IDLE;
        }

        if (length > 0) {
            // In trigger mode 7 or 9 the reader keeps decoding; in any other mode it is stopped
            // after each result.
            if (!(isHandsFree() || isAutoAim())) {
                mBarCodeReader.stopDecode();
            }

            // For symbology 105 the whole data array is converted, not just the first length
            // bytes.
            if (symbology == 105) {
                mIsDecoding = false;

                if (scanListener != null) {
                    scanListener.getScanData(this.decodeByteToString(data));
                    // Restarting works because state was reset to idle above when the decode began
                    // from startDecode; the sleep blocks the callback thread.
                    if (ScannerConfig.isAutoScan && !ScannerConfig.isNeedTakPicture() && mScanEnable) {
                        try {
                            Thread.sleep(ScannerConfig.autoScanWaitTime);
                        } catch (InterruptedException e) {

                        }
                        this.startDecode();
                    }


                }
            } else if (symbology == 153) {
                // Layout read here: a lead byte, a set count, then for each set two skipped bytes,
                // a length byte and that many data bytes, joined in cData. Example:
                // [L,2,x,x,3,a,b,c,y,y,1,d] copies abc then d, so iDataSet ends at 4 and cData[4]
                // is 0.
                byte[] cData;

                int offset = 0;
                int iDataSet;
                byte bLeadByte;
                byte bNum_Sets;

                // With fewer than two bytes the set count is 0, so the loop is skipped and only
                // zero bytes are delivered.
                if (data.length >= 2) {
                    bLeadByte = data[offset];
                    ++offset;

                    bNum_Sets = data[offset];
                    ++offset;
                } else {
                    bLeadByte = 0;
                    bNum_Sets = 0;
                }

                iDataSet = 0;

                cData = new byte[data.length];
                // bNum_Sets is a signed byte, so a count byte above 127 is negative and no set is
                // read.
                for (int i = 0; i < bNum_Sets; i++) {
                    offset += 2;    // 2 bytes are skipped before each segment's length byte
                    if (offset >= data.length) {
                        break;
                    }
                    int iCurrSeg_Length;
                    iCurrSeg_Length = data[offset];
                    ++offset;

                    // Truncated data or a length byte above 127 (read as negative) ends parsing
                    // instead of throwing; sets copied so far are kept.
                    if (iCurrSeg_Length < 0 || iCurrSeg_Length > data.length - offset) {
                        break;
                    }

                    System.arraycopy(data, offset, cData, iDataSet, iCurrSeg_Length);

                    offset += iCurrSeg_Length;
                    iDataSet += iCurrSeg_Length;
                }

                // The unused tail of cData is zero, which decodeByteToString removes with trim.
                if (iDataSet < cData.length) {
                    cData[iDataSet] = 0;
                }

                mIsDecoding = false;


                if (scanListener != null) {
                    scanListener.getScanData(this.decodeByteToString(cData));
                    if (ScannerConfig.isAutoScan && !ScannerConfig.isNeedTakPicture() && mScanEnable) {
                        try {
                            Thread.sleep(ScannerConfig.autoScanWaitTime);
                        } catch (InterruptedException e) {

                        }
                        this.startDecode();
                    }

                }
            } else {
                byte[] cData;

                // Other symbologies copy exactly the reported length, dropping any bytes beyond
                // it.
                cData = new byte[length];
                System.arraycopy(data, 0, cData, 0, length);

                mIsDecoding = false;

                if (scanListener != null) {
                    scanListener.getScanData(this.decodeByteToString(cData));
                    if (ScannerConfig.isAutoScan && !ScannerConfig.isNeedTakPicture() && mScanEnable) {
                        try {
                            Thread.sleep(ScannerConfig.autoScanWaitTime);
                        } catch (InterruptedException e) {

                        }
                        this.startDecode();
                    }

                }

            }
        } else {
            // Every non-positive length clears mIsDecoding; 0 and -1 are also logged.
            switch (length) {
                case 0:
                    Log.e(TAG, "decode timed out");
                    mIsDecoding = false;
                    break;

                case -1:
                    Log.e(TAG, "decode cancelled");
                    mIsDecoding = false;
                    break;

                default:
                    mIsDecoding = false;
            }

        }
    }

    @Override
    public void onEvent(int event, int info, byte[] data, BarCodeReader reader) {

        // No event is handled; every event falls to the default branch.
        switch (event) {
            default:
                break;
        }
    }

    // called in preview mode (STATE_VIDEO)
    @Override
    public void onVideoFrame(int width, int height, int bitsPerPixel, byte[] data, BarCodeReader reader) {
        Bitmap image = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);

    }

    /**
     * Returns 0 when the format is accepted and -1 otherwise, leaving mCodingFormat unchanged.
     */
    public int setCodingFormat(int iFormat) {
        int iReturn = 0;

        if (iFormat == IdScannerUtil3.CODING_FORMAT_UNICODE) {
            // default charset
            mCodingFormat = IdScannerUtil3.CODING_FORMAT_UNICODE;
        } else if (iFormat == IdScannerUtil3.CODING_FORMAT_GBK) {
            // GBK Coding
            mCodingFormat = IdScannerUtil3.CODING_FORMAT_GBK;
        } else {
            iReturn = -1;
        }

        return iReturn;
    }

    private int mCodingFormat = IdScannerUtil3.CODING_FORMAT_UNICODE;
    public static final int CODING_FORMAT_UNICODE = 0;
    public static final int CODING_FORMAT_GBK = 1;

    /**
     * Unicode and any unknown format use the platform default charset; GBK falls back to it if
     * that charset is missing. trim then drops leading and trailing characters up to space,
     * including NUL padding.
     */
    private String decodeByteToString(byte[] bDecodeData) {
        String sDecodeData = "";

        if (mCodingFormat == IdScannerUtil3.CODING_FORMAT_UNICODE) {
            sDecodeData = new String(bDecodeData);
        } else if (mCodingFormat == IdScannerUtil3.CODING_FORMAT_GBK) {
            try {
                sDecodeData = new String(bDecodeData, "GBK");
            } catch (UnsupportedEncodingException e) {
                sDecodeData = new String(bDecodeData);
            }
        } else {
            sDecodeData = new String(bDecodeData);
        }

        sDecodeData = sDecodeData.trim();

        return sDecodeData;
    }

    /**
     * Applies the rotation through a Matrix with filtering on, and returns the new bitmap, or the
     * input if createBitmap returns null.
     */
    private Bitmap rotated(Bitmap bitmap, int degrees) {
        Matrix m = new Matrix();
        if (m != null) {
            m.postRotate(degrees);
            Bitmap bmp2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (bmp2 != null) {
                bitmap = bmp2;
            }
        }

        return bitmap;
    }
}
