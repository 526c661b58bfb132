/*
 * Opens each of the nine sticker pickers, taps the last grid cell and checks the activity's
 * result: RESULT_OK with the position in the "abc" extra. It then reads the matching static
 * thumbnail array by reflection and checks that the grid shows exactly that array.
 */
package com.fenvenix.holiphotoframedpmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerPickerTest {

    @Test
    public void eachPickerReturnsTheTappedPositionUnderAbc() throws Exception {
        Class<?>[] pickers = {Sticker1Activity.class, Sticker2Activity.class, Sticker3Activity.class, Sticker4Activity.class,
                Sticker5Activity.class, Sticker6Activity.class, Sticker7Activity.class, Sticker8Activity.class, Sticker9Activity.class};
        for (Class<?> picker : pickers) {
            Activity activity = Robolectric.buildActivity(picker.asSubclass(Activity.class)).setup().get();
            GridView grid = activity.findViewById(R.id.gridView);
            int last = grid.getAdapter().getCount() - 1;
            // The listener gets a null view, so each picker must act on the position alone.
            grid.performItemClick(null, last, last);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The default of -1 makes a missing extra fail instead of passing as position 0.
            assertEquals(last, shadowOf(activity).getResultIntent().getIntExtra("abc", -1));
            // The editors add StickerNAdapter.mThumbIdsN[abc]: picker N must show that array.
            String n = picker.getSimpleName().replaceAll("\\D", "");
            int[] thumbs = (int[]) Class.forName("com.fenvenix.holiphotoframedpmaker.Adapter.Sticker" + n + "Adapter")
                    .getField("mThumbIds" + n).get(null);
            assertEquals(thumbs.length, grid.getAdapter().getCount());
            assertEquals(thumbs[last], grid.getAdapter().getItem(last));
        }
    }
}
