package com.milavan.sdk.deliverymap.domain;

import java.io.Serializable;

/** A map marker's group and its position in the map's group list, handed to the group's order list. */
public class MapMarkerIndexPair implements Serializable {
    public OrderGroup orderGroup;
    public int position;

    public MapMarkerIndexPair(OrderGroup orderGroup, int position) {
        this.orderGroup = orderGroup;
        this.position = position;
    }
}
