package com.milavan.android.log;

public class AbsUploadLogService {
}
