/*
 * Checks the static colour effects by calling applyEffect1 through applyEffect22 by reflection on
 * a single image view. Each call must leave a colour-matrix filter that differs from the identity
 * and from every earlier effect, and applyEffectNone must then remove the filter.
 */
package com.fenvenix.holiphotoframedpmaker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    @Test
    public void the22EffectsAreDistinctColourChangesAndNoneRemovesThem() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Set<String> seen = new HashSet<>();
        // Matrices are compared as the string form of their 20 values, so equal strings mean equal
        // matrices.
        String identity = Arrays.toString(new ColorMatrix().getArray());
        for (int i = 1; i <= 22; i++) {
            Effects.class.getMethod("applyEffect" + i, ImageView.class).invoke(null, view);
            ColorMatrix matrix = new ColorMatrix();
            ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
            String values = Arrays.toString(matrix.getArray());
            assertFalse("effect " + i + " changes nothing", values.equals(identity));
            // Set.add returns false on a duplicate, so two effects with identical matrices fail
            // here.
            assertTrue("effect " + i + " repeats another", seen.add(values));
        }
        Effects.applyEffectNone(view);
        assertNull(view.getColorFilter());
    }
}
