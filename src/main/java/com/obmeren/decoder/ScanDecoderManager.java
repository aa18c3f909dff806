/*
 * Wraps a separate scanning service behind one shared manager that talks to it only through
 * broadcasts and a content provider. connect2 registers a receiver for scan results, failures and
 * control messages, then starts the service. When the service reports it is ready, the receiver
 * answers with a connect command, and later control messages are passed to the listener set by
 * setListener. The scan and settings methods each send one broadcast carrying the caller's package
 * name. Connection state is read from the provider, and disconnect2 polls it through
 * isDisconnected, which shares the static waitTime counter with the poll loop.
 */
package com.obmeren.decoder;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

public class ScanDecoderManager {
	static String LOG_TAG = "DecoderHelper";
	public static final int SDK_VERSION = 11;
	private static final String SDK_VERSION_DATE = "2017-11-20 broadcast ContentResolver ";

	/**
	 * The single instance, created by the first getInstance call and never cleared here.
	 */
	private static ScanDecoderManager instance;
	Context context = null;
	DecoderListener listener;

	/**
	 * Result of the last isServiceConnected call.
	 */
	private boolean connected = false;
	/**
	 * Changed only through setBound; while it is true, connect2 does nothing and returns false,
	 * and disconnect2 does nothing.
	 */
	private boolean bound = false;
	private Intent serviceIntent;
	private Intent extraIntent;
	private ContentResolver resolver;
	private Uri providerUri;
	/**
	 * Time of the last accepted startScanOnce request; because it is static, the throttle applies
	 * across every caller.
	 */
	private static long lastScanTime;

	/**
	 * Handles the three actions registered in connect2. Result and failure broadcasts are dropped
	 * while no listener is set, and missing extras arrive as 0. Control commands are checked one
	 * after another, so "onDecoderServiceReady" is handled even without a listener.
	 */
	private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (listener != null && intent.getAction().equals("com.android.receive_scan_action")) {
				Log.d(LOG_TAG, "mResultReceiver receive_scan_action receive="+intent.getStringExtra("data"));
				listener.onScanResult(new DecodeData(intent.getStringExtra("data"),
						intent.getByteExtra("aimId",(byte) 0),
						intent.getByteExtra("codeId", (byte) 0),
						intent.getIntExtra("length", 0),
						intent.getByteExtra("aimModifier", (byte) 0),
						intent.getLongExtra("decodeTime", 0))

				);
			}

			if (listener != null && intent.getAction().equals("com.android.receive_scan_fail_action")) {
					listener.onScanFail(intent.getIntExtra("failType", 0),
						intent.getStringExtra("failDetail"));
			}

