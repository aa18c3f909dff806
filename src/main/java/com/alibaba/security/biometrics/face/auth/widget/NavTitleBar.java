/*
 * Custom title bar for the face-auth screens that inflates its own layout into itself, fills the
 * title and back button from XML attributes and offers setters for the title, back button and side
 * icon buttons. The constructor reads the attributes and icon size first; onFinishInflate then
 * looks up the child views and applies the stored title, so setters that touch those children work
 * only after inflation has finished. layoutButton sizes an icon button to its drawable, capped at
 * the icon width, and centres it within that width using its margins.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

public class NavTitleBar extends RelativeLayout {

  private LinearLayout mSwitchContainer;

  /**
   * Title read from the navTitleText attribute in the constructor and held until onFinishInflate
   * can hand it to the title view; null when the attribute is absent.
   */
  private String              mTitleText;
  /**
   * Gates setBackButtonText only; defaults to true when the navShowBackButton attribute is absent.
   */
  private boolean             showBackButton;
  private boolean             showSwitchContainer;
  private Button              mBackButton;
  private TextView            mTitleTextView;
  private TextView            mSecondTitleTextView;
  private Button              mLeftButton;
  private Button              mRightButton;
  private View                mNewFlagView;
  private LinearLayout        mTitleLinearLayout;
  /**
   * Pixel sizes and offsets used by layoutButton; only icon_height and icon_width are loaded, in
   * the constructor, so the rest stay 0.
   */
  float margin_right = 0, margin_right_generic = 0, icon_height = 0, icon_width = 0,
      touch_height = 0, touch_width = 0, margin_seperator = 0;

  public NavTitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Passing this with attachToRoot true makes the inflated views direct children of this bar,
    // which is what the findViewById calls in onFinishInflate rely on.
    LayoutInflater.from(context).inflate(R.layout.face_nav_title_bar, this, true);

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavTitleBar);
    mTitleText = ta.getString(R.styleable.NavTitleBar_navTitleText);
    showBackButton = ta.getBoolean(R.styleable.NavTitleBar_navShowBackButton, true);
    // The TypedArray is recycled right after both attributes are copied out, so it must not be
    // read past this point.
    ta.recycle();

    icon_height = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_height);
    icon_width = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_width);
  }

  @Override
  protected void onFinishInflate() {

    // These lookups must come before setTitleText and initBackbutton, which dereference the found
    // views.
    mTitleTextView = findViewById(R.id.abface_title_bar_title);
    mSecondTitleTextView = findViewById(R.id.abface_title_bar_title_second);
    mBackButton = findViewById(R.id.face_nav_title_bar_back_button);
    mTitleLinearLayout = findViewById(R.id.abface_title_bar_top_ll);

    setTitleText(mTitleText);
    initBackbutton();
  }

  public void setTitleText(String title) {
    mTitleTextView.setText(title);
  }

  public void setBackButtonText(String text) {
    // When navShowBackButton is false the call does nothing, so the button keeps whatever
    // visibility the layout gave it.
    if (showBackButton) {
      mBackButton.setVisibility(VISIBLE);
      mBackButton.setText(text);
    }
  }

  public void setBackButtonListener(View.OnClickListener listener) {
    // Unlike setBackButtonText, this shows the button whatever showBackButton says, and replaces
    // the listener set by initBackbutton.
    mBackButton.setVisibility(VISIBLE);
    mBackButton.setOnClickListener(listener);
  }

  public void setSwitchContainerVisiable(boolean visiable) {
    mSwitchContainer.setVisibility(visiable ? View.VISIBLE : View.GONE);
  }

  public void attachNewFlagView(View view) {

    mNewFlagView = view;
    addView(mNewFlagView);
  }

  /**
   * Removes the view stored by attachNewFlagView rather than the argument; a second call does
   * nothing because the field is then null.
   */
  public void unAttachNewFlagView(View view) {

    if (mNewFlagView != null) {
      removeView(mNewFlagView);
      mNewFlagView = null;
    }
  }

  public void setLeftButtonListener(OnClickListener listener) {
    mLeftButton.setOnClickListener(listener);
  }

  public void setRightButtonListener(OnClickListener listener) {
    mRightButton.setOnClickListener(listener);
  }

  public Button getLeftButton() {
    return mLeftButton;
  }

  public TextView getTitleTextView() {
    return mTitleTextView;
  }

  public Button getBackButton() {
    return mBackButton;
  }

  public TextView getSecondTitleTextView() {
    return mSecondTitleTextView;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

  }

  public void setLeftButtonIconResource(int resId) {
    // getDrawable throws Resources.NotFoundException for an id that does not name a drawable.
    setLeftButtonIcon(getResources().getDrawable(resId));
  }

  public void setRightButtonIconResource(int resId) {
    setRightButtonIcon(getResources().getDrawable(resId));
  }

  public void setLeftButtonIcon(Drawable drawable) {

    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLeftButton.getLayoutParams();
    layoutButton(
        drawable, params, 0, margin_seperator, icon_height, icon_width, mLeftButton);
  }

  public void setRightButtonIcon(Drawable drawable) {

    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRightButton.getLayoutParams();
    layoutButton(
        drawable,
        params,
        margin_seperator,
        margin_right,
        icon_height,
        icon_width,
        mRightButton);
  }

  /**
   * 调整图标边距 宽高 设置backgroud
   */
  private void layoutButton(Drawable drawable, ViewGroup.MarginLayoutParams params,
      float leftMarginOffset, float rightMarginOffset, float viewHeight, float viewWidth,
      Button button) {
    // A null drawable leaves the button and its params untouched.
    if (drawable != null) {
      int drawableHeight = drawable.getCurrent().getIntrinsicHeight();
      int drawableWidth = drawable.getCurrent().getIntrinsicWidth();

      int viewLayoutW = drawableWidth;
      int viewLayoutH = drawableHeight;

      // Wider icons are scaled to viewWidth keeping aspect ratio, e.g. viewWidth 48 and a 96x64
      // drawable give 48x32; height is not capped against viewHeight.
      if (viewLayoutW > viewWidth) {
        viewLayoutW = (int) viewWidth;
        viewLayoutH = (int) (viewWidth * drawableHeight / drawableWidth);
      }
      params.height = viewLayoutH;
      params.width = viewLayoutW;

      button.setBackgroundDrawable(drawable);

      // Splits the unused width equally, e.g. a 24-wide drawable in 48 gives 12 per side plus the
      // offset; with a scaled icon the slack is 0 and only the offsets remain.
      params.leftMargin = (int) ((viewWidth - viewLayoutW)
          / 2 + leftMarginOffset);
      params.rightMargin = (int) ((viewWidth - viewLayoutW)
          / 2 + rightMarginOffset);
      LogUtil.d("leftMargin=" + params.leftMargin + ", rightMargin=" + params.rightMargin);
    }
  }

  /**
   * 调整按钮触发区域
   *
   * @param button
   * @param touchAreaHeight
   * @param touchAreaWidth
   */
  private void adjustTouchDelegate(Button button, float touchAreaHeight, float touchAreaWidth) {

    Rect bounds = new Rect();
    // The hit rect is in the parent's coordinates, so it is meaningful only after the button has
    // been laid out.
    button.getHitRect(bounds);
    if (bounds.height() < touchAreaHeight) {
      // Grows each side by half the shortfall, e.g. height 30 to 48 adds 9 above and below; an odd
      // shortfall loses a pixel to integer truncation.
      int extraSpace = (int) ((touchAreaHeight - bounds.height()) / 2);
      bounds.top -= extraSpace;
      bounds.bottom += extraSpace;
    }
    if (bounds.width() < touchAreaWidth) {
      int extraSpace = (int) ((touchAreaWidth - bounds.width()) / 2);
      bounds.left -= extraSpace;
      bounds.right += extraSpace;
    }
    TouchDelegate touchDelegate = new TouchDelegate(bounds, button);
    // A TouchDelegate acts only when installed on the parent, so nothing is registered if the
    // parent is not a View.
    if (View.class.isInstance(button.getParent())) {
      ((View) button.getParent()).setTouchDelegate(touchDelegate);
    }
  }

  private void initBackbutton() {
    // Installs a no-op listener so the back button is clickable before setBackButtonListener
    // supplies a real one.
    mBackButton.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
      }
    });
  }

}
