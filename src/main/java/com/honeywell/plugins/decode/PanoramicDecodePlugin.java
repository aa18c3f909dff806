/*
 * Collects a chosen number of distinct barcodes across successive decode callbacks, outlining each
 * code from the latest decode with a running number and listing the collected data on screen.
 * onStart creates the shared lists, number table and counters, so decoding and drawing rely on it
 * having run first. onDecode maps each result's corners from image to view coordinates, numbers it
 * by data and symbology, and stores codes not seen before, with their images, until the
 * requirement is met. onDraw paints the current outlines and, the first time the stored count
 * equals the requirement, hands the results to listeners and restarts collection through onStart.
 */
package com.honeywell.plugins.decode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.honeywell.barcode.BarcodeBounds;
import com.honeywell.barcode.HSMDecodeResult;
import com.honeywell.barcode.HSMDecoder;
import com.honeywell.misc.HSMLog;
import com.honeywell.plugins.DecodeBasePlugin;
import com.honeywell.plugins.PluginResultListener;
import com.honeywell.plugins.SwiftPluginHelper;
import com.honeywell.plugins.ar.ARFrame;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PanoramicDecodePlugin extends DecodeBasePlugin
{
    /**
     * Overwritten by the constructor's count, so this default applies only until construction
     * finishes.
     */
    private int requiredScanCount = 1;

    private Context appContext;
    private List<Bitmap> barcodeImages;
    private List<HSMDecodeResult> uniqueResults;
    private List<ARFrame> arFrames;
    /**
     * Maps barcode data plus symbology to the label number shown on screen, so a code keeps the
     * same number across frames until onStart replaces the table.
     */
    private Hashtable<String, String> frameNumHashTable;
    private HSMDecoder decoder;
    private Paint paintFrame, paintText, paintTextWhite, paintSelected;

    /**
     * Set once notification happens so that repeated onDraw calls notify listeners only once per
     * collection.
     */
    private boolean done;
    /**
     * viewWidth and viewHeight feed the image-to-view coordinate mapping in onDecode; iFailures
     * counts decode failures since the last clear of the outlines.
     */
    private int viewWidth, viewHeight, iFailures;

    public PanoramicDecodePlugin(Context context, int count) {
        super(context);

        appContext = context;

        paintFrame = new Paint();
        paintFrame.setStyle(Paint.Style.FILL_AND_STROKE);
        paintFrame.setColor(Color.GREEN);
        paintFrame.setStrokeWidth(4);
        paintFrame.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.SOLID));

        paintTextWhite = new Paint();
        paintTextWhite.setStyle(Paint.Style.FILL_AND_STROKE);
        paintTextWhite.setColor(Color.WHITE);
        paintTextWhite.setTextSize(45);

        paintText = new Paint();
        paintText.setStyle(Paint.Style.FILL_AND_STROKE);
        paintText.setColor(Color.GREEN);
        paintText.setStrokeWidth(4);
        paintText.setTextSize(60);

        paintSelected = new Paint();
        paintSelected.setStyle(Paint.Style.FILL_AND_STROKE);
        paintSelected.setColor(Color.GREEN);
        paintSelected.setStrokeWidth(1);
        // An alpha of 100 out of 255 makes the filled quadrilateral translucent, so the barcode
        // stays visible beneath it.
        paintSelected.setAlpha(100);

        decoder = HSMDecoder.getInstance(context);

        setDecodeResultRequirement(count);

    }

    /**
     * Changes the number of codes to be detected before notifying the registered
     * result listeners.
     *
     * @param count the number of unique codes required
     */
    public void setDecodeResultRequirement(int count)
    {
        requiredScanCount = count;
    }

    /**
     * Overrides default color object used for drawing barcode bounds.
     *
     * @param color the color
     */
    @Override
    public void setAccentColor(int color) {   // Be sure to update other object such as paint etc..
        // paintSelected is not updated here, so the translucent fill stays green whatever accent
        // color is set.
        super.setAccentColor(color);
        paintFrame.setColor(color);
        paintText.setColor(color);
    }

    /**
     * Returns the plugin's current decode result requirement.
     *
     * @return int
     */
    public int getDecodeResultRequirement() {
        return requiredScanCount;
    }

    /**
     * Returns the images of the most recently decoded codes.
     *
     * @return List<Bitmap>
     */
    public List<Bitmap> getLastBarcodeImages() {
        // The returned list is the live one; onStart assigns a new list, so a reference fetched
        // earlier keeps the previous collection's images.
        return barcodeImages;
    }

    @Override
    protected void onStart() {
        super.onStart();
        frameNumHashTable = new Hashtable<String, String>();
        arFrames = new ArrayList<ARFrame>();
        uniqueResults = new ArrayList<HSMDecodeResult>();
        barcodeImages = new ArrayList<Bitmap>();
        done = false;
        iFailures = 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onDecode(final HSMDecodeResult[] result) {

        boolean duplFound;

        try
        {
            super.onDecode(result);

            // Once the requirement is met, later decodes are ignored entirely and the last
            // outlines stay until onDecodeFailed or onStart clears them.
            if (uniqueResults.size() < requiredScanCount)
            {
                List<ARFrame> frames = new ArrayList<ARFrame>();
                for (HSMDecodeResult decodeResult : result)
                {
                    BarcodeBounds barcodeBounds = decodeResult.getBarcodeBounds();
                    int imageWidth = barcodeBounds.getOriginalImageWidth();
                    int imageHeight = barcodeBounds.getOriginalImageHeight();
                    int screenRotation = SwiftPluginHelper.getScreenRotation(appContext);
                    Point topLeft = SwiftPluginHelper.imgCoordToViewCoord(barcodeBounds.getTopLeft(), viewWidth, viewHeight, imageWidth, imageHeight, screenRotation);
                    Point topRight = SwiftPluginHelper.imgCoordToViewCoord(barcodeBounds.getTopRight(), viewWidth,viewHeight,imageWidth, imageHeight, screenRotation);
                    Point bottomLeft = SwiftPluginHelper.imgCoordToViewCoord(barcodeBounds.getBottomLeft(), viewWidth, viewHeight,imageWidth, imageHeight, screenRotation);
                    Point bottomRight = SwiftPluginHelper.imgCoordToViewCoord(barcodeBounds.getBottomRight(), viewWidth, viewHeight,imageWidth, imageHeight, screenRotation);
                    // A number is assigned to every decoded code, stored or not, so labels follow
                    // the order in which each code was first seen.
                    int frameNum = AssignFrameNumber(decodeResult);
                    frames.add(new ARFrame(decodeResult, topLeft, topRight, bottomLeft, bottomRight, frameNum));

                    String dat = decodeResult.getBarcodeData();
                    String sym = decodeResult.getSymbology();
                    duplFound = false;
                    // A code counts as a duplicate only when both symbology and data match a
                    // stored result.
                    for(HSMDecodeResult resultfo : uniqueResults)
                    {
                        if((resultfo.getSymbology().equals(sym)) &&(resultfo.getBarcodeData().equals(dat)))
                        {
                            duplFound=true;
                            break;
                        }
                    }
                    // The size is checked again because one batch can hold more new codes than
                    // free slots; with a requirement of 2, one stored and two new codes in the
                    // batch, only the first new code is stored.
                    if ((!duplFound) &&(uniqueResults.size() < requiredScanCount))
                    {
                        {
                            beepIfSoundEnabled();
                            uniqueResults.add(decodeResult);
                            // Added in the same step as the result, so barcodeImages stays
                            // index-aligned with uniqueResults.
                            barcodeImages.add(decoder.getLastBarcodeImage(decodeResult.getBarcodeBounds()));
                        }

                    }
                }
                // Replaces rather than appends, so only codes from the most recent decode are
                // outlined.
                arFrames = frames;
            }
        } catch (Exception e)
        {
            HSMLog.e(e);
        }
    }


    @Override
    protected void onDecodeFailed() {

        super.onDecodeFailed();
        iFailures++;
        // The check passes on the sixth failure, so outlines are cleared on every sixth failure;
        // successful decodes do not reset the counter.
        if(iFailures > 5)
        {
            arFrames = new ArrayList<ARFrame>();
            iFailures = 0;
        }
    }

    @Override
    protected void onImage(byte[] bytes, int width, int height) {
        super.onImage(bytes, width, height);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width,height,oldWidth,oldHeight);
        adjustGUIScalars(width, height);

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try
        {
            Path path;
            // The view size is refreshed on every draw, so the next onDecode maps coordinates
            // using the current dimensions.
            adjustGUIScalars(getWidth(), getHeight());
            // The aimer and overlay text are hidden whenever at least one outline is drawn and
            // shown again when none are.
            hideAimer(arFrames.size() != 0);
            hideOverlayText(!(arFrames.size() == 0));

            for (ARFrame f: arFrames) {
                path = new Path();
                path.moveTo(f.tl.x, f.tl.y);
                path.lineTo(f.tr.x, f.tr.y);
                path.lineTo(f.br.x, f.br.y);
                path.lineTo(f.bl.x, f.bl.y);
                path.lineTo(f.tl.x, f.tl.y);
                canvas.drawPath(path, paintSelected);
                canvas.drawLine(f.tl.x, f.tl.y, f.tr.x, f.tr.y, paintFrame);
                canvas.drawLine(f.tr.x, f.tr.y, f.br.x, f.br.y, paintFrame);
                canvas.drawLine(f.br.x, f.br.y, f.bl.x, f.bl.y, paintFrame);
                canvas.drawLine(f.bl.x, f.bl.y, f.tl.x, f.tl.y, paintFrame);
                Point centroid = f.GetCentroid();
                // Shows the code's number against the requirement, for example "2/3".
                String text = f.number + "/" + requiredScanCount;
                // Half the text width is subtracted from the centroid's x so the label is centered
                // horizontally on the code.
                float centerX = paintText.measureText(text) / 2;
                canvas.drawText(text, (centroid.x - centerX), (centroid.y), paintText);
            }

            // The first baseline matches the 45-pixel text size, and each following line moves
            // down 55 pixels, listing entries as "1: data", "2: data".
            int yOfs = 45;
            for(int i = 0; i < uniqueResults.size(); i++)
            {
                String message = i + 1 + ": ";
                message += uniqueResults.get(i).getBarcodeData();
                canvas.drawText(message, 10, yOfs, paintTextWhite);
                yOfs += 55;
            }

            if (!done && uniqueResults.size() == requiredScanCount) {
                done = true;
                NotifyListeners();
            }
        } catch (Exception e) {
            HSMLog.e(e);
        }
        // Called outside the try block, so redrawing continues on every frame even after an
        // exception.
        invalidate();
    }

    private void adjustGUIScalars(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    private int AssignFrameNumber(HSMDecodeResult result){

        // The key concatenates data and symbology, so the same data under two symbologies gets two
        // numbers.
        String hashTableKey = result.getBarcodeData()+ result.getSymbology();
        String frameNumString = frameNumHashTable.get(hashTableKey);
        Integer frameNum ;
        //Check if key is in the hashtable
        if(frameNumString!=null){
            frameNum = Integer.parseInt(frameNumString);
        }
        else{
            // Entries are never removed before onStart replaces the table, so size plus one yields
            // sequential numbers starting at 1.
            frameNum = frameNumHashTable.size()+1;
            frameNumHashTable.put(hashTableKey,frameNum.toString());
        }
        return frameNum;

    }


    /*
     * Notify registered result listeners with the unique decode result objects and their images,
     * then restart the scan.
     */
    private void NotifyListeners()
    {
        // Results are copied into arrays, so listeners keep them after onStart replaces the lists.
        HSMDecodeResult[] resultObjs = new HSMDecodeResult[uniqueResults.size()];
        for (int i = 0; i < uniqueResults.size(); ++i) {
            resultObjs[i] = uniqueResults.get(i);
        }

        Bitmap[] bmp = new Bitmap[barcodeImages.size()];
        for (int i = 0; i < barcodeImages.size(); ++i) {
            bmp[i] = barcodeImages.get(i);
        }

        // Each listener is cast to PanoramicDecodeResultListener; a listener of another type
        // throws ClassCastException, which onDraw logs, leaving later listeners unnotified and
        // collection not restarted while done stays true.
        for (PluginResultListener listener: getResultListeners()) {
            ((PanoramicDecodeResultListener)listener).onPanoramicDecodeResult(resultObjs, bmp);
        }

        signalResultFound(20);
        // Resets the lists, number table, done flag and failure count so the next collection
        // starts empty.
        onStart();
    }
}
