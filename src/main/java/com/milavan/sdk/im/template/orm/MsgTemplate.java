package com.milavan.sdk.im.template.orm;

import com.milavan.wireless.cdss.orm.db.annotation.Column;
import com.milavan.wireless.cdss.orm.db.annotation.PrimaryKey;
import com.milavan.wireless.cdss.orm.db.annotation.Table;

/**
 * An SMS template of the courier, synced on the CDSS topic delivery_msg_template.
 */
@Table("delivery_msg_template")
public class MsgTemplate {
    @PrimaryKey
    @Column("_ID")
    public Long id;
    @Column("DORADO_UUID")
    public String uuid;
    @Column("DORADO_USER_ID")
    public String userId;
    @Column("TEMPLATE_ID")
    public String templateId;
    @Column("TITLE")
    public String title;
    @Column("CONTENT")
    public String content;
    @Column("TEMPLATE_TYPE")
    public Integer templateType;
}
