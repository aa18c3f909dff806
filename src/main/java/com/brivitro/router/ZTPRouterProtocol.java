package com.brivitro.router;

import android.content.Context;

/**
 * <p>
 * 描述：router Path Tasks Protocol
 * </p>
 */
public interface ZTPRouterProtocol {
	/**
	 * Called by open for handler routes with the Application context.
	 */
	void onHandler(Context context, RouterRequest request);
}
