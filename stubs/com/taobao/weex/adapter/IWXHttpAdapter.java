/*
 * Stand-in for the Weex engine (com.taobao.weex), an engine that cannot run here: it keeps the
 * registered modules and components and the instances the app makes; a module method runs when it
 * is called the way the JS bridge calls it (with its arguments and a JSCallback).
 */
package com.taobao.weex.adapter;

/** How the engine fetches bundles and pages' requests (the engine's default when none is given). */
public interface IWXHttpAdapter {
}
