package com.milavan.sdk;

import com.milavan.sdk.top.ITopSign;

/**
 * The signer CourierSDK hands its HttpEngine.
 */
public interface TopSign extends ITopSign {
}