			if (intent.getAction().equals("com.eastaeon.receive_scan_control_action")) {
				String command = intent.getStringExtra("command");
				Log.d(LOG_TAG, "mResultReceiver command="+command);
				if (command.equals("isScaning")) {

				}
				if (command.equals("onDecoderServiceReady")) {
					// The service has announced it is up, so reply with a connect command naming
					// this app's package, finishing the handshake that connect2 began.
					Intent controlIntent = new Intent("com.eastaeon.scan_service_control_action");
					controlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					controlIntent.putExtra("command", "connect");
					controlIntent.putExtra("packageName",ScanDecoderManager.this.context.getPackageName());
					sendCommand(controlIntent);
				}
				if (command.equals("onDecoderDisconnected") && listener != null) {
					listener.onDisconnected();
				}
				if (command.equals("onStartDecoderDisconnect") && listener != null) {
					listener.onStartDisconnect();
				}
				if (command.equals("onDecoderConnected") && listener != null) {
					listener.onConnected();
				}
				if (command.equals("onStartDecoderConnect") && listener != null) {
					listener.onStartConnect();
				}

			}
		}
	};

	private ScanDecoderManager(Context ctx) {
		this.context = ctx;
		// Builds the explicit service component used by connect2 and stopService, and the provider
		// URI that isServiceConnected and isDisconnected query.
		this.serviceIntent = new Intent();
		this.serviceIntent.setComponent(new ComponentName("com.eastaeon.scandecoderservice", "com.eastaeon.scandecoderservice.ScanService"));

		this.resolver = ctx.getContentResolver();
		this.providerUri = Uri.parse("content://com.eastaeon.scandecoderservice.ScanServiceContentProvider");
	}

	public static ScanDecoderManager getInstance(Context ctx) {
		// The context passed on the first call is kept, and contexts passed later are ignored.
		if (instance == null) {
			instance = new ScanDecoderManager(ctx);
		}
		return instance;
	}

	@SuppressLint("LongLogTag")
	public boolean connect2() {
		Log.d(LOG_TAG, "connect() sdk version=" +SDK_VERSION+",sdk versiontime="+SDK_VERSION_DATE);
		if (bound){
			return false;
		}
		else {
			// The receiver is registered before the service is started, so a ready broadcast sent
			// as the service comes up can reach it.
			IntentFilter mScanFilter = new IntentFilter();
			mScanFilter.addAction("com.android.receive_scan_action");
			mScanFilter.addAction("com.android.receive_scan_fail_action");
			mScanFilter.addAction("com.eastaeon.receive_scan_control_action");
			context.registerReceiver(resultReceiver, mScanFilter);
			context.startService(serviceIntent);

			// give the service time to come up
			try {
			    // Blocks the calling thread for 300 ms. A true result means only that the receiver
			    // was registered and a service start was requested, not that the service is
			    // connected.
			    Log.d(LOG_TAG, "wait Connecting");
       	            	    Thread.sleep(300);
   			} catch (InterruptedException e) {
         		    e.printStackTrace();
			}

			return true;
		}
	}

	@SuppressLint("LongLogTag")
	public void disconnect2() {
		if (!bound){
			Log.d(LOG_TAG, "disconnect()");
			Intent controlIntent = new Intent("com.eastaeon.scan_service_control_action");
			controlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			controlIntent.putExtra("command", "disconnect");
			controlIntent.putExtra("packageName",context.getPackageName());

			sendCommand(controlIntent);
			// Restarts the shared counter that both this loop and isDisconnected advance.
			waitTime = 0;

				try {
					Log.d(LOG_TAG, "sleep wait disconnect ");
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

		        // Keeps polling while isDisconnected returns false. If the provider still reports
		        // connected, each pass adds 10 here, so the 5000 cap ends the loop after 501
		        // passes of 10 ms. If the stream type reads "0", isDisconnected adds and sleeps
		        // another 10, so the loop ends after about 251 passes; either way the wait is
		        // about 5 s.
		        while (!isDisconnected() && waitTime <= 5000) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					waitTime += 10;
		        }
			// After this, none of the three actions are delivered, so connect2 must run again
			// before further results or status changes reach the listener.
			context.unregisterReceiver(resultReceiver);
		}
	}

	public void setBound(boolean isBound) {
		this.bound = isBound;
	}

	public void stopService() {
		context.stopService(serviceIntent);
	}

	public void setListener(DecoderListener listener) {
		this.listener = listener;
	}

	public void startScan() {
		Intent controlIntent = new Intent("com.eastaeon.scan_service_control_action");
		controlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		controlIntent.putExtra("command", "startScan");
		controlIntent.putExtra("packageName",context.getPackageName());
		sendCommand(controlIntent);
	}

	public void applyDefaultSettings() {
		Intent controlIntent = new Intent("com.android.service_settings");
		controlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Default values of 10 for the interval and 5000 for the timeout, sent on the settings
		// action rather than the scan control action.
		controlIntent.putExtra("scanner_interval", 10);
		controlIntent.putExtra("scanner_timeout", 5000);
		controlIntent.putExtra("packageName",context.getPackageName());

		sendCommand(controlIntent);
	}

	public void setScanInterval(int interval) {
		Intent controlIntent = new Intent("com.android.service_settings");
		controlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		controlIntent.putExtra("scanner_interval", interval);
		controlIntent.putExtra("packageName",context.getPackageName());
		sendCommand(controlIntent);
	}

	public void startScanOnce() {
		// Requests that arrive less than 300 ms after the last accepted one are dropped. For
		// example, calls at 0, 200 and 350 ms send commands only at 0 and 350 ms.
		if (System.currentTimeMillis() - lastScanTime < 300) {

		}
		else {
			lastScanTime = System.currentTimeMillis();
			Intent controlIntent = new Intent("com.eastaeon.scan_service_control_action");
			controlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			controlIntent.putExtra("command", "startScanOneTimes");
			controlIntent.putExtra("packageName",context.getPackageName());
			sendCommand(controlIntent);
		}
	}

	public void stopScan() {
		Intent controlIntent = new Intent("com.eastaeon.scan_service_control_action");
		controlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		controlIntent.putExtra("command", "stopScan");
		controlIntent.putExtra("packageName",context.getPackageName());
		sendCommand(controlIntent);
	}

	@SuppressLint("LongLogTag")
	public boolean isServiceConnected() {
		this.resolver.query(this.providerUri, null, null, null, null);
		// Connection state comes from the provider's getType answer. "0" means not connected, and
		// any other answer, null included, counts as connected.
		if ("0".equals(this.resolver.getType(this.providerUri))) {
			connected = false;
		}
		else {
			connected = true;
		}
		return connected;
	}

	/**
	 * Approximate milliseconds spent waiting for disconnection. disconnect2 resets it, and both
	 * that loop and isDisconnected advance it.
	 */
	private static long waitTime = 0;
	@SuppressLint("LongLogTag")
	public boolean isDisconnected() {
		// Returns false while the provider reports connected. Otherwise, until waitTime passes
		// 5000, it waits 10 ms and asks getStreamTypes with "1". A first entry of "0" counts as
		// not yet disconnected, and any other entry or no entries counts as disconnected. Once
		// waitTime is above 5000, it returns true without asking.
		if (!isServiceConnected()) {
		   	 if (waitTime <= 5000) {
					try {
							Log.d(LOG_TAG, "sleep wait isDisconnect maxSleepTime="+waitTime);
			            		waitTime += 10;
			            		Thread.sleep(10);
					} catch (InterruptedException e) {
			            		e.printStackTrace();
					}

         	   	     String[] k = this.resolver.getStreamTypes(this.providerUri, "1");
         	   	     if (k != null && k.length > 0) {
         	   	         if ("0".equals(k[0])) {
         	    	        return false;
         	    	    }
         	    	    return true;
	             	     }

         	   	     return true;
		         }
        	         return true;
		}
        	return false;
	}

	public void sendCommand(Intent commandIntent) {
		// Every command leaves as one broadcast with no reply awaited; the service's answers come
		// back through the receiver.
		context.sendBroadcast(commandIntent);
	}
}
