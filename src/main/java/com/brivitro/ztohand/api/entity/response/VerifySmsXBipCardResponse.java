package com.brivitro.ztohand.api.entity.response;

/**
 * 真人核验未通过时交给回调的核验结果（短信/小 B 卡核验）；调用方只判断有无，不读内容
 */
public class VerifySmsXBipCardResponse {
}
