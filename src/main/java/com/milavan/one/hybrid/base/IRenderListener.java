package com.milavan.one.hybrid.base;

public interface IRenderListener {
}
