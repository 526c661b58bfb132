/*
 * Fills a grid with the word "Holi" drawn in each font file under the assets' fonts folder, one
 * cell per FONTS entry in array order. getView sets every property again on each bind, so a
 * recycled cell keeps nothing from the font it showed before.
 */
package com.fenvenix.holiphotoframedpmaker.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The text screen's font grid: position i shows a sample in the font that Text_screenActivity
 * loads for position i.
 */
public class FontTypeAdapter extends BaseAdapter {
    /**
     * Names must match the asset files exactly, extension case included, because asset lookup is
     * case-sensitive; position i always loads FONTS[i].
     */
    private static final String[] FONTS = {
            "f1.ttf", "f2.ttf", "f3.TTF", "f4.TTF", "f5.ttf", "f6.ttf", "f7.ttf", "f8.ttf", "f9.TTF", "f10.TTF",
            "f11.ttf", "f12.TTF", "f13.TTF", "f14.ttf", "f15.TTF", "f16.ttf", "f17.TTF", "f18.TTF", "f19.TTF",
            "f20.otf", "f21.ttf", "f22.TTF", "f24.TTF", "f25.ttf", "f26.TTF", "f27.TTF", "f28.TTF", "f29.TTF",
            "f30.TTF"
    };
    private final Context context;

    public FontTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return FONTS.length;
    }

    @Override
    public Object getItem(int position) {
        return FONTS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid passes back a cell that has scrolled away, and it is reused instead of creating
        // a new TextView.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(8, 24, 8, 24);
        textView.setTextSize(20);
        textView.setText("Holi");
        // A new Typeface is built from the asset on every bind; a name with no matching asset
        // makes createFromAsset throw a RuntimeException.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + FONTS[position]));
        return textView;
    }
}
