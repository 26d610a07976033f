/*
 * Stand-in for ViewTooltip (com.github.florent37:viewtooltip), which no Maven registry serves.
 * Only what this project calls, written from its callers.
 */
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Shows a text in a rounded box beside a view: a TextView added to the activity's content view,
 * placed above or to the right of the target and kept inside the content view. A tap on it closes
 * it, and with autoHide it closes itself after the given time.
 */
public class ViewTooltip {

    /** Side of the target the tooltip appears on. */
    public enum Position { TOP, RIGHT }

    private final Activity activity;
    private final View target;
    private String text = "";
    private int textColor = Color.WHITE;
    private int color = Color.BLACK;
    private float corner;
    private Position position = Position.TOP;
    private boolean autoHide;
    private long duration;

    private ViewTooltip(Activity activity, View target) {
        this.activity = activity;
        this.target = target;
    }

    /** Nothing is shown while the fragment has no activity. */
    public static ViewTooltip on(Fragment fragment, View view) {
        return new ViewTooltip(fragment.getActivity(), view);
    }

    public static ViewTooltip on(Activity activity, View view) {
        return new ViewTooltip(activity, view);
    }

    /** With autoHide, the tooltip closes itself after duration milliseconds. */
    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    /** Corner radius in pixels. */
    public ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /** Background colour of the box. */
    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public void show() {
        if (activity == null || target == null) return;
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) return;
        float density = activity.getResources().getDisplayMetrics().density;
        int margin = (int) (4 * density);
        int padding = (int) (8 * density);

        final TextView tip = new TextView(activity);
        tip.setText(text);
        tip.setTextColor(textColor);
        tip.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(corner);
        tip.setBackground(background);
        tip.setOnClickListener(v -> close(tip));

        int[] rootLocation = new int[2];
        int[] targetLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        target.getLocationInWindow(targetLocation);
        int left = targetLocation[0] - rootLocation[0];
        int top = targetLocation[1] - rootLocation[1];

        int maxWidth = root.getWidth();
        if (position == Position.RIGHT && maxWidth - (left + target.getWidth() + margin) > 0) {
            maxWidth -= left + target.getWidth() + margin;
        }
        tip.measure(maxWidth > 0 ? View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = tip.getMeasuredWidth();
        int height = tip.getMeasuredHeight();

        float x;
        float y;
        if (position == Position.RIGHT) {
            x = left + target.getWidth() + margin;
            y = top + (target.getHeight() - height) / 2f;
        } else {
            x = left + (target.getWidth() - width) / 2f;
            y = top - height - margin;
        }
        if (root.getWidth() > 0) x = Math.min(x, root.getWidth() - width);
        if (root.getHeight() > 0) y = Math.min(y, root.getHeight() - height);
        tip.setX(Math.max(0f, x));
        tip.setY(Math.max(0f, y));

        root.addView(tip, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (autoHide) tip.postDelayed(() -> close(tip), duration);
    }

    private static void close(View tip) {
        if (tip.getParent() instanceof ViewGroup) ((ViewGroup) tip.getParent()).removeView(tip);
    }
}
