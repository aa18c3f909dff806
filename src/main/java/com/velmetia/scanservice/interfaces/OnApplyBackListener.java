package com.velmetia.scanservice.interfaces;

import com.velmetia.scanservice.bean.member.GetMemberBackData;

/**
 * Outcome of member2/apply: the server's reply (a refused or unverifiable reply has success false), or the
 * error that stopped the request.
 */
public interface OnApplyBackListener {
    void onBack(GetMemberBackData backData);

    void onError(Throwable e);
}
