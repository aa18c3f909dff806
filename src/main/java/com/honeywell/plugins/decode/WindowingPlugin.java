/*
 * Overlays a resizable decode window on the camera preview and keeps the barcode decoder's window
 * in step with it. The window is a screen-space Rect that comes from setWindow, is defaulted on
 * the first draw, or is reshaped by one- or two-finger touches. Each change passes through
 * SetDecodeWindow, which maps the Rect's corners into preview-image coordinates and gives the
 * decoder percentages. onStart applies the stored WindowMode and window, and onStop switches
 * windowing off. In WINDOWING mode, decoded corner points are shifted from window-relative to
 * full-image coordinates before listeners are notified.
 */
package com.honeywell.plugins.decode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;

import com.honeywell.barcode.BarcodeBounds;
import com.honeywell.barcode.HSMDecodeResult;
import com.honeywell.barcode.HSMDecoder;
import com.honeywell.barcode.WindowMode;
import com.honeywell.misc.HSMLog;
import com.honeywell.plugins.DecodeBasePlugin;
import com.honeywell.plugins.PluginResultListener;
import com.honeywell.plugins.SwiftPluginHelper;

/** @hide */
public class WindowingPlugin extends DecodeBasePlugin {
    /**
     * Kept for screen-rotation lookups whenever screen points are mapped to preview-image points.
     */
    private Context appContext;
    /**
     * Shared decoder instance fetched in the constructor; SetDecodeWindow and onDecode read the
     * camera preview size through it.
     */
    private HSMDecoder decoder;

    // GUI positioning

    private int viewWidth = 0;
    /**
     * Together with viewWidth, the last known view size in pixels. Both stay 0 until the first
     * size change or draw, and they bound center dragging and feed every screen-to-image
     * conversion.
     */
    private int viewHeight = 0;

    // GUI elements

    private Paint paintAlpha, paintBlack, paintRed, paintFrame;
    /**
     * Dimmed bands around the window, reset on every draw instead of being allocated each frame.
     */
    private Rect top, bottom, left, right;
    /**
     * Center aimer size in pixels, derived from the view size in adjustGUIScalars.
     */
    private int aimerSize;

    /**
     * Window in view pixels, or null until setWindow or the first onDraw. It is the very object
     * passed to setWindow and returned by getWindow, and touch resizing edits it in place.
     */
    private Rect rect;
    /**
     * Only pushed to the decoder in onStart, so a mode set after starting takes effect on the next
     * start.
     */
    private WindowMode mode = WindowMode.CENTERING;
    private Boolean touchResizingEnabled = true;

    /**
     * @ignore
     */
    public WindowingPlugin(Context context) {
        super(context);

        appContext = context;

        // A 5-pixel black stroke with a solid blur draws the trim around the window.
        paintBlack = new Paint();
        paintBlack.setStyle(Paint.Style.STROKE);
        paintBlack.setColor(Color.BLACK);
        paintBlack.setStrokeWidth(5);
        paintBlack.setMaskFilter(new BlurMaskFilter(7, BlurMaskFilter.Blur.SOLID));

        Typeface tfActive = Typeface.create("Arial", Typeface.NORMAL);

        // paintRed draws the message text and paintFrame the corner brackets. They start identical
        // but diverge through setTextColor and setAccentColor.
        paintRed = new Paint();
        paintRed.setStyle(Paint.Style.FILL_AND_STROKE);
        paintRed.setColor(Color.argb(255, 238, 49, 36));
        paintRed.setStrokeWidth(3);
        paintRed.setTextSize(30);
        paintRed.setTypeface(tfActive);

        paintFrame = new Paint();
        paintFrame.setStyle(Paint.Style.FILL_AND_STROKE);
        paintFrame.setColor(Color.argb(255, 238, 49, 36));
        paintFrame.setStrokeWidth(3);
        paintFrame.setTextSize(30);
        paintFrame.setTypeface(tfActive);

        // Default-colored paint at alpha 100 of 255 dims everything outside the window.
        paintAlpha = new Paint();
        paintAlpha.setAlpha(100);

        top = new Rect();
        bottom = new Rect();
        left = new Rect();
        right = new Rect();

        setText("Place barcode at least partially within box");

        hideAimer(true);
        hideOverlayText(true);

        // Acquired after the paints are set up; SetDecodeWindow does nothing while this is still
        // null.
        decoder = HSMDecoder.getInstance(appContext);
    }

    @Override
    /**
     * @ignore
     */
    public void setAccentColor(int color) {
        super.setAccentColor(color);

        // The accent color applies only to the corner brackets.
        paintFrame.setColor(color);
    }

