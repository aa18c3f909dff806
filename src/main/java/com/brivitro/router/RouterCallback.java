package com.brivitro.router;

/**
 * <p>
 * 描述：Router Callback
 * </p>
 */
public interface RouterCallback {
	/**
	 * Returning true cancels the open, and open then returns false.
	 */
	boolean beforeOpen(String path);

	void afterOpen(String path);

	void notFound(String path);
}
