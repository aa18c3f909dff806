/*
 * Drives a barcode decoder module through BarCodeReader and turns its results into strings for a
 * listener. open() obtains the reader and registers this object as its decode callback,
 * startDecode() posts a 10-second timeout message and starts a decode, and onDecodeComplete()
 * parses the result, resets state, cancels the timeout and may restart cycle scanning. The fields
 * state, mIsDecoding and mScanEnable are shared by all these paths and by the timeout handler, and
 * most calls need open() to have succeeded first. getPicture() saves the module's last decode
 * image to a temporary file and hands a scaled bitmap to the listener.
 */
package com.evrovel.hardware.scanner.id;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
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
import java.util.Arrays;

@NBSInstrumented
public class IdScannerUtil6 implements BarCodeReader.DecodeCallback, BarCodeReader.VideoCallback {
    /**
     * DEBUG is a compile-time true, so every guarded Log.d call runs.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "012";
    /**
     * 模块默认编码方式
     */
    public static final int CODING_FORMAT_UNICODE = 0;
    /**
     * 编码方式为GBK
     */
    public static final int CODING_FORMAT_GBK = 1;
    /**
     * STATE_FALSE is set by startDecode() when a request arrives while another state is active; it
     * keeps stopDecode() from acting until something resets state.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_DECODE = 1;
    private static final int STATE_HANDSFREE = 2;
    private static final int STATE_PREVIEW = 3;
    private static final int STATE_SNAPSHOT = 4;
    private static final int STATE_VIDEO = 5;
    private static final int STATE_FALSE = 6;

    /**
     * May be null; every use checks it. It is stopped whenever a result arrives or a picture is
     * taken, and restarted after the auto-scan wait.
     */
    private CycleScanControl cs;

    /**
     * Handles the what=0 message that startDecode() posts 10000 ms ahead; onDecodeComplete()
     * removes it, so it only runs when no result arrives in time. Because it releases and nulls
     * the reader and clears mScanEnable, open() must be called again before decoding. The handler
     * is bound to the looper of the thread that constructs this object.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // 识读超时：释放模块并复位状态
            if (state != STATE_IDLE) {
                state = STATE_IDLE;
                mIsDecoding = false;
                mScanEnable = false;
                if (mBarCodeReader != null) {
                    mBarCodeReader.release();
                    mBarCodeReader = null;
                }
            }
        }
    };

    /**
     * 当前模块启用的识读方式
     */
    private int trigMode = 0;

    static {
        // Native libraries are loaded once, when the class initializes; a failure is only logged
        // and the class still loads.
        try {
            System.loadLibrary("IAL");
            System.loadLibrary("SDL");
            System.loadLibrary("barcodereader");
        } catch (UnsatisfiedLinkError e) {
            Log.d(TAG, "WARNING: Could not loadLibrary");
        }
    }

    private Context mContext;
    private Scanner2Wei.Scanner2weiListener scanListener;
    int state = STATE_IDLE;
    /**
     * Static, so it is shared by every instance; it holds the barcode count from a multi-code
     * result and is zeroed when a decode starts, is stopped or ends without data.
     */
    private static int decCount = 0;
    /**
     * Counts decodes started since the last reader restart; every restart path sets it back to
     * zero.
     */
    private long decode_count = 0;
    BarCodeReader mBarCodeReader;
    boolean mScanEnable = false;
    boolean mIsDecoding = false;
    /**
     * 模块数据编码方式
     */
    private int mCodingFormat = CODING_FORMAT_UNICODE;

    public IdScannerUtil6(Context context) {
        this.mContext = context;
    }

    /**
     * The listener must be a Scanner2weiListener or the cast throws ClassCastException; null is
     * accepted.
     */
    public void setScanListener(Scanner.ScannerListener listener) {
        this.scanListener = (Scanner2Wei.Scanner2weiListener) listener;
    }

    public void setCycleScanControl(CycleScanControl cs) {
        this.cs = cs;
    }

