package com.milavan.one.hybrid.common.component;

public class CNCSlideUnlock {
}