    @Override
    /**
     * @ignore
     */
    public void setTextColor(int color) {
        super.setTextColor(color);

        // The text color applies only to the message under the window.
        paintRed.setColor(color);
    }

    /**
     * Set the window mode
     *
     * @param mode  Window mode to apply when decoding starts
     */
    public void setWindowMode(WindowMode mode) {
        // Stored only; onStart passes it to the decoder.
        this.mode = mode;
    }

    /**
     * Get the current window mode
     *
     * @return WindowMode  Current window mode
     */
    public WindowMode getWindowMode() {
        return this.mode;
    }

    /**
     * Set the window coordinates in pixels.  Coordinates are as follows:
     * - origin (0,0) is the top left of the screen / view
     * - (x1,y1) / left & top correspond to the top left coordinates of the rectangle
     * - (x2,y2) / right & bottom correspond to the bottom right coordinates of the rectangle
     *
     * @param rect  Rectangle bounds for the window
     */
    public void setWindow(Rect rect) {
        this.rect = rect;

        // Pushed at once, and pushed again by onStart, so a window set before layout is re-sent
        // once the view size is known.
        SetDecodeWindow();
    }

    /**
     * Get the window coordinates in pixels
     *
     * @return      Rectangle bounds for the window
     */
    public Rect getWindow() {
        return this.rect;
    }

    /**
     * Enable / disable touch screen resizing.
     * If enabled, touch events on the screen will adjust rectangle bounds for the window.
     *
     * @param enabled  Enable / disable touch screen resizing
     */
    public void enableTouchResizing(Boolean enabled) {
        touchResizingEnabled = enabled;
    }

    /**
     * Returns whether or not touch screen resizing is enabled
     *
     * @return      Touch screen resizing enabled / disabled
     */
    public Boolean isTouchResizingEnabled() {
        return touchResizingEnabled;
    }

    @Override
    /**
     * @ignore
     */
    protected void onStart() {
        super.onStart();

        // The mode is set before the window so the decoder has windowing configured when the
        // bounds arrive.
        decoder.setWindowMode(mode);

        SetDecodeWindow();
    }

    @Override
    /**
     * @ignore
     */
    protected void onStop() {
        super.onStop();

        // Turning windowing off lets the decoder scan the full image after this plugin stops.
        decoder.setWindowMode(WindowMode.OFF);
    }

    @Override
    /**
     * @ignore
     */
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    /**
     * @ignore
     */
    protected void onDecode(HSMDecodeResult[] result) {
        try {
            super.onDecode(result);

            // Without a window, results are dropped: no beep and no listener call.
            if (rect != null) {
                beepIfSoundEnabled();

                // Only WINDOWING mode reports window-relative bounds, so other modes pass results
                // through unchanged.
                if (mode == WindowMode.WINDOWING) {
                    final int rotation = SwiftPluginHelper.getScreenRotation(appContext);

                    // Same preview size SetDecodeWindow uses, so the corner mapping matches the
                    // window the decoder was given.
                    Camera.Size size = decoder.getCamera().getParameters().getPreviewSize();
                    Bitmap b = decoder.getLastImage();

                    Log.d("WindowDebug", "LastImage: " + b.getWidth() + "x" + b.getHeight());

                    for (HSMDecodeResult r : result) {
                        // Shift bounds from window-relative to full image coordinates...

                        BarcodeBounds orig = r.getBarcodeBounds();

                        Log.d("WindowDebug", "Orig Bounds: TL:" + orig.getTopLeft().x + "x" + orig.getTopLeft().y +
                                " TR:" + orig.getTopRight().x + "x" + orig.getTopRight().y +
                                " BR:" + orig.getBottomRight().x + "x" + orig.getBottomRight().y +
                                " BL:" + orig.getBottomLeft().x + "x" + orig.getBottomLeft().y);

                        Point A, B, C, D, Z;

                        // The window corners are mapped exactly as in SetDecodeWindow, so the
                        // minimum below is the window's image-space origin.
                        A = SwiftPluginHelper.convertScreenToImage(new Point(rect.left,  rect.top),    viewWidth, viewHeight, size.width, size.height, rotation);
                        B = SwiftPluginHelper.convertScreenToImage(new Point(rect.right, rect.top),    viewWidth, viewHeight, size.width, size.height, rotation);
                        C = SwiftPluginHelper.convertScreenToImage(new Point(rect.right, rect.bottom), viewWidth, viewHeight, size.width, size.height, rotation);
                        D = SwiftPluginHelper.convertScreenToImage(new Point(rect.left,  rect.bottom), viewWidth, viewHeight, size.width, size.height, rotation);

                        // Set Z to the smallest x and y of the window corners in image coordinates...

                        Z = new Point(Math.min(A.x, Math.min(B.x, Math.min(C.x, D.x))), Math.min(A.y, Math.min(B.y, Math.min(C.y, D.y))));

                        // Each corner is shifted by the window origin. For example, with Z at
                        // (320,180), a window-relative top-left of (10,20) becomes (330,200).
                        int TL[] = new int[]{ Z.x+orig.getTopLeft().x, Z.y+orig.getTopLeft().y };
                        int TR[] = new int[]{ Z.x+orig.getTopRight().x, Z.y+orig.getTopRight().y };
                        int BR[] = new int[]{ Z.x+orig.getBottomRight().x, Z.y+orig.getBottomRight().y };
                        int BL[] = new int[]{ Z.x+orig.getBottomLeft().x, Z.y+orig.getBottomLeft().y };

                        // The rebuilt bounds carry the last image's dimensions.
                        BarcodeBounds b2 = new BarcodeBounds(new int[]{ TL[0], TL[1], TR[0], TR[1], BR[0], BR[1], BL[0], BL[1] }, b.getWidth(), b.getHeight());

                        Log.d("WindowDebug", "Orig Bounds: TL:" + b2.getTopLeft().x + "x" + b2.getTopLeft().y +
                                " TR:" + b2.getTopRight().x + "x" + b2.getTopRight().y +
                                " BR:" + b2.getBottomRight().x + "x" + b2.getBottomRight().y +
                                " BL:" + b2.getBottomLeft().x + "x" + b2.getBottomLeft().y);

                        // Replaced in place, so listeners receive full-image bounds in the same
                        // result array.
                        r.setBarcodeBounds(b2);
                    }
                }

                NotifyListeners(result);
            }
        } catch (Exception e) {
            // Any exception here is logged and swallowed, and the rest of the call is skipped.
            HSMLog.e(e);
        }
    }

