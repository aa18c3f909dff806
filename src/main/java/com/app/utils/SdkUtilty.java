/*
 * Static helpers for an Android app that read and write files, turn GBK-encoded bytes and text
 * files into strings and lines, and pack ints into little-endian bytes. They also map numeric
 * codes to Chinese name strings, read EXIF rotation, log the app's signing hash and show toasts
 * filtered by a level. The only shared state is the mutable toast threshold; readCsvRows builds on
 * readLines, and the other methods stand alone. Most failures are caught inside, so callers get an
 * empty, zero, false or null result instead of an exception.
 */
package com.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SdkUtilty {

    /**
     * Tag for most log output here; logDebug logs under its own fixed tag instead.
     */
    private static final String TAG = "SDKUtilty";

    /**
     * showToast displays a message only when its level is at most this value: with 2, levels 0 to
     * 2 show and level 3 is dropped. It is public and mutable, so changing it at runtime affects
     * every later caller.
     */
    public static int maxToastLevel            = 2;

    // little-endian packing of count ints starting at offset
    public static byte[] intsToBytes(int[] src,int offset,int count ) {


        // Each int takes 4 bytes, lowest byte first: 0x12345678 becomes 78 56 34 12. offset +
        // count must not exceed src.length, or the read throws ArrayIndexOutOfBoundsException.
        byte[] rev = new byte[4 * count];
        for(int i = 0; i < count; i++) {
            int val = (src[i+offset]);
            rev[i * 4] = (byte) (val & 0xFF);
            rev[i * 4 + 1] = (byte) ((val >> 8) & 0xFF);
            rev[i * 4 + 2] = (byte) ((val >> 16) & 0xFF);
            // The unsigned shift leaves only the top 8 bits, so no mask is needed before the byte
            // cast.
            rev[i * 4 + 3] = (byte) ((val >>> 24));
        }
        return rev;
    }

    // reads a 1078-byte bitmap header, then 720 rows of 1280 bytes stored bottom-up
    public void readRawImage(String filename,byte[] res,int fmt){

        try {
            FileInputStream in = new FileInputStream(filename);
            in.read(res, 0, 1078);
            // The first row in the file goes to offset 719*1280 = 920320 and the last to offset 0,
            // which flips the image to top-down order. The final row overwrites the 1078 header
            // bytes read above, so res must hold at least 921600 bytes and ends up with no header.
            for (int i = 0; i < 720; i++) {
                in.read(res, (719 - i) * 1280, 1280);
            }
            in.close();

        } catch (FileNotFoundException e) {
            // Errors are only printed; the caller gets res with whatever was filled before the
            // failure.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * change byte array to string ,gbk encoding
     */
    public static String bytesToGbkString(byte[] buf){

        String tv = "";
        int len = buf.length;
        // The first zero byte ends the string, as in C: {0x41, 0x42, 0, 0x43} decodes only the
        // first two bytes. A zero at index 0 gives "", and an array with no zero is decoded whole.
        for (int m = 0 ; m < buf.length; m ++) {
            if(buf[m] == 0) {
                len = m;
                break;
            }
        }

        try {
            tv = new String(buf, 0, len,"GBK");
        }
        catch (UnsupportedEncodingException b) {
            // If the charset is unavailable, the method returns "".
            Log.e(TAG, "GetStringFromByte Encoding GBK Error");
        }
        return tv;
    }
    // 文件是否存在
    public static boolean fileExists(String file_path){
        // Any exception, such as the NullPointerException that File throws for a null path, is
        // swallowed and reported as false.
        boolean res = false;
        try{
            File fp = new File(file_path);
            if(fp.exists()){
                res = true;
            }
        }
        catch(Exception e){
        }
        return res;
    }

    /**
     * check a directory exist or create it
     */
    public static boolean checkDirectory(String path, boolean create) {
        // Returns true if the path is already a directory, or if it was missing and mkdirs created
        // it with create set. It returns false for an existing plain file, for a missing path when
        // create is false, and when creation fails.
        boolean ret = false;
        try {
            File fp = new File(path);

            if (!fp.exists()) {
                if (create)
                    ret = fp.mkdirs();
            } else {
                ret = fp.isDirectory();
            }

        } catch (Exception e) {

        }

        return ret;
    }

    // 数据流写文件
    public static boolean writeStreamToFile(InputStream in,String str_output){
        // Returns true only when both arguments are non-null and the whole copy finishes; on that
        // path the caller's stream is closed too. Any exception gives false. An existing output
        // file is overwritten.
        boolean res = false;
        try{
            if(in != null && str_output != null){
                FileOutputStream fop = new  FileOutputStream(str_output);
                byte[] buffer =new byte[4096] ;
                int ret = 0;
                // Copies in 4096-byte chunks until read stops returning a positive count.
                while((ret = in.read(buffer))>0){
                    fop.write(buffer, 0, ret);
                }
                in.close();
                fop.flush();
                fop.close();
                res = true;
            }

        }
        catch(Exception e){
        }
        return res;
    }

    /**
     * Copies a content Uri's bytes to dstPath, replacing any existing file. Failures are only
     * printed and nothing is returned, so callers must check the destination themselves.
     */
    public static void  copyUriToFile(ContentResolver resolver,Uri uri,String dstPath){
        try {
            Log.i(TAG, "srcUri:" + uri + " DstFile:" + dstPath);
             InputStream in = resolver.openInputStream(uri);
             FileOutputStream out  = new FileOutputStream(dstPath);

            int ret = 0;
            byte[] buf = new byte[4096];

            while ((ret = in.read(buf)) > 0) {
                out.write(buf, 0, ret);
            }
            in.close();
            out.flush();
            out.close();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //read file,gbk encoding
    public static String readFileGbk(String filename){

    	// readLine strips each line ending, and the loop appends "\n" after every line, so CRLF
    	// input comes out as LF and non-empty output ends with a newline. A missing or unreadable
    	// file gives "" or the text read so far.
    	StringBuffer result = new StringBuffer("");
    	try {
			FileInputStream in = new FileInputStream(filename);
			InputStreamReader isr = new InputStreamReader(in,"GBK");
			BufferedReader br = new BufferedReader(isr);
			for(String str = br.readLine(); str != null; str = br.readLine()) { 
				result.append(str);
				result.append("\n");
	    	} 
			br.close();
		} catch (IOException e) {
		}
    	
    	return result.toString();
    }
    
    public static List<String> readLines(String filename){

    	// Holds the lines without terminators, decoded as GBK. Because the catch is outside the
    	// loop, an error partway through returns the lines already added, and a missing file
    	// returns an empty list.
    	List<String> rets = new ArrayList<String>();
    	try {
			FileInputStream in = new FileInputStream(filename);
			InputStreamReader isr = new InputStreamReader(in,"GBK");
			BufferedReader br = new BufferedReader(isr);
			for(String str = br.readLine(); str != null; str = br.readLine()) { 
				rets.add(str);
	    	} 
			br.close();
		} catch (IOException e) {
		}
    	
    	return rets;
    }
    
    
    //read file
    public static int readFileBytes( String filename, byte[] res,int len) {
		// One read call of at most len bytes. It returns the count read, which may be fewer than
		// len, or 0 if the file is missing. It returns -1 if the file is empty and len is above
		// zero.
		int ret = 0;
        try {
			FileInputStream in = new FileInputStream(filename);
			ret = in.read(res, 0, len);
			Log.i(SdkUtilty.TAG,"stream read "+ret);
			in.close();
        } catch (FileNotFoundException e) {
            Log.i(SdkUtilty.TAG,"FileNotFoundException:  "+filename);
        }catch (IOException e) {
            e.printStackTrace();
        }

		return ret;
    }

    public static String getNationName(int nation_id){
        // Codes 1 to 56, 97 and 98 map to fixed Chinese name strings; every other value, including
        // 0 and negatives, gives "".
        String ret_name = "";
        switch (nation_id){
            case 1:
                ret_name =  "汉";
                break;
            case 2:
                ret_name =  "蒙古";
                break;
            case 3:
                ret_name =  "回";
                break;

            case 4:
                ret_name =  "藏";
                break;
            case 5:
                ret_name =  "维吾尔";
                break;
            case 6:
                ret_name =  "苗";
                break;
            case 7:
                ret_name =  "彝";
                break;
            case 8:
                ret_name =  "壮";
                break;
            case 9:
                ret_name =  "布依";
                break;
            case 10:
                ret_name =  "朝鲜";
                break;
            case 11:
                ret_name =  "满";
                break;
            case 12:
                ret_name =  "侗";
                break;
            case 13:
                ret_name =  "瑶";
                break;
            case 14:
                ret_name =  "白";
                break;
            case 15:
                ret_name =  "土家";
                break;
            case 16:
                ret_name =  "哈尼";
                break;
            case 17:
                ret_name =  "哈萨克";
                break;
            case 18:
                ret_name =  "傣";
                break;
            case 19:
                ret_name =  "黎";
                break;
            case 20:
                ret_name =  "傈僳";
                break;
            case 21:
                ret_name =  "佤";
                break;
            case 22:
                ret_name =  "畲";
                break;
            case 23:
                ret_name =  "高山";
                break;
            case 24:
                ret_name =  "拉祜";
                break;
            case 25:
                ret_name =  "水";
                break;
            case 26:
                ret_name =  "东乡";
                break;
            case 27:
                ret_name =  "纳西";
                break;
            case 28:
                ret_name =  "景颇";
                break;
            case 29:
                ret_name =  "柯尔克孜";
                break;
            case 30:
                ret_name =  "土";
                break;
            case 31:
                ret_name =  "达斡尔";
                break;
            case 32:
                ret_name =  "仫佬";
                break;
            case 33:
                ret_name =  "羌";
                break;
            case 34:
                ret_name =  "布朗";
                break;
            case 35:
                ret_name =  "撒拉";
                break;
            case 36:
                ret_name =  "毛南";
                break;
            case 37:
                ret_name =  "仡佬";
                break;
            case 38:
                ret_name =  "锡伯";
                break;
            case 39:
                ret_name =  "阿昌";
                break;
            case 40:
                ret_name =  "普米";
                break;
            case 41:
                ret_name =  "塔吉克";
                break;
            case 42:
                ret_name =  "怒";
                break;
            case 43:
                ret_name =  "乌孜别克";
                break;
            case 44:
                ret_name =  "俄罗斯";
                break;
            case 45:
                ret_name =  "鄂温克";
                break;
            case 46:
                ret_name =  "德昂";
                break;
            case 47:
                ret_name =  "保安";
                break;
            case 48:
                ret_name =  "裕固";
                break;
            case 49:
                ret_name =  "京";
                break;
            case 50:
                ret_name =  "塔塔尔";
                break;
            case 51:
                ret_name =  "独龙";
                break;
            case 52:
                ret_name =  "鄂伦春";
                break;
            case 53:
                ret_name =  "赫哲";
                break;
            case 54:
                ret_name =  "门巴";
                break;
            case 55:
                ret_name =  "珞巴";
                break;
            case 56:
                ret_name =  "基诺";
                break;
            case 97:
                ret_name =  "其他";
                break;
            case 98:
                ret_name =  "外国血统中国籍人士";
                break;
            default:
            	ret_name = "";
                break;
        }
        return ret_name;
    }

    public  static void logDebug(String data){
        // Debug output goes under the fixed tag "CardSdk", not TAG.
        Log.d("CardSdk",data);
    }

    public static int logSignatureHash(Context mContext)
    {
        PackageManager pkManager = mContext.getPackageManager();
        String packageName = "";
        int hashCode = 0;
        try {
            packageName = mContext.getPackageName();
            PackageInfo pkInfo = pkManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signature is used. Its hashCode is logged as eight uppercase hex
            // digits, so -1 prints as FFFFFFFF. The method itself returns 0 whatever the hash is.
            hashCode = pkInfo.signatures[0].hashCode();
            Log.d("SDKUtilty","pkgname:"+packageName+ " SignHash:"+String.format("%08X",hashCode));
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static void showToast(Context context, String text, int duration, int level){
        // Lower levels are shown more often; see maxToastLevel for the cutoff.
        if(level<= maxToastLevel)
            Toast.makeText(context, text, duration).show();
    }

    /**
     * read a csv file to list of string[]
     */
    public static List<String[]> readCsvRows(String filename){
        // A missing file gives an empty list through readLines, so the result is empty too.
        List<String> lines = readLines(filename);
        List<String[]> rows = new ArrayList<String[]>();
        int line_num = lines.size();
        if(line_num > 0){
            for(int i = 0; i < line_num; i ++){
                String line = lines.get(i);
                // String.split drops trailing empty fields, so "a,b,," gives ["a","b"] and an
                // empty line gives [""]. Quotes are not treated specially, so a quoted comma still
                // splits the field.
                String[] items = line.split(",");
                rows.add(items);
            }
        }
        return rows;
    }

    /**
     * get image rotate degree for exif info
     */
    public static int getExifRotation(String imgFile){
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(imgFile);
        } catch (IOException e) {
            Log.e(TAG, "cannot read exif", e);
        }
        if (null != exifInterface) {
            // -1 marks a missing tag. Only the three rotation values map to degrees; normal,
            // flipped and transposed orientations fall through and return 0, as do a missing tag
            // and an unreadable file.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                // We only recognize a subset of orientation tag values.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                }

            }
        }

        return 0;
    }

    public static byte[] readStreamBytes(InputStream inputStream) {
        byte[] result = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // A null stream returns null before any read. An IOException partway through also returns
        // null, because result is only set after the loop ends.
        if (inputStream == null) {
            return null;
        }

        byte[] bytes=new byte[1024];
        try {
            // Reads 1024-byte chunks until read returns -1 and buffers them all in memory. The
            // stream is left open for the caller to close.
            for (int readNum=inputStream.read(bytes); readNum!=-1;readNum=inputStream.read(bytes)){
                baos.write(bytes,0,readNum);
            }
            result = baos.toByteArray();
        }catch (IOException e){
            return result;
        }
        return result;
    }
}
