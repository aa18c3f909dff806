package com.brivitro.ztohand.smssend.api.util;

import android.text.TextUtils;

/**
 * 短信模板变量的两种写法互转：界面上是 {单号}、{编号} 这样的中文变量，
 * 服务端的模板内容里是 ${BillCode}、${Code} 这样的变量名
 */
public class TemplateCodec {

    /**
     * 中文变量与服务端变量一一对应（同一下标）；较长的在前，免得 {委托人} 先替换了 {委托人电话} 的前半
     */
    private static final String[] LOCAL = {"{单号}", "{编号}", "{快递员电话}", "{时间}", "{地址}",
            "{委托人电话}", "{委托人}", "{第三方代理点手机号}", "{第三方代理点名称}"};
    private static final String[] SERVER = {"${BillCode}", "${Code}", "${BusinessManMobile}", "${Time}", "${Address}",
            "${OtherManMobile}", "${OtherMan}", "${ThirdManMobile}", "${ThirdMan}"};

    /**
     * 界面写法 → 服务端写法
     */
    public static String encode(String content) {
        return replace(content, LOCAL, SERVER);
    }

    /**
     * 服务端写法 → 界面写法
     */
    public static String decode(String content) {
        return replace(content, SERVER, LOCAL);
    }

    private static String replace(String content, String[] from, String[] to) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String result = content;
        for (int i = 0; i < from.length; i++) {
            result = result.replace(from[i], to[i]);
        }
        return result;
    }
}
