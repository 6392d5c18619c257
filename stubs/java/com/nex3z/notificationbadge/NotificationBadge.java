package com.nex3z.notificationbadge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the notification badge library's NotificationBadge (outside code that no registry
 * serves): a small round badge that shows its text (a number, or nothing for a plain dot) in
 * white on a coloured circle. The circle takes the colour given as the foreground tint.
 */
public class NotificationBadge extends TextView {

    public NotificationBadge(Context context) {
        this(context, null);
    }

    public NotificationBadge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        setBackground(circle);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTypeface(getTypeface(), Typeface.BOLD);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        setPadding((int) (3 * density), 0, (int) (3 * density), 0);
    }

    @Override
    public void setForegroundTintList(ColorStateList tint) {
        super.setForegroundTintList(tint);
        setBackgroundTintList(tint);
    }
}
