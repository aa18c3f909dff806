package com.milavan.one.hybrid.h5.windvane;

public class WVWebviewActivity {
}
