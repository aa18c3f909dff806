package com.milavan.wireless.im.phrase.orm;

import com.milavan.wireless.cdss.orm.db.annotation.Column;
import com.milavan.wireless.cdss.orm.db.annotation.PrimaryKey;
import com.milavan.wireless.cdss.orm.db.annotation.Table;

/**
 * A quick-reply phrase on its synced table.
 */
@Table("guoguo_im_usual")
public class GuoguoImUsual {
    @PrimaryKey
    @Column("_ID")
    public Long id;
    @Column("DORADO_UUID")
    public String uuid;
    @Column("DORADO_USER_ID")
    public String doradoUserId;
    @Column("usual_id")
    public long usualId;
    @Column("source")
    public String source;
    @Column("content")
    public String content;
    @Column("gmt_create")
    public long gmtCreate;
    @Column("gmt_modified")
    public long gmtModified;
    @Column("user_id")
    public long userId;
}
