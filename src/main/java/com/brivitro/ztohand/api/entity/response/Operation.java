package com.brivitro.ztohand.api.entity.response;

/**
 * 搜索没有结果时可以对这段文字做的操作：名称、埋点名、打开的路由（"/web/webView" 为源头管理 H5）
 */
public enum Operation {
    RECORD("录单揽件", "click_search_record", "/pickup/manual/record"),
    EXPRESS_QUERY("快件查询", "click_search_express_query", "/pickup/expressQuery"),
    ORIGIN_MANAGER("源头管理", "click_search_origin_manager", "/web/webView");

    private final String name;
    private final String operation;
    private final String route;

    Operation(String name, String operation, String route) {
        this.name = name;
        this.operation = operation;
        this.route = route;
    }

    public String getName() {
        return name;
    }

    public String getOperation() {
        return operation;
    }

    public String getRoute() {
        return route;
    }
}
