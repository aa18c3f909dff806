package com.milavan.sdk.common.helper;

public class ParamBuilder {
}
