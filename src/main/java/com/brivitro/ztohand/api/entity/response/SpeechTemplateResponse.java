package com.brivitro.ztohand.api.entity.response;

import com.brivitro.ztohand.smssend.api.entity.response.SystemTemplateEntity;

/**
 * 系统（语音）模板：编号、标题、内容，同 {@link SystemTemplateEntity}（填写页按它读取）
 */
public class SpeechTemplateResponse extends SystemTemplateEntity {
    private static final long serialVersionUID = 1L;
}
