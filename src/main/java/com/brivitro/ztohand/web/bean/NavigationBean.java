package com.brivitro.ztohand.web.bean;

import java.util.List;

/**
 * H5 设置的导航栏：标题与右侧按钮（文字或图片，点击调用 registerhandler 指定的 JS 函数）
 */
public class NavigationBean {
    private String title;
    private List<RightItem> rightItems;

    public String getTitle() {
        return title;
    }

    public List<RightItem> getRightItems() {
        return rightItems;
    }

    public static class RightItem {
        private String name;
        private String imgUrl;
        private String registerhandler;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getRegisterhandler() {
            return registerhandler;
        }
    }
}
