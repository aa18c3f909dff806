package com.milavan.sdk.common.base;

public interface Readable {
}
