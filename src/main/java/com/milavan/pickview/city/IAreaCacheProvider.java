package com.milavan.pickview.city;

public interface IAreaCacheProvider {
}
