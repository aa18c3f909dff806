package com.milavan.pickview.city;

public class QueryDivisionResponseData {
}
