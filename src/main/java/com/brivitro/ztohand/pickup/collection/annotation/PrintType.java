/*
 * Source-retained int constants naming print modes; the annotation itself is dropped after
 * compilation, so callers see only the constant values and compare them as plain ints.
 */
package com.brivitro.ztohand.pickup.collection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 打印的类型
 * desc:0:直接打印，不保存；12:保存后再打印;13:保存后再打印，打印完返回首页;
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PrintType {
    /**
     * The values are not contiguous: 0, 1, 11 to 18 and 20 to 24 are defined.
     */
    int RECORD_PRINT = 0;
    int BACK_PRINT = 1;
    int REPRINT = 11;//再打印
    int PRINT = 12;//保存后再打印
    int QUICK_PRINT = 13;//保存后快速打印
    int SCAN_QUICK_PRINT = 14;//记录中的扫描后快速打印
    int SCAN_REPRINT = 15; // 重打
    int SAVE_PRINT=16; // 记录中的保存再打印(单号由单号区供给)
    int PRINT_SENDER = 17; // 编辑打印
    int BATCH_PRINT = 18; // 记录中的批量打印
    int BACK_PRINT_REPRINT = 20; //返回打印重打
    int BACK_PRINT_BATCH = 21; // 返回打印批量打印
    int BACK_SAVE_PRINT = 22;//返回打印记录中的保存不打印
    int BACK_PRINT_NOW = 23;//返回打印保存后再打印，提示不可点击
    int BACK_QUICK_PRINT = 24;//返回打印保存后快速打印
}
