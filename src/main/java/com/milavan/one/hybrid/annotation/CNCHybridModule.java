package com.milavan.one.hybrid.annotation;

public class CNCHybridModule {
}
