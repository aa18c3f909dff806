package com.milavan.sdk.taking.orderdetail;

public class PunishHistoryViewHolder {
}
