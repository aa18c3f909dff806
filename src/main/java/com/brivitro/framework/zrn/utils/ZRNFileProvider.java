package com.brivitro.framework.zrn.utils;

import androidx.core.content.FileProvider;

/**
 * ZRN 拍照、录像输出文件的 FileProvider（授权名 包名.fileprovider，见 {@link CameraUtil#getAuthority}）
 */
public class ZRNFileProvider extends FileProvider {
}
