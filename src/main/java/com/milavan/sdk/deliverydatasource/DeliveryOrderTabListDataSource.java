package com.milavan.sdk.deliverydatasource;

public class DeliveryOrderTabListDataSource {
}
