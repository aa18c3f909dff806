/*
 * Bridges file-system operations to React Native under the name "ZRNFileManager": path checks,
 * directory creation, copy, move, recursive delete, listing, string writes, Base64 encoding and
 * image downscaling. Each JS call gets its answer through an optional callback. Exceptions are
 * caught inside each method and turned into a neutral answer (false, an empty array or an empty
 * map), so JS gets a plain value instead of an error. The remove method relies on the protected
 * deleteFile helper to walk directory trees.
 */
package com.brivitro.framework.zrn.modules;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.framework.tools.Base64ConvertUtils;
import com.brivitro.framework.tools.ImageSampleCalculator;
import com.brivitro.framework.tools.FileUtils;
import com.brivitro.framework.tools.ResourceHelper;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.utils.CameraUtil;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@NBSInstrumented
public class RNFileManager extends LegoRNJavaModule {

  public RNFileManager(@Nullable ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @NonNull
  @Override
  public String getName() {
    return "ZRNFileManager";
  }

  @ReactMethod
  public void documentPath(Callback callback) {
    LRNLog.d("RNFileManager, documentPath");
  }

  @ReactMethod
  public void cachePath(Callback callback) {
    LRNLog.d("RNFileManager, cachePath");
  }

  @ReactMethod
  public void libraryPath(Callback callback) {
    LRNLog.d("RNFileManager, libraryPath");
  }

  @ReactMethod
  public void isFile(String path, Callback callback) {
    LRNLog.d("RNFileManager, isFile path=" + path);
    // A null path makes the File constructor throw NullPointerException, which the catch below
    // turns into a false answer.
    try {
      if (callback != null) {
        File file = new File(path);
        callback.invoke(file.isFile());
      }
    } catch (Throwable e) {
      e.printStackTrace();

      if (callback != null) {
        callback.invoke(false);
      }
    }
  }

  @ReactMethod
  public void isDirectory(String path, Callback callback) {
    LRNLog.d("RNFileManager, isDirectory path=" + path);
    try {
      if (callback != null) {
        File file = new File(path);
        callback.invoke(file.isDirectory());
      }
    } catch (Throwable e) {
      e.printStackTrace();

      if (callback != null) {
        callback.invoke(false);
      }
    }
  }

  @ReactMethod
  public void makeDir(String path, Callback callback) {
    LRNLog.d("RNFileManager, makeDir path=" + path);
    // An existing path, file or directory, is left as it is and is still reported as true.
    FileUtils.prepareDir(path);

    try {
      File file = new File(path);
      if (!file.exists()) {
        file.mkdirs();
      }

      if (callback != null) {
        callback.invoke(true);
      }
    } catch (Throwable e) {
      e.printStackTrace();

      if (callback != null) {
        callback.invoke(false);
      }
    }
  }

  @ReactMethod
  public void copyFile(String from, String to, Callback callback) {
    LRNLog.d("RNFileManager, copyFile from=" + from + " to=" + to);

    try {
      File file = new File(from);
      // The source must be an existing, readable, regular file. A directory or a missing path
      // answers false before the destination is opened or created.
      if (!file.exists() || !file.isFile() || !file.canRead()) {
        if (callback != null) {
          callback.invoke(false);
        }
        return;
      }

      FileInputStream inputStream = new FileInputStream(from);
      // Opening the output creates the destination or truncates an existing one, so the
      // destination's parent directory must already exist.
      FileOutputStream outputStream = new FileOutputStream(to);

      int bytesRead;
      // Copies in 1024-byte chunks until read returns -1 at end of stream.
      byte[] buf = new byte[1024];
      while (-1 != (bytesRead = inputStream.read(buf))) {
        outputStream.write(buf, 0, bytesRead);
      }

      inputStream.close();
      outputStream.flush();
      outputStream.close();

      if (callback != null) {
        callback.invoke(true);
      }
    } catch (Throwable e) {
      e.printStackTrace();

      if (callback != null) {
        callback.invoke(false);
      }
    }
  }

  @ReactMethod
  public void moveFile(String from, String to, Callback callback) {
    LRNLog.d("RNFileManager, moveFile from=" + from + " to=" + to);

    try {
      File file = new File(from);
      if (!file.exists() || !file.isFile() || !file.canRead()) {
        if (callback != null) {
          callback.invoke(false);
        }
        return;
      }

      // The move is done as a copy followed by a delete, not a rename, so the source and
      // destination may be on different file systems.
      FileInputStream inputStream = new FileInputStream(from);
      FileOutputStream outputStream = new FileOutputStream(to);

      int bytesRead;
      byte[] buf = new byte[1024];
      while (-1 != (bytesRead = inputStream.read(buf))) {
        outputStream.write(buf, 0, bytesRead);
      }

      inputStream.close();
      outputStream.flush();
      outputStream.close();

      // The source is deleted only after the copy has been flushed and closed, so a copy that
      // throws leaves the source in place.
      file.delete();

      if (callback != null) {
        callback.invoke(true);
      }
    } catch (Throwable e) {
      e.printStackTrace();

      if (callback != null) {
        callback.invoke(false);
      }
    }
  }

  @ReactMethod
  public void remove(String path, Callback callback) {
    LRNLog.d("RNFileManager, remove path=" + path);

    try {
      File file = new File(path);
      // A missing path answers false. An existing file or whole directory tree is handed to
      // deleteFile.
      if (!file.exists()) {
        if (callback != null) {
          callback.invoke(false);
        }
        return;
      }

      boolean isSuc = deleteFile(file);
      if (callback != null) {
        callback.invoke(isSuc);
      }
    } catch (Throwable e) {
      e.printStackTrace();

      if (callback != null) {
        callback.invoke(false);
      }
    }
  }

  @ReactMethod
  public void listDir(String path, Callback callback) {
    LRNLog.d("RNFileManager, listDir path=" + path);

    // With no callback there is nobody to answer, so nothing is read.
    if (callback != null) {
      try {
        WritableArray fileList = Arguments.createArray();
        File dir = new File(path);
        // A missing path, a plain file or an unreadable directory all give an empty array, not an
        // error.
        if (!dir.exists() || !dir.isDirectory() || !dir.canRead()) {
          callback.invoke(fileList);
          return;
        }

        // Entries are bare names, not full paths, in the order File.list gives them. If list
        // returns null on an I/O error, the loop throws and the catch answers with an empty array.
        String[] names = dir.list();
        for (String name : names) {
          fileList.pushString(name);
        }

        callback.invoke(fileList);
      } catch (Throwable e) {
        e.printStackTrace();

        callback.invoke(Arguments.createArray());
      }
    }
  }

  @ReactMethod
  public void write(Object data, String to, Callback callback) {
    LRNLog.d("RNFileManager, write data=" + data + " path=" + to);

    try {
      // String.valueOf turns a null data into the text "null" and any other object into its
      // toString, encoded as UTF-8. The target file is overwritten.
      ByteArrayInputStream inputStream = new ByteArrayInputStream(String.valueOf(data).getBytes("UTF-8"));
      FileOutputStream outputStream = new FileOutputStream(to);

      int bytesRead;
      byte[] buf = new byte[1024];
      while (-1 != (bytesRead = inputStream.read(buf))) {
        outputStream.write(buf, 0, bytesRead);
      }

      inputStream.close();
      outputStream.flush();
      outputStream.close();

      if (callback != null) {
        callback.invoke(true);
      }
    } catch (Throwable e) {
      e.printStackTrace();

      if (callback != null) {
        callback.invoke(false);
      }
    }
  }

  @ReactMethod
  public void toBase64(String path, Callback callback) {
    LRNLog.d("RNFileManager, toBase64 path=" + path);

    // The map stays empty on every failure path, so JS detects failure by the absent "base64" key.
    WritableMap resultMap = Arguments.createMap();

    try {
      File file = new File(path);
      if (!file.exists() || !file.isFile() || !file.canRead()) {
        if (callback != null) {
          callback.invoke(resultMap);
        }
        return;
      }

      String base64 = Base64ConvertUtils.fileToBase64(path);
      if (base64 != null) {
        resultMap.putString("base64", base64);
      }

      if (callback != null) {
        callback.invoke(resultMap);
      }
    } catch (Throwable e) {
      e.printStackTrace();

      if (callback != null) {
        callback.invoke(resultMap);
      }
    }
  }

  @ReactMethod
  public void compressImage(ReadableMap params, Callback callback) {
    LRNLog.d("RNFileManager, compressImage params=" + ReadableMapUtil.toJson(params));
    // Without a callback the result could not be delivered, so no decoding is done.
    if (callback == null) {
      return;
    }

    WritableMap resultMap = Arguments.createMap();

    if (params == null) {
      callback.invoke(resultMap);
      return;
    }

    String path = ReadableMapUtil.getString(params, "path");
    // Quality scales the target size, defaulting to 0.1. For example, a 4000x3000 image with
    // quality 0.1 targets 400x300 for the sample-size calculation.
    double quality = ReadableMapUtil.getDouble(params, "quality", 0.1);
    String outputType = ReadableMapUtil.getString(params, "type", "path"); // 输出类型: path 或 base64

    if (!FileUtils.isValid(path)) {
      callback.invoke(resultMap);
      return;
    }

    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // The first decode reads only the dimensions into options, without allocating pixels.
      options.inJustDecodeBounds = true;
      NBSBitmapFactoryInstrumentation.decodeFile(path, options);
      int width = (int) (options.outWidth * quality);
      int height = (int) (options.outHeight * quality);

      options.inSampleSize = ImageSampleCalculator.calculateInSampleSize(options, width, height);
      // The second decode loads pixels using the sample size chosen from those dimensions.
      options.inJustDecodeBounds = false;
      Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, options);

      // Only the exact type "base64" returns a "base64" key. Any other value, including the
      // default "path", saves the bitmap to a new file and returns its "path".
      if (TextUtils.equals("base64", outputType)) {
        resultMap.putString("base64", Base64ConvertUtils.bitmapToBase64(bitmap));
      } else {
        String outputImagePath = CameraUtil.createEditImageOutputPath(ResourceHelper.getContext());
        CameraUtil.saveImage(bitmap, outputImagePath);
        resultMap.putString("path", outputImagePath);
      }

      callback.invoke(resultMap);
    } catch (Throwable e) {
      e.printStackTrace();

      // On any failure JS receives an empty map.
      callback.invoke(resultMap);
    }
  }

  /* 递归删除文件及文件夹 */
  protected boolean deleteFile(@NonNull File file) {
    // Recurses depth-first. A path that is neither a file nor a directory yields false, and a null
    // listing is treated like an empty directory.
    boolean isSuccess = false;

    try {
      if (file.isFile()) {
        file.delete();
        isSuccess = true;
      } else if (file.isDirectory()) {
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
          file.delete();
          isSuccess = true;
        } else {
          // For a non-empty directory the result is the AND of every child's result. The directory
          // itself is deleted last, because File.delete cannot remove a directory that still has
          // entries.
          isSuccess = true;
          for (File child : files) {
            isSuccess &= deleteFile(child);
          }
          file.delete();
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
      isSuccess = false;
    }

    return isSuccess;
  }
}
