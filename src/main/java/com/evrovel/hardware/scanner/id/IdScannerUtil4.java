/*
 * Drives a native barcode reader: it opens the device, runs decodes, and hands decoded text and
 * captured images to a Scanner2weiListener. After open obtains the reader and registers this
 * object for decode callbacks, startDecode, stopDecode, startPreview and stopPreview move the
 * state field between modes, and setIdle stops whichever mode was active. Results arrive in
 * onDecodeComplete, where segmented data is joined and converted to a string using the chosen
 * coding format. getPicture saves the last decoded image to a temporary file, reloads it scaled,
 * passes it on and can restart decoding.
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
public class IdScannerUtil4 implements BarCodeReader.DecodeCallback, BarCodeReader.VideoCallback {

	private static final String TAG = "MotoSE4500Device";

	private Activity mContext;
	private boolean mScanEnable;
	private BarCodeReader mBarCodeReader;

	/**
	 * Set when a decode is started and cleared when onDecodeComplete reports a result, timeout or
	 * cancel, or by close; startDecode refuses to begin while it is set.
	 */
	private boolean mIsDecoding;

	public static final int CODING_FORMAT_UNICODE = 0;
	public static final int CODING_FORMAT_GBK = 1;

	private static final boolean DEBUG = true;
	/**
	 * Starts at 0 and is reset to 0 by resetTrigger; the values 7 and 9 make onDecodeComplete
	 * leave the reader decoding after a result.
	 */
	private int trigMode;

	private static final int STATE_IDLE = 0;
	private static final int STATE_DECODE = 1;
	private static final int STATE_HANDSFREE = 2;
	private static final int STATE_PREVIEW = 3;
	private static final int STATE_SNAPSHOT = 4;
	private static final int STATE_VIDEO = 5;
	private static final int STATE_NORETURN = 6;
	/**
	 * One of the STATE_ constants; setIdle reads it to decide what to stop, then sets it back to
	 * STATE_IDLE.
	 */
	private int state;

	private int mCodingFormat = CODING_FORMAT_UNICODE;

	static {
		// Runs once when the class loads; a load failure is only logged, so the class and its
		// constructor still succeed.
		try {
			System.loadLibrary("IAL");
			System.loadLibrary("SDL");
			System.loadLibrary("barcodereader");
		} catch (UnsatisfiedLinkError e) {
			Log.e(TAG, "WARNING: Could not loadLibrary");
		}
	}

	public IdScannerUtil4(Activity context) {
		mScanEnable = false;
		mIsDecoding = false;
		trigMode = 0;
		state = STATE_IDLE;
		this.mCodingFormat = CODING_FORMAT_UNICODE;
		this.mContext = context;

	}

	private Scanner2Wei.Scanner2weiListener scanListener;

	public void setScanListener(Scanner.ScannerListener listener) {
		// Any listener that is not a Scanner2weiListener throws ClassCastException here.
		this.scanListener = (Scanner2Wei.Scanner2weiListener) listener;
	}

	public boolean open() {
		if (mScanEnable) {
			Log.e(TAG, "already opened");
			return mScanEnable;
		}
		mScanEnable = true;
		try {
			// A null return means no reader was obtained, so the method reports failure without
			// touching parameters.
			mBarCodeReader = BarCodeReader.open(1);
			if (mBarCodeReader == null) {
				Log.e(TAG, "open failed");
				mScanEnable = false;
				return mScanEnable;
			}
			mBarCodeReader.setDecodeCallback(this);

			// initial scanner parameters
			doSetParam(765, 0);
			doSetParam(905, 1);

		} catch (Exception e) {
			Log.e(TAG, "open excp:" + e);
			// close clears mScanEnable and releases any reader, so open then returns false.
			close();
		}
		return mScanEnable;
	}

	public void saveBarcodeImage() {
		byte[] img_buff = null;
		FileOutputStream output = null;
		try {
			// If the scanner is closed or no image exists, the resulting exception lands in the
			// catch below and no file is written.
			img_buff = mBarCodeReader.getLastDecImage();

			File imagePath = new File(ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP);
			if (!imagePath.exists()) {
				imagePath.mkdirs();
			}
			File frontFile = new File(ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP, "temp2.jpg");
			output = new FileOutputStream(frontFile);

			output.write(img_buff);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public void getPicture() {
		saveBarcodeImage();
		Bitmap bitmap = BitmapUtil.getBitmapFromPath(ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP + "temp2.jpg", 200, 200);
		if (bitmap != null && scanListener != null) {
			// A rotation of 0 still produces a new bitmap through rotated.
			scanListener.getPicture(rotated(bitmap, 0));
			if (ScannerConfig.isAutoScan) {
				try {
					// Sleeps on the calling thread before the next decode; an interrupt just cuts
					// the wait short.
					Thread.sleep(ScannerConfig.autoScanWaitTime);
				} catch (InterruptedException e) {
				}
				startDecode();
			}
		}
	}

	public boolean close() {
		// Runs before the release below so a running decode or preview is stopped while the reader
		// still exists.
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
		if (!mScanEnable) {
			if (DEBUG)
				Log.d(TAG, "scan not opened");
		} else if (state != STATE_IDLE) {
			if (DEBUG)
				Log.d(TAG, "state not STATE_IDLE");
			// Once NORETURN is set, both startDecode and stopDecode refuse to act until setIdle
			// runs through close, startPreview or stopPreview. A running decode keeps its state
			// so that stopDecode and setIdle can still stop it.
			if (state != STATE_DECODE && state != STATE_HANDSFREE)
				state = STATE_NORETURN;
		} else if (mIsDecoding) {
			if (DEBUG)
				Log.d(TAG, "decoding, please wait");
		} else {
			try {
				if (DEBUG)
					Log.d(TAG, "startDecode");
				state = STATE_DECODE;
				mIsDecoding = true;
				mBarCodeReader.startDecode();
			} catch (Exception e) {

				// Recycles the reader after a failed start so later calls work on a freshly opened
				// device.
				close();
				open();
				Log.e(TAG, "excp:" + e);
			}
		}
	}

	public void stopDecode() {
		if (DEBUG)
			Log.d(TAG, "stopDecode");
		if (!mScanEnable)
			Log.d(TAG, "scan not open ");
		else if (state == STATE_NORETURN)
			Log.d(TAG, "scan not startDecode ");
		else if (!mIsDecoding)
			Log.d(TAG, "not Decoding");
		else
			setIdle();
	}

	public void startPreview() {
		// Preview starts only when setIdle reports nothing was running; for example, during a
		// decode the first call stops it and returns STATE_DECODE, so a second call is needed to
		// start video.
		if (setIdle() == STATE_IDLE) {
			resetTrigger();
			state = STATE_VIDEO;
			mBarCodeReader.startVideoCapture(this);
		}
	}

	public void stopPreview() {
		setIdle();
	}

	void resetTrigger() {
		doSetParam(138, 0);
		trigMode = 0;
	}

	private boolean isHandsFree() {
		return trigMode == 7;
	}

	private boolean isAutoAim() {
		return trigMode == 9;
	}

	/**
	 * Returns the mode that was actually stopped, or STATE_IDLE when there was nothing to stop,
	 * including snapshot and NORETURN.
	 */
	private int setIdle() {
		int last_state = state;
		state = STATE_IDLE;
		switch (last_state) {
			case STATE_DECODE:
			case STATE_HANDSFREE:
				try {
					if (DEBUG)
						Log.d(TAG, "stoppedDecode");
					mBarCodeReader.stopDecode();
				} catch (Exception e) {

					close();
					open();
					Log.e(TAG, "excp:" + e);
				}
				break;
			case STATE_PREVIEW:
				mBarCodeReader.stopPreview();
				mBarCodeReader.takePicture(null);
				break;
			case STATE_SNAPSHOT:
				last_state = STATE_IDLE;
				break;
			case STATE_VIDEO:
				mBarCodeReader.stopPreview();
				break;
			default:
				last_state = STATE_IDLE;
		}
		return last_state;
	}

	public int doGetParam(int cmd) {
		// -1 is returned only for NumberFormatException; any other exception reaches the caller.
		int nRet = -1;
		try {
			nRet = mBarCodeReader.getNumParameter(cmd);
		} catch (NumberFormatException e) {
			Log.e(TAG, "get param Exception:" + e);
		}
		return nRet;
	}

	public int doSetParam(int cmd, int value) {
		int nRet = -1;
		try {
			nRet = mBarCodeReader.setParameter(cmd, value);
		} catch (NumberFormatException e) {
			Log.e(TAG, "set param Exception:" + e);
		}
		return nRet;
	}

	@Override
	public void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader) {
		// Only a one-shot decode returns to idle here; the hands-free state is kept.
		if (state == STATE_DECODE)
			state = STATE_IDLE;
		// A positive length carries data; 0 means timeout and -1 means cancellation.
		if (length > 0) {
			if (!isHandsFree() && !isAutoAim())
				mBarCodeReader.stopDecode();
			byte[] output;
			// This symbology converts the whole data array, without limiting it to length.
			if (symbology == 105) {
				mIsDecoding = false;
				if (scanListener != null) {
					scanListener.getScanData(decodeByteToString(data));
				}
			} else {
				if (symbology == 153) {
					// data holds several length-prefixed segments; join them
					byte array_index = data.length > 0 ? data[0] : 0;
					byte array_size = data.length > 1 ? data[1] : 0;
					int arr_pos = 2;
					int in_data_pos = 0;
					output = new byte[data.length];
					for (int i = 0; i < array_size; i++) {
						arr_pos += 2;
						if (arr_pos >= data.length)
							break;
						// Bytes are signed, so a size above 127 reads as negative and ends the
						// loop.
						int data_size = (int) data[arr_pos++];
						if (data_size < 0 || data_size > data.length - arr_pos
								|| data_size >= output.length - in_data_pos)
							break;
						System.arraycopy(data, arr_pos, output, in_data_pos, data_size);

						arr_pos += data_size;
						in_data_pos += data_size;
					}

					// Unused tail bytes stay zero and are removed later by trim in
					// decodeByteToString.
					if (in_data_pos < output.length)
						output[in_data_pos] = '\0';
				} else {
					// Clips the copy to the shorter of the reported length and the array.
					output = new byte[Math.min(length, data.length)];
					System.arraycopy(data, 0, output, 0, output.length);
				}
				mIsDecoding = false;
				if (scanListener != null) {
					scanListener.getScanData(decodeByteToString(output));
				}
			}
		} else {
			mIsDecoding = false;
			switch (length) {
				case 0:
					Log.e(TAG, "decode timed out");
					break;
				case -1:
					Log.e(TAG, "decode cancelled");
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onEvent(int eventCode, int info, byte[] data, BarCodeReader reader) {
		switch (eventCode) {
			default:
				break;
		}
	}

	@Override
	public void onVideoFrame(int format, int width, int height, byte[] data, BarCodeReader reader) {
		NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
	}

	/**
	 * Returns 0 when the format is accepted and -1 for any other value, leaving the current format
	 * unchanged.
	 */
	public int setCodingFormat(int format) {
		int ret = 0;
		if (format == CODING_FORMAT_UNICODE)
			mCodingFormat = CODING_FORMAT_UNICODE;
		else if (format == CODING_FORMAT_GBK)
			mCodingFormat = CODING_FORMAT_GBK;
		else
			ret = -1;
		return ret;
	}

	private String decodeByteToString(byte[] data) {
		String str = "";
		if (mCodingFormat == CODING_FORMAT_UNICODE) {
			// Uses the platform default charset.
			str = new String(data);
		} else if (mCodingFormat == CODING_FORMAT_GBK) {
			try {
				str = new String(data, "GBK");
			} catch (UnsupportedEncodingException e) {
				str = new String(data);
			}
		} else {
			str = new String(data);
		}
		// trim removes leading and trailing characters up to space, including zero padding from
		// segment joining.
		str = str.trim();
		return str;
	}

	private Bitmap rotated(Bitmap bitmap, int rotate) {
		Matrix matrix = new Matrix();
		if (matrix != null) {
			matrix.postRotate(rotate);
			// With filtering on, the matrix is applied to the full bitmap; a null result leaves
			// the input bitmap as the return value.
			Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			if (bitmap2 != null) {
				bitmap = bitmap2;
			}
		}
		return bitmap;
	}
}
