/*
 * Stores and reads chat favorite phrases through the CDSSOrm cascade instance, converting between
 * the FavoritePhrase model that callers use and the GuoguoImUsual entity that is persisted. query
 * builds an ordered, optionally filtered query and maps the rows back to models; save converts a
 * model to an entity before saving and syncing it; delete removes rows by their usual_id column.
 */
package com.milavan.wireless.im.phrase.orm;

import android.text.TextUtils;

import com.milavan.wireless.cdss.orm.CDSSOrm;
import com.milavan.wireless.cdss.orm.assit.QueryBuilder;
import com.milavan.wireless.cdss.orm.assit.WhereBuilder;
import com.milavan.wireless.im.phrase.FavoritePhrase;
import com.milavan.wireless.im.support.Queryable;

import java.util.List;

public class PhraseStore {

    public PhraseStore() {
    }

    /**
     * 根据来源类型，查询常用语
     *
     * @param source 常用语来源
     * @return 聊天界面存储的常用语列表
     */
    public List<FavoritePhrase> query(String source) {
        QueryBuilder query;
        // A null or empty source skips the source filter, so every stored phrase is returned,
        // oldest gmt_create first.
        if (TextUtils.isEmpty(source)) {
            query = QueryBuilder.create(GuoguoImUsual.class)
                    .appendOrderAscBy("gmt_create");
        } else {
            query = QueryBuilder.create(GuoguoImUsual.class)
                    .whereAnd("source=? ", source)
                    .appendOrderAscBy("gmt_create");
        }
        List<GuoguoImUsual> allFavorite = CDSSOrm.newCascadeInstance().query(query);

        // Rows are converted to FavoritePhrase through parseToModel, so callers never handle the
        // entity type.
        List<FavoritePhrase> localPhrases = Queryable.each(allFavorite,
                new Queryable.Formatter<GuoguoImUsual, FavoritePhrase>() {
                    @Override
                    public FavoritePhrase format(GuoguoImUsual guoguoImUsual) {
                        return parseToModel(guoguoImUsual);
                    }
                });

        return localPhrases;
    }

    /**
     * Copies the six shared fields; the entity's uuid is not carried over to the model.
     */
    private FavoritePhrase parseToModel(GuoguoImUsual favorite) {
        FavoritePhrase localPhrase = new FavoritePhrase();
        localPhrase.usualId = favorite.usualId;
        localPhrase.source = favorite.source;
        localPhrase.content = favorite.content;
        localPhrase.gmtCreate = favorite.gmtCreate;
        localPhrase.gmtModified = favorite.gmtModified;
        localPhrase.userId = favorite.userId;
        return localPhrase;
    }

    /**
     * Matches on the usual_id column, so the argument must be the phrase's usualId.
     */
    public void delete(long usualId) {
        WhereBuilder where = WhereBuilder.create(GuoguoImUsual.class)
                .equals("usual_id", usualId);
        CDSSOrm.newCascadeInstance().delete(where);
    }

    public void save(FavoritePhrase localPhrase) {
        GuoguoImUsual localOftenUse = parseToEntity(localPhrase);
        CDSSOrm.newCascadeInstance().saveAndSync(localOftenUse, null);
    }

    private GuoguoImUsual parseToEntity(FavoritePhrase theUse) {
        GuoguoImUsual theEntity = new GuoguoImUsual();
        theEntity.content = theUse.content;
        theEntity.gmtCreate = theUse.gmtCreate;
        theEntity.gmtModified = theUse.gmtModified;
        theEntity.source = theUse.source;
        theEntity.userId = theUse.userId;
        theEntity.usualId = theUse.usualId;
        // uuid is the usualId written as text, so usualId 42 gives uuid "42".
        theEntity.uuid = theEntity.usualId + "";
        return theEntity;
    }
}
