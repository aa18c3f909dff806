package com.brivitro.ztohand.ui.scanner.vas;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.ui.scanner.tosend.VasHandleListener;

/**
 * Value-added-service checks of the scan screens by type: 1 receive, 2 delivery, 3 to-send.
 * interceptEnabled lets the forced-dispatch link of an intercepted bill go on with the check.
 */
public class VasHandleFactory {

    public static VasHandler create(int type, IBaseView view, String empCode, VasHandleCallBack callBack, boolean interceptEnabled) {
        return new VasHandler(type, view, empCode, interceptEnabled).setCallBack(callBack);
    }

    public static VasHandler getVasHandler(int type, IBaseView view, String empCode, VasHandleListener listener, boolean interceptEnabled) {
        return new VasHandler(type, view, empCode, interceptEnabled).setListener(listener);
    }
}
