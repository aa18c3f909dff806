package com.brivitro.sso;

import com.brivitro.account.bean.SsoErrorEntity;

/**
 * Result of an SSO call that returns no data, such as sending an SMS code.
 */
public interface SsoCompleteListener {
    void onError(SsoErrorEntity ssoErrorEntity);

    void onComplete();
}
