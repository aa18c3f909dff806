package com.jallelin.api;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class BitmapConverter {
	
	/*************************************************
	 * Method:bitmapToBytes
	 * Description:change bitmap to bytes, each byte holds 8 vertical pixels
	 * Input param: bitmap
	 * output param: bytes
	 *************************************************/
	public static byte[] bitmapToBytes(Bitmap bitmap){
        int width = bitmap.getWidth(); //get the bitmap width
        int height = bitmap.getHeight(); //get the bitmap height
        if (height%8 != 0 ){
        	height = height + 8 - (height%8);
        }
        int[][] matrix = binarizeBitmap(bitmap, height); //binarize the bitmap to a matrix
        byte[] bytes = new byte[width*height/8];
		for (int i = 0; i < height; i += 8) {
			for (int j = 0; j < width; j++) {
				bytes[width * i / 8 + j] = (byte) (matrix[i + 7][j]
						+ (matrix[i + 6][j] << 1) + (matrix[i + 5][j] << 2)
						+ (matrix[i + 4][j] << 3) + (matrix[i + 3][j] << 4)
						+ (matrix[i + 2][j] << 5) + (matrix[i + 1][j] << 6) + (matrix[i][j] << 7));
			}
		}
        return bytes;
	}
	
	/*************************************************
	 * Method:packMatrix
	 * Description:change row packed bytes to bytes holding 8 vertical pixels each
	 * Input param: bytes width height
	 * output param: bytes
	 *************************************************/
	public static byte[] packMatrix(byte[] bytes, int width, int height){
        int paddedHeight = height;
        if (height%8 != 0 ){
        	paddedHeight = height + 8 - (height%8);
        }
        int[][] matrix = unpackBits(bytes, width, height);
        byte[] packBytes = new byte[width*paddedHeight/8];
		for (int i = 0; i < paddedHeight; i += 8) {
			for (int j = 0; j < width; j++) {
				packBytes[width * i / 8 + j] = (byte) (matrix[i + 7][j]
						+ (matrix[i + 6][j] << 1) + (matrix[i + 5][j] << 2)
						+ (matrix[i + 4][j] << 3) + (matrix[i + 3][j] << 4)
						+ (matrix[i + 2][j] << 5) + (matrix[i + 1][j] << 6) + (matrix[i][j] << 7));
			}
		}
        return packBytes;
	}
	
	/*************************************************
	* Method:binarizeBitmap
	* Description:trasfer the bitmap to int[][] 
	* Input param: bitmap height
	* output param: int[][]
	*************************************************/
    public static int[][] binarizeBitmap(Bitmap bitmap, int height) {
        int width = bitmap.getWidth();
        int[] pix = new int[width*bitmap.getHeight()];
        //get the bitmap pixel informations
        bitmap.getPixels(pix, 0, width, 0, 0, width, bitmap.getHeight());
        int[][] matrix = (int[][]) Array.newInstance(int.class, new int[] {height, width});
        //make the bitmat to matrix
        for (int i = 0; i < bitmap.getHeight(); i++) {
            for (int j = 0; j < width; j++) {
                int gray = pix[width * i + j];
                int alpha = gray & 0xFF000000;
                alpha = alpha>>24;
                int red = 0xFF & (gray >> 16);
                int green = 0xFF & (gray >> 8);
                int blue = 0xFF & gray;
                gray = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                if (alpha == 0){
                	matrix[i][j] = 0;
                }else if (gray < 125) {
                    matrix[i][j] = 1;
                } else {
                    matrix[i][j] = 0;
                }
            }
        }
        return matrix;
    }
	
	/*************************************************
	 * Method:unpackBits
	 * Description:to unpack bytes to bits number 
	 * Input param: bytes width and height
	 * output param: int[][]
	 *************************************************/
    public static int[][] unpackBits(byte[] gray, int width, int height) {
        int rows = height;
        if (height%8 != 0 ){
        	rows = height + 8 - (height%8);
        }
        int[][] matrix = (int[][]) Array.newInstance(int.class, new int[] {rows, width});
        int n = width / 8;
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j += 8) {
				int p = gray[i * n + j / 8];
				int p1 = 0xFF & p;
				for (int k = 0; k < 8; k++) {
					matrix[i][j + k] = p1 >> (7 - k) & 0x01;
				}
			}
		}
        return matrix;
    }
	
	/*************************************************
	 * Method:bytesToBitmap
	 * Description:trasfer the bytes to bitmap 
	 * Input param: bytes width and height
	 * output param: bitmap
	 *************************************************/
	public static Bitmap bytesToBitmap(byte[] gray, int width, int height)
	{
        int n = width / 8;
        int[] pix = new int[width*height];		
		for(int i = 0; i < height; i++)  
		{  
		    for(int j = 0; j < width; j += 8)  
		    {  
		        int p = gray[i * n + j / 8];  
		        int p1  = 0xFF & p ;
            	for(int k = 0; k<8; k++)  
            	{  
            		int p0 = p1 >> (7 - k) & 0x01;
            		if(p0 == 0)
            		{
            			pix[i*width+j+k] = 0xffffffff;
            		}
            		else
            		{
            			pix[i*width+j+k] = 0xff000000;
            		}
            	}  
		    }
		}
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pix, 0, width, 0, 0, width, height);
		return bitmap;
	}
	
	/*************************************************
	 * Method:bytesToInt
	 * Description:Conversion four byte to parse into int 
	 * Input param: b0,b1,b2,b3
	 * output param: int
	 *************************************************/
	public static int bytesToInt(byte b0, byte b1, byte b2, byte b3)
	{		  
		return (b0&0xFF)<<24 | (b1&0xFF)<<16 | ( b2&0xFF)<<8 | b3&0xFF; 
	}
	
	/*************************************************
	 * Method:bytesToHex
	 * Description:change byte[] to hex string
	 * Input param: bytes start,end
	 * output param: string
	 *************************************************/
	public static String bytesToHex(byte[] data, int start, int end){
        StringBuilder temp = new StringBuilder("");
    	String s;
        if(data == null || end <= 0  ) return null;
        for (int i = start; i<end; i++){
        	s = Integer.toHexString(data[i] & 0xFF);
        	if (s.length() < 2){
        		temp.append(0);
        	}
        	temp.append(s);
        }
        
        s = temp.toString();
        return s.toUpperCase();
	}
	
	/*************************************************
	 * Method:hexToBytes
	 * Description:change hex string to byte[]
	 * Input param: hexString
	 * output param: bytes
	 *************************************************/
	public static byte[] hexToBytes(String hexString) 
	{
        byte[] bytes;
        int length; 
        int i; 
        char[] hexChars;
        if (hexString == null || hexString.equals(""))
        	return null;
        hexString = hexString.toUpperCase();
        length = hexString.length() / 2;
        hexChars = hexString.toCharArray();
        bytes = new byte[length];
        for (i = 0; i < length; i++) {
            int pos = i * 2;
            bytes[i] = (byte) (hexChar2byte(hexChars[pos]) << 4 | hexChar2byte(hexChars[pos + 1]));
        }
        return bytes;
	}
	
	private static byte hexChar2byte(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}
	
}
