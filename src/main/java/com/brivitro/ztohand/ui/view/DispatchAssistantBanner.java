/*
 * Draws a one-line banner inviting the employee to try the intelligent dispatch assistant, made of
 * prompt text, a blue "了解详情>>" link and a close icon at the right edge. Whether it shows is
 * decided once in the constructor by comparing today's yyyyMMdd date with the date saved under a
 * per-employee ShareManager key. Pressing close saves today and hides the view, so banners built
 * later that day measure to zero and hide themselves on draw. Pressing the link opens the
 * assistant's web page. Paints and text bounds exist only when the banner is not dismissed, so
 * measuring and drawing check dismissedToday first.
 */
package com.brivitro.ztohand.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.ui.widget.marqueeview.DensityUtil;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.oldweb.WebActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

@NBSInstrumented
public class DispatchAssistantBanner extends View {
    private final Bitmap closeIcon;
    private Context context;
    private Paint detailPaint;
    private Rect detailBounds;
    private final String detailText;
    private final String titleText;
    /**
     * Fixed at construction; a close press in this instance hides the view through visibility
     * rather than updating this flag.
     */
    private boolean dismissedToday;
    /**
     * Read once at construction and used to build the per-employee key.
     */
    private String employeeCode;
    private Paint promptPaint;
    private Rect promptBounds;
    private String todayDate;

    public DispatchAssistantBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DispatchAssistantBanner(Context context) {
        this(context, null);
    }

    public DispatchAssistantBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.detailText = "了解详情>>";
        this.titleText = "智能派送助理";
        this.closeIcon = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.close);
        this.context = context;
        this.todayDate = getNowDate();
        this.employeeCode = ShareManager.getInstance().getEmpCode();
        // A missing saved date never equals today, so an employee who has never closed the banner
        // sees it.
        this.dismissedToday = TextUtils.equals(getSavedShowDate(), this.todayDate);
        initPaints();
    }

    /**
     * Prompt bounds are measured here from the stored prompt or the default text. onDraw re-reads
     * the prompt but keeps these bounds, so layout and hit testing use the text as it was at
     * construction.
     */
    private void initPaints() {
        if (!this.dismissedToday) {
            int textSize = DensityUtil.dpToPx(this.context, 13.0f);
            this.promptPaint = new Paint();
            this.promptPaint.setColor(getResources().getColor(R.color.white_all));
            this.promptPaint.setTextSize((float) textSize);
            this.promptPaint.setAntiAlias(true);
            this.detailPaint = new Paint();
            this.detailPaint.setColor(getResources().getColor(com.brivitro.sso.R.color.blue_text));
            this.detailPaint.setTextSize((float) textSize);
            this.detailPaint.setAntiAlias(true);
            this.promptBounds = new Rect();
            String prompt = ShareManager.getInstance().getString("KEY_CN_AI_CALL_PROMPT");
            if (TextUtils.isEmpty(prompt)) {
                prompt = "诚邀免费体验<智能派送助理>。";
            }
            this.promptPaint.getTextBounds(prompt, 0, prompt.length(), this.promptBounds);
            this.detailBounds = new Rect();
            this.detailPaint.getTextBounds("了解详情>>", 0, "了解详情>>".length(), this.detailBounds);
        }
    }

    private String getSavedShowDate() {
        return ShareManager.getInstance().getString(getSpSaveKey());
    }

    private void saveShowDate() {
        ShareManager.getInstance().putString(getSpSaveKey(), this.todayDate);
    }

    /**
     * Including the employee code stores each employee's dismissal separately.
     */
    private String getSpSaveKey() {
        return "KEY_INTELLIGENT_DISPATCH_" + this.employeeCode;
    }

    /**
     * Formats with the default locale and time zone, so a dismissal lasts until local midnight.
     */
    private String getNowDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A dismissed banner takes no space; promptBounds is null in that state and must not be
        // read.
        if (this.dismissedToday) {
            setMeasuredDimension(0, 0);
            return;
        }
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Any mode other than MeasureSpec.EXACTLY wraps to the prompt plus padding,
        // which excludes the link and the close icon.
        setMeasuredDimension(specModeWidth == MeasureSpec.EXACTLY ? specSizeWidth : (getPaddingLeft() + this.promptBounds.width()) + getPaddingRight(), specModeHeight == MeasureSpec.EXACTLY ? specSizeHeight : (getPaddingTop() + this.promptBounds.height()) + getPaddingBottom());
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.dismissedToday) {
            setVisibility(View.GONE);
            return;
        }
        String prompt = ShareManager.getInstance().getString("KEY_CN_AI_CALL_PROMPT");
        if (TextUtils.isEmpty(prompt)) {
            prompt = "诚邀免费体验<智能派送助理>。";
        }
        // The baseline sits half the prompt height below the vertical centre, roughly centring the
        // text: with height 60 and prompt bounds 20 high, y is 40. The link uses the same baseline
        // and starts 10 px after the prompt.
        canvas.drawText(prompt, (float) getPaddingLeft(), (float) ((getHeight() / 2) + (this.promptBounds.height() / 2)), this.promptPaint);
        canvas.drawText("了解详情>>", (float) ((getPaddingLeft() + this.promptBounds.width()) + 10), (float) ((getHeight() / 2) + (this.promptBounds.height() / 2)), this.detailPaint);
        // The close icon is right-aligned inside the right padding and centred vertically.
        canvas.drawBitmap(this.closeIcon, (float) ((getWidth() - this.closeIcon.getWidth()) - getPaddingRight()), (float) ((getHeight() / 2) - (this.closeIcon.getHeight() / 2)), this.promptPaint);
    }

    /**
     * Always returns true, consuming every touch event the view receives. The link hit box matches
     * where onDraw places the link: from paddingLeft + prompt width + 10 to that plus the link
     * width, inside the vertical padding.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Both actions fire on press, not release.
            case MotionEvent.ACTION_DOWN:
                int clickX = (int) event.getX();
                int clickY = (int) event.getY();
                if (clickX >= (this.promptBounds.width() + getPaddingLeft()) + 10 && clickX <= (((this.promptBounds.width() + getPaddingLeft()) + 10) + this.detailBounds.width()) && clickY >= getPaddingTop() && clickY <= getHeight() - getPaddingBottom()) {
                    WebActivity.open(this.context, "智能派送助理", WebUrls.INTELLIGENT_DISPATCH);
                    break;
                } else if (clickX >= (getWidth() - this.closeIcon.getWidth()) - getPaddingRight() - 20) {
                    setVisibility(View.GONE);
                    // Saving today's date keeps banners created later the same day hidden for this
                    // employee.
                    saveShowDate();
                    break;
                }
                break;
        }
        return true;
    }
}
