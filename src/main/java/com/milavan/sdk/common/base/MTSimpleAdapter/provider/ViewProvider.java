package com.milavan.sdk.common.base.MTSimpleAdapter.provider;

public interface ViewProvider {
}
