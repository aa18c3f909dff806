/*
 * Lets an implementing type expose a single string key value.
 */
package com.brivitro.zto_hand_data_center.sp;

public interface IKeyValue {
    String getKeyValue();
}
