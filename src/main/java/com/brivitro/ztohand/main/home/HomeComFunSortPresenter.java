package com.brivitro.ztohand.main.home;

import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.ztohand.main.home.bean.HomeFunSortListBean;
import com.brivitro.ztohand.main.home.bean.HomeItemBean;
import com.brivitro.ztohand.main.home.bean.MainPageConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存常用功能的顺序：第二条分割线前的功能显示在首页
 */
public class HomeComFunSortPresenter {
    public static final String KEY_MAIN_PAGE_CONFIG = "main_page_config";

    private final HomeComFunSortView view;

    public HomeComFunSortPresenter(HomeComFunSortView view) {
        this.view = view;
    }

    public void saveSort(List<HomeFunSortListBean> sortList, MainPageConfigBean config) {
        if (config != null && config.getIndex() != null) {
            List<HomeItemBean> funs = new ArrayList<>();
            int dividers = 0;
            for (HomeFunSortListBean row : sortList) {
                if (row.isDivider()) {
                    if (++dividers == 2) {
                        config.setIndexCommonSplitNum(funs.size());
                    }
                } else {
                    row.getItem().setSortCode(funs.size());
                    funs.add(row.getItem());
                }
            }
            config.getIndex().put(MainPageConfigBean.INDEX_KEY_COMMON_FUN, funs);
            ShareManager.getInstance().putString(KEY_MAIN_PAGE_CONFIG, JsonUtil.toJson(config));
        }
        view.close();
    }
}
