package com.milavan.one.hybrid.common.model;

public class CNHbridIntent {
}
