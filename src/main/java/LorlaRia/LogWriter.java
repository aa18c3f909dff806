package LorlaRia;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class LogWriter {

	public LogWriter() {

	}
	
	
	/**
	 * @param data : data wants to be written into file...
	 * @param folderName : creates a new folder in external storage. If not specified, the data will be written in the root directory.
	 * @param fileName : name of the file. If not specified, "SDK_log.txt" is used.
	 * @param isAppend : if true, data will be appended to an existing file. If false, a new file will be created. If a file with the same name exists,
	 *                   the old file will be overwritten.
	 * @param isNewline : if true and appending, a line break is written after the data.
	 *                   
	 * When called with only the data, the log is written to "SDK_log.txt" inside the "HPRT_SDK" folder.
	 */
	public static void writeLog(byte[] data, String folderName, String fileName, boolean isAppend, boolean isNewline) {

		// Nothing is written unless external storage is mounted, and any failure only prints a
		// stack trace.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // check sdcard mount
			// log filePath
			String logFilePath = "";
			if (TextUtils.isEmpty(folderName)) {
				logFilePath = Environment.getExternalStorageDirectory() + File.separator;
			} else {
				logFilePath = Environment.getExternalStorageDirectory() + File.separator + folderName + File.separator;
			}

			File logFilePathTmp = new File(logFilePath);
			// Missing folders are created, and if that fails the log is dropped.
			if (logFilePathTmp.exists() || logFilePathTmp.mkdirs()) {
				File logFile;
				if (TextUtils.isEmpty(fileName)) {
					logFile = new File(logFilePath + "SDK_log.txt");
				} else {
					logFile = new File(logFilePath + fileName);
				}
				RandomAccessFile raf = null;
				FileOutputStream out = null;
				try {
					if (isAppend) {
						raf = new RandomAccessFile(logFile, "rw");
						// Seeking to the current length appends to the file, and "rw" creates the
						// file if it is absent.
						raf.seek(logFile.length());
						raf.write(data);
						if (isNewline) {
							raf.write("\n".getBytes());
						}
					} else {
						// Without append the file is truncated and rewritten, and isNewline has no
						// effect.
						out = new FileOutputStream(logFile);
						out.write(data);
						out.flush();
					}

				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if (raf != null) {
							raf.close();
						}
						if (out != null) {
							out.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			}
		}
	}
	
	public static void writeLog(byte[] data) {
		// Short form that appends one line to HPRT_SDK/SDK_log.txt.
		writeLog(data, "HPRT_SDK", "SDK_log.txt", true, true);
	}
		
	
}
