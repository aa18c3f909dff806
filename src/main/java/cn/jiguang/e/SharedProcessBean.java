/*
 * Holds one record of process identifiers (idc, uuid, uid, package name, app key, SDK version and
 * uuid creation time) tied to the RealNameSenderView passed in at construction, and renders every
 * field except that owner as text.
 */
package cn.jiguang.e;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

final class SharedProcessBean {
    /**
     * Starts at -1 in the constructor and keeps that value until something assigns it.
     */
    int idc;

    String uuid;

    long uid;

    String pkgName;

    String appKey;

    int sdkVersion;

    long uuidCreateTime;

    final RealNameSenderView owner;

    SharedProcessBean(RealNameSenderView realNameSenderView) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.owner = realNameSenderView;
        this.idc = -1;
    }

    @Override // java.lang.Object
    public final String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The owner is left out of the text, and string fields that were never set print as null.
        return "SharePrcocessBean{idc=" + this.idc + ", uuid='" + this.uuid + "', uid=" + this.uid + ", pkgname='" + this.pkgName + "', appkey='" + this.appKey + "', sdkVersion=" + this.sdkVersion + ", uuidCreateTime=" + this.uuidCreateTime + '}';
    }
}
