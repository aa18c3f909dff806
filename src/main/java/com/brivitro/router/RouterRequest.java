package com.brivitro.router;

import java.util.Map;

/**
 * 交给处理器（ZTPRouterProtocol）的路由请求：完整地址、host 与查询参数
 */
public class RouterRequest {
	public String path;
	public String host;
	public Map<String, String> params;
}
