/*
 * Handles a clear-data command by logging the given user id and deleting that user's stored trail
 * records through the shared OctansSQLiteDAO.
 */
package com.milavan.wireless.transfer.octans.dorado;

import com.milavan.wireless.locus.util.LogUtil;
import com.milavan.wireless.octans.persistence.OctansSQLiteDAO;
import com.milavan.wireless.reflection.BaseInvocationHandler;

public class CDSSCMDReceiveListener extends BaseInvocationHandler {

    public CDSSCMDReceiveListener() {
        super("com.milavan.wireless.cdss.CommandReceiveListener");
    }

    public boolean onClearDataCommand(String userId) {
        LogUtil.i("cdss-octans", "TrailCommandReceiveListener.onClearDataCommand() enter"
                + " topic=" + userId);
        // Returns the DAO's boolean unchanged to the caller.
        return OctansSQLiteDAO.getInstance().clearTrailInfos(userId);

    }
}
