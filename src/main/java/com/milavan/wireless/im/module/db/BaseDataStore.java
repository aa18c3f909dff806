package com.milavan.wireless.im.module.db;

import com.milavan.wireless.im.IMServiceEngine;
import com.milavan.wireless.im.support.L;

/**
 * A store on the engine's database module of the current user.
 */
public abstract class BaseDataStore {

    protected IDatabaseModule store() {
        return IMServiceEngine.getInstance().getDatabaseModule();
    }

    protected L log() {
        return IMServiceEngine.getInstance().getLog();
    }
}
