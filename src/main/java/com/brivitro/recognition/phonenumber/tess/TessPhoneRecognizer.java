/*
 * Reads a phone number from a camera frame or bitmap by preparing the image with OpenCV, cropping
 * the likely number line, running OCR on it through TessEngine and then matching digits.
 * recognizeBitmap runs the steps in a fixed order. preprocessColors keeps one colour plane and
 * sets colorDominant, which binarize reads next. locateTextRegion crops a band from the binary and
 * colour images, and buildPhoneResult turns the engine's character areas into text and a
 * confidence. One shared instance serves every caller, so debug and colorDominant carry over
 * between calls.
 */
package com.brivitro.recognition.phonenumber.tess;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import com.brivitro.recognition.phonenumber.RecognitionCallback;
import com.brivitro.recognition.phonenumber.PhoneNumberRecognizer;
import com.brivitro.recognition.phonenumber.utils.CameraBitmapUtil;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

/**
 * @Description 基于Tess的电话识别实现
 */
public class TessPhoneRecognizer {
    /**
     * When true, locateTextRegion draws boxes on the bitmap, saves the colour crop to storage and
     * hands the annotated bitmap to the callback.
     */
    private boolean debug;//是否是调试模式

    /**
     * 判断图片主要颜色是不是由红蓝绿三种颜色构成
     * 如果是，则进一步做图片的增强处理
     */
    private boolean colorDominant = false;
    private static TessPhoneRecognizer instance;

    static {
        if (0 != 0) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        instance = new TessPhoneRecognizer();
    }

    public static TessPhoneRecognizer getInstance() {
        if (0 != 0) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return instance;
    }

    private TessPhoneRecognizer() {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        colorDominant = false;
    }

