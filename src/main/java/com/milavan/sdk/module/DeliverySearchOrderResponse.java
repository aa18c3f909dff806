package com.milavan.sdk.module;

public class DeliverySearchOrderResponse {
}
