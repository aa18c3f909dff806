package com.milavan.sdk.common.base.adapter;

/**
 * A list whose rows come page by page from its NetworkLoader.
 */
public interface NetworkDataSource {
    NetworkLoader getNetworkLoader();
}
