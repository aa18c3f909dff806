package com.milavan.sdk.deliverymap;

public class MapContract {
}
