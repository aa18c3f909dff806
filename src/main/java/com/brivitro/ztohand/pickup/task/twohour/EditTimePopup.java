package com.brivitro.ztohand.pickup.task.twohour;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivitro.ztohand.R;

/**
 * When the courier will come for a two-hour order: in so many minutes, or at a time agreed with
 * the customer (-1). The choice goes to the listener as minutes from now.
 */
public class EditTimePopup extends PopupWindow {

    /** Minutes offered, in order; -1 is "agreed with the customer". */
    public static final int[] CHOICES = {30, 60, 90, 120, -1};

    public interface OnTimeSelectedListener {
        void onTimeSelected(int minutes);
    }

    private final Activity activity;
    private final int layoutRes;
    private OnTimeSelectedListener listener;

    public EditTimePopup(Activity activity, int layoutRes) {
        super(activity);
        this.activity = activity;
        this.layoutRes = layoutRes;
    }

    /** Builds the content; false when the screen is going away. */
    public boolean prepare() {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        View root = LayoutInflater.from(activity).inflate(layoutRes, null);
        LinearLayout choices = root.findViewById(R.id.llEditTimeChoices);
        for (int minutes : CHOICES) {
            TextView choice = new TextView(activity);
            choice.setPadding(0, 24, 0, 24);
            choice.setText(minutes < 0 ? activity.getString(R.string.pickup_edit_time_agreed)
                    : activity.getString(R.string.pickup_edit_time_minutes, minutes));
            choice.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTimeSelected(minutes);
                }
            });
            choices.addView(choice);
        }
        root.findViewById(R.id.tvEditTimeCancel).setOnClickListener(v -> dismiss());
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return true;
    }

    /** Ties the popup to the screen: it closes when the screen does. */
    public void attach(Activity host) {
        setOnDismissListener(null);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }
}
