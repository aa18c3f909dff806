package com.milavan.sdk.deliverymap.domain;

import java.io.Serializable;
import java.util.List;

/** A list the delivery map keeps: the groups of the map, or the orders of one group. */
public class MapWrapList<T> implements Serializable {
    public List<T> orderList;
}
