package com.milavan.sdk.deliveryorderdetail;

public class DeliveryOrderDetailContract {
}
