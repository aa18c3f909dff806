package com.milavan.downloadlibrary;

public class DataFetcher {
}
