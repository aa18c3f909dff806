package com.brivitro.sso;

import com.brivitro.account.bean.SsoErrorEntity;
import com.brivitro.sso.entity.SsoInfoEntity;

/**
 * Result of an SSO call that returns a token, such as the SMS-code login.
 */
public interface SsoInfoListener {
    void onInfo(SsoInfoEntity ssoInfo);

    void onFailure(SsoErrorEntity errorEntity);
}
