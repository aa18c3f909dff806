package com.milavan.sdk.user.entity;

public class PostMan {
}