    @Override
    /**
     * @ignore
     */
    protected void onDecodeFailed() {
        super.onDecodeFailed();
    }

    @Override
    /**
     * @ignore
     */
    protected void onImage(byte[] image, int width, int height) {
        super.onImage(image, width, height);
    }

    @Override
    /**
     * @ignore
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        adjustGUIScalars(w, h);
    }

    @Override
    /**
     * @ignore
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Refreshed on every draw, not only on size changes, so touch clamping and conversions use
        // the current size.
        adjustGUIScalars(getWidth(), getHeight());

        // If there's no rectangle defined yet, then create a default rectangle

        if (rect == null) {
            // The default window has quarter margins. A 1080x1920 view gives left 270, right 810,
            // top 480, bottom 1440.
            int xy = getWidth() / 4;
            int xz = getHeight() / 4;

            rect = new Rect();
            rect.left = xy;
            rect.right = getWidth() - rect.left;
            rect.top = xz;
            rect.bottom = getHeight() - rect.top;

            // The decoder receives the default window as soon as it is created.
            SetDecodeWindow();
        }

        // Top outer dimmed rect

        top.set(0, 0, getWidth(), rect.top);

        // Bottom outer dimmed rect

        bottom.set(0, rect.bottom, getWidth(), getHeight());

        // Left outer dimmed rect

        left.set(0, rect.top, rect.left, rect.bottom);

        // Right outer dimmed rect

        right.set(rect.right, rect.top, getWidth(), rect.bottom);

        // The four bands tile the area outside the window without overlapping it.
        canvas.drawRect(top,    paintAlpha);
        canvas.drawRect(bottom, paintAlpha);
        canvas.drawRect(left,   paintAlpha);
        canvas.drawRect(right,  paintAlpha);

        // Black inner trim

        canvas.drawRect(rect, paintBlack);

        // Box corners

        int aimerWidth = (rect.right - rect.left) <= 100 ? (rect.right - rect.left) : 100;
        // Bracket length is the smaller of width, height and 100. A 540x960 window gives 100, and
        // a 60x400 window gives 60.
        int aimerHeight = (rect.bottom - rect.top) <= 100 ? (rect.bottom - rect.top) : 100;
        int aimerLength = aimerWidth <= aimerHeight ? aimerWidth : aimerHeight;

        // Top Left Box

        canvas.drawLine(rect.left, rect.top, rect.left + aimerLength, rect.top, paintFrame);
        canvas.drawLine(rect.left, rect.top, rect.left, rect.top + aimerLength, paintFrame);

        // Top Right Box

        canvas.drawLine(rect.right, rect.top, rect.right - aimerLength, rect.top, paintFrame);
        canvas.drawLine(rect.right, rect.top, rect.right, rect.top + aimerLength, paintFrame);

        // Bottom Left Box

        canvas.drawLine(rect.left, rect.bottom, rect.left + aimerLength, rect.bottom, paintFrame);
        canvas.drawLine(rect.left, rect.bottom, rect.left, rect.bottom - aimerLength, paintFrame);

        // Bottom Right Box

        canvas.drawLine(rect.right, rect.bottom, rect.right - aimerLength, rect.bottom, paintFrame);
        canvas.drawLine(rect.right, rect.bottom, rect.right, rect.bottom - aimerLength, paintFrame);

        // Draw center aimer

        float centerX = (rect.width() / 2) + rect.left;
        // rect.width() / 2 is integer division, so centers are whole pixels before the float
        // conversion.
        float centerY = (rect.height() / 2) + rect.top;

        // enableAimer and overlayText are base-class state read directly here.
        if (enableAimer) {
            SwiftPluginHelper.drawAimer(canvas, (int) centerX, (int) centerY, aimerSize);
        }

        // Draw message text

        final int textLength = (int) paintRed.measureText(overlayText);

        // The text is centered on the window and its baseline sits one text size below the
        // window's bottom edge.
        canvas.drawText(overlayText, centerX - textLength / 2, rect.bottom + paintRed.getTextSize(), paintRed);

        // Requests another frame, so the overlay keeps redrawing while visible.
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    /**
     * @ignore
     */
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // Runs after the base class has seen the event. When resizing is disabled, false is
        // returned and nothing changes.
        if (!touchResizingEnabled) return false;

