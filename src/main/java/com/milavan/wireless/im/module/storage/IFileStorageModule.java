package com.milavan.wireless.im.module.storage;

import java.io.InputStream;

public interface IFileStorageModule {

    boolean saveFile(InputStream in, String filePath, String fileName);

    InputStream readFile(String filePath);

    boolean deleteFile(String filePath);

    boolean exists(String filePath);

    boolean createDirectory(String folderPath);

    boolean isSDStorageWritable();
}
