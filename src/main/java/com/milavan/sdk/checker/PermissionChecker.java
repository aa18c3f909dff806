package com.milavan.sdk.checker;

public class PermissionChecker {
}
