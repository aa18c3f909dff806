package com.jallelin.api;

/**
 * Parameters of a UHF tag read or write, all as text: the access password and the data in hex,
 * banks, addresses and counts in decimal. The filter selects the tag whose filter bank holds
 * filterData at filterAddress; the access then reads or writes wordCount words of memBank from
 * wordAddress. A read leaves the words read in data.
 */
public class RwParams {
	public String accessPassword;
	public String filterBank;
	public String filterAddress;
	public String filterLength;
	public String filterData;
	public String memBank;
	public String wordAddress;
	public String wordCount;
	public String data;
}
