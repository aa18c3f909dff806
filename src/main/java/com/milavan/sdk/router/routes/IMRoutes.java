package com.milavan.sdk.router.routes;

public class IMRoutes {
}