        // With two fingers, the window becomes the box spanned by the two touch points.
        // Coordinates are truncated to int. This path, like the one-finger path, relies on rect
        // already existing from the first onDraw or setWindow.
        if (event.getPointerCount() == 2) {
            float x1 = event.getX(0);
            float y1 = event.getY(0);
            float x2 = event.getX(1);
            float y2 = event.getY(1);

            rect.bottom = (int) Math.max(y1, y2);
            rect.top = (int) Math.min(y1, y2);
            rect.right = (int) Math.max(x1, x2);
            rect.left = (int) Math.min(x1, x2);

            // Avoid error condition if user tries resizing to non-sensical area

            if (rect.bottom > rect.top && rect.right > rect.left) {
                // The Rect keeps the new coordinates even when empty, but the decoder only
                // receives a window with positive width and height.
                SetDecodeWindow();
            }
        } else if (event.getPointerCount() == 1) {
            float x = event.getX(0);
            float y = event.getY(0);

            // Each distance is the square root of the summed absolute x and y offsets. Because the
            // root preserves order, the nearest feature is the one with the smallest summed
            // offset.
            double center = Math.sqrt(Math.abs(rect.centerX() - x) +
                Math.abs(rect.centerY() - y));
            double topleft = Math.sqrt(Math.abs(rect.left - x) +
                Math.abs(rect.top - y));
            double topright = Math.sqrt(Math.abs(rect.right - x) +
                Math.abs(rect.top - y));
            double bottomright = Math.sqrt(Math.abs(rect.right - x) +
                Math.abs(rect.bottom - y));
            double bottomleft = Math.sqrt(Math.abs(rect.left - x) +
                Math.abs(rect.bottom - y));

            // Checks run center first, so a tie goes to the center, then to corners in the order
            // top-left, top-right, bottom-right, bottom-left.
            if (isMin(center, topleft, topright, bottomright, bottomleft)) {
                // Moves the window so its center lands under the finger. With left 270, right 810
                // (center 540), a touch at x 600 gives dx 60, so left becomes 330 and right 870.
                // Each edge is clamped independently to the view, so dragging past a border
                // squeezes the window.
                int dx = (int) (x - rect.centerX());
                int dy = (int) (y - rect.centerY());

                rect.left = rect.left + dx > viewWidth ? viewWidth : Math.max(0, rect.left + dx);
                rect.right = rect.right + dx > viewWidth ? viewWidth : Math.max(0, rect.right + dx);
                rect.top = rect.top + dy > viewHeight ? viewHeight : Math.max(0, rect.top + dy);
                rect.bottom = rect.bottom + dy > viewHeight ? viewHeight : Math.max(0, rect.bottom + dy);
            } else if (isMin(topleft, center, topright, bottomright, bottomleft)) {
                // The nearest corner snaps to the touch point, and the two other edges stay put.
                rect.top = (int) y;
                rect.left = (int) x;
            } else if (isMin(topright, center, topleft, bottomright, bottomleft)) {
                rect.top = (int) y;
                rect.right = (int) x;
            } else if (isMin(bottomright, center, topleft, topright, bottomleft)) {
                rect.bottom = (int) y;
                rect.right = (int) x;
            } else if (isMin(bottomleft, center, topleft, topright, bottomright)) {
                rect.bottom = (int) y;
                rect.left = (int) x;
            }

            // Avoid error condition if user tries resizing to non-sensical area

            if (rect.bottom > rect.top && rect.right > rect.left) {
                // As with two fingers, an inverted or empty result is kept in rect but not sent to
                // the decoder.
                SetDecodeWindow();
            }
        }

