/*
 * Lazily creates one shared manager that picks a scanner driver for the device, routes the
 * driver's key, status and scan callbacks to registered listeners, and forwards control calls to
 * that driver. Until init has set a driver, each other method does nothing or returns false or
 * null. A scan result must pass the scanEnabled flag and a repeat-code interval check. It then
 * reaches only the most recently added scan listener, while every status and key listener gets
 * each of its events.
 */
package com.brivitro.pda.device;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

import com.brivitro.pda.device.api.IndexCallback;
import com.brivitro.pda.device.api.PairCallback;
import com.brivitro.pda.device.api.ValueCallback;
import com.brivitro.pda.device.api.base.ScannerControl;
import com.brivitro.pda.device.api.drive.DriveType;
import com.brivitro.pda.device.api.model.DriveTypeResolver;

import java.util.ArrayList;
import java.util.List;

public class PdaScanManager {

	static final String TAG = "PDAScanDrive";

	/**
	 * 扫描枪结果监听（addScanListener 登记）
	 */
	public interface ScanListener extends ValueCallback {

		void onScan(String result);

		/**
		 * Bridges the driver-facing onValue to onScan, so a ScanListener can be registered through
		 * addScanListener like any ValueCallback.
		 */
		@Override
		default void onValue(String value) {
			onScan(value);
		}
	}

	private static PdaScanManager instance = null;

	private ScannerControl driver;

	private List<ValueCallback> scanListeners = new ArrayList<ValueCallback>();
	private List<PairCallback> statusListeners = new ArrayList<PairCallback>();
	private List<IndexCallback> keyListeners = new ArrayList();
	/**
	 * Gates scan results only; key and status events are dispatched whether it is set or not.
	 */
	private boolean scanEnabled = true;
	private long scanInterval = 100;
	long lastScanTime = 0;
	/**
	 * Starts empty, so an empty first result counts as a repeat. It still passes, because
	 * lastScanTime is 0 and the elapsed time far exceeds the interval.
	 */
	String lastCode = "";

	public static PdaScanManager getInstance() {
		if (instance == null) {
			instance = new PdaScanManager();
		}

		return instance;
	}

	public boolean init(Context context) {

		boolean initResult = true;
		// The resolver is tried first; the system version property is read only when it returns
		// null.
		DriveType type = DriveTypeResolver.getDriveType();
		if (type == null) {
			String version = this.getVersion();
			// Only "2.0" and "2.1" map to a type. "UNKNOW" or any other value leaves type null,
			// and init returns false.
			switch (version){
				case "2.0":
				case "2.1":
					type = DriveType.ZTO_COMMON_2_1;
					break;
			}
		}
		if (type == null) {
			initResult = false;
			Log.e(TAG, "此设备尚未对接扫描协议，不能初始化");
		} else {
			// A null from the factory fails init and sets driver to null, so later calls become
			// no-ops.
			driver = DriveFactory.create(type);
			if (driver == null) {
				initResult = false;
				Log.e(TAG, "此设备驱动不存在，不能初始化");
			} else {
				Log.d(TAG, "设备驱动：" + driver.getClass().getSimpleName());
				// Binds with the application context, not the one passed in.
				driver.bindService(context.getApplicationContext());
				driver.setOnIndexListener(new IndexCallback() {

					@Override
					public void onIndex(int keyCode) {
						dispatchKey(keyCode);
					}
				});
				driver.setOnPairListener(new PairCallback() {

					@Override
					public void onPair(String key, String value) {
						dispatchStatus(key, value);
					}
				});
				driver.setOnValueListener(new ValueCallback() {

					@Override
					public void onValue(String scanResult) {
						if (getScanEnabled()) {
							// A code that differs from the last one always passes and restarts the
							// timer. For example, A at 0 ms, B at 50 ms and A again at 90 ms are
							// all sent.
							if (!lastCode.equals(scanResult)) {
								lastCode = scanResult;
								lastScanTime = System.currentTimeMillis();
								dispatchScanResult(scanResult);
							} else {
								// 如果和上一次扫描的内容相同，那么需要根据扫描时间间隔进行过滤
								long scanTime = System.currentTimeMillis();
								// A repeat of the last code passes only after more than
								// scanInterval ms. With 100 ms, a repeat 150 ms after lastScanTime
								// is sent, but one at 80 ms is dropped. lastScanTime is set on
								// every send, so the gap is measured from the last time this code was sent.
								if (scanTime - lastScanTime > scanInterval) {
									lastScanTime = scanTime;
									dispatchScanResult(scanResult);
								}
							}
						}
					}
				});
			}
		}
		return initResult;
	}