    /**
     * 设置为调错模式
     *
     * @param debug
     */
    public void setDebug(boolean debug) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.debug = debug;
    }

    /**
     * 识别相机的一帧数据
     *
     * @param nv21      相机一帧的原始数据
     * @param width     nv21数据的宽
     * @param height    nv21数据的高
     * @param clipFrame 感兴趣区域
     * @param ps        相机参数，用于计算
     * @return
     */
    public OCRResult recognizeFrame(byte[] nv21, int width, int height, Rect clipFrame, Camera.Parameters ps, RecognitionCallback callback) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // CameraBitmapUtil turns the NV21 buffer into a bitmap limited to clipFrame, using the
        // camera parameters; recognition then goes on as for any bitmap.
        Bitmap bitmap = CameraBitmapUtil.decodeCameraFrame(nv21, ps, width, height, clipFrame);
        return recognizeBitmap(bitmap,callback);
    }

    /**
     * 识别一张图片
     *
     * @param srcBitmap
     * @return
     */
    public OCRResult recognizeBitmap(Bitmap srcBitmap, RecognitionCallback callback) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Stays null if locateTextRegion finds nothing or if a step throws before the OCRResult is
        // built. A throw after that point returns the partly filled result, and a result with no
        // phone match carries images but no text.
        OCRResult result = null;
        try {
            // preprocessColors writes its chosen colour plane back into srcBitmap and returns that
            // same object, so the caller's bitmap and result.srcBitmap both hold the single-plane
            // image.
            Bitmap bitmap = preprocessColors(srcBitmap);
            // binarize writes its thresholded image into the bitmap it receives, so it gets a
            // mutable ARGB copy; bitmap itself stays the plane image that is used for cropping.
            Mat binaryMat = binarize(bitmap.copy(Bitmap.Config.ARGB_8888, true));
            CropResult cropResult = locateTextRegion(binaryMat, bitmap, callback);
            if (cropResult == null) return null;

            String phone = "";
            TessEngine tessEngine = TessEngine.getInstance();
            // Only the OCR crop is recognised; the filtered word areas are then read from the same
            // engine instance.
            String recognizedText = tessEngine.recognizeText(cropResult.getTessBitmap());
            Log.e("yui", recognizedText);
            List<CharArea> charAreas = tessEngine.getFilteredWordAreas();
            Bitmap croppedBitmap = cropResult.getBitmap();
            result = new OCRResult();
            result.setSrcBitmap(srcBitmap);
            result.setBitmap(croppedBitmap);
            result.setTessBitmap(cropResult.getTessBitmap());

            PhoneResult oneResult = buildPhoneResult(charAreas);
            if (oneResult != null) {
                phone = oneResult.getText();
                result.setText(phone);
                result.setConfidence(oneResult.getConfidence());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Joins the text of every character area and looks for an 11-digit number in it. A number that
     * passes isPhoneNumber is scored by its weakest character. Otherwise the method may still
     * return a result with confidence 5 and the matched text, which is empty under the default
     * pattern, if enough characters are confident and 1s are few. In any other case it returns
     * null.
     */
    private PhoneResult buildPhoneResult(List<CharArea> charAreas) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int confidence = 0;
        String phone = "";
        int charCount = charAreas.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < charCount; i++) {
            sb.append(charAreas.get(i).getText());
        }
        String m = sb.toString();
        phone = PhoneNumberMatcher.findPhoneNumber(m);
        PhoneResult phoneResult = null;

        Log.e("mergeChar", "m = " + m + " phone= " + phone);
        if (PhoneNumberMatcher.isPhoneNumber(phone)) {
            // The string index is used as a list index, which lines up only when each CharArea
            // text is a single character; the areas at start to start+10 are then the phone's
            // digits.
            int phoneStartIndex = m.indexOf(phone);
            int phoneEndIndex = phoneStartIndex + 11;
            List<CharArea> phoneNumberCharAreas = charAreas.subList(phoneStartIndex, phoneEndIndex);
            int phoneNumberSize = phoneNumberCharAreas.size();
            List<Float> phoneNumberConfi = new ArrayList<>();
            for (int pos = 0; pos < phoneNumberSize; pos++) {
                float charConfidence = phoneNumberCharAreas.get(pos).getConfidence();
                phoneNumberConfi.add(charConfidence);
            }
            // The confidence is the lowest per-character value cut to an int; for example, a
            // minimum of 71.8 among the 11 digits gives 71.
            float minConfi = Collections.min(phoneNumberConfi);
            confidence = (int) minConfi;
            phoneResult = new PhoneResult();
            phoneResult.setText(phone);
            phoneResult.setConfidence(confidence);
        } else {
            //统计识别结果中字符 1 的个数
            char[] m_chars = m.toCharArray();
            int num_1 = 0;
            for (int i = 0; i < m_chars.length; i++) {
                String c = String.valueOf(m_chars[i]);
                if (c.equals("1")) {
                    num_1 += 1;
                }
            }
            Log.e("oneCount", "" + num_1);
            // Counts the areas whose confidence exceeds the threshold held by
            // PhoneNumberRecognizer's shared instance.
            int count = 0;
            for (int i = 0; i < charCount; i++) {
                float confi = charAreas.get(i).getConfidence();
                if (confi > PhoneNumberRecognizer.getInstance().getThreshold())
                    count += 1;
            }
            // For example, 12 areas with 4 above the threshold and seven 1s give a result with
            // confidence 5. An empty area list gives a count of 0 and null.
            if (count >= 3 && num_1 <= 8) {//1 的个数不能多于 8个
                phoneResult = new PhoneResult();
                phoneResult.setText(phone);
                phoneResult.setConfidence(5);
            }
        }

        return phoneResult;

    }


    /**
     * 对图片预处理
     *
     * @param bitmap
     * @return
     */
    private Bitmap preprocessColors(Bitmap bitmap) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Counts the pixels where one of R, G or B exceeds both of the others by more than th. It
        // then picks the colour with the most such pixels and writes that single plane back into
        // the passed bitmap, which is returned.
        int redCount = 0;
        int greenCount = 0;
        int blueCount = 0;
        int blueDominant = 0;
        int greenDominant = 0;
        int redDominant = 0;

        int th = 50;
        List<Mat> mv = new ArrayList<>();
        Mat rgb = new Mat();
        Mat dst = new Mat();
        mv.add(rgb);
        Utils.bitmapToMat(bitmap, rgb);
        // Dropping alpha leaves 3 bytes per pixel in R, G, B order, which the stride-3 loop relies
        // on; split puts those planes at mv indices 0, 1 and 2.
        Imgproc.cvtColor(rgb, rgb, Imgproc.COLOR_RGBA2RGB);
        Core.split(rgb, mv);
        int colorChannels = rgb.channels();
        int cols = rgb.cols();
        int rows = rgb.rows();
        byte[] data = new byte[cols * rows * colorChannels];
        rgb.get(0, 0, data);
        for (int i = 0; i < data.length; i += 3) {
            int r = data[i] & 0xFF;
            int g = data[i + 1] & 0xFF;
            int b = data[i + 2] & 0xFF;
            // For example, (200, 100, 90) counts as red because 100 and 110 both exceed 50, while
            // (120, 100, 90) counts as none.
            if (b - g > th && b - r > th) {    //blue
                blueCount++;
            } else if (r - g > th && r - b > th) {   //red
                redCount++;
            } else if (g - r > th && g - b > th) {  //green
                greenCount++;
            }
        }

        // Exactly one flag is set here, and ties go to green; an image with no strongly coloured
        // pixel (all counts 0) keeps the green plane.
        if (blueCount > redCount) {
            if (blueCount > greenCount) {
                blueDominant++;
            } else {
                greenDominant++;
            }
        } else if (redCount > greenCount) {
            redDominant++;
        } else {
            greenDominant++;
        }
        // colorDominant becomes false when green is within 10 pixels of both red and blue, for
        // example red 5, green 0 and blue 8. binarize reads it to decide whether to brighten the
        // image.
        if (Math.abs(greenCount - redCount) < 10 && Math.abs(greenCount - blueCount) < 10) {
            colorDominant = false;
        } else {
            colorDominant = true;
        }
        if (blueDominant != 0) {
            // Writes the dominant colour's own plane, where pixels of that colour are brightest.
            Utils.matToBitmap(mv.get(2), bitmap);
        } else if (greenDominant != 0) {
            Utils.matToBitmap(mv.get(1), bitmap);
        } else if (redDominant != 0) {
            Utils.matToBitmap(mv.get(0), bitmap);
        } else {
            Utils.matToBitmap(dst, bitmap);
        }
        rgb.release();
        dst.release();
        return bitmap;
    }

    /**
     * 二值化处理
     *
     * @param srcBitmap 原始图片
     * @return 处理过后图片的opencv mat
     */
    private Mat binarize(Bitmap srcBitmap) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The incoming bitmap came from one plane, so its R, G and B are equal and the grey
        // conversion keeps that plane's value whatever the channel order.
        Scalar times = new Scalar(1.6, 1.6, 1.6);
        Mat rgbMat = new Mat();
        Mat m = new Mat();
        Utils.bitmapToMat(srcBitmap, rgbMat);
        Imgproc.cvtColor(rgbMat, m, Imgproc.COLOR_RGBA2RGB);
        Imgproc.cvtColor(m, m, Imgproc.COLOR_BGR2GRAY);
        if (colorDominant) {  //如果图片中颜色主要是 红 蓝 绿 三色，则将像素值放大 1.6 倍
            // Core.multiply saturates 8-bit values, so 150 becomes 240 and 200 clips to 255, which
            // pushes light pixels together before thresholding.
            Core.multiply(m, times, m);
        }
        // With THRESH_OTSU the given threshold of 0 is ignored and Otsu's method picks one from
        // the histogram; pixels above it become 220 and the rest become 0.
        Imgproc.threshold(m, m, 0, 220, Imgproc.THRESH_OTSU + Imgproc.THRESH_BINARY);
        // The binary image is also copied into srcBitmap; the returned one-channel Mat is what
        // locateTextRegion searches.
        Utils.matToBitmap(m, srcBitmap);
        return m;
    }


    /**
     * 定位图片中号码所在的区域
     *
     * @param mat      二值化后的图片
     * @param bitmap   预处理后的图片
     * @param callback 调试模式下接收标注后的图片
     */
    private CropResult locateTextRegion(Mat mat, Bitmap bitmap, RecognitionCallback callback) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Tries two ways to find the number line. The first uses wide blobs left after erosion. If
        // there are none, it uses tall, character-sized contours grouped into rows, and the first
        // row defines a full-width band. It returns null only when that second path finds no row.
        CropResult cropResult = null;
        Mat m = new Mat();
        Mat tempm = new Mat();
        Bitmap bmp32RGB = bitmap;
        // m is the RGBA colour image. The display crops and the thresholdAndClean input come from
        // it, while in the first path the binary mat supplies the OCR crop.
        Utils.bitmapToMat(bmp32RGB, m);
        m.clone();
        // Erosion takes the minimum over the window, so dark strokes spread sideways and
        // neighbouring characters fuse into one dark bar per text line.
        Imgproc.erode(mat, tempm, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(35, 5)));//用横向 35、纵向 5 的矩形结构元素做腐蚀
        List<MatOfPoint> contours = new ArrayList<MatOfPoint>();
        List<org.opencv.core.Rect> rects = new ArrayList<org.opencv.core.Rect>();
        Mat cont = new Mat();

        // RETR_LIST returns outer and hole contours alike, so dark bars lying inside the bright
        // background are included.
        Imgproc.findContours(tempm, contours, cont, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_TC89_L1, new Point(0, 0));//contours是边缘点的集合

        for (int j = 0; j < contours.size(); j++) {
            org.opencv.core.Rect rc = Imgproc.boundingRect(contours.get(j));
            // Keeps boxes over 1000 px whose integer width/height ratio is 5 to 14 and that start
            // past x=3. For example, 300x40 gives ratio 7 and area 12000 and is kept, while 100x25
            // gives ratio 4 and is dropped.
            if (rc.width * rc.height > 1000 && (rc.width / rc.height) > 4 && (rc.width / rc.height < 15) && rc.x > 3) {
                int GuTailk = 2;

                // Adds 2 px above and below; the top is clamped at 0 and the height is cut so the
                // box ends before the last image row.
                int carriery = rc.y - GuTailk < 0 ? 0 : rc.y - GuTailk;
                int carrierheight = (carriery + rc.height + GuTailk * 2) > mat.height() ? mat.height() - carriery-1 : rc.height + GuTailk * 2;

                rects.add(new org.opencv.core.Rect(rc.x, carriery, rc.width, carrierheight));
            }
        }

        if (0 < rects.size()) {
            cropResult = new CropResult();
            // Only the first box in contour order is used, and the same rectangle cuts the colour
            // crop from m and the OCR crop from the binary mat.
            tempm = m.submat(rects.get(0));
            Bitmap outputbitmap = Bitmap.createBitmap(tempm.cols(), tempm.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(tempm, outputbitmap);
            cropResult.setBitmap(outputbitmap);
            cropResult.setCropped(true);

            Mat tempMat2 = mat.submat(rects.get(0));
            Bitmap binaryBitmap = Bitmap.createBitmap(tempMat2.cols(), tempMat2.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(tempMat2, binaryBitmap);
            cropResult.setTessBitmap(binaryBitmap);
        } else {
            if (rects.size() == 0) {
                cropResult = new CropResult();
                List<org.opencv.core.Rect> rectList = new ArrayList();
                List<MatOfPoint> contours2 = new ArrayList<MatOfPoint>();
                // Second path: the contours come from the un-eroded binary image, so they outline
                // single characters rather than fused lines.
                Imgproc.findContours(mat, contours2, cont, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_TC89_L1, new Point(0, 0));
                int size = contours2.size();
                // Walks the contours from last to first, which sets the order in which
                // groupRowsByY sees the boxes.
                for (int j = size - 1; j >= 0; j--) {
                    org.opencv.core.Rect rc = Imgproc.boundingRect(contours2.get(j));
                    int carriageHeight = rc.height;
                    int carriageWidth = rc.width;
                    Point node1 = rc.tl();
                    Point node2 = rc.br();
                    // rate is height over width, since br minus tl equals the box size. A box must
                    // be 1.2 to 5 times taller than wide, cover over 300 px, and stay over 50 px
                    // from the top and left edges and within 100 px short of the right and bottom.
                    // For example, a 20x40 box has rate 2.0 and area 800.
                    double rate = (node2.y - node1.y) / (node2.x - node1.x);
                    if (rc.x > 50 && rc.x < m.width() - 100 && rc.y > 50 && rc.y < m.height() - 100 && rate > 1.2 && rate < 5.0) {
                        if (carriageHeight * carriageWidth > 300) {
                            if (debug) {
                                Imgproc.rectangle(m, node1, node2, new Scalar(255, 20, 147), 3);
                                Utils.matToBitmap(m, bitmap);
                            }
                            rectList.add(rc);
                        }
                    }
                }
                List<List<org.opencv.core.Rect>> rows = groupRowsByY(rectList);
                rows = sortRowsByX(rows);
                // Fewer than two kept boxes give no rows (see groupRowsByY), so the image yields
                // null.
                if (rows == null || rows.size() == 0) {
                    return null;
                }
                List<org.opencv.core.Rect> row = rows.get(0);
                org.opencv.core.Rect imgRect = new org.opencv.core.Rect(0, 0, m.width(), m.height());
                // The ink level of the row's first box, the leftmost after sorting, becomes the
                // binarisation threshold for the band.
                int meanThreshold = computeMeanThreshold(m, row);
                // The band starts 8 px above the first box and ends 15 px (3 + 12) below the last
                // box, across the full width. For example, first y=120 and last y=118 with height
                // 40 give the rows from 112 up to 173.
                int startY = row.get(0).y - 8;
                if (startY < 0) {
                    startY = 0;
                }
                int startX = row.get(row.size() - 1).x + row.get(row.size() - 1).width + 15;
                int endY = row.get(row.size() - 1).y + row.get(row.size() - 1).height + 3;
                int endYIRL = endY + 12;
                // If either bottom passes the image height, both are clamped to it, so the band
                // stays inside m.
                if (endY > imgRect.height || endYIRL > imgRect.height) {
                    endY = imgRect.height;
                    endYIRL = imgRect.height;
                }

                Point startPoint = new Point(0, startY);
                Point endPoint = new Point(startX, endY);
                Point endPointIRL = new Point(startX, endYIRL);
                Point endPointIRLX = new Point(m.width(), endYIRL);
                org.opencv.core.Rect validRect = new org.opencv.core.Rect(startPoint, endPointIRLX);
                // The band is a view into m. thresholdAndClean converts it to grey in a new Mat,
                // so the colour band stays intact for realBitmap.
                tempm = m.submat(validRect);
                Bitmap binary = thresholdAndClean(tempm, meanThreshold);
                Bitmap realBitmap = Bitmap.createBitmap(tempm.cols(), tempm.rows(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(tempm, realBitmap);
                cropResult.setTessBitmap(binary);
                cropResult.setBitmap(realBitmap);
                if (debug) {
                    Imgproc.rectangle(m, validRect.tl(), validRect.br(), new Scalar(255, 20, 147), 3);
                    Utils.matToBitmap(m, bitmap);
                    try {
                        Log.e("***", "************** 下面粘贴的截图 *************");

                        // Debug only: saves the colour band as WEBP at quality 60 under a
                        // timestamped name, and failures are only printed.
                        BufferedOutputStream bos1010 = new BufferedOutputStream(new FileOutputStream("/storage/emulated/0/ocrdebug/" + System.currentTimeMillis() + ".jpg"));
                        realBitmap.compress(Bitmap.CompressFormat.WEBP, 60, bos1010);
                        bos1010.flush();
                        bos1010.close();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // With debug on, the callback has to be a BitmapCallback; any other type makes
                    // the cast throw, and recognizeBitmap's catch then returns null.
                    RecognitionCallback.BitmapCallback bitmapCallback = (RecognitionCallback.BitmapCallback) callback;
                    bitmapCallback.onBitmap(bitmap);
                }
            } else {
                cropResult = new CropResult();
                cropResult.setBitmap(bitmap);
                cropResult.setTessBitmap(bitmap);
                cropResult.setCropped(false);
            }
        }
        return cropResult;
    }

    private int computeMeanThreshold(Mat mat, List<org.opencv.core.Rect> rectsList) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Averages the red value of near-grey dark pixels (channels within 20 of each other, red
        // under 140) in the first box, which is the ink of one character. For example, (60, 65,
        // 70) and (80, 82, 78) give 70, while (200, 200, 200) is skipped.
        int startX = rectsList.get(0).x;
        int startY = rectsList.get(0).y;
        int width = rectsList.get(0).width;
        int height = rectsList.get(0).height;
        Point startPoint = new Point(startX, startY);
        Point endPoint = new Point(startX + width, startY + height);
        Mat m1 = mat.submat(new org.opencv.core.Rect(startPoint, endPoint));
        int colorChannels = m1.channels();
        int cols = m1.width();
        int rows = m1.height();
        Log.e("channels", colorChannels + "");
        byte[] data = new byte[cols * rows * colorChannels];
        m1.get(0, 0, data);
        int count = 0;
        int rgbSum = 0;
        // The stride of 4 matches the RGBA layout of the m that locateTextRegion passes in.
        for (int i = 0; i < data.length; i += 3 + 1) {
            int r = data[i] & 0xFF;
            int g = data[i + 1] & 0xFF;
            int b = data[i + 2] & 0xFF;
            if (Math.abs(r - b) < 20 && Math.abs(r - g) < 20 && r < 140) {
                rgbSum += r;
                count++;
            }
            data[i] = (byte) r;
            data[i + 1] = (byte) g;
            data[i + 2] = (byte) b;
        }
        // If no pixel qualifies, count is 0 and the integer division throws ArithmeticException.
        // recognizeBitmap's catch then ends the recognition with null.
        int meanThreshold = rgbSum / count;
        Log.e("meanThreshold", meanThreshold + "");
        m1.put(0, 0, data);
        return meanThreshold;
    }

    private Bitmap thresholdAndClean(Mat mat, int meanThreshold) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Turns the colour band into black ink on white. It thresholds at meanThreshold, blanks
        // small contours, paints a white frame and then whitens isolated black pixels, and returns
        // the result as an ARGB bitmap for OCR.
        Mat m = new Mat();
        Imgproc.cvtColor(mat, m, Imgproc.COLOR_BGR2GRAY);
        // Pixels brighter than meanThreshold become 255 and the rest become 0, so ink as dark as
        // the sampled character stays black.
        Imgproc.threshold(m, m, meanThreshold, 255, Imgproc.THRESH_BINARY);
        List<MatOfPoint> contours = new ArrayList<MatOfPoint>();
        Mat cont = new Mat();
        Imgproc.findContours(m, contours, cont, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_TC89_L1, new Point(0, 0));//contours是边缘点的集合
        for (int j = 0; j < contours.size(); j++) {
            org.opencv.core.Rect rc = Imgproc.boundingRect(contours.get(j));
            Mat temp1;
            temp1 = m.submat(rc);
            double area = Imgproc.contourArea(contours.get(j), false);
            byte[] data = new byte[rc.width * rc.height * 1];
            temp1.get(0, 0, data);
            // A contour under 200 px of area has its whole bounding box filled white, and the
            // writes go through the submat into m.
            if (area < 200) {
                for (int i = 0; i < data.length; i++) {
                    data[i] = (byte) 255;
                }
            }
            temp1.put(0, 0, data);
        }
        int colorChannels = m.channels();
        int cols = m.width();
        int rows = m.height();
        byte[] data = new byte[cols * rows * colorChannels];
        m.get(0, 0, data);
        // Paints a one-pixel white border: the first test covers the left and right columns, the
        // second the top and bottom rows. This must come before the next loop, because a white row
        // 0 keeps that loop from reading below index 0.
        for (int i = 0; i < data.length; i++) {
            if (i > 0 && i < rows - 1) {
                data[i * cols] = (byte) 255;
                data[i * cols - 1] = (byte) 255;
            }
            if (i >= 0 && i < cols - 1) {
                data[i] = (byte) 255;
                data[(rows - 1) * cols + i] = (byte) 255;
            }
        }
        // pos addresses row i-1, so rows 0 to rows-3 are checked. A black pixel with at least 5 of
        // its 8 neighbours white (byte -1 is 255) turns white; a lone dot has 8 and is removed,
        // while a stroke pixel with 2 stays. Changes apply at once and can affect later
        // neighbours.
        for (int i = 1; i < rows - 1; i++) {
            for (int j = 1; j < cols - 1; j++) {
                int num = 0;
                int pos = (i - 1) * cols + j;
                if (data[pos] == 0) {
                    if (data[pos - 1] == -1) {
                        num++;
                    }
                    if (data[pos + 1] == -1) {
                        num++;
                    }
                    if (data[pos - cols] == (byte) -1) {
                        num++;
                    }
                    if (data[pos + cols] == (byte) -1) {
                        num++;
                    }
                    if (data[pos - cols - 1] == (byte) -1) {
                        num++;
                    }
                    if (data[pos - cols + 1] == (byte) -1) {
                        num++;
                    }
                    if (data[pos + cols - 1] == (byte) -1) {
                        num++;
                    }
                    if (data[pos + cols + 1] == (byte) -1) {
                        num++;
                    }
                }
                if (num >= 5) {
                    data[pos] = (byte) 255;
                }
            }
        }
        m.put(0, 0, data);
        Bitmap bmp32RGB = Bitmap.createBitmap(m.cols(), m.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(m, bmp32RGB);
        return bmp32RGB;
    }

    private List<List<org.opencv.core.Rect>> groupRowsByY(List<org.opencv.core.Rect> rectList) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Walks neighbouring pairs in list order and starts a new row when the next box's top is
        // more than 20 px below the current one's. The last box is added only through the pair
        // that contains it, and fewer than two boxes give an empty list. For example, tops 100,
        // 105 and 112 give one row of three, and tops 100 and 140 give [[100], [140]].
        List<List<org.opencv.core.Rect>> res = new ArrayList<List<org.opencv.core.Rect>>();
        int gap = 20;
        for (int i = 0; i < rectList.size() - 1; i++) {
            if (res.size() == 0) {
                res.add(new ArrayList<org.opencv.core.Rect>());
            }
            org.opencv.core.Rect rect1 = rectList.get(i);
            org.opencv.core.Rect rect2 = rectList.get(i + 1);
            if (rect2.tl().y - rect1.y > gap) {
                List<org.opencv.core.Rect> t1 = res.get(res.size() - 1);
                t1.add(rect1);

                res.add(new ArrayList<org.opencv.core.Rect>());
                List<org.opencv.core.Rect> t2 = res.get(res.size() - 1);
                t2.add(rect2);
                // Steps past the box just placed in the new row, so it is not added again as
                // rect1.
                i++;
            } else {
                List<org.opencv.core.Rect> t1 = res.get(res.size() - 1);
                t1.add(rect1);
                if (rect2 == rectList.get(rectList.size() - 1)) {
                    t1.add(rect2);
                }
            }
        }
        return res;
    }

    private List<List<org.opencv.core.Rect>> sortRowsByX(List<List<org.opencv.core.Rect>> rowData) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Sorts each row in place by left edge, so locateTextRegion's first and last boxes are the
        // leftmost and rightmost; the returned list is the same object.
        for (int i = 0; i < rowData.size(); i++) {
            List<org.opencv.core.Rect> row = rowData.get(i);
            Collections.sort(row, new Comparator<org.opencv.core.Rect>() {
                @Override
                public int compare(org.opencv.core.Rect r1, org.opencv.core.Rect r2) {
                    return r1.tl().x - r2.tl().x < 0 ? -1 : 1;
                }
            });
        }
        return rowData;
    }
}
