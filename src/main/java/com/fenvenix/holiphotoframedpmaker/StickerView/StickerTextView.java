/*
 * Supplies a centred TextView as the sticker's main view; StickerView sizes it to the sticker, so
 * uniform auto-size makes the text follow every resize.
 */
package com.fenvenix.holiphotoframedpmaker.StickerView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * A sticker of text, which grows and shrinks with the sticker.
 */
public class StickerTextView extends StickerView {
    /**
     * This field must stay without an initializer: Java runs field initializers after the super
     * constructor returns, so even "= null" would wipe out the TextView that getMainView created
     * during it.
     */
    private TextView tv_main;

    public StickerTextView(Context context) {
        super(context);
    }

    @Override
    public View getMainView() {
        // Called from StickerView's constructor, before this class's fields are initialised.
        if (tv_main == null) {
            tv_main = new TextView(getContext());
            tv_main.setGravity(Gravity.CENTER);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tv_main, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
        return tv_main;
    }

    public void setText(String text) {
        tv_main.setText(text);
    }

    public void setColor(int color) {
        tv_main.setTextColor(color);
    }

    public void setTypeFace(Typeface typeface) {
        tv_main.setTypeface(typeface);
    }
}
