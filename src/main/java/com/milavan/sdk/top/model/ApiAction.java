package com.milavan.sdk.top.model;

public class ApiAction {
}
