package com.brivitro.ztohand.api.entity.response;

/**
 * 大笔查询结果，即 {@link InternationaleBigPenResponse}（打印流程以此名引用）
 */
public class InternationalBigPenResponse extends InternationaleBigPenResponse {

    private static final long serialVersionUID = 1L;
}
