package com.brivitro.framework.push.base.filter;

import com.brivitro.framework.push.PushLogger;
import com.brivitro.framework.push.base.LegoPushMessageActivity;

import java.util.LinkedHashSet;

/**
 * 去重：同一条通知从多个通道到达时只交给应用一次；跳转页（LegoPushMessageActivity）已交出的点击，通道的点击回调不再交出
 */
public class PushMessageFilter {

    private static final int KEEP = 50;
    private static final LinkedHashSet<String> arrived = new LinkedHashSet<>();

    /** 附加数据相同的通知已交出过则不再交出 */
    public static synchronized boolean shouldDispatchArrived(String extras) {
        if (extras == null) {
            return true;
        }
        if (!arrived.add(extras)) {
            return false;
        }
        if (arrived.size() > KEEP) {
            arrived.remove(arrived.iterator().next());
        }
        return true;
    }

    /** 跳转页没有交出过这次点击 */
    public static synchronized boolean shouldDispatchOpened() {
        return LegoPushMessageActivity.lastNotificationExtras == null;
    }

    public static synchronized void onOpenedDispatched() {
        PushLogger.log("PushMessageFilter, opened dispatched");
    }

    /** 跳过的点击已由跳转页交出，清掉记录 */
    public static synchronized void onOpenedSkipped() {
        LegoPushMessageActivity.lastNotificationExtras = null;
    }
}
