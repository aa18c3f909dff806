/* Stand-in for WindVane's plugin registry: JS API plugins by name, made when a page calls them. */
package android.taobao.windvane.jsbridge;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WVPluginManager {
    private static final Map<String, Class<? extends WVApiPlugin>> plugins = new ConcurrentHashMap<>();

    public static void registerPlugin(String name, Class<? extends WVApiPlugin> plugin, boolean isSingleton) {
        plugins.put(name, plugin);
    }

    public static Class<? extends WVApiPlugin> getPlugin(String name) {
        return plugins.get(name);
    }

    /** Makes the plugin the page calls by name, bound to its context and web view (null if none). */
    public static WVApiPlugin createPlugin(String name, Context context, IWVWebView webView) {
        Class<? extends WVApiPlugin> type = plugins.get(name);
        if (type == null) {
            return null;
        }
        try {
            WVApiPlugin plugin = type.getDeclaredConstructor().newInstance();
            plugin.initialize(context, webView);
            return plugin;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
