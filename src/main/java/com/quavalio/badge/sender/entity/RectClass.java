/*
 * Plain holder for a rectangle's four int edges plus a serial byte. Both constructors set serial
 * to 0, and toString prints every field.
 */
package com.quavalio.badge.sender.entity;

public class RectClass {
	public byte serial;
	public int left;
	public int top;
	public int right;
	public int bottom;
	
	public RectClass(){
		serial = 0x00;
	}
	
	public RectClass(int left,int top,int right,int bottom){
		serial = 0x00;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	public String toString(){
		String rectClassString ="RectClass{" + "serial="+serial+", left="+left+
				", top="+top+", right="+right+", bottom="+bottom+"}";
		
		return rectClassString;
	}
}
