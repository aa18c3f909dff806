/*
 * Plain holder of the personal-center header data: status description and level code, punish
 * score, avatar, nickname, star rating, service points and freeze end date, with a toString
 * listing every field.
 */
package com.milavan.sdk.user.profile.multitype;

public class PersonCenterHeader {

    /**
     * 成长值标题
     */
    public String userStatusDesc;

    /**
     * 成长值级别
     */
    public int userStatusCode;

    /**
     * 惩罚分
     */
    public String punishScore;

    /**
     * 头像
     */
    public String avatarUrl;

    /**
     * 快递员校园 昵称
     */
    public String name;

    /**
     * 星级
     */
    public String starRating;

    /**
     * 人气值
     */
    public Integer servicePoints;

    /**
     * 冻结结束日期
     */
    public String freezeEndDate;

    /**
     * servicePoints is a boxed Integer, so an unset value prints as null, while the int
     * userStatusCode prints 0.
     */
    @Override
    public String toString() {
        return "PersonCenterHeader {" +
                "userStatusDesc='" + userStatusDesc + '\'' +
                ", userStatusCode=" + userStatusCode +
                ", punishScore='" + punishScore + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", name='" + name + '\'' +
                ", starRating='" + starRating + '\'' +
                ", servicePoints=" + servicePoints +
                ", freezeDate='" + freezeEndDate + '\'' +
                '}';
    }
}
