package com.milavan.sdk.taking.model;

public class CancelReason {
}
