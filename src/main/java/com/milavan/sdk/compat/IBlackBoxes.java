package com.milavan.sdk.compat;

/**
 * The host's security black box, which a host may hand the SDK (CourierSDK.setBlackBoxes).
 */
public interface IBlackBoxes {
}
