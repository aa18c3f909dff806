/*
 * Custom view that draws a title above a count shown as activated/hint, with the activated number
 * and the "/hint" part in different colors. The constructor reads title, activated and hint from
 * XML attributes. onSizeChanged stores the size that onDraw uses to center the text. Each setter
 * stores its value and calls invalidate() so the view is redrawn.
 */
package com.milavan.sdk.locker.detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.milavan.sdk.common.util.ScreenUtils;
import com.milavan.sdk.delivery.R;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class RemainderInfoView
  extends View
{
  @ColorInt
  private static final int ACTIVATED_TEXT_COLOR = -16744193;
  @ColorInt
  private static final int HINT_TEXT_COLOR = -2368549;
  private static final int NUMBER_TEXT_SIZE = 23;
  @ColorInt
  private static final int TITLE_TEXT_COLOR = -6579301;
  private static final int TITLE_TEXT_SIZE = 14;
  /**
   * Number before the slash; 0 when the XML attribute is absent, as is hint, the number after it.
   */
  private int activated;
  private int height;
  private int hint;
  private Paint paint;
  /**
   * Stays null unless set in XML or by setTitle; while it is null, onDraw skips the title line.
   */
  private String title;
  private int width;
  
  public RemainderInfoView(Context context)
  {
    this(context, null);
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
  }
  
  public RemainderInfoView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
  }
  
  public RemainderInfoView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // The TypedArray is read once here and recycled right after, so later changes come only
    // through the setters.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RemainderInfoView);
    this.title = array.getString(R.styleable.RemainderInfoView_remainder_title);
    this.activated = array.getInt(R.styleable.RemainderInfoView_remainder_activated, 0);
    this.hint = array.getInt(R.styleable.RemainderInfoView_remainder_hint, 0);
    array.recycle();
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    // Center alignment applies only to the title, because paint.reset() in onDraw clears it before
    // the count is drawn.
    this.paint.setTextAlign(Paint.Align.CENTER);
  }
  
  @Override
  protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    this.width = width;
    this.height = height;
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    super.onDraw(canvas);
    this.paint.setColor(-6579301);
    this.paint.setTextSize(ScreenUtils.dip2px(14.0F));
    int i = this.width / 2;
    // Baseline that centers text vertically. Ascent is negative, so height 100, ascent -20 and
    // descent 5 give 50 + 7.5, truncated to 57.
    int j = (int)(this.height / 2 - (this.paint.descent() + this.paint.ascent()) / 2.0F);
    // Width of one full-width character. It is the vertical gap above and below the center line,
    // and half of it shifts the centered title to the left.
    float charWidth = this.paint.measureText("大");
    if (this.title != null) {
      canvas.drawText(this.title, i - charWidth / 2.0F, j - charWidth, this.paint);
    }
    // Moves everything drawn afterwards 5 dp down, widening the gap between title and count.
    canvas.translate(0.0F, ScreenUtils.dip2px(5.0F));
    // The reset restores left alignment, so x below is where the text starts; starting at i -
    // numberWidth/2 centers the whole "activated/hint" string.
    this.paint.reset();
    this.paint.setColor(-16744193);
    this.paint.setTextSize(ScreenUtils.dip2px(23.0F));
    float numberWidth = this.paint.measureText(this.activated + "/" + this.hint);
    float digitWidth = this.paint.measureText("2");
    canvas.drawText(String.valueOf(this.activated), i - numberWidth / 2.0F, j + charWidth, this.paint);
    // Moves right by one digit width per character of activated, assuming digits of equal width,
    // so "/hint" drawn at the same x lands after the number. For activated 12 the shift is two
    // digit widths.
    canvas.translate(String.valueOf(this.activated).length() * digitWidth, 0.0F);
    this.paint.setColor(-2368549);
    canvas.drawText("/" + this.hint, i - numberWidth / 2.0F, j + charWidth, this.paint);
  }
  
  public String getTitle()
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    return this.title;
  }
  
  public void setTitle(String title)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    this.title = title;
    // invalidate() schedules onDraw so the new value shows; setActivated and setHint do the same.
    invalidate();
  }
  
  public int getActivated()
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    return this.activated;
  }
  
  public void setActivated(int activated)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    this.activated = activated;
    invalidate();
  }
  
  public int getHint()
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    return this.hint;
  }
  
  public void setHint(int hint)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    this.hint = hint;
    invalidate();
  }
}
