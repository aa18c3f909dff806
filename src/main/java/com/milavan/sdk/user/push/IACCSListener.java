package com.milavan.sdk.user.push;

public interface IACCSListener {
}
