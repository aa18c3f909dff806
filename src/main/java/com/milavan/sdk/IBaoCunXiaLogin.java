package com.milavan.sdk;

import com.milavan.login.support.ISecurityStorage;

/**
 * What the SDK host hands the login SDK at initSDK: where to navigate, the Alipay auth page url,
 * and (through ISecurityStorage's defaults, unless it overrides them) the session storage.
 */
public interface IBaoCunXiaLogin extends ISecurityStorage {
    void doNavigation(String target);

    String getAliPayUrl();
}
