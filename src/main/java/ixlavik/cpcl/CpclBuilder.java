/*
 * Builds one printer page as CRLF-terminated CPCL command text: initPage stores the header, each
 * draw or print method adds its commands through appendBytes into a fixed 128 KB commands array,
 * and build joins header, commands and a PRINT footer into the shared output buffer. Text, barcode
 * and QR data are encoded as GBK, so a Chinese character takes two bytes. Bitmaps are reduced to
 * one bit per pixel, packed eight pixels to a byte with the leftmost pixel in the high bit, and
 * sent either as hex text or as raw bytes. initPage must run before build, and callers read only
 * the first getLength() bytes of what build returns.
 */
package ixlavik.cpcl;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class CpclBuilder {

    /**
     * Output area filled by build and reused on every call; bytes past the current length may
     * still hold an earlier, longer page.
     */
    private byte[] buffer;
    /**
     * Byte count of the last page assembled by build; stays 0 until build runs.
     */
    private int length;

    /**
     * Set only by initPage, and build may append a rotation line to it; it is never cleared by
     * build, so each build with rotation adds one more line until initPage replaces the header.
     */
    private String header;
    private String footer;

    /**
     * Pending command bytes for the current page, filled from index 0 up to commandsSize.
     */
    private byte[] commands;
    private int commandsSize;

    /**
     * Allocates both 128 KB arrays; header stays null until initPage is called.
     */
    public CpclBuilder() {
        buffer = new byte[1024 * 128];
        length = 0;
        commands = new byte[1024 * 128];
        commandsSize = 0;
        this.commandsSize = 0;
    }

    /**
     * The height goes into the first header line and the width into PAGE-WIDTH, the reverse of the
     * argument order; a second call replaces the whole header.
     */
    public void initPage(int width, int height) {
        this.header = String.format("! 0 200 200 %d 1\r\nPAGE-WIDTH %d \r\n", height, width);
    }

    /**
     * Only rewinds the write position, so later appends overwrite the old bytes; the header is
     * kept.
     */
    public void reset() {
        this.commandsSize = 0;
    }

    public void drawLine(int xs, int ys, int xe, int ye, int width) {
        this.appendBytes(String.format("LINE %d %d %d %d %d\r\n", xs, ys, xe, ye, width).getBytes());
    }

    public void drawBox(int xs, int ys, int xe, int ye, int width) {
        this.appendBytes(String.format("BOX %d %d %d %d %d\r\n", xs, ys, xe, ye, width).getBytes());
    }

    /**
     * printText, printBackgroundText and printWrappedText emit their own SETMAG and finish with
     * SETMAG 0 0, so a value set here is overridden by any of them that follows.
     */
    public void setMagnification(int widthMag, int heightMag) {
        this.appendBytes(String.format("SETMAG %d %d\r\n", widthMag, heightMag).getBytes());
    }

    /**
     * Wraps one text command with optional underline and bold toggles, chooses magnification and
     * sizes from fontSel, then undoes the magnification and toggles so the next command starts
     * plain.
     */
    public void printText(int x, int y, String text, int fontSel, int direction, boolean hasBold, boolean hasLine,
                          boolean hasReverse) {
        int rasterY;
        int realFontWidth;
        int realFontHeight;
        // Counts printable ASCII characters; only font 4 fills it, and only the reverse-bar width
        // uses it.
        int checkFontAlphaChars;
        if (hasLine)
            this.appendBytes("UNDERLINE ON\r\n".getBytes());
        if (hasBold)
            this.appendBytes("SETBOLD 1\r\n".getBytes());
        checkFontAlphaChars = 0;
        // Each branch sets the magnification, the font value written into the command
        // (realFontHeight), a per-byte width used for the reverse bar, and the bar thickness
        // rasterY; any fontSel outside 1 to 9 is handled like 3.
        if (fontSel == 1) {
            this.appendBytes("SETMAG 0 0\r\n".getBytes());
            realFontHeight = 55;
            realFontWidth = 8;
            rasterY = 16;
        } else if (fontSel == 2) {
            this.appendBytes("SETMAG 0 0\r\n".getBytes());
            realFontHeight = 20;
            realFontWidth = 10;
            rasterY = 20;
        } else if (fontSel == 3) {
            this.appendBytes("SETMAG 0 0\r\n".getBytes());
            realFontHeight = 24;
            realFontWidth = 12;
            rasterY = 24;
        } else if (fontSel == 4) {
            this.appendBytes("SETMAG 0 0\r\n".getBytes());
            realFontHeight = 28;
            realFontWidth = 14;
            rasterY = 28;
            char cText[];
            cText = text.toCharArray();
            for (int i = 0; i < cText.length; i++) {
                // The range '!' to '~' leaves out the space, so spaces are measured at the full
                // realFontWidth.
                if (cText[i] >= '!' && cText[i] <= '~') {
                    ++checkFontAlphaChars;
                }
            }
        } else if (fontSel == 5) {
            this.appendBytes("SETMAG 0 0\r\n".getBytes());
            realFontHeight = 56;
            realFontWidth = 16;
            rasterY = 32;
        } else if (fontSel == 6) {
            this.appendBytes(String.format("SETMAG %d %d\r\n", 2, 2).getBytes());
            realFontHeight = 24;
            realFontWidth = 24;
            rasterY = 48;
        } else if (fontSel == 7) {
            this.appendBytes(String.format("SETMAG %d %d\r\n", 2, 2).getBytes());
            realFontHeight = 56;
            realFontWidth = 32;
            rasterY = 64;
        } else if (fontSel == 8) {
            this.appendBytes(String.format("SETMAG %d %d\r\n", 3, 3).getBytes());
            realFontHeight = 56;
            realFontWidth = 48;
            rasterY = 96;
        } else if (fontSel == 9) {
            this.appendBytes(String.format("SETMAG %d %d\r\n", 2, 2).getBytes());
            realFontHeight = 28;
            realFontWidth = 28;
            rasterY = 56;
        } else {
            this.appendBytes("SETMAG 0 0\r\n".getBytes());
            realFontHeight = 24;
            realFontWidth = 12;
            rasterY = 24;
        }

        // 0 maps to T, 1 to VT, 2 to T180 and 3 to T270; any other value keeps T.
        String directionText = "T";
        if (direction == 0) {
            directionText = "T";
        } else if (direction == 1) {
            directionText = "VT";
        } else if (direction == 2) {
            directionText = "T180";
        } else if (direction == 3) {
            directionText = "T270";
        }
        // realFontHeight fills the font slot and 0 the size slot; the text is inserted as given.
        String strCommand = String.format("%s %s %s %d %d %s\r\n",
                directionText, realFontHeight, 0, x, y, text);
        byte[] strCmdBytes = null;
        // If GBK is unsupported the text line is dropped, while the underline, bold and SETMAG
        // lines around it are still written.
        try {
            strCmdBytes = strCommand.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
        }
        if (strCmdBytes != null) {
            this.appendBytes(strCmdBytes);
        }
        // The bar length is estimated from GBK bytes. Font 3 with "ABC" gives 3 bytes × 12 = 36,
        // so endX = x + 36. Font 4 with "AB中" gives 4 bytes and 2 ASCII characters: 2 × 15 + 14 ×
        // (4 − 2) = 58.
        if (hasReverse) {
            byte[] tempBytes;
            try {
                tempBytes = text.getBytes("gbk");
                if (tempBytes == null) {
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                return;
            }

            int endX;
            if (checkFontAlphaChars > 0) {
                endX = x + (checkFontAlphaChars * 15 + realFontWidth * (tempBytes.length - checkFontAlphaChars));
            } else {
                endX = x + (realFontWidth * tempBytes.length);
            }
            // A horizontal inverse band starting at the text origin, rasterY dots thick.
            this.drawInverseLine(x, y, endX, y, rasterY);
        }
        // Toggles are switched off in the same conditions they were switched on, so the on and off
        // lines always pair up.
        this.appendBytes("SETMAG 0 0\r\n".getBytes());
        if (hasLine) {
            this.appendBytes("UNDERLINE OFF\r\n".getBytes());
        }
        if (hasBold) {
            this.appendBytes("SETBOLD 0\r\n".getBytes());
        }
    }

    /**
     * Breaks text into rows that fit between x and maxX and prints each row through printText with
     * direction 0 and no reverse bar. It stops at the first row that would pass maxY, dropping the
     * rest. The table below only sets the row pitch and character width; printText still picks the
     * command values for the same fontSel.
     */
    public void printWrappedText(int x, int y, int maxX, int maxY,
                                 String text, int fontSel, boolean hasBold, boolean hasLine, int firstLineIndent, int spacing) {
        int realFontHeight;
        int realFontWidth;

        switch (fontSel) {
            case 1:
                realFontHeight = 16;
                realFontWidth = 8;
                break;
            case 2:
                realFontHeight = 20;
                realFontWidth = 10;
                break;
            case 3:
                realFontHeight = 24;
                realFontWidth = 12;
                break;
            case 4:
                realFontHeight = 28;
                realFontWidth = 14;
                break;
            case 5:
                realFontHeight = 32;
                realFontWidth = 16;
                break;
            case 6:
                realFontHeight = 48;
                realFontWidth = 24;
                break;
            case 7:
                realFontHeight = 64;
                realFontWidth = 32;
                break;
            case 8:
                realFontHeight = 96;
                realFontWidth = 48;
                break;
            case 9:
                realFontHeight = 56;
                realFontWidth = 28;
                break;

            default:
                realFontHeight = 24;
                realFontWidth = 12;
                break;
        }

        // A negative area is clamped to 0; then the first test at i = 1 already overflows, so each
        // row holds a single character.
        int realTextAreaWidth = maxX - x;
        if (realTextAreaWidth < 0) {
            realTextAreaWidth = 0;
        }
        int realFirstLineIndentWidth = firstLineIndent;
        int lastIndex = 0;
        int i;
        int lineCount = 0;
        // Distance between row tops, so row n starts at y + n × fontRowHeight.
        int fontRowHeight = (realFontHeight + spacing);
        byte[] curTextBuffer = null;
        // Each piece is measured in GBK bytes, so a two-byte character counts double. A single
        // character never enters the loop and is printed as the last row; empty text prints nothing.
        for (i = 1; i < text.length(); i++) {
            // Row lineCount fits only while its bottom, (lineCount + 1) × fontRowHeight + y, is at
            // most maxY.
            if ((lineCount + 1) * (fontRowHeight) + y > maxY) {
                return;
            }
            curTextBuffer = null;
            try {
                String curText = text.substring(lastIndex, i);
                curTextBuffer = curText.getBytes("gbk");
            } catch (UnsupportedEncodingException e) {
                return;
            }
            if (curTextBuffer == null) {
                break;
            }
            // The +1 reserves room for the next character. Font 3 (width 12) with a 100-dot area
            // and no indent: at i = 8 the piece has 8 bytes, and (8 + 1) × 12 = 108 > 100, so
            // eight characters (96 dots) are printed. Two-byte characters count double.
            if (realFirstLineIndentWidth + (curTextBuffer.length + 1) * realFontWidth > realTextAreaWidth) {
                this.printText(x + realFirstLineIndentWidth, y + (fontRowHeight) * lineCount,
                        text.substring(lastIndex, i), fontSel, 0, hasBold, hasLine, false);
                ++lineCount;
                lastIndex = i;
                // Only the first row is indented.
                realFirstLineIndentWidth = 0;
            }
        }
        if ((lineCount + 1) * (fontRowHeight) + y > maxY) {
            return;
        }
        // Prints the leftover tail, which may be the whole text if no row was broken.
        if (lastIndex < text.length()) {
            this.printText(x + realFirstLineIndentWidth, y + (fontRowHeight) * lineCount,
                    text.substring(lastIndex), fontSel, 0, hasBold, hasLine, false);
        }
    }

    /**
     * Same command pattern as printText but with the BKT family after a BACKGROUND level line;
     * fontSel 10 adds 5× magnification, and unknown values use the fontSel 3 setting.
     */
    public void printBackgroundText(int x, int y, String text, String txtFont, int fontSel, int direction, boolean hasBold, int level) {
        this.appendBytes(String.format("BACKGROUND %d\r\n", level).getBytes());
        int realFontHeight;
        if (fontSel == 1) {
            this.appendBytes("SETMAG 0 0\r\n".getBytes());
            realFontHeight = 55;
        } else if (fontSel == 2) {
            this.appendBytes("SETMAG 0 0\r\n".getBytes());
            realFontHeight = 20;
        } else if (fontSel == 3) {
            this.appendBytes("SETMAG 0 0\r\n".getBytes());
            realFontHeight = 24;
        } else if (fontSel == 4) {
            this.appendBytes("SETMAG 0 0\r\n".getBytes());
            realFontHeight = 28;
        } else if (fontSel == 5) {
            this.appendBytes("SETMAG 0 0\r\n".getBytes());
            realFontHeight = 56;
        } else if (fontSel == 6) {
            this.appendBytes(String.format("SETMAG %d %d\r\n", 2, 2).getBytes());
            realFontHeight = 24;
        } else if (fontSel == 7) {
            this.appendBytes(String.format("SETMAG %d %d\r\n", 2, 2).getBytes());
            realFontHeight = 56;
        } else if (fontSel == 8) {
            this.appendBytes(String.format("SETMAG %d %d\r\n", 3, 3).getBytes());
            realFontHeight = 56;
        } else if (fontSel == 9) {
            this.appendBytes(String.format("SETMAG %d %d\r\n", 2, 2).getBytes());
            realFontHeight = 28;
        } else if (fontSel == 10) {
            this.appendBytes(String.format("SETMAG %d %d\r\n", 5, 5).getBytes());
            realFontHeight = 56;
        } else {
            this.appendBytes("SETMAG 0 0\r\n".getBytes());
            realFontHeight = 24;
        }

        if (hasBold)
            this.appendBytes("SETBOLD 1\r\n".getBytes());
        // 0 maps to BKT, 1 to BKT90, 2 to BKT180 and 3 to BKT270; others keep BKT.
        String directionText = "BKT";
        if (direction == 0) {
            directionText = "BKT";
        } else if (direction == 1) {
            directionText = "BKT90";
        } else if (direction == 2) {
            directionText = "BKT180";
        } else if (direction == 3) {
            directionText = "BKT270";
        }
        String strCommand = String.format("%s %s %s %d %d %s\r\n",
                directionText, realFontHeight, 0, x, y, text);
        byte[] strCmdBytes = null;
        try {
            strCmdBytes = strCommand.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
        }
        if (strCmdBytes != null) {
            this.appendBytes(strCmdBytes);
        }
        if (hasBold)
            this.appendBytes("SETBOLD 0\r\n".getBytes());
        this.appendBytes("SETMAG 0 0\r\n".getBytes());
    }

    /**
     * Orientation is in degrees: 0, 90, 180 and 270 choose the four command names, and any other
     * value falls back to BARCODE. The bar ratio is fixed at 1, and the line is encoded with the
     * platform default charset, not GBK.
     */
    public void printBarcode(int x, int y, String barcode, String codagbarType, int orientation, int thinWidth, int barcodeHeight) {
        String cmdString = "BARCODE";
        if (orientation == 0) {
            cmdString = "BARCODE";
        } else if (orientation == 90) {
            cmdString = "VBARCODE";
        } else if (orientation == 180) {
            cmdString = "BARCODE1";
        } else if (orientation == 270) {
            cmdString = "VBARCODE1";
        }
        this.appendBytes(String.format("%s %s %d 1 %d %d %d %s\r\n",
                cmdString, codagbarType, thinWidth, barcodeHeight, x, y, barcode).getBytes());
    }

    /**
     * Orientation 1 chooses VBARCODE and any other value chooses BARCODE. Model 2 and unit size
     * shapeSize go on the first line, and the data line is errLevel + "A," followed by the GBK
     * bytes of code, closed by ENDQR. If GBK fails, the data line carries only the prefix.
     */
    public void printQrCode(int x, int y, String code, int shapeSize, String errLevel, int orientation) {
        String cmdString = "BARCODE";
        if (orientation == 0) {
            cmdString = "BARCODE";
        } else if (orientation == 1) {
            cmdString = "VBARCODE";
        }
        int qrModel = 2;
        this.appendBytes(String.format("%s QR %d %d M %d U %d\r\n",
                cmdString, x, y, qrModel, shapeSize).getBytes());

        this.appendBytes(String.format("%sA,", errLevel).getBytes());

        byte[] bytes = null;

        try {
            bytes = code.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {

        }

        if (bytes != null) {
            this.appendBytes(bytes);
        }
        this.appendBytes("\r\nENDQR\r\n".getBytes());
    }

    public void printBitmap(Bitmap bitmap, int x, int y, int orientation) {
        // Rows are padded to whole bytes: width 10 gives 2 bytes per row, with the last 6 bits
        // left as 0.
        int widthBytes = (bitmap.getWidth() + 7) / 8;
        int[] bm_p = new int[bitmap.getWidth() * bitmap.getHeight()];
        byte[] bm_pb1bit = new byte[widthBytes * bitmap.getHeight()];

        bitmap.copyPixelsToBuffer(IntBuffer.wrap(bm_p));

        for (int i = 0; i < bitmap.getHeight(); i++) {
            for (int j = 0; j < bitmap.getWidth(); j++) {
                int iColor = bm_p[i * bitmap.getWidth() + j];

                int iRed = (iColor >> 16) & 0xFF;
                int iGreen = (iColor >> 8) & 0xFF;
                int iBlue = (iColor >> 0) & 0xFF;

                // Weighted gray with +50 for rounding: (255, 0, 0) gives (7650 + 50) / 100 = 77,
                // below 128, so a dot is set; white gives 255, so no dot. Bits 24 to 31 are
                // ignored.
                int iGray = ((iRed * 30) + (iGreen * 59) + (iBlue * 11) + 50) / 100;
                if (iGray < 128) {
                    bm_pb1bit[widthBytes * i + j / 8] |= 0X80 >> (j % 8);
                }
            }
        }

        // VEG is chosen for orientation 1, and EG otherwise; each packed byte becomes two hex
        // digits, so the payload is twice the packed size.
        String cmdString = String.format("%s %d %d %d %d ",
                (orientation == 1) ? "VEG" : "EG", widthBytes, bitmap.getHeight(), x, y);
        String imgBytesString = "";
        for (int i = 0; i < bm_pb1bit.length; i++) {
            imgBytesString += toHex(bm_pb1bit[i]);
        }
        this.appendBytes((cmdString + imgBytesString + "\r\n").getBytes());
    }

    /**
     * Reads two bytes per pixel into a short array and sets a dot only where the 16-bit value is
     * exactly 0. It sends a CG or VCG line ending in LF, followed by the packed bytes unencoded. A
     * null bitmap adds nothing.
     */
    public void printBitmapRaw(Bitmap bitmap, int x, int y, int orientation) {
        if (bitmap != null) {
            int widthBytes = (bitmap.getWidth() + 7) / 8;
            byte[] bm_pb1bit = new byte[widthBytes * bitmap.getHeight()];

            short[] pixels = new short[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.copyPixelsToBuffer(ShortBuffer.wrap(pixels));

            // Columns are the outer loop, but the bit position depends only on i and j, so the
            // packed result matches a row-major walk.
            for (int j = 0; j < bitmap.getWidth(); j++) {
                for (int i = 0; i < bitmap.getHeight(); i++) {
                    int color = pixels[i * bitmap.getWidth() + j];
                    if (color == 0)
                        bm_pb1bit[widthBytes * i + j / 8] |= 0X80 >> (j % 8);
                }
            }
            this.appendBytes(String.format("%s %d %d %d %d \n",
                    (orientation == 1) ? "VCG" : "CG", widthBytes, bitmap.getHeight(), x, y)
                    .getBytes());
            this.appendBytes(bm_pb1bit);
            this.appendBytes("\r\n".getBytes());
        }
    }

    /**
     * Meaningful only after build; it covers header, commands and footer.
     */
    public int getLength() {
        return this.length;
    }

    /**
     * directionP1 1 adds ZPROTATE90 to the stored header. mediaType 1 to 3 appends a sensing
     * command plus FORM after the page commands; 0 or any other value adds nothing.
     */
    public byte[] build(int directionP1, int mediaType) {
        if (directionP1 == 1) {
            this.header += String.format("ZPROTATE90\r\n");
        }
        if (mediaType == 0) {
        } else if (mediaType == 1) {
            this.appendBytes("GAP-SENSE\r\nFORM\r\n".getBytes());
        } else if (mediaType == 2) {
            this.appendBytes("BAR-SENSE\r\nFORM\r\n".getBytes());
        } else if (mediaType == 3) {
            this.appendBytes("BAR-SENSE LEFT\r\nFORM\r\n".getBytes());
        }
        this.footer = String.format("PRINT\r\n");

        // String.length() serves as the byte count, which holds because header and footer contain
        // only ASCII characters.
        this.length = this.header.length() + this.commandsSize + this.footer.length();

        System.arraycopy(this.header.getBytes(), 0, this.buffer, 0, this.header.length());
        System.arraycopy(this.commands, 0, this.buffer, 0 + this.header.length(), this.commandsSize);
        System.arraycopy(this.footer.getBytes(), 0, this.buffer, 0 + this.header.length() + this.commandsSize,
                this.footer.length());

        // Clears pending commands so the next page starts empty, while the header is kept for
        // reuse.
        this.commandsSize = 0;

        // Returns the shared array itself, which the next build overwrites.
        return this.buffer;
    }

    /**
     * There is no capacity check; going past 128 KB makes System.arraycopy throw
     * IndexOutOfBoundsException.
     */
    private void appendBytes(byte[] bytes) {
        System.arraycopy(bytes, 0, this.commands, this.commandsSize, bytes.length);
        this.commandsSize += bytes.length;
    }

    private void drawInverseLine(int xs, int ys, int xe, int ye, int width) {
        this.appendBytes(String.format("INVERSE-LINE %d %d %d %d %d\r\n", xs, ys, xe, ye, width).getBytes());
    }

    /**
     * Takes already packed 1-bit rows. It sends exactly widthBytes × height bytes as hex, padding
     * with zeros and ignoring extra input: width 20 and height 3 need 9 bytes, so with 5 input
     * bytes the last 4 are zero. Direction 1 chooses VEG, and any other value chooses EG.
     */
    public void printRasterImage(byte[] bytes, int width, int height, int x, int y, int direction) {
        int widthBytes = (width + 7) / 8;
        byte[] pb1bit = new byte[widthBytes * height];
        String cmdType = "EG";
        if (direction == 0) {
            cmdType = "EG";
        } else if (direction == 1) {
            cmdType = "VEG";
        }
        String cmdString = String.format("%s %d %d %d %d ", cmdType, widthBytes, height, x, y);
        String imgBytesString = "";
        for (int i = 0; i < (widthBytes * height); i++) {
            if (i + 1 > bytes.length) {
                pb1bit[i] = (byte) 0x00;
            } else {
                pb1bit[i] = bytes[i];
            }
            imgBytesString += toHex(pb1bit[i]);
        }
        imgBytesString += "\r\n";

        this.appendBytes(cmdString.getBytes());
        this.appendBytes(imgBytesString.getBytes());
    }

    /**
     * Masking after each shift keeps negative bytes in range: (byte) 0xA5 yields "A" then "5".
     */
    private String toHex(byte value) {
        String strTemp = "";

        strTemp += toHexDigit((byte) ((value >> 4) & 0x0F));
        strTemp += toHexDigit((byte) ((value >> 0) & 0x0F));

        return strTemp;
    }

    /**
     * toHex only passes values 0 to 15, which produce one uppercase digit each; the default branch
     * would return an empty string.
     */
    private String toHexDigit(byte value) {
        String ch = "";

        switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                ch = Character.toString((char) ('0' + value));
                break;

            case 10:
                ch = "A";
                break;

            case 11:
                ch = "B";
                break;

            case 12:
                ch = "C";
                break;

            case 13:
                ch = "D";
                break;

            case 14:
                ch = "E";
                break;

            case 15:
                ch = "F";
                break;

            default:
                Log.d("long", "ch is error ");
                break;
        }

        return ch;
    }
}
