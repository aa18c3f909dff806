package com.milavan.sdk.common.model;

/**
 * Which businesses an SDK host uses: pickup (taking) only, delivery (dispatch) only, or both.
 */
public enum SDKType {
    All, OnlyTaking, OnlyDispatch
}
