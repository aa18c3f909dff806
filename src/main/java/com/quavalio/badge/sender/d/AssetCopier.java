package com.quavalio.badge.sender.d;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetCopier
{

    /**
     * Copies assets/path+createFileName to filesDir/.hyco/path. path is joined directly to the
     * file name, so it must end with "/" or be empty.
     */
    public static void copyAsset(Context context, String path, String createFileName)
    {
        File path2 = new File(context.getFilesDir() + "/.hyco/" + path);
        if (!path2.exists())
        {
            Log.i("dpcC", "创建文件夹" + path2.getPath() + "  " + path2.mkdirs());
        }

        // the asset is stored as .sb but must be written out as .so
        String targetName = createFileName.equals("libminilzo.sb") ? "libminilzo.so" : createFileName;

        File file = new File(context.getFilesDir() + "/.hyco/" + path, targetName);
        // An existing target is never overwritten, so a changed asset is not copied again.
        if (file.exists())
        {
            Log.i("dpcC", "文件已经创建  file = " + file.getPath());
        } else
        {
            try
            {
                Log.i("dpcC", "开始拷贝了。。。。file.createNewFile() =" + file.createNewFile());
                Log.i("dpcC", "开始拷贝了。。。。file =" + file.getPath());
                // The asset is read under the source name, while the file written uses targetName.
                InputStream is = context.getAssets().open(path + createFileName);
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024 * 8];
                int count = 0;
                while ((count = is.read(buffer)) != -1)
                {
                    fos.write(buffer, 0, count);
                }
                is.close();
                fos.close();
                Log.i("dpcC", "拷贝结束");
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }


}
