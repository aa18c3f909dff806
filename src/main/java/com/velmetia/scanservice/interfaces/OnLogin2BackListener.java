package com.velmetia.scanservice.interfaces;

import com.velmetia.scanservice.bean.member2.GetMember2BackData;

/**
 * Outcome of a login (member2/getMember): the server's reply (a refused or unverifiable reply has success false), or the
 * error that stopped the request.
 */
public interface OnLogin2BackListener {
    void onBack(GetMember2BackData backData);

    void onError(Throwable e);
}
