/*
 * Wraps a native BarCodeReader decoder: it opens the reader, runs one timed decode at a time and
 * passes the decoded text and image to a listener. open() gets reader 1 and registers this object
 * as its decode callback. startDecode() marks the state as decoding, posts a 10-second timeout
 * that calls stopDecode, and starts the reader. The reader then calls onDecodeComplete, which
 * turns the payload into a String in the chosen charset, sends it with the last decode image to
 * the listener, and removes the timeout. The fields mScanEnable, mIsDecoding and state decide
 * whether each call proceeds, and errors are handled by releasing and reopening the reader.
 */
package com.evrovel.hardware.scanner.id;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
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
import java.util.Arrays;

@NBSInstrumented
public class IdScannerUtil5 implements BarCodeReader.DecodeCallback, BarCodeReader.VideoCallback {
    private static final String TAG = "012";
    private static final boolean DEBUG = true;
    BarCodeReader mBarCodeReader;
    private Scanner2Wei.Scanner2weiListener scanListener;
    private Context mContext;
    boolean mScanEnable = false;
    boolean mIsDecoding = false;
    private int trigMode = 0;
    /**
     * Holds one of the STATE_* values. startDecode only proceeds from STATE_IDLE (0), and setIdle
     * puts it back to 0.
     */
    int state = 0;
    private static final int STATE_IDLE = 0;
    private static final int STATE_DECODE = 1;
    private static final int STATE_HANDSFREE = 2;
    private static final int STATE_PREVIEW = 3;
    private static final int STATE_SNAPSHOT = 4;
    private static final int STATE_VIDEO = 5;
    private static final int STATE_FALSE = 6;
    private long decode_count = 0;
    /**
     * Static, so every instance shares this count. onDecodeComplete copies it from the symbology
     * argument when length is -3.
     */
    private static int decCount = 0;

    public static final int CODING_FORMAT_UNICODE = 0;
    public static final int CODING_FORMAT_GBK = 1;
    private int mCodingFormat = CODING_FORMAT_UNICODE;

    static {
        // A failure to load any of the three native libraries is only logged, so the class still
        // loads.
        try {
            System.loadLibrary("IAL");
            System.loadLibrary("SDL");
            System.loadLibrary("barcodereader");
        } catch (UnsatisfiedLinkError ule) {
            Log.d(TAG, "WARNING: Could not loadLibrary");
        }
    }

