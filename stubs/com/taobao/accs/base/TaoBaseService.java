/* Stand-in for ACCS's service base: a service id's data reaches its subclass (see com.taobao.accs.ACCSClient). */
package com.taobao.accs.base;

import android.content.Context;

public abstract class TaoBaseService {
    private Context context;

    /** Extra information ACCS sends with a callback. */
    public static class ExtraInfo {
        public String host;

        @Override
        public String toString() {
            return "ExtraInfo{host=" + host + "}";
        }
    }

    public void attach(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onData(String serviceId, String userId, String dataId, byte[] data, ExtraInfo extraInfo);

    public abstract void onBind(String serviceId, int errorCode, ExtraInfo extraInfo);

    public abstract void onUnbind(String serviceId, int errorCode, ExtraInfo extraInfo);

    public abstract void onSendData(String serviceId, String dataId, int errorCode, ExtraInfo extraInfo);

    public abstract void onResponse(String serviceId, String dataId, int errorCode, byte[] response, ExtraInfo extraInfo);
}
