package com.milavan.sdk.common.bug;

public class BugReportActivity {
}
