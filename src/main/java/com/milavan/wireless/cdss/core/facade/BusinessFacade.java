package com.milavan.wireless.cdss.core.facade;

import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.core.DoradoExecutorService;
import com.milavan.wireless.cdss.core.SyncController;
import com.milavan.wireless.cdss.core.UpwardSync;

/**
 * What binding and unbinding a user starts.
 */
public class BusinessFacade {

    /**
     * Initialises the user's topics and sends the upward rows still waiting in the database.
     */
    public static void asyncInitOnBindUser() {
        DoradoExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                SyncController.clear();
                UpwardSync.init();
                UpwardSync.sendWaitUpwardRequestFromDB();
            }
        });
    }

    public static void unbindUser() {
        CDSSContext.userId = null;
        SyncController.clear();
    }
}
