package com.milavan.sdk.deliveryorderlist;

/**
 * How many orders of a list can be ticked and how many are.
 */
public class CheckState {
    public int canBeSelectedCount;
    public int selectedCount;
}
