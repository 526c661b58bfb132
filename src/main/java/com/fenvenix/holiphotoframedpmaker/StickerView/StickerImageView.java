/*
 * Wraps an ImageView as the main view of a StickerView sticker and carries a free-form owner id
 * string. getMainView creates the ImageView lazily, and every image setter and getter works on
 * that same instance.
 */
package com.fenvenix.holiphotoframedpmaker.StickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class StickerImageView extends StickerView {
    private ImageView iv_main;
    private String owner_id;

    public StickerImageView(Context context) {
        super(context);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOwnerId(String uid) {
        this.owner_id = uid;
    }

    public String getOwnerId() {
        return this.owner_id;
    }

    @Override
    public View getMainView() {
        // The view is created once and reused, so repeated calls return the same ImageView. FIT_XY
        // stretches the image to the sticker's bounds without keeping its aspect ratio.
        if (this.iv_main == null) {
            this.iv_main = new ImageView(getContext());
            this.iv_main.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return this.iv_main;
    }

    /**
     * These setters dereference iv_main directly, so getMainView must already have run; before
     * that iv_main is null.
     */
    public void setImageBitmap(Bitmap bm) {
        this.iv_main.setImageBitmap(bm);
    }

    public void setImageResource(int resId) {
        this.iv_main.setImageResource(resId);
    }

    public void setImageDrawable(Drawable dr) {
        this.iv_main.setImageDrawable(dr);
    }

    /**
     * The cast only works when the current drawable is a BitmapDrawable, as it is after
     * setImageBitmap.
     */
    public Bitmap getImageBitmap() {
        return ((BitmapDrawable) this.iv_main.getDrawable()).getBitmap();
    }
}
