/*
 * Adds a StickerImageView to a plain RelativeLayout in an empty activity and lets the looper lay
 * it out. It then drags the sticker's fourth child with a down and a move placed relative to the
 * sticker's centre. From (30,30) to (-60,60) the distance doubles and the angle goes from 45° to
 * 135°, so the sticker must double in width, turn 90° and keep its centre.
 */
package com.fenvenix.holiphotoframedpmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvenix.holiphotoframedpmaker.StickerView.StickerImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    @Test
    public void theCornerControlScalesAndTurnsTheStickerAboutItsCentre() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout area = new RelativeLayout(activity);
        activity.setContentView(area);
        StickerImageView sticker = new StickerImageView(activity);
        area.addView(sticker);
        shadowOf(Looper.getMainLooper()).idle();
        // These are also used below as the centre's offset within area, which holds only while the
        // sticker sits at area's top-left.
        float centerX = sticker.getWidth() / 2f, centerY = sticker.getHeight() / 2f;
        int[] origin = new int[2];
        area.getLocationOnScreen(origin);

        // From 30 px right and below the centre to twice as far, a quarter turn on.
        View control = sticker.getChildAt(3);
        long now = SystemClock.uptimeMillis();
        float[][] points = {{30, 30}, {-60, 60}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < points.length; i++) {
            MotionEvent event = MotionEvent.obtain(now, now, actions[i],
                    origin[0] + centerX + points[i][0], origin[1] + centerY + points[i][1], 0);
            control.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2 * 2 * centerX, sticker.getWidth(), 1);
        assertEquals(90f, sticker.getRotation(), 0.5f);
        assertEquals(centerX, sticker.getX() + sticker.getWidth() / 2f, 1);
    }
}
