package com.milavan.sdk;

/**
 * What the login SDK asks of the SDK host: open a route, and the Alipay auth page url.
 */
public interface IBaoCunXiaLogin {
    void doNavigation(String target);

    String getAliPayUrl();
}
