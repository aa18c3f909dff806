package com.honeywell.plugins.decode;

import com.honeywell.barcode.HSMDecodeResult;
import com.honeywell.plugins.PluginResultListener;

/** Gets the barcodes a decode found. */
public interface DecodeResultListener extends PluginResultListener {
    void onHSMDecodeResult(HSMDecodeResult[] results);
}
