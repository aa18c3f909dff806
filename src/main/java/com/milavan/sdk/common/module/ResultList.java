package com.milavan.sdk.common.module;

public class ResultList {
}
