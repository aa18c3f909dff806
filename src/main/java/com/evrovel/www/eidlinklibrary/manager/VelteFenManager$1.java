/*
 * Handles messages on the looper given at construction and turns them into calls on the enclosing
 * VelteFenManager. message.what selects the step: 10000001 starts a read, 0 shows the message text
 * as a toast, 30000003 runs the card lookup with the message text, and 90000009 reports a failure
 * carrying arg1. A message with any other code is ignored.
 */
package com.evrovel.www.eidlinklibrary.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.evrovel.www.eidlinklibrary.device.PermissionChecker2;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

class VelteFenManager$1 extends Handler
{
    final VelteFenManager this$0;

    VelteFenManager$1(final VelteFenManager this$0, final Looper looper) {
        super(looper);
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.this$0 = this$0;
    }
    
    @Override
    public void handleMessage(final Message message) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        switch (message.what) {
            case 10000001: {
                VelteFenManager.access$100(this.this$0).beginRead();
                break;
            }
            case 0: {
                final String s = (String)message.obj;
                // The duration value 1 is Toast.LENGTH_LONG.
                Toast.makeText(VelteFenManager.access$000(this.this$0), s, 1).show();
                break;
            }
            case 30000003: {
                // Only the exact stored text "false" for "isCanUse" blocks the lookup; any other
                // value, null included, lets it go ahead. That flag is written as "true" by
                // VelteFenManager$2$1 after a successful activation.
                if ("false".equals(PermissionChecker2.getInstance(VelteFenManager.access$000(this.this$0)).get("isCanUse"))) {
                    VelteFenManager.access$100(this.this$0).readFailed("\u8bfb\u53d6\u5931\u8d25\uff0c\u6ca1\u6709\u6743\u9650");
                    return;
                }
                final String s2 = (String)message.obj;
                // reading() is called before getIDCardInfo, so the listener is told a read is
                // under way before the lookup starts; the outcome comes back later through
                // VelteFenManager$1$1.
                VelteFenManager.access$100(this.this$0).reading();
                VelteFenManager.access$400().getIDCardInfo(VelteFenManager.access$000(this.this$0), VelteFenManager.access$200(this.this$0), VelteFenManager.access$300(this.this$0), s2, new VelteFenManager$1$1(this));
                break;
            }
            case 90000009: {
                final int arg1 = message.arg1;
                // The failure text is arg1 turned into a string, for example arg1 = 5 gives "5".
                VelteFenManager.access$100(this.this$0).readFailed("" + arg1);
                break;
            }
        }
    }
}