        // Events are consumed whenever resizing is enabled.
        return true;
    }

    /**
     * True when value is no greater than any of the other four, so ties count as minimum.
     */
    private boolean isMin(double value, double val1, double val2, double val3, double val4) {
        return (value == Math.min(value, Math.min(val1, Math.min(val2, Math.min(val3, val4)))));
    }

    private void adjustGUIScalars(int w, int h) {
        viewWidth = w;
        viewHeight = h;

        // Sizes scale with the shorter side. A 1080x1920 view gives aimerSize 98 and text size 36.
        aimerSize = Math.min(viewHeight, viewWidth) / 11;
        paintRed.setTextSize(Math.min(viewHeight, viewWidth) / 30);
    }

    // Generate callback to our listeners...

    private void NotifyListeners(HSMDecodeResult[] result) {
        // The plugin finishes before listeners run.
        finish();

        for (PluginResultListener l : getResultListeners()) {
            // Every listener must be a DecodeResultListener. Any other type throws here, which
            // onDecode's catch logs, skipping the remaining listeners.
            DecodeResultListener hl = (DecodeResultListener) l;

            hl.onHSMDecodeResult(result);
        }
    }

    // Set the Decode Window for the decoder engine

    private void SetDecodeWindow() {
        // Silently does nothing until both the decoder and a window exist.
        if (decoder != null && rect != null) {
            final int rotation = SwiftPluginHelper.getScreenRotation(appContext);

            Camera.Size size = decoder.getCamera().getParameters().getPreviewSize();

            Point A, B, C, D;

            A = new Point(rect.left,  rect.top);
            B = new Point(rect.right, rect.top);
            C = new Point(rect.right, rect.bottom);
            D = new Point(rect.left,  rect.bottom);

            // Each screen corner is mapped into preview-image pixels for the current rotation.
            Point rectA = SwiftPluginHelper.convertScreenToImage(A, this.viewWidth, this.viewHeight, size.width, size.height, rotation);
            Point rectB = SwiftPluginHelper.convertScreenToImage(B, this.viewWidth, this.viewHeight, size.width, size.height, rotation);
            Point rectC = SwiftPluginHelper.convertScreenToImage(C, this.viewWidth, this.viewHeight, size.width, size.height, rotation);
            Point rectD = SwiftPluginHelper.convertScreenToImage(D, this.viewWidth, this.viewHeight, size.width, size.height, rotation);

            // Set left, right, top and bottom to furthest measurements in proper orientation based on rotation

            int left   = Math.min(rectA.x, Math.min(rectB.x, Math.min(rectC.x, rectD.x)));
            // Rotation can swap or mirror axes, so the bounding box of all four mapped corners is
            // taken instead of assuming which corner is which.
            int right  = Math.max(rectA.x, Math.max(rectB.x, Math.max(rectC.x, rectD.x)));
            int top    = Math.min(rectA.y, Math.min(rectB.y, Math.min(rectC.y, rectD.y)));
            int bottom = Math.max(rectA.y, Math.max(rectB.y, Math.max(rectC.y, rectD.y)));

            // Set the selection bounds as percentage values to pass to SDK...

            final int left_perc = (int) ((float) left / (float) size.width * 100.0f);
            // Percentages are truncated. On a 1280-wide preview, left 320 gives 25 and right 970
            // gives 75.
            final int right_perc = (int) ((float) right / (float) size.width * 100.0f);
            final int top_perc = (int) ((float) top / (float) size.height * 100.0f);
            final int bottom_perc = (int) ((float) bottom / (float) size.height * 100.0f);

            // Only call SDK API if we have a valid rectangle!

            if (right_perc > left_perc && bottom_perc > top_perc) {
                // Truncation can collapse a thin window to zero width or height, in which case the
                // decoder keeps its previous window. Arguments go in the order left, right, top,
                // bottom.
                decoder.setWindow(left_perc, right_perc, top_perc, bottom_perc);
            }
        }
    }
}
