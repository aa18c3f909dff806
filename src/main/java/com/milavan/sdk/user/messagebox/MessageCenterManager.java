package com.milavan.sdk.user.messagebox;

public class MessageCenterManager {
}
