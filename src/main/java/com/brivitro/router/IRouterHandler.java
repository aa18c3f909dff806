/*
 * Scanned classes that implement this but not IRouter get injectHandler called during init.
 */
package com.brivitro.router;

public interface IRouterHandler {
	void injectHandler();
}
