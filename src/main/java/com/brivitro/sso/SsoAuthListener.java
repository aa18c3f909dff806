package com.brivitro.sso;

import com.brivitro.account.bean.SsoErrorEntity;
import com.brivitro.sso.entity.SsoInfoEntity;

/**
 * Result of a password login at the SSO server.
 */
public interface SsoAuthListener {
    /**
     * The server could not be reached or its answer could not be read.
     */
    void onError(SsoErrorEntity error);

    /**
     * The server took the password but asks for a further check (an SMS code) before it hands out
     * a token; ssoInfo carries its reason.
     */
    void onLoginFailed(SsoInfoEntity ssoInfo);

    /**
     * A token was handed out; error is null unless the server added a notice.
     */
    void onSuccess(SsoInfoEntity ssoInfo, SsoErrorEntity error);

    /**
     * The server refused the login (wrong account or password ...).
     */
    void onFailure(SsoErrorEntity error);
}
