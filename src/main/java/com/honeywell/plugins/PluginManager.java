package com.honeywell.plugins;

import com.honeywell.barcode.HSMDecodeResult;

import java.util.ArrayList;
import java.util.List;

/** The plugins registered with the decoder; each decode's results go to all of them. */
public final class PluginManager {

    private static final List<SwiftPlugin> plugins = new ArrayList<>();

    private PluginManager() {
    }

    public static synchronized void addPlugin(SwiftPlugin plugin) {
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
            plugin.onStart();
        }
    }

    public static synchronized void removePlugin(SwiftPlugin plugin) {
        if (plugins.remove(plugin)) {
            plugin.onStop();
        }
    }

    public static synchronized void removeAllPlugins() {
        for (SwiftPlugin plugin : new ArrayList<>(plugins)) {
            removePlugin(plugin);
        }
    }

    public static synchronized void stopPlugins() {
        for (SwiftPlugin plugin : plugins) {
            plugin.onStop();
        }
    }

    public static synchronized List<SwiftPlugin> getPlugins() {
        return new ArrayList<>(plugins);
    }

    /** Hands a decode's barcodes to every running plugin. */
    public static void dispatchDecode(HSMDecodeResult[] results) {
        for (SwiftPlugin plugin : getPlugins()) {
            if (plugin.isStarted()) {
                plugin.onDecode(results);
            }
        }
    }
}
