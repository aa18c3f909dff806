/*
 * Converts, searches, sorts and edits lists of value-added service records, and maps their integer
 * type codes to display names, icon resources and template-based labels. Every method is static
 * and keeps no state of its own; the only outside state read is the VasConfigBean that
 * SwitchConfig holds under a key, with a bundled asset file as fallback. Records enter as
 * AddServiceBean (toValueAddedInfos) and leave as ValueAddedRequest (toRequests); in between they
 * can be filtered against a config, sorted, and labelled in place by fillTemplates. The type codes
 * in getVasTypes, getVasName, getVasIcon and getVasIcons are separate switch tables, so adding a
 * code means editing each of them. The remove methods and fillTemplates change the caller's list
 * or its items, while the copy, convert and sort methods return new lists.
 */
package com.brivitro.ztohand.common.vas;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ztohand.common.bean.VasConfigBean;
import com.brivitro.ztohand.common.bean.VasTemplate;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedRequest;
import com.brivitro.ztohand.ui.scanner.vas.entity.BaseVasBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ValueAddedUtil {

    /**
     * Public but holds nothing; all behaviour is in the static methods.
     */
    public ValueAddedUtil() {

    }

    /**
     * ValueAddedInfo list to ValueAddedRequest list
     */
    public static List<ValueAddedRequest> toRequests(List<ValueAddedInfo> valueAddedInfos) {
        // Always returns a new, modifiable list, empty for null or empty input. Only type, detail
        // and the additional type are carried over; other fields of each source record are
        // dropped.
        List<ValueAddedRequest> vaRequests = new ArrayList<>();
        if (!CollectionUtil.isEmpty(valueAddedInfos)) {
            for (ValueAddedInfo info : valueAddedInfos) {
                // ValueAddedInfo is used as the concrete ValueAddedRequest, so each element of the
                // result is a fresh ValueAddedInfo.
                ValueAddedRequest item = new ValueAddedInfo();
                item.setType(info.getType());
                item.setDetail(info.getDetail());
                item.setVasAdditionalType(info.getVasAdditionalType());
                vaRequests.add(item);
            }
        }
        return vaRequests;
    }

    /**
     * AddServiceBean list to ValueAddedInfo list
     */
    public static List<ValueAddedInfo> toValueAddedInfos(List<AddServiceBean> beans) {
        // Only the service type is copied from each bean, so the resulting records have no detail,
        // and fillTemplates can then set at most a name on them.
        List<ValueAddedInfo> infoList = new ArrayList<>();
        if (CollectionUtil.notEmpty(beans)) {
            for (AddServiceBean bean : beans) {
                ValueAddedInfo item = new ValueAddedInfo();
                item.setType(bean.getVaType());
                infoList.add(item);
            }
        }
        return infoList;
    }

    /**
     * sort vas with {@link BaseVasBean.VasSort}
     */
    public static <T extends BaseVasBean> List<T> sortVas(List<T> items) {
        // A null or empty input is returned as the same reference, so a null input gives null
        // rather than an empty list.
        if (CollectionUtil.isEmpty(items)) {
            return items;
        }

        List<T> sortedList = new ArrayList<>();
        // The array copy is sorted, so the caller's list keeps its order; the cast back to T holds
        // because every element came from the List<T>.
        BaseVasBean[] beans = items.toArray(new BaseVasBean[]{});
        Arrays.sort(beans, new BaseVasBean.VasSort());
        for (BaseVasBean bean : beans) {
            sortedList.add((T) bean);
        }

        return sortedList;
    }

    /**
     * Builds a new array on each call, so callers may change it freely. It holds 15 codes in a
     * fixed order; 16 and 20, which getVasName and getVasIcon do handle, are not in it.
     */
    public static int[] getVasTypes() {
        return new int[]{
                3,//拦截件
                2,//代收
                1,//到付
                4,//定时派送
                23,//送货到店
                19,//格力关联件
                5,//优鲜送
                10,//回单
                6,//尊享
                8,//橙诺达
                18,//保价
                22,//当日达
                66,//星联航空
                -66,//星联冷链
                67//星联文件
        };
    }


    /**
     * 按照预警级别排序
     */
    public static List<ValueAddedInfo> sortByWarn(List<ValueAddedInfo> vas) {
        // A null or empty input gives a new modifiable list, but any non-empty input gives an
        // Arrays.asList view, which is fixed-size: add or remove on it throws
        // UnsupportedOperationException.
        if (CollectionUtil.isEmpty(vas)) return new ArrayList<>();
        ValueAddedInfo[] data = vas.toArray(new ValueAddedInfo[vas.size()]);
        // The comparator is declared on ValueAddedRequest, which works here because ValueAddedInfo
        // is used as a ValueAddedRequest in toRequests.
        Arrays.sort(data, new ValueAddedRequest.WarnSort());
        return Arrays.asList(data);
    }

    /**
     * Returns the first record whose type equals the code, or null when the list is null, empty or
     * has no such record; later duplicates are never reached.
     */
    public static ValueAddedInfo findByType(List<ValueAddedInfo> data, int type) {
        if (!CollectionUtil.isEmpty(data)) {
            for (ValueAddedInfo info : data) {
                if (type == info.getType()) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as findByType, reporting only whether a match exists.
     */
    public static boolean containsType(List<ValueAddedInfo> data, int type) {
        if (!CollectionUtil.isEmpty(data)) {
            for (ValueAddedInfo item : data) {
                if (type == item.getType()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shallow copy: the new list shares the same record objects, so changing a record through
     * either list is seen by both.
     */
    public static List<ValueAddedInfo> copyList(List<ValueAddedInfo> data) {
        List<ValueAddedInfo> newVas = new ArrayList<>();
        if (!CollectionUtil.isEmpty(data)) {
            newVas.addAll(data);
        }
        return newVas;
    }

    /**
     * Changes the caller's list and removes only the first record of the type; with two records of
     * type 3, one call leaves one behind and returns true.
     */
    public static boolean removeByType(List<ValueAddedInfo> data, int type) {
        if (!CollectionUtil.isEmpty(data)) {
            Iterator<ValueAddedInfo> iterator = data.iterator();
            while (iterator.hasNext()) {
                ValueAddedInfo info = iterator.next();
                if (info.getType() == type) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike copyList, each element comes from the record's own copy method, so the result does
     * not share the original element objects.
     */
    public static List<ValueAddedInfo> deepCopy(List<ValueAddedInfo> data) {
        List<ValueAddedInfo> newVas = new ArrayList<>();
        if (!CollectionUtil.isEmpty(data)) {
            for (ValueAddedInfo item : data) {
                newVas.add(item.copy());
            }
        }
        return newVas;
    }

    public static String getVasName(int type) {
        // Codes without a case return the empty string, never null.
        String title = "";
        switch (type) {
            case -66:
                title = "星联冷链";
                break;
            case 1:
                title = "到付";
                break;
            case 2:
                title = "代收";
                break;
            case 3:
                title = "拦截件";
                break;
            case 4:
                title = "定时派送";
                break;
            case 5:
                title = "优鲜送";
                break;
            case 6:
                title = "尊享";
                break;
            case 8:
                title = "橙诺达";
                break;
            case 10:
                title = "回单";
                break;
            case 16:
                title = "隐私面单";
                break;
            case 18:
                title = "保价";
                break;
            case 19:
                title = "格力关联件";
                break;
            case 20:
                title = "裹裹特快";
                break;
            case 22:
                title = "当日达";
                break;
            case 23:
                title = "送货到店";
                break;
            case 66:
                title = "星联航空";
                break;
            case 67:
                title = "星联文件";
                break;
            default:
                break;
        }
        return title;
    }

    @DrawableRes
    public static int getVasIcon(int type) {
        // Unknown codes return -1, which is not a drawable id, so callers must check it before
        // use. Code 16 has a name in getVasName but no case here, so it also yields -1.
        int resId = -1;
        switch (type) {
            case -66:
                resId = R.mipmap.icon_star_union_cold_chain;
                break;
            case 1:
                resId= R.mipmap.icon_arrive;
                break;
            case 2:
                resId =  R.mipmap.icon_proxy;
                break;
            case 3:
                resId = R.mipmap.icon_intercept;
                break;
            case 4:
                resId = R.mipmap.icon_timing;
                break;
            case 5:
                resId = R.mipmap.icon_excellent;
                break;
            case 6:
                resId = R.mipmap.vip;
                break;
            case 8:
                resId = R.mipmap.promise_arrival;
                break;
            case 10:
                resId = R.mipmap.icon_sign_return;
                break;
            case 18:
                resId = R.mipmap.icon_protected_price;
                break;
            case 19:
                resId = R.mipmap.relate;
                break;
            case 20:
                resId = R.mipmap.ic_guoguo;
                break;
            case 22:
                resId = R.mipmap.icon_delivery_same_day;
                break;
            case 23:
                resId = R.mipmap.icon_store_delivery;
                break;
            case 66:
                resId = R.mipmap.icon_air;
                break;
            case 67:
                resId = R.mipmap.icon_star_union_file;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * 通过增值服务类型得到对应的图标
     */
    public static List<Integer> getVasIcons(List<AddServiceBean> vastype) {
        // Stays null for null or empty input; otherwise a list is created even if no bean matches,
        // so the result can be non-null and empty.
        List<Integer> vasIcons = null;
        if (vastype != null && !vastype.isEmpty()) {
            vasIcons = new ArrayList<>();
            for (int i = 0; i < vastype.size(); i++) {
                // Icons keep the order of first appearance, and the contains check drops repeats,
                // so beans typed 1, 2, 1 give two icons, arrive then proxy. Unlisted codes such as
                // 16 are skipped. Each case must stay in step with getVasIcon.
                switch (vastype.get(i).getVaType()) {
                    case -66:
                        if (!vasIcons.contains(R.mipmap.icon_star_union_cold_chain)) {
                            vasIcons.add(R.mipmap.icon_star_union_cold_chain);
                        }
                        break;
                    case 1:
                        if (!vasIcons.contains(R.mipmap.icon_arrive)) {
                            vasIcons.add(R.mipmap.icon_arrive);
                        }
                        break;
                    case 2:
                        if (!vasIcons.contains(R.mipmap.icon_proxy)) {
                            vasIcons.add(R.mipmap.icon_proxy);
                        }
                        break;
                    case 3:
                        if (!vasIcons.contains(R.mipmap.icon_intercept)) {
                            vasIcons.add(R.mipmap.icon_intercept);
                        }
                        break;
                    case 4:
                        if (!vasIcons.contains(R.mipmap.icon_timing)) {
                            vasIcons.add(R.mipmap.icon_timing);
                        }
                        break;
                    case 5:
                        if (!vasIcons.contains(R.mipmap.icon_excellent)) {
                            vasIcons.add(R.mipmap.icon_excellent);
                        }
                        break;
                    case 6:
                        if (!vasIcons.contains(R.mipmap.vip)) {
                            vasIcons.add(R.mipmap.vip);
                        }
                        break;
                    case 8:
                        if (!vasIcons.contains(R.mipmap.promise_arrival)) {
                            vasIcons.add(R.mipmap.promise_arrival);
                        }
                        break;
                    case 10:
                        if (!vasIcons.contains(R.mipmap.icon_sign_return)) {
                            vasIcons.add(R.mipmap.icon_sign_return);
                        }
                        break;
                    case 18:
                        if (!vasIcons.contains(R.mipmap.icon_protected_price)) {
                            vasIcons.add(R.mipmap.icon_protected_price);
                        }
                        break;
                    case 19:
                        if (!vasIcons.contains(R.mipmap.relate)) {
                            vasIcons.add(R.mipmap.relate);
                        }
                        break;
                    case 20:
                        if (!vasIcons.contains(R.mipmap.ic_guoguo)) {
                            vasIcons.add(R.mipmap.ic_guoguo);
                        }
                        break;
                    case 22:
                        if (!vasIcons.contains(R.mipmap.icon_delivery_same_day)) {
                            vasIcons.add(R.mipmap.icon_delivery_same_day);
                        }
                        break;
                    case 23:
                        if (!vasIcons.contains(R.mipmap.icon_store_delivery)) {
                            vasIcons.add(R.mipmap.icon_store_delivery);
                        }
                        break;
                    case 66:
                        if (!vasIcons.contains(R.mipmap.icon_air)) {
                            vasIcons.add(R.mipmap.icon_air);
                        }
                        break;
                    case 67:
                        if (!vasIcons.contains(R.mipmap.icon_star_union_file)) {
                            vasIcons.add(R.mipmap.icon_star_union_file);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return vasIcons;
    }

    /**
     * fill valueAddedInfo with template
     */
    public static void fillTemplates(Context context, List<ValueAddedInfo> data) {
        // Edits the given records in place and returns nothing; a null or empty list returns
        // before any config or asset is read.
        if (CollectionUtil.isEmpty(data)) return;
        // The config registered in SwitchConfig takes priority; the asset under vastemplate is
        // read only when none is held for this key.
        VasConfigBean mVasConfigData = SwitchConfig.getInstance().getVasConfig("valueAdd_normal_templates");
        if (mVasConfigData == null) {
            InputStream is;
            try {
                is = context.getAssets().open("vastemplate" + File.separator + "valueAdd_normal_templates");
                // A read failure is only printed, leaving the config null so that no record is
                // labelled.
                String json = FileUtil.getFileOutputString(is);
                if (!StringUtil.isEmpty(json)) {
                    mVasConfigData = JsonUtil.fromJson(json.trim(), VasConfigBean.class);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Records are labelled only when a config with at least one template is found; otherwise
        // they are left unchanged.
        if (mVasConfigData != null && !CollectionUtil.isEmpty(mVasConfigData.getTemplates())) {
            for (ValueAddedInfo item : data) {
                int valueType = item.getType();
                // a receipt without detail uses the -10 template
                if (valueType == 10 && StringUtil.isEmpty(item.getDetail())) {
                    valueType = -10;
                }
                // All templates are scanned without breaking, so if two templates share a code the
                // later one sets the name.
                for (VasTemplate template : mVasConfigData.getTemplates()) {
                    if (template.getValueType() == valueType) {
                        item.setValueAddName(template.getValueTypeName());
                        // Only the name is set when the template has no sub-template or the record
                        // has no detail; any description set earlier stays as it was.
                        if (template.getSubTemplate() != null) {
                            if (!StringUtil.isEmpty(item.getDetail())) {
                                StringBuilder sb = new StringBuilder();
                                // The switch uses the template's code, which equals valueType
                                // here. A -10 template never reaches it, because -10 is chosen
                                // only when the detail is empty.
                                switch (template.getValueType()) {
                                    // A receipt with detail gets an empty description rather than
                                    // a formatted one.
                                    case 10:
                                        break;
                                    case 18:
                                        // For insured value with detail 500, extend 3 and unit u
                                        // this builds (申报价值500u，保费3u); with an empty extend the
                                        // fee part is left out, giving (申报价值500u).
                                        sb.append("(申报价值").append(item.getDetail()).append(template.getSubTemplate().getTemplateUI().getUnit());
                                        if (!StringUtil.isEmpty(item.getVasExtend())) {
                                            sb.append("，保费").append(item.getVasExtend()).append(template.getSubTemplate().getTemplateUI().getUnit());
                                        }
                                        sb.append(")");
                                        break;
                                    default:
                                        // Any other code with detail 2 and unit u gives (2u).
                                        sb.append("(").append(item.getDetail()).append(template.getSubTemplate().getTemplateUI().getUnit()).append(")");
                                        break;
                                }
                                // Overwrites any previous description, including with the empty
                                // string from the code 10 case.
                                item.setValueAddDes(sb.toString());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works as a blacklist: every record whose type matches any template under the key is removed
     * from the caller's list. A null context or an empty list returns at once.
     */
    public static void removeConfiguredTypes(Context context, List<ValueAddedInfo> data, String switchKey) {
        if (context == null || CollectionUtil.isEmpty(data))
            return;

        VasConfigBean configBean = SwitchConfig.getInstance().getVasConfig(switchKey);
        // When SwitchConfig has no entry, register is called on it and the asset named by the key
        // itself is read, without the vastemplate folder that fillTemplates uses.
        if (configBean == null) {
            SwitchConfig.getInstance().register();
            InputStream is;
            try {
                is = context.getAssets().open(switchKey);
                String json = FileUtil.getFileOutputString(is);
                if (!TextUtils.isEmpty(json)) {
                    configBean = JsonUtil.fromJson(json.trim(), VasConfigBean.class);
                }
            } catch (IOException e) {
                // On a read error the exception is printed and the config stays null, so no record
                // is removed.
                e.printStackTrace();
            }
        }
        if (configBean != null) {
            // Removal goes through the iterator so the list can shrink during the scan; the inner
            // break stops at the first matching template.
            Iterator<ValueAddedInfo> iterator = data.iterator();
            while (iterator.hasNext()) {
                ValueAddedInfo item = iterator.next();
                for (VasTemplate template : configBean.getTemplates()) {
                    if (item.getType() == template.getValueType()) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * remove unmatched vas
     */
    public static void removeUnmatched(List<ValueAddedInfo> data, VasConfigBean config) {
        // Works as a whitelist, the reverse of removeConfiguredTypes: only records whose type
        // appears in the config's templates stay. A null config leaves the list unchanged rather
        // than emptying it.
        if (CollectionUtil.isEmpty(data) || config == null)
            return;

        Iterator<ValueAddedInfo> iterator = data.iterator();
        while (iterator.hasNext()) {
            ValueAddedInfo info = iterator.next();
            boolean matched = false;
            for (VasTemplate item : config.getTemplates()) {
                if (info.getType() == item.getValueType()) {
                    matched = true;
                    break;
                }
            }
            // A record is removed only after every template has been checked, so a type 5 record
            // survives if any template has code 5.
            if (!matched) {
                iterator.remove();
            }
        }
    }
}
