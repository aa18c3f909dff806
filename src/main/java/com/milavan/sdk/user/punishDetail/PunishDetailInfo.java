package com.milavan.sdk.user.punishDetail;

public class PunishDetailInfo {
}
