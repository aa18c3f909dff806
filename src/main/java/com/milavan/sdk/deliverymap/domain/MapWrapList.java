package com.milavan.sdk.deliverymap.domain;

public class MapWrapList {
}
