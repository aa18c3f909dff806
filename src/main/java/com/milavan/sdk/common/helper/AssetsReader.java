/*
 * Reads a text file from the app's bundled assets into one string, line by line. Each line is
 * followed by a newline. IO errors are printed and swallowed, so a missing file gives an empty
 * string, and a read failure returns whatever was read before it.
 */
package com.milavan.sdk.common.helper;

import android.content.Context;
import android.content.res.AssetManager;

import com.milavan.sdk.common.base.Readable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 读取asset file
 *
 *
 */
public class AssetsReader implements Readable {
    private static final String TAG = AssetsReader.class.getSimpleName();
    private AssetManager assetManager;
    private Context context;

    /**
     * The asset manager is taken from the context once and reused for every read.
     */
    public AssetsReader(Context context) {
        this.context = context;
        this.assetManager = this.context.getAssets();
    }

    @Override
    public String getTxtFile(String fileName) {
        BufferedReader reader = null;
        InputStream in = null;
        StringBuilder buffer = new StringBuilder();
        String currentLine;
        try {
            in = assetManager.open(fileName);
            // Bytes are decoded with the platform default charset, since no charset is given.
            reader = new BufferedReader(new InputStreamReader(in));
            while ((currentLine = reader.readLine()) != null) {
                // readLine strips line endings and one newline is added back after every line, so
                // a file with lines "a" and "b" returns "a\nb\n" even when the last line had no
                // terminator.
                buffer.append(currentLine);
                buffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try, so a failure closing the stream still lets the reader be
            // closed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }
}
