package com.milavan.one.hybrid.base;

public class CNHybridController {
}
