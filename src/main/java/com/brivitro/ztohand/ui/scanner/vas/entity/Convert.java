/*
 * Turns the server's value-added-service responses into Vas display models, one per response, each
 * holding Entity rows for the warnings shown while scanning a bill. convert walks every response
 * and sorts its warnings with VasResponse.WarnSort. It fills each Entity with a name, icon, sound
 * and reminder text, and, when an Extend is present, with the extra fields and a description built
 * by getDescribe. After the warnings, addAirVas may append one more Entity of type 66 or 67 for
 * star-union bill codes. The helpers read the type only after a possible updateType call, so every
 * mapping sees the same type.
 */
package com.brivitro.ztohand.ui.scanner.vas.entity;

import android.support.annotation.RawRes;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas.Entity;
import com.brivitro.ztohand.ui.scanner.vas.entity.VasResponse.WarnBean;
import com.brivitro.ztohand.ui.scanner.vas.entity.VasResponse.WarnBean.Extend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Convert {
    /**
     * Returns null, not an empty list, when data is null or empty as judged by
     * CollectionUtil.isEmpty. Otherwise it returns one Vas per response, in input order, even when
     * that Vas ends up with no entities.
     */
    public static List<Vas> convert(List<VasResponse> data) {
        List<Vas> vasList = null;
        if (!CollectionUtil.isEmpty(data)) {
            vasList = new ArrayList();
            for (VasResponse response : data) {
                Vas vas = new Vas();
                Integer starUnionType = response.getStarUnionType();
                // Bill code, message and status are copied only when a warning list exists; a
                // response without one can still get its bill code from addAirVas.
                if (response.getWarnList() != null) {
                    vas.setBillCode(response.getBillCode());
                    vas.setMessage(response.getMessage());
                    vas.setStatusCode(response.getStatusCode());
                    List<WarnBean> warnList = response.getWarnList();
                    // Sorting a copied array leaves the order of the response's own warnList
                    // unchanged; null elements are skipped below.
                    WarnBean[] warnBeanArr = warnList.toArray(new WarnBean[warnList.size()]);
                    Arrays.sort(warnBeanArr, new VasResponse.WarnSort());
                    for (WarnBean warnBean : warnBeanArr) {
                        if (warnBean != null) {
                            Entity entity = new Entity();
                            entity.setBillCode(warnBean.getBillCode());
                            // Type 3 beans get updateType before anything reads the type, so
                            // alias, icon, stored type, sound and description all use whatever
                            // type it leaves.
                            if (3 == warnBean.getType()) {
                                warnBean.updateType();
                            }
                            entity.setAlias(ValueAddedUtil.getVasName(warnBean.getType()));
                            entity.setIconId(ValueAddedUtil.getVasIcon(warnBean.getType()));
                            entity.setType(warnBean.getType());
                            entity.setRemind(getRemind(warnBean));
                            entity.setSoundId(getSoundId(warnBean));
                            // Without an Extend the entity keeps no description or extra fields,
                            // while remind and sound above have already used their own fallbacks
                            // for that case.
                            if (warnBean.getExtend() != null) {
                                entity.setReturnBillCode(warnBean.getExtend().getReturnBillCode());
                                entity.setValuationAmount(warnBean.getExtend().getValuationAmount());
                                entity.setDescribe(getDescribe(warnBean.getType(), warnBean.getExtend()));
                                entity.setAppoint_time_end(warnBean.getExtend().getAppoint_time_end());
                                entity.setAppoint_time_start(warnBean.getExtend().getAppoint_time_start());
                                entity.setCheck_ok(warnBean.getExtend().getCheck_ok());
                                entity.setGoods_payment(warnBean.getExtend().getGoods_payment());
                                entity.setTopayment(warnBean.getExtend().getTopayment());
                                entity.setLastSignDate(warnBean.getExtend().getLastSignDate());
                                entity.setIntercepStatus(warnBean.getExtend().getIntercepStatus());
                                entity.setIntercepType(warnBean.getExtend().getIntercepType());
                                entity.setIntercepTip(warnBean.getExtend().getIntercepTip());
                            }
                            vas.addVasEntity(entity);
                        }
                    }
                }
                // Null, 1 (StarUnionType.STAR_UNION) and 4 (STAR_UNION_FILE) allow an air entity,
                // which always lands after the sorted warnings; any other value gets none.
                if (starUnionType == null || starUnionType.intValue() == 1 || starUnionType.intValue() == 4) {
                    addAirVas(response, vas);
                }
                vasList.add(vas);
            }
        }
        return vasList;
    }

    /**
     * Adds nothing unless RuleUtil accepts the bill code as a star-union code. The type is 67 only
     * when starUnionType is exactly 4, while null or 1 both give 66; the sound follows the same
     * choice, matching cases 66 and 67 of getSoundId.
     */
    private static void addAirVas(VasResponse vasResponse, Vas vas) {
        if (RuleUtil.isStarUnionCode(vasResponse.getBillCode())) {
            Integer type = Integer.valueOf(66);
            if (!(vasResponse.getStarUnionType() == null || vasResponse.getStarUnionType().intValue() != 4)) {
                type = Integer.valueOf(67);
            }
            vas.setBillCode(vasResponse.getBillCode());
            Entity entity = new Entity();
            entity.setBillCode(vasResponse.getBillCode());
            entity.setType(type.intValue());
            entity.setAlias(ValueAddedUtil.getVasName(type));
            entity.setIconId(ValueAddedUtil.getVasIcon(type.intValue()));
            int soundId = type.intValue() == 66 ? R.raw.air : R.raw.air_file;
            entity.setSoundId(soundId);
            vas.addVasEntity(entity);
        }
    }

    /**
     * Maps a warning type to a raw sound resource and returns -1 for any type with no sound. For
     * type 3, intercept type "1" or "2" picks intercep_back and "3" picks intercep_address; any
     * other value, or no Extend, falls through to the generic interception sound.
     */
    @RawRes
    private static int getSoundId(WarnBean warnBean) {
        int soundId;
        switch (warnBean.getType()) {
            case 1:
                soundId = R.raw.freight_collect;
                break;
            case 2:
                soundId = R.raw.cash_on_delivery;
                break;
            case 3:
                if (warnBean.getExtend() != null && ("1".equals(warnBean.getExtend().getIntercepType()) || "2".equals(warnBean.getExtend().getIntercepType()))) {
                    soundId = R.raw.intercep_back;
                    break;
                } else if (warnBean.getExtend() != null && "3".equals(warnBean.getExtend().getIntercepType())) {
                    soundId = R.raw.intercep_address;
                    break;
                }
                soundId = com.brivitro.sso.R.raw.interception;
                break;
            case 4:
                soundId = com.brivitro.sso.R.raw.scheduled_delivery;
                break;
            case 5:
                soundId = R.raw.priority_delivery;
                break;
            case 6:
                soundId = com.brivitro.sso.R.raw.vip_express;
                break;
            case 8:
                soundId = com.brivitro.sso.R.raw.promise_arrival;
                break;
            // Type 10 uses the plain sign_return sound when there is no Extend, no return bill
            // code, or RuleUtil.isReturnCode accepts that code; only a non-empty code it rejects
            // selects elec_sign_return.
            case 10:
                if (warnBean.getExtend() == null || StringUtil.isEmpty(warnBean.getExtend().getReturnBillCode()) || RuleUtil.isReturnCode(warnBean.getExtend().getReturnBillCode())) {
                    soundId = R.raw.sign_return;
                    break;
                }
                soundId = R.raw.elec_sign_return;
                break;
            case 18:
                soundId = R.raw.support_value;
                break;
            case 19:
                soundId = R.raw.relate;
                break;
            case 20:
                soundId = R.raw.guoguo;
                break;
            case 22:
                soundId = R.raw.delivery_same_day;
                break;
            case 23:
                soundId = R.raw.store_delivery;
                break;
            case 66:
                soundId = R.raw.air;
                break;
            case 67:
                soundId = R.raw.air_file;
                break;
            default:
                soundId = -1;
                break;
        }
        return soundId;
    }

    /**
     * Returns null when extend is null or the type has no description. Types 1 and 2 show an
     * amount and a paid state, where check_ok 0 reads unpaid and any other value reads paid; for
     * example, type 1 whose topayment prints as 12 with check_ok 0 gives "12元    未付款". Types 8 and
     * 20 give an empty string, not null, when their date is empty.
     */
    private static String getDescribe(int type, Extend extend) {
        String result = null;
        if (extend != null) {
            String describe;
            switch (type) {
                case 1:
                    describe = extend.getTopayment() + "元    " + (extend.getCheck_ok() == 0 ? "未" : "已") + "付款";
                    break;
                case 2:
                    describe = extend.getGoods_payment() + "元    " + (extend.getCheck_ok() == 0 ? "未" : "已") + "付款";
                    break;
                case 4:
                    describe = extend.getAppoint_time_start() + "~" + extend.getAppoint_time_end() + "  预约";
                    break;
                case 8:
                    describe = TextUtils.isEmpty(extend.getLastSignDate()) ? "" : "最晚签收时间：" + extend.getLastSignDate();
                    break;
                case 20:
                    describe = TextUtils.isEmpty(extend.getFinallySignDateStr()) ? "" : "最晚签收时间：" + extend.getFinallySignDateStr();
                    break;
                default:
                    describe = null;
                    break;
            }
            result = describe;
        }
        return result;
    }

    /**
     * Returns an empty string when the bean or its Extend is missing, but null for any type other
     * than 3, 4, 19 and 20, so callers see two different no-reminder values. Type 3 asks whether
     * to remove the intercepted bill from dispatch, and type 4 asks whether to deliver the
     * appointment today. Types 19 and 20 pass Extend text through unchanged.
     */
    private static String getRemind(WarnBean warnBean) {
        if (warnBean == null || warnBean.getExtend() == null) {
            return "";
        }
        String remind = null;
        switch (warnBean.getType()) {
            case 3:
                return warnBean.getBillCode() + "为拦截件，是否剔除派件？";
            case 4:
                return "单号" + warnBean.getBillCode() + "客户预约" + warnBean.getExtend().getAppoint_time_start() + "~" + warnBean.getExtend().getAppoint_time_end() + "派送，是否今日派送？（按时送达有提成，延时也将有惩罚）";
            case 19:
                return warnBean.getExtend().getBillCodes();
            case 20:
                return warnBean.getExtend().getGuoguoText();
            default:
                return remind;
        }
    }
}
