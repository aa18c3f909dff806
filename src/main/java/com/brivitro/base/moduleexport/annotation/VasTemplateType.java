package com.brivitro.base.moduleexport.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 增值服务模板类型标记注解
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VasTemplateType {
}
