package com.milavan.sdk.user.api;

public class QueryUnfinishOrderCountOutDO {
}
