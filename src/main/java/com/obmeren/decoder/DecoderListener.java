/*
 * Callbacks a scan client receives for connection progress, decoded scan results and scan
 * failures.
 */
package com.obmeren.decoder;

public interface DecoderListener {
	void onReady();
	void onConnected();
	void onDisconnected();
	void onStartConnect();
	void onStartDisconnect();
	void onScanFail(int failType, String failDetail);
	void onScanResult(DecodeData decodeData);

}
