package com.milavan.sdk.log;

public class UploadLogActionListener {
}
