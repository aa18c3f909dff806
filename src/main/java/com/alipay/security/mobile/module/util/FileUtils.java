/*
 * Reads a file as UTF-8 and returns all of its lines joined with the line breaks removed.
 */
package com.alipay.security.mobile.module.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F688a5113;

public final class FileUtils {

    public static String readFileLines(String path, String fileName) {
        if (0 != 0) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            File createFile = new File(path, fileName);
            if (!createFile.exists()) {
                // A missing file gives null, while an existing empty file gives "".
                return null;
            }

            reader = new BufferedReader(new InputStreamReader(new FileInputStream(createFile), "UTF-8"));
            String tempString;
            while ((tempString = reader.readLine()) != null) {
                // readLine strips line terminators, so the content "a\nb" comes back as "ab".
                builder.append(tempString);
            }
            reader.close();
            // Setting the reader to null stops the finally block from closing it a second time.
            reader = null;
            return builder.toString();

        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable t) {

                }
            }
        }
        // Reached only after an IOException. It returns whatever lines were read before the
        // failure, possibly "".
        return builder.toString();
    }
}
