package com.milavan.wireless.cipher.loader;

import android.content.Context;

import com.milavan.wireless.cipher.CipherManager;
import com.milavan.wireless.cipher.crypt.IReinforce;

/**
 * Local AES-CBC decryption with this app's per-device key (CipherManager's reinforce service).
 * Text that was not encrypted with that key fails with an exception, so callers fall back to the
 * server.
 */
public class CipherBox {

    private final IReinforce reinforce;

    public CipherBox(Context context) {
        reinforce = CipherManager.getInstance(context).getDynReinforceService();
        reinforce.initialize(context.getPackageName(), CipherBox.class.getSimpleName());
    }

    public String cbc_decrypt(String encrypted) {
        return reinforce.decryptByCBC(encrypted);
    }
}
