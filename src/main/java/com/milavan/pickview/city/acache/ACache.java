package com.milavan.pickview.city.acache;

public class ACache {
}
