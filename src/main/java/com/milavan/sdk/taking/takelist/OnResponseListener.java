package com.milavan.sdk.taking.takelist;

public class OnResponseListener {
}
