/*
 * Builds 4x5 colour matrices and puts them on an ImageView as a ColorMatrixColorFilter, which
 * changes only how the view draws and not its bitmap. Each row of a matrix gives one output
 * channel, for example red' = a*R + b*G + c*B + d*A + e, and results are clamped to 0..255. Each
 * public effect builds a fresh matrix, either from the helpers saturation, scale, contrast, offset
 * and swap or as a literal. The combined effects join two helpers with postConcat.
 */
package com.fenvenix.holiphotoframedpmaker;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editors' colour effects. Each sets a colour-matrix filter on the view, replacing any filter
 * it had; applyEffectNone removes it.
 */
public class Effects {

    public static void applyEffectNone(ImageView view) {
        view.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView view) {
        apply(view, saturation(0f));
    }

    /** Sepia. */
    public static void applyEffect2(ImageView view) {
        // Each output channel mixes all three inputs. White (255,255,255) gives red 1.351*255 and
        // green 1.203*255, both clamped to 255, and blue 0.937*255, which is about 239, so whites
        // turn slightly cream and other colours turn brown.
        apply(view, new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Negative. */
    public static void applyEffect3(ImageView view) {
        // Each channel becomes 255 minus itself, so (200, 50, 0) turns into (55, 205, 255); alpha
        // is left alone.
        apply(view, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }

    /** Warm. */
    public static void applyEffect4(ImageView view) {
        apply(view, scale(1.2f, 1.05f, 0.8f));
    }

    /** Cool. */
    public static void applyEffect5(ImageView view) {
        apply(view, scale(0.8f, 1.0f, 1.25f));
    }

    /** Vivid. */
    public static void applyEffect6(ImageView view) {
        apply(view, saturation(2f));
    }

    /** Faded. */
    public static void applyEffect7(ImageView view) {
        apply(view, saturation(0.4f));
    }

    /** Reds only. */
    public static void applyEffect8(ImageView view) {
        apply(view, scale(1f, 0.2f, 0.2f));
    }

    /** Greens only. */
    public static void applyEffect9(ImageView view) {
        apply(view, scale(0.2f, 1f, 0.2f));
    }

    /** Blues only. */
    public static void applyEffect10(ImageView view) {
        apply(view, scale(0.2f, 0.2f, 1f));
    }

    /** High contrast. */
    public static void applyEffect11(ImageView view) {
        apply(view, contrast(1.6f));
    }

    /** Low contrast. */
    public static void applyEffect12(ImageView view) {
        apply(view, contrast(0.6f));
    }

    /** Bright. */
    public static void applyEffect13(ImageView view) {
        apply(view, offset(50));
    }

    /** Dark. */
    public static void applyEffect14(ImageView view) {
        apply(view, scale(0.6f, 0.6f, 0.6f));
    }

    /** Vintage: faded and warm. */
    public static void applyEffect15(ImageView view) {
        ColorMatrix matrix = saturation(0.5f);
        // postConcat applies the warm scale after the desaturation: a pure red first moves halfway
        // toward its grey, and then its red is multiplied by 1.15.
        matrix.postConcat(scale(1.15f, 1.0f, 0.75f));
        apply(view, matrix);
    }

    /** Black and white with high contrast. */
    public static void applyEffect16(ImageView view) {
        ColorMatrix matrix = saturation(0f);
        // The image goes grey first, so the contrast stretch then acts on a single luminance value
        // per pixel.
        matrix.postConcat(contrast(1.8f));
        apply(view, matrix);
    }

    /** Red and blue swapped. */
    public static void applyEffect17(ImageView view) {
        apply(view, swap(2, 1, 0));
    }

    /** Red and green swapped. */
    public static void applyEffect18(ImageView view) {
        apply(view, swap(1, 0, 2));
    }

    /** Green and blue swapped. */
    public static void applyEffect19(ImageView view) {
        apply(view, swap(0, 2, 1));
    }

    /** Cyan tint. */
    public static void applyEffect20(ImageView view) {
        apply(view, scale(0.6f, 1.1f, 1.1f));
    }

    /** Magenta tint. */
    public static void applyEffect21(ImageView view) {
        apply(view, scale(1.1f, 0.6f, 1.1f));
    }

    /** Yellow tint. */
    public static void applyEffect22(ImageView view) {
        apply(view, scale(1.1f, 1.1f, 0.6f));
    }

    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * A saturation of 0 gives grey, 1 leaves the colour as it is, and values above 1 strengthen
     * it.
     */
    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    private static ColorMatrix scale(float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        // The fourth factor of 1 keeps alpha unchanged, so transparent parts of the image stay
        // transparent.
        matrix.setScale(red, green, blue, 1f);
        return matrix;
    }

    private static ColorMatrix contrast(float contrast) {
        // The shift keeps mid-grey at 128. For contrast 1.6 the shift is 128*(1-1.6) = -76.8, so
        // 128 stays 128, 200 becomes 243.2 and 50 becomes 3.2; below 1 the values are pulled
        // toward 128.
        float shift = 128f * (1f - contrast);
        return new ColorMatrix(new float[]{
                contrast, 0, 0, 0, shift,
                0, contrast, 0, 0, shift,
                0, 0, contrast, 0, shift,
                0, 0, 0, 1, 0});
    }

    private static ColorMatrix offset(float amount) {
        // Adds the same amount to red, green and blue; with 50, a channel at 230 clamps at 255.
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, amount,
                0, 1, 0, 0, amount,
                0, 0, 1, 0, amount,
                0, 0, 0, 1, 0});
    }

    /** Each output channel takes the input channel named at its place: 0 red, 1 green, 2 blue. */
    private static ColorMatrix swap(int red, int green, int blue) {
        // A new float array starts at all zeros. Entry 5*row+column is set for each output row,
        // and m[18] keeps alpha. For example, swap(2,1,0) sets m[2], m[6] and m[10], so red takes
        // blue, green stays, and blue takes red.
        float[] m = new float[20];
        m[red] = 1;
        m[5 + green] = 1;
        m[10 + blue] = 1;
        m[18] = 1;
        return new ColorMatrix(m);
    }
}
