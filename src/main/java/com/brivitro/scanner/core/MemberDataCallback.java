/*
 * Boolean ICallBack extended with a start hook and a loaded GetMember2DataBean result.
 */
package com.brivitro.scanner.core;

import com.velmetia.scanservice.bean.member2.GetMember2DataBean;
import com.brivitro.base.utils.ICallBack;

public interface MemberDataCallback extends ICallBack<Boolean> {

    void onStart();

     void onDataLoaded(GetMember2DataBean result);
}
