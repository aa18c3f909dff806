package com.brivitro.ztohand.api.entity.response;

/**
 * 大笔查询结果，即 {@link InternationaleBigPenResponse}（打印流程以此名引用）
 */
public class InternationalBigPenResponse extends InternationaleBigPenResponse {

    private static final long serialVersionUID = 1L;

    /** The same marks under this name. */
    public static InternationalBigPenResponse copyOf(com.brivitro.ztohand.pickup.task.api.entity.InternationaleBigPenResponse source) {
        InternationalBigPenResponse copy = new InternationalBigPenResponse();
        if (source != null) {
            copy.setMark(source.getMark());
            copy.setBagAddr(source.getBagAddr());
            copy.setFourMark(source.getFourMark());
            copy.setInfo(source.getInfo());
        }
        return copy;
    }
}
