package com.jallelin.api;

/**
 * One UHF tag seen by an inventory: signal strength (dBm), protocol control word and EPC, both in
 * hex.
 */
public class TagInfo {
	public String rssi;
	public String pc;
	public String epc;
}
