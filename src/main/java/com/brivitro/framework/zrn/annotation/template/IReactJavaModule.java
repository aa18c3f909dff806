package com.brivitro.framework.zrn.annotation.template;

import java.util.ArrayList;

/**
 * RN 自定义模块注册
 */
public interface IReactJavaModule {

    /**
     * 注册自定义模块到modules集合
     *
     * @param targets 必须加入到相应的modules集合中
     */
    void loadInto(ArrayList<String> targets);
}
