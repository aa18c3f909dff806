/*
 * Counts how many kinds of pending local records exist by asking DBRepository about six record
 * types, and caches the last total in initCode.
 */
package com.brivitro.ztohand.utils;
import com.brivitro.ztohand.data.DBRepository;


public class NativeCodeUtils {


    private static final String STRING_POOL = "~";

    /**
     * Resetting to -1 keeps a real count of 0 distinguishable from no count.
     */
    public static void reset() {
        initCode = -1;
    }

    /**
     * Returns 1 when the repository reports records of that type, else 0; null returns 0 before
     * the repository is touched, and an unknown code also returns 0.
     */
    public static int getCodeFor(String value) {
        if (value == null) {
            return 0;
        }
        DBRepository repository = DBRepository.getInstance();
        switch (value) {
            case "SJ":
                return repository.hasReceive() ? 1 : 0;
            case "PJ":
                return repository.hasDelivery() ? 1 : 0;
            case "QS":
                return repository.hasSign() ? 1 : 0;
            case "TJ":
                return repository.hasReturn() ? 1 : 0;
            case "DP":
                return repository.hasToSend() ? 1 : 0;
            case "WT":
                return repository.hasAssessment() ? 1 : 0;
            default:
                return 0;
        }
    }

    /**
     * Sums the six flags, so the result is between 0 and 6; for example, pending receive and sign
     * records give 2. Each call queries all six types again and overwrites initCode.
     */
    public static int getInitCode() {
        int code = 0;
        for (String type : new String[]{"SJ", "PJ", "QS", "TJ", "DP", "WT"}) {
            code += getCodeFor(type);
        }
        initCode = code;
        return code;
    }

    /**
     * 上次统计到的待上传数据种类数，-1 表示未统计
     */
    private static int initCode = -1;
}
