package com.brivitro.ztohand.setting.setprinttemple;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brivitro.base.utils.RuleUtil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

import java.util.List;

/**
 * 打印模板设置：用户选定的面单模板，星联件和两小时件的模板，以及单号打印时用过的模板
 */
public class PrintTempleSetting {

    /**
     * 模板：1 一联单，2 二联单，3 三联单，4 星联时效专用纸，5 76*130，7 星联模板；0 未选择
     */
    public static final int TEMPLATE_NONE = 0;
    public static final int TEMPLATE_STAR_UNION = 7;

    static final String KEY_TEMPLATE = "print_template_type";
    static final String KEY_STAR_TEMPLATE = "print_star_template_type";
    static final String KEY_TWO_HOUR_TEMPLATE = "print_two_hour_template_type";
    static final String KEY_BILL_TEMPLATE = "print_bill_template_";
    static final String KEY_PRINTED_BILLS = "print_template_bills";

    static final String[] TEMPLATE_NAMES = {"一联单", "二联单", "三联单", "星联时效专用纸", "76*130面单"};
    static final int[] TEMPLATE_TYPES = {1, 2, 3, 4, 5};

    public static int getTemplateType() {
        return ShareManager.getInstance().getInt(KEY_TEMPLATE, TEMPLATE_NONE);
    }

    public static void saveTemplateType(int type) {
        ShareManager.getInstance().putInt(KEY_TEMPLATE, type);
    }

    public static int getTemplate() {
        return getTemplateType();
    }

    public static int getPrintType() {
        return getTemplateType();
    }

    public static int getPrintStyle() {
        return getStarTemplateType();
    }

    public static int getStarUnionTemplate() {
        return getStarTemplateType();
    }

    public static int getStarTemplateType() {
        return ShareManager.getInstance().getInt(KEY_STAR_TEMPLATE, TEMPLATE_STAR_UNION);
    }

    public static int getTwoHourTemplateType() {
        return ShareManager.getInstance().getInt(KEY_TWO_HOUR_TEMPLATE, getTemplateType());
    }

    /**
     * 单号打印用的模板：打印过的单号用当时的模板，星联单号用星联模板，其余用选定的模板
     */
    public static int getTemplateType(String billCode) {
        int saved = ShareManager.getInstance().getInt(KEY_BILL_TEMPLATE + billCode, TEMPLATE_NONE);
        if (saved != TEMPLATE_NONE) {
            return saved;
        }
        if (billCode != null && RuleUtil.isStarUnionCode(billCode)) {
            return getStarTemplateType();
        }
        return getTemplateType();
    }

    public static int getPrintOnePageType(String billCode) {
        return getTemplateType(billCode);
    }

    public static void saveBillTemplate(String billCode, int templateType) {
        ShareManager.getInstance().putInt(KEY_BILL_TEMPLATE + billCode, templateType);
    }

    /**
     * 记下这些单号是按当前模板打印的
     */
    public static void saveBillCodes(List<String> billCodes) {
        if (billCodes == null) {
            return;
        }
        int type = getTemplateType();
        for (String billCode : billCodes) {
            saveBillTemplate(billCode, type);
        }
        ShareManager.getInstance().putString(KEY_PRINTED_BILLS, String.valueOf(billCodes.size()));
    }

    public static boolean needSelectTemple() {
        return getTemplateType() == TEMPLATE_NONE;
    }

    public static boolean needSelectTemplate() {
        return needSelectTemple();
    }

    public static boolean isEnabled() {
        return needSelectTemple();
    }

    public static void showSelectDialog(Activity activity, Runnable onSelected) {
        show(activity, onSelected, null);
    }

    public static void showSelectDialog(Activity activity, Runnable onSelected, Runnable onCancel) {
        show(activity, onSelected, onCancel);
    }

    public static void showSelector(Activity activity, Runnable onSelected) {
        show(activity, onSelected, null);
    }

    public static void selectTemplate(Activity activity, Runnable onSelected) {
        show(activity, onSelected, null);
    }

    /**
     * 选择打印模板，选定后保存并继续打印；取消则走 onCancel
     */
    public static void show(Activity activity, final Runnable onSelected, final Runnable onCancel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("请选择打印模板")
                .setItems(TEMPLATE_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveTemplateType(TEMPLATE_TYPES[which]);
                        dialog.dismiss();
                        if (onSelected != null) {
                            onSelected.run();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onCancel != null) {
                            onCancel.run();
                        }
                    }
                })
                .show();
    }
}
