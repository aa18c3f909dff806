package com.honeywell.plugins;

import com.honeywell.barcode.HSMDecodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A plugin of the decoder: registered with the {@link PluginManager}, it is started and stopped
 * with the scan and gets each decode's results.
 */
public abstract class SwiftPlugin {

    private final List<PluginResultListener> resultListeners = new ArrayList<>();
    private boolean started;

    public List<PluginResultListener> getResultListeners() {
        return resultListeners;
    }

    public void addResultListener(PluginResultListener listener) {
        if (!resultListeners.contains(listener)) {
            resultListeners.add(listener);
        }
    }

    public void removeResultListener(PluginResultListener listener) {
        resultListeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    protected void onStart() {
        started = true;
    }

    protected void onStop() {
        started = false;
    }

    protected void onDestroy() {
        onStop();
        resultListeners.clear();
    }

    /** Barcodes the decoder found in the current image. */
    protected void onDecode(HSMDecodeResult[] results) {
    }

    public void dispose() {
        onDestroy();
    }
}