    /**
     * Posted as message 0 by startDecode and removed at the end of onDecodeComplete. It fires only
     * if no decode result arrives within 10 seconds, and it then stops decoding.
     */
    private Handler mHander = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "hander time out to close continue");
            stopDecode();
        }
    };


    public IdScannerUtil5(Activity context) {
        this.mContext = context;
    }

    public void setScanListener(Scanner.ScannerListener l) {
        this.scanListener = (Scanner2Wei.Scanner2weiListener) l;
    }

    public boolean open() {
        if (mScanEnable) {
            Log.d(TAG, "already opened");
        } else {
            boolean bRtn = false;
            mScanEnable = true;
            try {
                // If the reader is null, the method returns false with mScanEnable cleared. The
                // two parameters are set only after the callback is registered.
                mBarCodeReader = BarCodeReader.open(1);
                if (null == mBarCodeReader) {
                    Log.d(TAG, "open failed");
                    mScanEnable = false;
                    bRtn = mScanEnable;
                    return bRtn;
                }
                mBarCodeReader.setDecodeCallback(this);
                doSetParam(765, 0);
                doSetParam(905, 1);
            } catch (Exception e) {
                Log.d(TAG, "open excp:" + e);
                close();
            } finally {
                // On an exception, close() has already cleared mScanEnable, so the method returns
                // false.
                bRtn = mScanEnable;
            }
            return bRtn;
        }
        return mScanEnable;
    }

    public void getPicture() {
        // The image is written to temp2.jpg and then read back from that path, so the file write
        // must happen first.
        saveBarcodeImage();
        Bitmap mBitmap = BitmapUtil.getBitmapFromPath(ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP + "temp2.jpg", 200, 200);
        if (mBitmap != null && scanListener != null) {
            scanListener.getPicture(rotated(mBitmap,0));
            // The sleep blocks the calling thread for autoScanWaitTime before the next decode
            // starts. This happens only when a bitmap and a listener were both present.
            if (ScannerConfig.isAutoScan) {
                try {
                    Thread.sleep(ScannerConfig.autoScanWaitTime);
                } catch (InterruptedException e) {
                }
                startDecode();
            }
        }

    }

    public void saveBarcodeImage() {
        FileOutputStream fos = null;
        try {
            byte[] buff = mBarCodeReader.getLastDecImage();
            File tempFile = new File(ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            File file = new File(ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP, "temp2.jpg");
            fos = new FileOutputStream(file);
            fos.write(buff);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void getLastDecImage() {
        // Unlike getPicture, this decodes the image bytes in memory and does not touch the file.
        // onDecodeComplete calls it after each successful read.
        byte[] buff = mBarCodeReader.getLastDecImage();
        Bitmap bmp = null;
        if (buff.length > 0) {
            bmp = NBSBitmapFactoryInstrumentation.decodeByteArray(buff, 0, buff.length);
            if (bmp != null && scanListener != null) {
                scanListener.getPicture(rotated(bmp,0));
            }
        }
    }

    public boolean close() {
        // setIdle runs first so that a running decode or preview is stopped before the reader is
        // released. Calling close twice is harmless because mBarCodeReader is null-checked.
        setIdle();
        Log.d(TAG, "close");
        mScanEnable = false;
        mIsDecoding = false;
        if (null != mBarCodeReader) {
            mBarCodeReader.release();
            mBarCodeReader = null;
        }
        return true;
    }

    public void startDecode() {
        if (!mScanEnable) {
            Log.d(TAG, "scan not opened");
            return;
        } else {
            if (mIsDecoding) {
                Log.d(TAG, "decoding, please wait");
                return;
            }
            // A start requested while the state is not idle switches to STATE_FALSE. From then on
            // stopDecode returns early, and only setIdle (reached through close) or a state reset
            // brings the state back to 0.
            if (state != 0) {
                Log.d(TAG, "state not STATE_IDLE");
                state = 6;
                return;
            }
            try {
                Log.d(TAG, "startDecode");
                // The timeout is posted before the reader starts, so the watchdog is already armed
                // even if a result comes back immediately.
                mHander.sendEmptyMessageDelayed(0, 10000);
                state = 1;
                mIsDecoding = true;
                decCount = 0;
                decode_count++;
                mBarCodeReader.startDecode();
            } catch (Exception e) {
                Log.d(TAG, "excp:" + e);
                // A failed start resets the reader by calling close then open. That leaves
                // mIsDecoding false and state idle.
                decode_count = 0;
                close();
                open();
            }
        }
    }

    public void stopDecode() {
        Log.d(TAG, "stopDecode");
        if (!mScanEnable) {
            Log.d(TAG, "scan not open ");
        } else {
            if (state == STATE_FALSE) {
                return;
            }
            if (!mIsDecoding) {
                Log.d(TAG, "not Decoding");
            } else {
                // setIdle does the real stop and clears decCount. mIsDecoding stays set until
                // onDecodeComplete reports cancellation.
                setIdle();
            }
        }
    }

    void resetTrigger() {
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
        int oldState = state;
        // The state is reset before the switch, so a close() inside the decode branch re-enters
        // setIdle at STATE_IDLE and does not recurse.
        state = 0;
        switch (oldState) {
            case STATE_IDLE:

                break;
            case STATE_DECODE:
            case STATE_HANDSFREE:
                try {
                    decCount = 0;
                    mBarCodeReader.stopDecode();
                    Log.d(TAG, "stopDecode");
                } catch (Exception e) {
                    Log.d(TAG, "excp:" + e);
                    decode_count = 0;
                    close();
                    open();
                }
                break;
            case STATE_PREVIEW:
                mBarCodeReader.stopPreview();
                mBarCodeReader.takePicture(null);
                break;
            case STATE_SNAPSHOT:
                oldState = 0;
                break;
            case STATE_VIDEO:
                mBarCodeReader.stopPreview();
                break;
            default:
                oldState = 0;
                break;
        }
        // Returns the state that was left. STATE_SNAPSHOT and unknown states, such as STATE_FALSE,
        // are reported as 0.
        return oldState;
    }

    /**
     * Returns -1 if the reader throws NumberFormatException. Other exceptions reach the caller,
     * and so does a call made before open().
     */
    public int doGetParam(int param) {
        int ret = -1;
        try {
            ret = mBarCodeReader.getNumParameter(param);
        } catch (NumberFormatException e) {
            Log.d(TAG, "get param Exception:" + e);
        }
        return ret;
    }

    public int doSetParam(int param, int val) {
        int ret = -1;
        try {
            ret = mBarCodeReader.setParameter(param, val);
        } catch (NumberFormatException e) {
            Log.d(TAG, "set param Exception:" + e);
        }
        return ret;
    }

    @Override
    public void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader) {
        // A length of -3 carries a count in the symbology field instead of a result.
        if (length == -3) {
            decCount = symbology;
        }

        Log.d(TAG, "decCount:" + decCount);
        // A count above 1 causes the reader to be released and reopened.
        if (decCount > 1) {
            Log.d(TAG, "decCount>1");
            close();
            open();
            decode_count = 0;
        }

        if ((decCount <= 1) && state == STATE_DECODE) {
            state = STATE_IDLE;
        }

        // Positive lengths carry data. Zero and negative lengths are status codes handled in the
        // else branch.
        if (length > 0) {
            // 得到此次解码图片
            getLastDecImage();
            // Hardware decoding is stopped after each read unless trigMode is 7 or 9. resetTrigger
            // sets trigMode only to 0.
            if (!isHandsFree() && !isAutoAim()) {
                mBarCodeReader.stopDecode();
            }
            // Symbology 105 sends the whole data array, not just the first length bytes.
            if (symbology == 105) {
                if (scanListener != null) {
                    scanListener.getScanData(decodeByteToString(data));
                }
                mIsDecoding = false;
            } else {
                byte[] target;
                if (symbology == 153) {
                    // 数据由若干段组成, 每段前有长度字节, 将各段拼接起来
                    int len = 0;
                    // data[1] is the segment count. Each segment is preceded by two skipped bytes
                    // and one length byte. Example: data = {x, 2, a, b, 3, 'A', 'B', 'C', c, d, 1,
                    // 'D'}. pos goes to 4, reads length 3 and copies "ABC", then pos goes to 10,
                    // reads length 1 and copies "D", giving "ABCD".
                    byte strLen = data.length > 1 ? data[1] : 0;
                    target = new byte[data.length];

                    int pos = 2;
                    for (int i = 0; i < strLen; i++) {
                        pos += 2;
                        if (pos >= data.length) {
                            break;
                        }
                        byte packLen = data[pos++];
                        // Java bytes are signed, so a length above 127 reads as negative and ends
                        // the loop. The two upper bounds keep arraycopy within both arrays. A
                        // negative segment count skips the loop and yields an empty result.
                        if (packLen < 0 || packLen > data.length - pos
                                || packLen > target.length - len) {
                            break;
                        }
                        System.arraycopy(data, pos, target, len, packLen);
                        len += packLen;
                        pos += packLen;
                    }

                    // Every byte after len is zero; target is cut to len below.
                    if (len < target.length) {
                        target[len] = 0x00;
                    }
                    target = Arrays.copyOf(target, len);
                } else {
                    // Only the first length bytes are used, because the reader's buffer may be
                    // larger than the result.
                    target = new byte[length];
                    System.arraycopy(data, 0, target, 0, length);
                }
                if (scanListener != null) {
                    scanListener.getScanData(decodeByteToString(target));
                }

                mIsDecoding = false;
            }
        } else {
            // Any other non-positive length, -3 included, is not logged. It only clears the
            // decoding flag and the count.
            switch (length) {
                case 0:
                    Log.d(TAG, "decode timed out");
                    break;
                case -1:
                    Log.d(TAG, "decode cancelled");
                    break;
            }
            mIsDecoding = false;
            decCount = 0;
        }
        // The timeout is removed after every callback, whether the decode succeeded or not.
        mHander.removeMessages(0);
    }


    @Override
    public void onEvent(int arg0, int arg1, byte[] arg2, BarCodeReader arg3) {
    }

    @Override
    public void onVideoFrame(int mwidth, int mheight, int offset, byte[] data, BarCodeReader arg3) {
        Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
        if (bmp != null) {
        }
    }

    /**
     * 设置编码格式,支持格式为GBK与UTF-8
     *
     * @param format CODING_FORMAT_UNICODE 或 CODING_FORMAT_GBK
     * @return 0 成功, -1 不支持的格式
     */
    public int setCodingFormat(int format) {
        int result = 0;
        if (format == CODING_FORMAT_UNICODE) {//UTF-8
            mCodingFormat = CODING_FORMAT_UNICODE;
        } else if (format == CODING_FORMAT_GBK) {//GBK
            mCodingFormat = CODING_FORMAT_GBK;
        } else {
            result = -1;
        }
        return result;
    }

    private String decodeByteToString(byte[] resultBuff) {
        String contents = "";
        // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
        if (mCodingFormat == CODING_FORMAT_UNICODE) {
            contents = new String(resultBuff);
        } else if (mCodingFormat == CODING_FORMAT_GBK) {
            try {
                // If the GBK charset is not available, the bytes are decoded with the default
                // charset instead.
                contents = new String(resultBuff, "GBK");
            } catch (UnsupportedEncodingException e) {
                contents = new String(resultBuff);
            }
        } else { //默认编码,不修改
            contents = new String(resultBuff);
        }
        return contents;
    }

    private Bitmap rotated(Bitmap image, int orientationDegree) {
        Matrix m = new Matrix();
        if (m != null) {
            // The rotation is about the origin. createBitmap applies the matrix with filtering to
            // the whole image. Both callers pass 0 degrees.
            m.postRotate( orientationDegree );

            Bitmap rotateBitmap = Bitmap.createBitmap(image, 0, 0,
                    image.getWidth(), image.getHeight(), m,true);
            if (rotateBitmap != null) {
                return rotateBitmap;
            }
        }
        return image;
    }
}
