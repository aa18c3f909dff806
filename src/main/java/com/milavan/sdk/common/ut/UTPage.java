package com.milavan.sdk.common.ut;

public class UTPage {
}
