package com.milavan.android.log;

public class CNLog {
}
