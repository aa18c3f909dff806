/*
 * Keeps a per-user cached list of SMS templates on top of CacheHelper, reached through a lazily
 * created singleton. Every change goes to the inherited in-memory mDataList and then rewrites the
 * whole list with writeCache. The cache file name carries the current user's id, and resetData
 * re-resolves that file and reloads the list from it, so the list follows whichever user is signed
 * in at that call. Templates are matched by their private id; getSortedList orders a list read
 * from the cache by weight, and resetSectionIndex marks group headers for display.
 */
package com.milavan.sdk.common.helper;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.model.SmsTemplate;
import com.milavan.sdk.user.entity.User;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class SmsTemplateCacheHelper extends CacheHelper
{
    private static SmsTemplateCacheHelper instance;

    /**
     * The generic overrides cast to SmsTemplate and forward to the typed overloads; passing any
     * other type throws ClassCastException.
     */
    @Override
    public void add(Object o)
    {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        add((SmsTemplate) o);
    }

    @Override
    public void delete(Object o)
    {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        delete((SmsTemplate) o);
    }

    @Override
    public Object getData(String id)
    {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return getTemplate(id);
    }

    @Override
    public void update(Object o)
    {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        update((SmsTemplate) o);
    }

    public SmsTemplateCacheHelper(Class cls)
    {
        super(cls);
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Created on first call with SmsTemplate as the element class; every later call returns that
     * same instance.
     */
    public static SmsTemplateCacheHelper instance() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (null == instance) {
            instance = new SmsTemplateCacheHelper(SmsTemplate.class);
        }
        return instance;
    }

    @Override
    String getCacheFileName()
    {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // When no user is signed in, the name gets no user id suffix.
        User user = CourierSDK.instance().accountService().userInfo();
        String userId = "";
        if (user != null)
            userId = user.getUserId();
        return "sms_template_cache" + userId;
    }

    /**
     * Marks an item as a header when it is first or its template id differs from the previous one,
     * so one header per group needs the list grouped by template id: ids A, A, B, A give true,
     * false, true, true. The list is changed in place and returned.
     */
    public List<SmsTemplate> resetSectionIndex(List<SmsTemplate> smstemplatelist)
    {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        for (int i = 0; i < smstemplatelist.size(); i++) {
            if ((i == 0) || (!smstemplatelist.get(i).getTemplateId().equals(smstemplatelist.get(i - 1).getTemplateId())))
                smstemplatelist.get(i).setIsSectionHeader(true);
            else {
                smstemplatelist.get(i).setIsSectionHeader(false);
            }
        }

        return smstemplatelist;
    }

    public void resetData()
    {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // getFileStreamPath places the file in the app's private files directory under the
        // per-user name.
        this.cache = CourierSDK.instance().getApplicationContext().getFileStreamPath(getCacheFileName());
        this.mDataList = getDataListFromCache();
    }

    public void add(SmsTemplate template)
    {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // New templates go to the front, unlike update, which appends unknown ones at the end.
        this.mDataList.add(0, template);
        writeCache(this.mDataList);
    }

    public void update(SmsTemplate template) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (null != template) {
            // The loop runs to the end, so the last entry with a matching private id is replaced;
            // a null template writes nothing.
            int index = -1;
            for (int i = 0; i < this.mDataList.size(); i++) {
                if (template.getTemplatePrivateId().equals(((SmsTemplate)this.mDataList.get(i)).getTemplatePrivateId())) {
                    index = i;
                }
            }

            if (index >= 0)
                this.mDataList.set(index, template);
            else {
                this.mDataList.add(template);
            }
            writeCache(this.mDataList);
        }
    }

    public void delete(SmsTemplate template)
    {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Removal relies on SmsTemplate equality, and the cache is rewritten even if nothing
        // matched.
        this.mDataList.remove(template);
        writeCache(this.mDataList);
    }

    public SmsTemplate getTemplate(String id) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int index = -1;
        // Last match wins; an unknown id returns null and a null id throws NullPointerException.
        for (int i = 0; i < this.mDataList.size(); i++) {
            if (id.equals(((SmsTemplate)this.mDataList.get(i)).getTemplatePrivateId()))
                index = i;
        }
        if (index >= 0) {
            return (SmsTemplate)this.mDataList.get(index);
        }
        return null;
    }

    public List<SmsTemplate> getSortedList()
    {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Sorts the list returned by getDataListFromCache rather than mDataList.
        List smstemplatelist = getDataListFromCache();
        // highest weight first
        Collections.sort(smstemplatelist, new Comparator<Object>()
        {
            public int compare(Object lhs, Object rhs)
            {
                // Returning 1 when lhs is lighter puts heavier first: weights 3 and 5 give 1, so 5
                // comes before 3; Collections.sort is stable, so equal weights keep their cached
                // order.
                if (((SmsTemplate)lhs).getWeight() < ((SmsTemplate)rhs).getWeight())
                    return 1;
                if (((SmsTemplate)lhs).getWeight() == ((SmsTemplate)rhs).getWeight()) {
                    return 0;
                }
                return -1;
            }
        });
        return smstemplatelist;
    }
}