    /**
     * Writes the raw bytes of the last decode image to temp2.jpg, creating the directory first;
     * any exception, including a null reader, is printed and swallowed, and the stream is closed
     * in finally.
     */
    public void saveBarcodeImage() {

        FileOutputStream fos = null;
        File file;
        try {
            byte[] image = mBarCodeReader.getLastDecImage();
            file = new File(ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP, "temp2.jpg");
            fos = new FileOutputStream(file);
            fos.write(image);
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

    public void getPicture() {
        //拍照

        if (cs != null) {
            cs.stopCycleScan();
        }
        saveBarcodeImage();
        // The path is concatenated directly, so it names the file written by saveBarcodeImage()
        // only when the configured directory ends with a separator.
        Bitmap bitmap = BitmapUtil.getBitmapFromPath(ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP + "temp2.jpg", 200, 200);
        if (bitmap != null && scanListener != null) {
            scanListener.getPicture(rotated(bitmap, 0));
        }

        // Sleeps on the calling thread before restarting cycle scanning; an interrupt only ends
        // the wait early.
        if (ScannerConfig.isAutoScan) {
            // 两次扫描的间隔
            try {
                Thread.sleep(ScannerConfig.autoScanWaitTime);
            } catch (InterruptedException e) {
            }
            if (cs != null) {
                cs.startCycleScan();
            }

        }

    }

    /**
     * Returns true at once if already open. On a null reader or an exception it returns false, the
     * latter after close() resets every flag. Parameters are set only after the callback is
     * registered, on the fresh reader.
     */
    public boolean open() {
        if (mScanEnable) {
            if (DEBUG) Log.d(TAG, "already opened");
            return mScanEnable;
        }
        mScanEnable = true;
        try {
            mBarCodeReader = BarCodeReader.open();
            if (mBarCodeReader == null) {
                if (DEBUG) Log.d(TAG, "open failed");
                mScanEnable = false;
                return mScanEnable;
            }
            mBarCodeReader.setDecodeCallback(this);

            doSetParam(765, 0);
            doSetParam(905, 1);

        } catch (Exception e) {
            if (DEBUG) Log.d(TAG, "open excp:" + e);
            close();
        }
        return mScanEnable;
    }

    /**
     * Needs an open reader. An empty buffer is skipped, and a buffer that cannot be decoded yields
     * a null bitmap, so nothing reaches the listener.
     */
    public void getLastDecImage() {
        byte[] buffer = mBarCodeReader.getLastDecImage();
        if (buffer.length > 0) {
            Bitmap mBitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(buffer, 0, buffer.length);
            if (mBitmap != null && scanListener != null) {
                scanListener.getPicture(rotated(mBitmap, 0));
            }
        }
    }

    public boolean close() {
        // setIdle() runs before release because it still uses the reader to stop preview or
        // decoding. It sets state to IDLE before stopping, so the close() inside its failure path
        // finds IDLE and does not recurse further.
        setIdle();
        if (DEBUG) Log.d(TAG, "close");
        mScanEnable = false;
        mIsDecoding = false;
        if (mBarCodeReader != null) {
            mBarCodeReader.release();
            mBarCodeReader = null;
        }
        return true;
    }

    public void startDecode() {
        if (!mScanEnable) {
            if (DEBUG) Log.d(TAG, "scan not opened");
            return;
        }
        // A request made while not idle is refused and only marks STATE_FALSE.
        if (state != STATE_IDLE) {
            if (DEBUG) Log.d(TAG, "state not STATE_IDLE");
            // STATE_FALSE makes stopDecode do nothing; it is cleared by setIdle, through
            // close(), by onDecodeComplete, or by a still pending timeout message.
            state = STATE_FALSE;
            return;
        }
        // A decode still flagged while idle turns this call into a stop: it ends that decode and
        // returns without starting a new one.
        if (mIsDecoding) {
            stopDecode();
            if (DEBUG) Log.d(TAG, "decoding, please wait");
            return;
        }

        try {
            if (DEBUG) Log.d(TAG, "startDecode");
            // The timeout is posted before the decode starts, so it stays queued even if
            // startDecode throws; the message is only removed when onDecodeComplete() runs.
            mHander.sendEmptyMessageDelayed(0, 10000);
            state = STATE_DECODE;
            mIsDecoding = true;
            decCount = 0;
            decode_count++;
            mBarCodeReader.startDecode();
        } catch (Exception e) {
            // On failure the reader is restarted through close() then open(); the request itself
            // is not retried.
            if (DEBUG) Log.d(TAG, "excp:" + e);
            decode_count = 0;
            close();
            open();
        }
    }

    public void stopDecode() {
        if (DEBUG) Log.d(TAG, "stopDecode");
        if (!mScanEnable) {
            if (DEBUG) Log.d(TAG, "scan not open ");
            return;
        }
        // While STATE_FALSE is set, stop requests are ignored.
        if (state == STATE_FALSE) {
            return;
        }
        if (!mIsDecoding) {
            if (DEBUG) Log.d(TAG, "not Decoding");
            return;
        }
        setIdle();
        mIsDecoding = false;
        mScanEnable = true;
    }

    /**
     * 重置触发模式
     */
    void resetTrigger() {
        // After this, isHandsFree() and isAutoAim() both return false, so onDecodeComplete() stops
        // the decoder after each result.
        doSetParam(138, 0);
        trigMode = 0;
    }

    /**
     * 判断当前是否为连续识读触发
     *
     * @return true 连续识读触发，false 不是连续识读触发
     */
    private boolean isHandsFree() {
        return (trigMode == 7);
    }

    /**
     * 判断当前是否为自动瞄准触发
     *
     * @return true 自动瞄准触发 false不是自动瞄准触发
     */
    private boolean isAutoAim() {
        return (trigMode == 9);
    }

    /**
     * Returns the previous state, except that SNAPSHOT, IDLE and unknown values return IDLE; for
     * example, leaving STATE_DECODE returns 1. State is set to IDLE before any reader call so
     * re-entrant calls see IDLE.
     */
    private int setIdle() {
        int lastState = state;
        int ret = lastState;
        state = STATE_IDLE;
        switch (lastState) {
            case STATE_PREVIEW:
                mBarCodeReader.stopPreview();
                mBarCodeReader.takePicture(null);
                break;
            case STATE_SNAPSHOT:
                ret = STATE_IDLE;
                break;
            case STATE_HANDSFREE:
            case STATE_DECODE:
                try {
                    decCount = 0;
                    mBarCodeReader.stopDecode();
                    if (DEBUG) Log.d(TAG, "stopDecode");
                } catch (Exception e) {
                    if (DEBUG) Log.d(TAG, "excp:" + e);
                    decode_count = 0;
                    close();
                    open();
                }
                break;
            case STATE_VIDEO:
                mBarCodeReader.stopPreview();
                break;
            default:
                ret = STATE_IDLE;
                break;
        }
        return ret;
    }

    /**
     * 获取参数
     *
     * @param id 参数ID
     * @return 成功时返回参数值，失败时返回-1
     */
    public int doGetParam(int id) {
        // Only NumberFormatException is caught and mapped to -1; other exceptions, such as a
        // NullPointerException when the reader is null, propagate. A real value of -1 cannot be
        // told apart from failure.
        int mRet = -1;
        int mValue = -1;
        try {
            mValue = mBarCodeReader.getNumParameter(id);
            mRet = mValue;
        } catch (NumberFormatException e) {
            if (DEBUG) Log.d(TAG, "get param Exception:" + e);
        }
        return mRet;
    }

    /**
     * 设置参数
     *
     * @param id  参数ID
     * @param val 参数值
     * @return 模块返回的设置结果，异常时返回-1
     */
    public int doSetParam(int id, int val) {
        int mRet = -1;
        try {
            // As in doGetParam(), only NumberFormatException is turned into -1.
            mRet = mBarCodeReader.setParameter(id, val);
        } catch (NumberFormatException e) {
            if (DEBUG) Log.d(TAG, "set param Exception:" + e);
        }
        return mRet;
    }

    @Override
    public void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader) {
        // 多码识读时，symbology为识读到的条码个数
        if (length == -3) {
            decCount = symbology;
        }

        if (DEBUG) Log.d(TAG, "decCount:" + decCount);
        // Example: length -3 with symbology 2 sets decCount to 2, so the reader is restarted and
        // the later length-not-positive branch clears decCount back to 0.
        if (decCount > 1) {
            if (DEBUG) Log.d(TAG, "decCount>1");
            close();
            open();
            decode_count = 0;
        }
        // Only DECODE and FALSE are cleared here; hands-free or preview states stay as they are.
        if (decCount <= 1 && (state == STATE_DECODE || state == STATE_FALSE)) {
            state = STATE_IDLE;
        }

        if (cs != null) {
            cs.stopCycleScan();
        }

        if (length > 0) {
            // In trigger modes 7 and 9 the decoder is left running after a result.
            if (!isHandsFree() && !isAutoAim()) {
                mBarCodeReader.stopDecode();
            }

            byte[] bar_data = null;
            byte[] barcode = null;
            switch (symbology) {
                // Symbology 105 hands over the whole data array without trimming it to length.
                case 105:
                    mIsDecoding = false;
                    if (scanListener != null) {
                        scanListener.getScanData(decodeByteToString(data));
                    }
                    mIsDecoding = false;
                    break;
                case 153:
                    int i = 0;
                    int nGroupCount = 1;// 获取多段码条码组数

                    if (data == null || data.length < 2) {
                        mIsDecoding = false;
                        break;
                    }
                    // Layout read here: data[0] is the group count, data[1] the packet count, then
                    // each packet has two skipped bytes, one length byte and that many data bytes.
                    // Example: {1,2,x,x,3,a,b,c,y,y,1,d} gives "abcd" with offset 4. A length byte
                    // above 127 reads negative because bytes are signed, and ends the loop.
                    nGroupCount = data[0];
                    int nDataPacket = data[1];
                    int j = 2;
                    barcode = new byte[data.length];
                    int offset = 0;
                    for (i = 0; i < nDataPacket; i++) {
                        j += 2; // 跳过长度
                        if (j >= data.length) {
                            break;
                        }
                        int datalen = data[j++];
                        if (datalen < 0 || datalen > data.length - j) {
                            break;
                        }
                        System.arraycopy(data, j, barcode, offset, datalen);
                        j += datalen;
                        offset += datalen;

                    }
                    // barcode has data.length bytes and its tail stays zero; only the first offset
                    // bytes are converted, so the zero tail is not part of the string.
                    if (offset < barcode.length) {
                        barcode[offset] = 0;
                    }
                    mIsDecoding = false;
                    if (scanListener != null) {
                        scanListener.getScanData(decodeByteToString(Arrays.copyOf(barcode, offset)));
                    }
                    break;
                default:
                    // Copies at most length bytes and never more than the array holds; null data
                    // gives an empty array and an empty string.
                    int copyLen = (data == null) ? 0 : Math.min(length, data.length);
                    bar_data = new byte[copyLen];
                    if (copyLen > 0) {
                        System.arraycopy(data, 0, bar_data, 0, copyLen);
                    }
                    mIsDecoding = false;
                    if (scanListener != null) {
                        scanListener.getScanData(decodeByteToString(bar_data));
                    }
                    break;


            }

        } else {
            // Length 0 means timeout and -1 cancel; every non-positive length clears mIsDecoding
            // and decCount the same way.
            switch (length) {
                case 0:
                    if (DEBUG)
                        Log.d(TAG, "decode timed out");
                    mIsDecoding = false;
                    decCount = 0;
                    break;
                case -1:
                    if (DEBUG)
                        Log.d(TAG, "decode cancelled");
                    mIsDecoding = false;
                    decCount = 0;
                    break;
                default:
                    mIsDecoding = false;
                    decCount = 0;
            }

        }

        // Cycle scanning restarts only with auto-scan on, no picture required and the scanner
        // still enabled; the sleep blocks the callback thread.
        if (ScannerConfig.isAutoScan && !ScannerConfig.isNeedTakPicture() && mScanEnable)// 两次扫描的间隔
        {
            try {
                Thread.sleep(ScannerConfig.autoScanWaitTime);
            } catch (InterruptedException e) {
            }
            if (cs != null) {
                cs.startCycleScan();
            }
        }

        // Cancels the timeout posted by startDecode(); it runs last, after any reader restart
        // above.
        mHander.removeMessages(0);

    }

    @Override
    public void onEvent(int event, int info, byte[] data, BarCodeReader reader) {
        // 模块事件不做处理
    }

    @Override
    public void onVideoFrame(int format, int width, int height, byte[] data, BarCodeReader reader) {
        // 预览帧只解码，不做其他处理
        NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
    }

    /**
     * 设置条码数据编码方式
     *
     * @param format 条码数据的编码方式，要与CODING_FORMAT_GBK={@link #CODING_FORMAT_GBK}和
     *               CODING_FORMAT_UNICODE{@link #CODING_FORMAT_UNICODE}中的一致
     * @return 设置成功返回0，失败返回-1
     */
    public int setCodingFormat(int format) {
        // Affects only strings converted afterwards; an unknown format leaves the current setting
        // and returns -1.
        int ret = 0;
        if (format == CODING_FORMAT_UNICODE) {
            mCodingFormat = CODING_FORMAT_UNICODE;
        } else if (format == CODING_FORMAT_GBK) {
            mCodingFormat = CODING_FORMAT_GBK;
        } else {
            ret = -1;
        }
        return ret;
    }

    /**
     * 根据编码方式解析字节数组
     *
     * @param data 字节数组
     * @return 字符串
     */
    private String decodeByteToString(byte[] data) {
        String str = null;
        if (mCodingFormat == CODING_FORMAT_UNICODE) {
            // Uses the platform default charset.
            str = new String(data);
        } else if (mCodingFormat == CODING_FORMAT_GBK) {
            try {
                str = new String(data, "GBK");
            } catch (UnsupportedEncodingException e) {
                // If GBK is unavailable, the default charset is used instead.
                str = new String(data);
            }
        } else {
            str = new String(data);
        }
        return str;
    }


    /**
     * 旋转变换
     *
     * @param origin 原图
     * @param alpha  旋转角度，可正可负
     * @return 旋转后的图片
     */
    private Bitmap rotated(Bitmap origin, int alpha) {
        Matrix matrix = new Matrix();
        if (matrix == null) {
            return origin;
        }
        // Rotates by alpha degrees; with filtering on, the result is the bounding box of the
        // rotated image, so an angle of 0 keeps the original size.
        matrix.postRotate(alpha);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        if (newBM == null) {
            return origin;
        }
        return newBM;
    }
}
