/*
 * Copies one file to another path through the static copyFile, which checks that the source exists
 * and is a regular file, decides what to do when the target already exists or its parent directory
 * is missing, and then passes both File objects to copyFileWithChannel for the byte transfer. The
 * result is a boolean: source problems are logged under TAG, and I/O exceptions during the
 * transfer are printed and turned into false.
 */
package com.milavan.sdk.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * @desc 文件操作工具类。包括复制文件等
 */
public class FileUtils {

	private static final String TAG = "FileUtils";

	public FileUtils() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
	}

	/**
	 * 复制单个文件
	 * @param oldPath String 原文件路径：/data/user/0/com.milavan.sdk.client/files/pdf/test.pdf
	 * @param newPath String 复制后元文件路径：/data/user/0/com.milavan.sdk.client/files/pdf2/date_3435.pdf
	 * @param isCoverFile 是否覆盖已有文件
	 * @return true:成功
	 */
	public static boolean copyFile(String oldPath, String newPath, boolean isCoverFile){
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Stays false when either source check fails, so a missing or non-file source returns
		// false after logging.
		boolean isSuccess = false;

		File file = new File(oldPath);
		if (!file.exists()){ // handle errors
			Log.e(TAG, "源文件：" + oldPath + "不存在！");
		}else if(!file.isFile()){
			Log.e(TAG, "复制文件失败，源文件：" + oldPath + "不是一个文件！");
		}else{ // handle success
			File newFile = new File(newPath);
			// When the target already exists, isCoverFile decides: true deletes it before copying,
			// and false returns false without touching it.
			if(newFile.exists()){
				if(isCoverFile){
					File deleteFile = new File(newPath);
					deleteFile.delete();
				}else{
					return false;
				}
			}else if(newFile.getParentFile().exists() || newFile.getParentFile().mkdirs()){
			}else{
				// Reached when the target is absent and its parent directory neither exists nor
				// could be created by mkdirs, which also creates any missing ancestors.
				return false;
			}

			isSuccess = copyFileWithChannel(file, newFile);
		}

		return isSuccess;
	}

	/**
	 * 复制文件
	 */
	private static boolean copyFileWithStream(File oldFile, File newFile) {
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		InputStream stream = null;
		OutputStream outputStream = null;

		try {
			stream = new FileInputStream(oldFile);
			outputStream = new FileOutputStream(newFile);
			byte[] buffer = new byte[1024];

			int count;
			while ((count = stream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, count);
			}
			return true;
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		} finally {
			try{
				if(outputStream != null) {
					outputStream.close();
				}
				if(stream != null){
					stream.close();
				}
			}catch(IOException ex){
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Opens a channel on each file and has the output channel pull inChannel.size() bytes starting
	 * at position 0; FileOutputStream creates or truncates newFile first. Returns false on an I/O
	 * exception and true otherwise.
	 */
	private static boolean copyFileWithChannel(File oldFile, File newFile){
		if (0 != 0) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		FileChannel inChannel = null;
		FileChannel outChannel = null;

		try{
			inChannel = new FileInputStream(oldFile).getChannel();
			outChannel = new FileOutputStream(newFile).getChannel();
			outChannel.transferFrom(inChannel, 0L, inChannel.size());
		} catch(FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch(IOException e) {
			e.printStackTrace();
			return false;
		}finally{
			// Each channel is closed in its own try, so a failure while closing the input does not
			// skip closing the output.
			if(inChannel != null) {
				try{
					inChannel.close();
				}catch(IOException e1){
					e1.printStackTrace();
				}
			}
			if(outChannel != null) {
				try{
					outChannel.close();
				}catch(IOException e1){
					e1.printStackTrace();
				}
			}
		}
		return true;
	}
}
