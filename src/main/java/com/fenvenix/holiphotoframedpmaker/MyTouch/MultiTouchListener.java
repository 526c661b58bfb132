/*
 * Keeps the last finger position, span and angle between calls and applies only the change since
 * the previous MOVE, so translation, scale and rotation build up over a gesture. Each event is
 * copied and mapped through the view's matrix, and the copy is recycled at the end, so the
 * caller's event is never changed. Returning true claims the whole gesture for this view.
 */
package com.fenvenix.holiphotoframedpmaker.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on a view, one finger drags it, and two fingers pinch-zoom and rotate it. Positions are
 * taken in the parent's coordinates, so the view's own scale and rotation don't feed back.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastSpan, lastAngle;
    /** Set when the number of fingers changes, so the next move starts from where they are. */
    private boolean anchored;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MotionEvent inParent = MotionEvent.obtain(event);
        inParent.transform(view.getMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = inParent.getX();
                lastY = inParent.getY();
                anchored = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // After a finger is added or lifted, pointers 0 and 1 may be different fingers
                // than before. Clearing anchored makes the next MOVE only record positions, so the
                // view doesn't jump.
                anchored = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (inParent.getPointerCount() >= 2) {
                    float span = (float) Math.hypot(inParent.getX(1) - inParent.getX(0), inParent.getY(1) - inParent.getY(0));
                    float angle = (float) Math.toDegrees(Math.atan2(inParent.getY(1) - inParent.getY(0), inParent.getX(1) - inParent.getX(0)));
                    // lastSpan starts at 0 and would divide by zero on the first pinch. For
                    // example, fingers going from 200px to 220px apart multiply the scale by 1.1,
                    // and the angle going from 10 to 15 degrees turns the view 5 more.
                    if (anchored && lastSpan > 0) {
                        // Both axes take the new X scale, so the view always scales uniformly,
                        // even if scaleY had been set differently.
                        float scale = view.getScaleX() * span / lastSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                        view.setRotation(view.getRotation() + angle - lastAngle);
                    }
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    if (anchored) {
                        view.setTranslationX(view.getTranslationX() + inParent.getX() - lastX);
                        view.setTranslationY(view.getTranslationY() + inParent.getY() - lastY);
                    }
                    // Moving the view moves its matrix too: keep the finger's place in the parent.
                    lastX = inParent.getX();
                    lastY = inParent.getY();
                }
                // Every MOVE anchors again, so the next MOVE measures from this one.
                anchored = true;
                break;
        }
        inParent.recycle();
        return true;
    }
}
