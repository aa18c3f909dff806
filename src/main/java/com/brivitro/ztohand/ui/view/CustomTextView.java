/*
 * TextView that shrinks its text size while drawing when the text, measured with the current
 * paint, is wider than the view minus its horizontal padding. onDraw measures on every pass and,
 * on overflow, calls setTextSize with a pixel size. A registered RefitTextListener hears the
 * resulting size once and is then dropped.
 */
package com.brivitro.ztohand.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint({"AppCompatCustomView"})
public class CustomTextView extends TextView {
    private float fittedTextSize;
    private Paint measurePaint;
    RefitTextListener refitTextListener;

    public interface RefitTextListener {
        void onTextFitted(float f);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefitTextListener(RefitTextListener listener) {
        this.refitTextListener = listener;
    }

    private void adjustTextSize(String text, int availableWidth) {
        // A width of 0 or less, as before layout, does nothing and leaves the listener waiting for
        // a later draw.
        if (availableWidth > 0) {
            this.measurePaint = new Paint();
            this.measurePaint.set(getPaint());
            int widthLimit = (availableWidth - getPaddingLeft()) - getPaddingRight();
            Rect bounds = new Rect();
            this.measurePaint.getTextBounds(text, 0, text.length(), bounds);
            int textWidth = bounds.width();
            this.fittedTextSize = getTextSize();
            if (widthLimit >= textWidth) {
                // The listener fires even when no shrink is needed, then is cleared so later draws
                // never report again.
                if (this.refitTextListener != null) {
                    this.refitTextListener.onTextFitted(this.fittedTextSize);
                    this.refitTextListener = null;
                    return;
                }
                return;
            }
            // shrink the text by the overflow ratio so it fits the available width
            float ratio = Float.parseFloat(textWidth + "") / Float.parseFloat(widthLimit + "");
            // Example: text 300 px wide against a 200 px limit at size 30 px gives ratio 1.5 and a
            // new size of 30 / 1.5 - 1.5 = 18.5 px; unit 0 in setTextSize is
            // TypedValue.COMPLEX_UNIT_PX.
            this.fittedTextSize = (this.fittedTextSize / ratio) - ratio;
            setTextSize(0, this.fittedTextSize);
            if (this.refitTextListener != null) {
                this.refitTextListener.onTextFitted(this.fittedTextSize);
                this.refitTextListener = null;
            }
        }
    }

    protected void onDraw(Canvas c) {
        super.onDraw(c);
        String contentText = getText().toString();
        int viewWidth = getWidth();
        adjustTextSize(contentText, viewWidth);
    }
}
