/*
 * Parses simple header-style text: matchesHeaderName checks whether a line starts with a given
 * name and a colon, and extractValue returns the text after that colon. trimDelimiters and
 * splitList turn a bracketed, quoted, comma-separated value into a list of bare strings. readFile
 * loads a whole file as one string.
 */
package com.uc.webview.export.rule;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class CdTextUtils {

    // Checks that line starts with headerName (lower-case letters of line are upper-cased)
    // followed by optional spaces and a ':'.
    public static boolean matchesHeaderName(String headerName, String line) {
        boolean result = false;
        int i;
        // The characters of line are upper-cased before comparison, so headerName must itself be
        // upper-case to match. line must be at least as long as headerName, or charAt throws
        // StringIndexOutOfBoundsException. An empty headerName returns false.
        int len = headerName.length();
        for (i = 0; i < len; i++) {
            char c = line.charAt(i);
            if ('a' <= c && c <= 'z') {
                // Subtracting 32 turns an ASCII lower-case letter into upper case, e.g. 'h' (104)
                // becomes 'H' (72).
                c -= 32;
                result = c == headerName.charAt(i);
            } else {
                result = c == headerName.charAt(i);
            }
            if (!result) break;
        }
        // Only spaces may sit between the name and the colon, so "HOST :x" passes and "HOSTNAME:x"
        // fails at 'N'. If line ends right after the name, this loop never runs and the result
        // stays true.
        if (result) {
            for (; i < line.length(); i++) {
                if (line.charAt(i) == ' ') {
                    continue;
                } else if (line.charAt(i) == ':') {
                    result = true;
                } else {
                    result = false;
                }
                break;
            }
        }
        
        return result;
    }

    public static String extractValue(String line) {
        return line.substring(line.indexOf(':') + 1).trim();
    }

    // Strips whitespace, brackets, braces and quotes from both ends.
    public static String trimDelimiters(String str) {
        String result = str;
        int start = 0;
        int end = str.length() - 1;
        // Any char at or below a space counts as whitespace. Delimiters inside the text are kept:
        // "  ['a', 'b']  " becomes "a', 'b".
        for (; start <= end; start++) {
            if (str.charAt(start) <= ' ') {
                continue;
            } else if (str.charAt(start) == '[') {
                continue;
            } else if (str.charAt(start) == '"') {
                continue;
            } else if (str.charAt(start) == '\'') {
                continue;
            } else if (str.charAt(start) == '{') {
                continue;
            }
            break;
        }
        for (; end >= start; end--) {
            if (str.charAt(end) <= ' ') {
                continue;
            } else if (str.charAt(end) == ']') {
                continue;
            } else if (str.charAt(end) == '"') {
                continue;
            } else if (str.charAt(end) == '\'') {
                continue;
            } else if (str.charAt(end) == '}') {
                continue;
            }
            break;
        }
        // The same instance is returned when nothing was stripped. If every char is a delimiter,
        // start passes end and the result is empty, e.g. "[]" gives "".
        if (start != 0 || end != str.length() - 1) {
            result = str.subSequence(start, end + 1).toString();
        }
        return result;
    }

    public static ArrayList<String> splitList(String str) {
        ArrayList<String> result = new ArrayList<String>(4);
        // Each piece is trimmed on its own, so "[a, 'b']" yields a and b. String.split drops
        // trailing empty pieces, so "a,b," gives two entries.
        if (str.indexOf(',') < 0) {
            result.add(trimDelimiters(str));
        } else {
            String[] split = str.split(",");
            for (String s : split) {
                result.add(trimDelimiters(s));
            }
        }
        return result;
    }


    public static String readFile(String filePath) {
        String fileContent = null;
        if (filePath != null){
            BufferedReader reader = null;
            FileInputStream fileInputStream = null;
            try {
            	fileInputStream = new FileInputStream(filePath);
                reader = new BufferedReader(new InputStreamReader(fileInputStream));
                StringBuilder sb = new StringBuilder("");
                String line;
                // readLine strips line terminators and none are added back, so lines "a" and "b"
                // become "ab".
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                fileInputStream.close();
                fileContent = sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (reader != null){
                        reader.close();
                    }
                    if (fileInputStream != null){
                    	fileInputStream.close();
                    }
                } catch (IOException ie) {
                    // Only errors while closing depend on the CDController log switch; the read
                    // error is always printed.
                    if(CDController.enablePrintLog()){
                        ie.printStackTrace();
                    }
                }
            }
        }
        return fileContent;
    }

}
