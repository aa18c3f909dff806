package com.brivitro.ztohand.setting.setprinttemple;

import android.app.Activity;

/**
 * 打印模板：是否已选、选择模板
 */
public class PrintTemplateManager {

    public interface TemplateCallback {
        void onSelected(Integer templateType);
    }

    public static boolean hasTemplate() {
        return !PrintTempleSetting.needSelectTemple();
    }

    public static int getTemplateType() {
        return PrintTempleSetting.getTemplateType();
    }

    public static void selectTemplate(Activity activity, final TemplateCallback callback, Runnable onCancel) {
        PrintTempleSetting.show(activity, new Runnable() {
            @Override
            public void run() {
                callback.onSelected(PrintTempleSetting.getTemplateType());
            }
        }, onCancel);
    }
}
