package com.milavan.one.hybrid.common.module;

public class CNCKeyboardListener {
}
