package com.milavan.wireless.cipher;

import android.content.Context;

import com.milavan.wireless.cipher.crypt.DynReinforce;
import com.milavan.wireless.cipher.crypt.IReinforce;

public class CipherManager {

    private static CipherManager sInstance;

    private final Context context;

    private CipherManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized CipherManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CipherManager(context);
        }
        return sInstance;
    }

    public IReinforce getDynReinforceService() {
        return new DynReinforce(context);
    }
}
