package com.honeywell.plugins;

/** A listener of what a plugin produces; each kind of plugin has its own kind of listener. */
public interface PluginResultListener {
}
