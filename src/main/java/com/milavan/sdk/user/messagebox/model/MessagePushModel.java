package com.milavan.sdk.user.messagebox.model;

public class MessagePushModel {
}
