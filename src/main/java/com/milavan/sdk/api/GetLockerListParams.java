/*
 * Parameters for one remote API request: the group id sent with it, the method name string that
 * identifies the call, and a toString that shows the id.
 */
package com.milavan.sdk.api;

import com.milavan.sdk.module.LockerGroup;
import com.milavan.sdk.user.api.ApiBaseParam;

public class GetLockerListParams extends ApiBaseParam<LockerGroup> {
    public String group_id;

    public GetLockerListParams(String group_id){
        this.group_id = group_id;
    }

    @Override
    public String methodName() {
        return "milavan.yima.locker.lockergroup.detail";
    }

    @Override
    public String toString() {
        return "GetLockerListParams{" +
                "group_id='" + group_id + '\'' +
                '}';
    }
}
