/*
 * Drives Text_screenActivity through its buttons and reads what it finishes with. Before each
 * test, open creates a fresh activity, so no state carries over. touchRedInTheWheel opens the
 * colour dialog, lets it lay out, finds the wheel in its view tree with findWheel and touches it.
 * The caller then presses the positive or negative button.
 */
package com.fenvenix.holiphotoframedpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextScreenTest {
    private Text_screenActivity screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(Text_screenActivity.class, new Intent()).setup().get();
    }

    @Test
    public void doneWithoutAFontAsksForOne() {
        ((EditText) screen.findViewById(R.id.text_h)).setText("Holi");
        screen.findViewById(R.id.done).performClick();
        assertEquals("Please select Text", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void textFontAndPickedColourComeBack() {
        ((EditText) screen.findViewById(R.id.text_h)).setText("Happy Holi");
        screen.findViewById(R.id.font_style).performClick();
        GridView fonts = screen.findViewById(R.id.fontstyle);
        assertTrue(fonts.isShown());
        // There are 29 font cells. Cell 22 is expected to give fonts/f24.TTF, so font file numbers
        // are not simply the position plus one.
        assertEquals(29, fonts.getAdapter().getCount());
        fonts.performItemClick(null, 22, 22);

        AlertDialog picker = touchRedInTheWheel();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An AlertDialog delivers button clicks through a message on the main looper, so the
        // colour listener runs only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        // Hue 0 at full saturation and value is the stub wheel's colour at its rim right of
        // centre. There the ring is capped at density-1 and the angle gives dot 0.
        int red = Color.HSVToColor(new float[]{0, 1, 1});
        assertEquals(red, ((TextView) screen.findViewById(R.id.edited_text)).getCurrentTextColor());

        screen.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Happy Holi", result.getStringExtra("pass"));
        // The default of 0 differs from red, so a missing extra fails.
        assertEquals(red, result.getIntExtra("color", 0));
        assertEquals("fonts/f24.TTF", result.getStringExtra("fonts"));
    }

    @Test
    public void aCancelledColourIsNotReturned() {
        touchRedInTheWheel().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.font_style).performClick();
        ((GridView) screen.findViewById(R.id.fontstyle)).performItemClick(null, 0, 0);
        screen.findViewById(R.id.done).performClick();
        int shown = ((TextView) screen.findViewById(R.id.edited_text)).getCurrentTextColor();
        // The text is still black after red was touched and cancelled, so neither the touch nor
        // the negative button changed the shown colour.
        assertEquals(Color.BLACK, shown);
        assertEquals(shown, shadowOf(screen).getResultIntent().getIntExtra("color", 0));
    }

    @Test
    public void closeCancels() {
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    private AlertDialog touchRedInTheWheel() {
        screen.findViewById(R.id.color_p).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Lets the dialog lay out, so the wheel has a size before the touch is placed.
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerView wheel = findWheel(picker.getWindow().getDecorView());
        // A touch at the rim, right of the centre: a saturated red.
        long now = SystemClock.uptimeMillis();
        // The coordinates are in the wheel's own frame because the event goes straight to it; x =
        // width-1 is the last pixel inside the view.
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, wheel.getHeight() / 2f, 0);
        // The stub wheel selects on ACTION_DOWN alone, so no move or up follows.
        wheel.dispatchTouchEvent(touch);
        return picker;
    }

    /**
     * Searches the view tree depth-first and returns the first ColorPickerView it meets, or null.
     */
    private static ColorPickerView findWheel(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ColorPickerView found = findWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
