/*
 * Computes a view type for a message as the String hash of "right_" or "left_" plus the type text,
 * the same formula as ViewHolderFactory.makeKey. It does not add the image ratio, template id or
 * nav flag, and it does not check whether a creator is registered.
 */
package com.milavan.wireless.im.ui.viewholder;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageType;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class ViewTypeGenerator {

    public ViewTypeGenerator() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    public int generate(Message msg) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (msg.getMsgType() == null) {
            return generateUnknown(msg);
        }
        String rawType = msg.getMsgType().getText();
        // Messages with the same type text and direction always share one key here, e.g. every
        // image message regardless of its ratio.
        int type = makeKey(msg.isMsgSender(), rawType);

        return type;
    }

    public int generateUnknown(Message msg) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return makeKey(msg.isMsgSender(), MessageType.UNKNOWN.getText());
    }

    private int makeKey(boolean author, String rawType) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String direction = author ? "right" : "left";
        return (direction + "_" + rawType).hashCode();
    }

}
