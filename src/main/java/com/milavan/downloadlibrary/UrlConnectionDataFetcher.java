package com.milavan.downloadlibrary;

public class UrlConnectionDataFetcher {
}
