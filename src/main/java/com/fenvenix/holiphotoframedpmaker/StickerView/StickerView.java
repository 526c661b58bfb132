/*
 * Builds the sticker in init as a 150dp square FrameLayout. It holds the subclass's main view and
 * a dashed border, both inset by half a control, with the two 30dp controls in the corners so
 * their centres sit on the border's corners. onTouchEvent drags the whole sticker by raw screen
 * deltas kept in lastX and lastY. The scale control sends its touches to resizeAndRotate, which
 * uses the start and centre fields captured on DOWN. The parent must be a ViewGroup, because the
 * delete control removes the sticker from it.
 */
package com.fenvenix.holiphotoframedpmaker.StickerView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvenix.holiphotoframedpmaker.R;

/**
 * A sticker: the subclass's main view inside a dashed border, with a delete control at the top
 * left and a resize-and-rotate control at the bottom right. Dragging the sticker moves it, and a
 * touch on it shows the controls again after setControlItemsHidden(true) hid them.
 */
public abstract class StickerView extends FrameLayout {
    private static final int SIZE_DP = 150;
    private static final int CONTROL_DP = 30;

    private View border;
    private ImageView iv_delete, iv_scale;
    private float lastX, lastY;
    private double startDistance, startAngle;
    private int startWidth, startHeight;
    private float startRotation, centerX, centerY;

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public abstract View getMainView();

    private void init(Context context) {
        int control = dp(CONTROL_DP);
        // Sets the starting size; resizeAndRotate later edits whatever params the parent holds for
        // this view.
        setLayoutParams(new ViewGroup.LayoutParams(dp(SIZE_DP), dp(SIZE_DP)));

        LayoutParams inner = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The 15dp margins, half the 30dp control, put the border's corners at the controls'
        // centres, so on a 150dp sticker the main view is 120dp square.
        inner.setMargins(control / 2, control / 2, control / 2, control / 2);
        // getMainView runs inside the constructor chain, so a subclass must create its view there
        // instead of relying on its own fields.
        addView(getMainView(), inner);

        GradientDrawable dashed = new GradientDrawable();
        dashed.setStroke(dp(1), Color.WHITE, dp(6), dp(3));
        border = new View(context);
        border.setBackground(dashed);
        // The border gets a copy of the params, not the same object, so it has its own params with
        // the same margins; it is added after the main view so it draws over it.
        addView(border, new LayoutParams(inner));

        iv_delete = new ImageView(context);
        iv_delete.setImageResource(R.drawable.btn_del);
        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        // The controls are added last, so they draw on top and FrameLayout offers touches to them
        // before the children beneath.
        addView(iv_delete, new LayoutParams(control, control, Gravity.TOP | Gravity.START));

        iv_scale = new ImageView(context);
        iv_scale.setImageResource(R.drawable.btn_size);
        iv_scale.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return resizeAndRotate(event);
            }
        });
        addView(iv_scale, new LayoutParams(control, control, Gravity.BOTTOM | Gravity.END));
    }

    public void setControlItemsHidden(boolean isHidden) {
        // Invisible children receive no touches, so while hidden a tap falls through to the
        // sticker itself, and its DOWN shows the controls again.
        int visibility = isHidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        iv_delete.setVisibility(visibility);
        iv_scale.setVisibility(visibility);
    }

    /** Drags the sticker; screen coordinates, so its own rotation doesn't matter. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setControlItemsHidden(false);
                // The touched sticker is moved to the end of its parent's children, so it draws
                // above the other stickers.
                bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates don't change when the sticker moves under the finger: a finger
                // going from raw x 300 to 320 moves the sticker 20px right.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                break;
        }
        // Updated on every action, DOWN included, so the first MOVE measures from the press point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /**
     * The control's distance from the sticker's centre scales the sticker from the size it had
     * when the drag began, and the turn of that line about the centre rotates it. The centre stays.
     */
    private boolean resizeAndRotate(MotionEvent event) {
        int[] parent = new int[2];
        ((View) getParent()).getLocationOnScreen(parent);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The centre is taken once on DOWN and kept through the drag, so repeated resizing
            // never makes it drift.
            centerX = getX() + getWidth() / 2f;
            centerY = getY() + getHeight() / 2f;
        }
        double dx = event.getRawX() - parent[0] - centerX;
        double dy = event.getRawY() - parent[1] - centerY;
        double distance = Math.hypot(dx, dy);
        // atan2 gives -180..180 degrees; when the line crosses the left side the value jumps by
        // 360, which turns the sticker a full circle and leaves it looking the same.
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDistance = distance;
            startAngle = angle;
            startWidth = getWidth();
            startHeight = getHeight();
            startRotation = getRotation();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startDistance > 0) {
            // For example, a press 100px from the centre on a 300px sticker, dragged out to 150px,
            // gives a scale of 1.5 and a size of 450px.
            double scale = distance / startDistance;
            ViewGroup.LayoutParams params = getLayoutParams();
            // The size never drops below two controls (60dp), so the opposite corner controls can
            // meet but never overlap.
            params.width = Math.max(dp(CONTROL_DP * 2), (int) (startWidth * scale));
            params.height = Math.max(dp(CONTROL_DP * 2), (int) (startHeight * scale));
            setLayoutParams(params);
            // Uses the new params and not getWidth, because setLayoutParams only requests a layout
            // and getWidth still reports the old size.
            setX(centerX - params.width / 2f);
            setY(centerY - params.height / 2f);
            // The angle turned since the press is added to the rotation at the press: a control
            // dragged from 45 to 75 degrees around the centre turns the sticker 30 more.
            setRotation(startRotation + (float) (angle - startAngle));
        }
        return true;
    }

    /**
     * Rounds to whole pixels: at density 3.0, 30dp gives 90px.
     */
    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
