package com.milavan.kurama.annotation;

public class NeedInject {
}
