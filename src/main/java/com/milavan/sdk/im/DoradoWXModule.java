/*
 * Gives Weex JavaScript query, delete and save operations on local ORM tables, picking the table
 * from a topic. Each call parses its JSON parameter into a request model, runs against a fresh
 * cascade CDSSOrm instance, and answers once through the callback. The answer carries either
 * success with optional data, or failure with the exception message; any Throwable becomes a
 * failure response.
 */
package com.milavan.sdk.im;

import com.alibaba.fastjson.JSONObject;
import com.milavan.sdk.common.weex.base.WeexManager;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.milavan.sdk.im.template.orm.ExtendQueryBuilder;
import com.milavan.wireless.cdss.orm.CDSSOrm;
import com.milavan.wireless.cdss.orm.assit.QueryBuilder;
import com.milavan.wireless.cdss.orm.assit.WhereBuilder;
import com.milavan.wireless.cdss.orm.impl.CascadeSQLiteImpl;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class DoradoWXModule extends WXModule{
    /**
     * Turns each request's topic into the entity class used to build queries and to map saved
     * data.
     */
    private DoradoTopic doradoTopic = new DoradoTopic();

    @JSMethod
    public void query(String param, JSCallback callback){
        try{
            DoradoQueryModel queryModel = parseParamToModel(param, DoradoQueryModel.class);
            Class clazz = doradoTopic.getOrmClass(queryModel.getTopic());
            ExtendQueryBuilder queryBuilder = new ExtendQueryBuilder(clazz);
            // The where clause from JavaScript is passed through as raw text.
            queryBuilder.rawQueryWhere(queryModel.getWhere());
            CDSSOrm cdssOrm = CDSSOrm.newCascadeInstance();
            List<?> lists = cdssOrm.query(queryBuilder);
            CNWXResponse<List<?>> result = new CNWXResponse<>();
            result.success = true;
            // If the ORM returns a list that is not an ArrayList, the cast throws and the caller
            // gets a failure response.
            result.data = (ArrayList) lists;
            callback.invoke(WeexManager.getResponseMap(result));
        }catch (Throwable e){
            CNWXResponse<Object> result = new CNWXResponse<>();
            result.success = false;
            result.error = e.getMessage();
            callback.invoke(WeexManager.getResponseMap(result));
        }
    }

    @JSMethod
    public void delete(String param, JSCallback callback){
        try{
            DoradoDeleteModel deleteModel = parseParamToModel(param, DoradoDeleteModel.class);
            String json = deleteModel.getDoradoData();
            // The uuid comes from "dorado_uuid" inside the doradoData JSON. Rows match if either
            // DORADO_UUID or template_id equals it.
            String uuid = JSONObject.parseObject(json).getString("dorado_uuid");
            Class clazz = doradoTopic.getOrmClass(deleteModel.getTopic());
            CDSSOrm cdssOrm = CDSSOrm.newCascadeInstance();
            // The SQLite implementation deletes with one where statement. Other implementations
            // query the matching rows and delete them one by one.
            if(cdssOrm instanceof CascadeSQLiteImpl){
                //sqlite
                WhereBuilder where = WhereBuilder.create(clazz).where(" DORADO_UUID=? or template_id=? ",uuid,uuid);
                ((CascadeSQLiteImpl) cdssOrm).delete(where);
            }else {
                List<?> lists = cdssOrm.query(QueryBuilder.create(clazz).where(" DORADO_UUID=? or template_id=? ",uuid,uuid));
                for(int i=0;i<lists.size();i++){
                    cdssOrm.delete(lists.get(i));
                }
            }

            CNWXResponse<Object> result = new CNWXResponse<>();
            result.success = true;
            callback.invoke(WeexManager.getResponseMap(result));
        }catch (Throwable e){
            CNWXResponse<Object> result = new CNWXResponse<>();
            result.success = false;
            result.error = e.getMessage();
            callback.invoke(WeexManager.getResponseMap(result));
        }
    }

    @JSMethod
    public void save (String param, JSCallback callback){
        try{
            DoradoSaveModel saveModel = parseParamToModel(param, DoradoSaveModel.class);
            Class clazz = doradoTopic.getOrmClass(saveModel.getTopic());
            JSONObject object = JSONObject.parseObject(saveModel.getDoradoData());
            // Copies dorado_uuid into "uuid" before mapping, so the entity's uuid field is set
            // from it.
            String uuid =object.getString("dorado_uuid");
            object.put("uuid",uuid);
            saveModel.setDoradoData(object.toJSONString());

            CDSSOrm cdssOrm = CDSSOrm.newCascadeInstance();
            Object o = parseParamToModel(saveModel.getDoradoData(),clazz);
            // Save works as a replace: every row with the same DORADO_UUID is deleted before the
            // new entity is saved and synced.
            List<?> lists = cdssOrm.query(QueryBuilder.create(clazz).where(" DORADO_UUID=?",uuid));
            if(lists != null&&lists.size()>0){
                for(int i=0;i<lists.size();i++){
                    cdssOrm.delete(lists.get(i));
                }
            }
            cdssOrm.saveAndSync(o,null);

            CNWXResponse<Object> result = new CNWXResponse<>();
            result.success = true;
            callback.invoke(WeexManager.getResponseMap(result));
        }catch (Throwable e){
            CNWXResponse<Object> result = new CNWXResponse<>();
            result.success = false;
            result.error = e.getMessage();
            callback.invoke(WeexManager.getResponseMap(result));
        }

    }


    /**
     * Any parse failure becomes an InvalidParameterException whose message includes the raw
     * parameter, and the callers turn it into a failure response.
     */
    private <T> T parseParamToModel(String param, Class<T> clazz) throws InvalidParameterException {
        try {
            return JSONObject.parseObject(param, clazz);
        } catch (Exception e) {
            throw new InvalidParameterException("参数格式错误，无法解析。参数：" + param.toString());
        }
    }

}
