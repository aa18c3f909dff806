package com.milavan.sdk.taking.entity;

public class Task {
}
