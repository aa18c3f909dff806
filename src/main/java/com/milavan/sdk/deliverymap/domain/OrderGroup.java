package com.milavan.sdk.deliverymap.domain;

import com.milavan.sdk.common.base.MTSimpleAdapter.bean.IItemBean;
import com.milavan.sdk.module.DeliveryOrder;

import java.io.Serializable;

/**
 * The orders of one place (one map marker): those still to deliver and the delivered ones, with
 * the counters its row shows.
 */
public class OrderGroup implements IItemBean, Serializable {
    public String poiId;
    public String groupName;
    public int completeCount;
    public int unCompleteCount;
    /** Orders to deliver whose receiver left a word. */
    public int usrWordCount;
    /** Orders to deliver with no receiver phone. */
    public int noPhoneCount;
    public MapWrapList<DeliveryOrder> unCompleteList;
    public MapWrapList<DeliveryOrder> completeList;
}
