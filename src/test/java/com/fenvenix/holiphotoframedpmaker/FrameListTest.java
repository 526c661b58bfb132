/*
 * Checks the three frame lists and their ad-retry cleanup. One helper builds a list, checks its
 * frame count, taps a position and checks which editor opens and which frame id it is given, then
 * checks that the back image closes the list. A second helper scans the main looper's queue for
 * callbacks belonging to the activity, showing that a failed ad load schedules a retry and that
 * destroying the list removes it.
 */
package com.fenvenix.holiphotoframedpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.GridView;

import com.fenvenix.holiphotoframedpmaker.dp.FrameListActivity_Dp;
import com.fenvenix.holiphotoframedpmaker.dp.ImageEditActivity_Dp;
import com.fenvenix.holiphotoframedpmaker.portrait.FrameListActivity_portrait;
import com.fenvenix.holiphotoframedpmaker.portrait.ImageEditActivity_portrait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FrameListTest {

    private static void tapOpensEditorWithFrame(Class<? extends Activity> list, int position, Class<?> editor, int frame, int frames) {
        Activity activity = Robolectric.buildActivity(list).setup().get();
        GridView grid = activity.findViewById(R.id.grid_Frame);
        // The adapter count is the number of frames each list offers.
        assertEquals(frames, grid.getAdapter().getCount());
        grid.performItemClick(null, position, position);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(editor.getName(), open.getComponent().getClassName());
        // A missing "FrmID" extra reads as 0, which does not equal any of the drawable ids passed
        // in.
        assertEquals(frame, open.getIntExtra("FrmID", 0));

        activity.findViewById(R.id.imageView2).performClick();
        // The back image must finish the list activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachListOpensItsOwnEditorWithTheTappedFrameAndItsBackImageClosesIt() {
        // Position n opens the (n + 1)th frame: 9 gives holi10, 21 gives holi_23, and 49, the last
        // of 50 dp frames, gives dp_50.
        tapOpensEditorWithFrame(FrameListActivity.class, 9, ImageEditActivity.class, R.drawable.holi10, 69);
        tapOpensEditorWithFrame(FrameListActivity_portrait.class, 21, ImageEditActivity_portrait.class, R.drawable.holi_23, 74);
        tapOpensEditorWithFrame(FrameListActivity_Dp.class, 49, ImageEditActivity_Dp.class, R.drawable.dp_50, 50);
    }

    private static boolean retryPending(Activity activity) {
        // Reads the queue's private message chain by reflection, starting at its head and
        // following each message's next field.
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; m != null; m = ReflectionHelpers.getField(m, "next")) {
            // Only callbacks whose class name begins with the activity's name plus "$" count,
            // which means nested or anonymous classes of that activity.
            if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(activity.getClass().getName() + "$")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void leavingAFrameListDropsItsPendingAdRetry() {
        ActivityController<FrameListActivity_Dp> controller = Robolectric.buildActivity(FrameListActivity_Dp.class).setup();
        // A failed load must leave a retry callback in the queue.
        controller.get().onAdLoadFailed("YOUR_INTERSTITIAL_AD_UNIT_ID", null);
        assertTrue(retryPending(controller.get()));
        // Destroying the activity must remove that callback.
        controller.pause().stop().destroy();
        assertFalse(retryPending(controller.get()));
    }
}
