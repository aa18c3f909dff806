package com.pgyersdk.update;

/**
 * Stand-in for the Pgyer (蒲公英) update SDK's listener: the result of one update check.
 */
public abstract class UpdateManagerListener {

    public abstract void onNoUpdateAvailable();

    public abstract void onUpdateAvailable(String result);
}