	public String getVersion() {
		return PropertyUtil.get("sys.zto.pda.action.version", "UNKNOW");
	}

	public boolean getScanEnabled() {
		return this.scanEnabled;
	}

	public void setScanEnabled(boolean scanEnabled) {
		this.scanEnabled = scanEnabled;
	}

	// 仅通知最近注册的监听器
	private void dispatchScanResult(String scanResult) {
		// With no listeners the result is dropped. Removing the newest listener makes the one
		// added before it the receiver again.
		int index = scanListeners.size() - 1;
		if (index >= 0)
			scanListeners.get(index).onValue(scanResult);
	}

	private void dispatchStatus(String key, String value) {
		// Calls every status listener in the order added. If a listener adds or removes status
		// listeners during the call, the for-each iterator throws ConcurrentModificationException.
		for (PairCallback listener : statusListeners) {
			listener.onPair(key, value);
		}
	}

	private void dispatchKey(int keyCode) {
		// Same order and same rule as dispatchStatus, applied to key listeners.
		for (IndexCallback listener : keyListeners) {
			listener.onIndex(keyCode);
		}
	}

	public void addScanListener(ValueCallback listener) {
		scanListeners.add(listener);
	}

	public void removeScanListener(ValueCallback listener) {
		scanListeners.remove(listener);
	}

	public void addStatusListener(PairCallback listener) {
		statusListeners.add(listener);
	}

	public void removeStatusListener(PairCallback listener) {
		statusListeners.remove(listener);
	}

	public void addKeyListener(IndexCallback listener) {
		keyListeners.add(listener);
	}

	public void removeKeyListener(IndexCallback listener) {
		keyListeners.remove(listener);
	}

	/**
	 * Returns true whenever a driver exists; the outcome of openScanner is not checked.
	 */
	public boolean openDevice() {
		boolean openResult = false;
		if (driver != null) {
			driver.openScanner();
			openResult = true;
		}
		return openResult;
	}

	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		return driver != null && driver.onKeyEvent(keyCode, event);
	}

	public void setScanDelay(long delay) {
		if (driver != null) {
			driver.setSystime(delay);
		}
	}

    /**
     * Before init the new interval is ignored, so the repeat filter keeps 100 ms.
     */
    public void setScanInterval(long interval) {
        if (driver != null) {
            scanInterval = interval;
            driver.setScanInterval(interval);
        }
    }

    public long getScanInterval() {
        return scanInterval;
    }

	public void reconnect() {
		// Reopens the scanner only when the driver reports it is not scanning; otherwise the call
		// does nothing.
		if (driver != null && !driver.isScanning()) {
			Log.e(TAG, "重新连接");
			driver.openScanner();
		}
	}

	public void closeDevice() {
		if (driver != null) {
			driver.closeScanner();
		}
	}

	public void unbindContext(Context context) {
		if (driver != null) {
			driver.unbindService(context);
		}
	}

    public void pauseScan() {
        if (driver != null) {
            driver.pauseScanner();
        }
    }

    public void resumeScan() {
        if (driver != null) {
            driver.resumeScanner();
        }
    }

    public void startScan() {
        if (driver != null) {
            driver.startScan();
        }
    }

    public void stopScan() {
        if (driver != null) {
            driver.stopScan();
        }
    }

	/**
	 * Does the same as closeDevice. Neither one unbinds the service; unbindContext does that.
	 */
	public void releaseDevice() {
		if (driver != null)
			driver.closeScanner();
	}

    public void setBeepEnabled(boolean enabled) {
        if (driver != null) {
            driver.setScanning(enabled);
        }
    }

    public void setVibrateEnabled(boolean enabled) {
        if (driver != null) {
            driver.setAllowClickHomeKey(enabled);
        }
    }

    public String[] getSupportedFeatures() {
        // Null until init has set a driver.
        return driver == null ? null : driver.getScanOutputModes();
    }

}
