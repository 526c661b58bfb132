/*
 * Lets the user compose a text label and returns it to the starting activity as a result. Typing
 * copies into a preview TextView, and a tap on a cell of the font grid loads a typeface from the
 * app assets onto that preview. Ok in the colour dialog sets the preview's text colour. The fields
 * Selected_font, font, selectedcolor and currentBackgroundColor carry these choices between the
 * listeners, all of which are created in onCreate. Done sends the preview text, colour and font
 * asset path back with RESULT_OK, but only once some font cell has been tapped, while close ends
 * the screen without setting a result.
 */
package com.fenvenix.holiphotoframedpmaker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.fenvenix.holiphotoframedpmaker.Adapter.FontTypeAdapter;

public class Text_screenActivity extends Activity {
    private Button color_p;
    public EditText Text_write;
    private Button fonts;
    private ImageView done,close;
    /**
     * Asset path sent back under "fonts". Every grid tap overwrites it, and its starting value is
     * only read by the first tap, which copies it into font.
     */
    String Selected_font="fonts_01.TTF";
    /**
     * Stays null until the first font tap. Done uses it only as a flag that a font has been
     * chosen, never as a path.
     */
    String font;


    /**
     * Starting colour of the picker wheel. It begins as white while the returned colour begins as
     * black, and each ok sets both to the same value, so the dialog reopens on the last confirmed
     * colour.
     */
    int currentBackgroundColor = Color.WHITE;
    /**
     * Stays black until a colour is confirmed with ok. "color" in the result is read from this
     * field, which then matches the preview's text colour.
     */
    int selectedcolor=Color.BLACK;


    /**
     * Wires every listener. Nothing is read from the starting intent here; it is only reused to
     * carry the result in done.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_screen);




        // The preview view. The typed text, chosen typeface and chosen colour are all applied to
        // it, and done reads the returned text from it rather than from the edit box.
        final TextView textView = findViewById(R.id.edited_text);

        Text_write = findViewById(R.id.text_h);
        fonts = findViewById(R.id.font_style);
        color_p = findViewById(R.id.color_p);
        done = findViewById(R.id.done);
        close = findViewById(R.id.close);


        // Grid of font choices, hidden until the fonts button shows it. The shown code never hides
        // it again, so it stays visible after a font is picked.
        final GridView gridView = findViewById(R.id.fontstyle);
        gridView.setVisibility(View.GONE);

        // Only reveals the grid. Picking a font happens in the grid's item listener.
        fonts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                gridView.setVisibility(View.VISIBLE);

            }
        });

        gridView.setAdapter(new FontTypeAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("id",i);
                startActivity(intent);

            }
        });

        // Copies Selected_font into font before the switch overwrites it, so after the first tap
        // font is non-null and done is unblocked. For example, a first tap on position 3 sets font
        // to "fonts_01.TTF" and Selected_font to "fonts/f4.TTF".
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                font=Selected_font;
                // Positions 0 to 21 map to f1 to f22, that is the position plus one. Positions 22
                // to 28 map to f24 to f30, the position plus two. Each branch loads a new Typeface
                // from assets and stores the same path in Selected_font, so changing a font means
                // editing both strings, which must match the asset file name as written, extension
                // case included. A path that names no asset makes createFromAsset throw.
                switch (i) {
                    case 1:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f2.ttf"));
                        Selected_font = "fonts/f2.ttf";
                        break;
                    case 2:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f3.TTF"));
                        Selected_font = "fonts/f3.TTF";
                        break;
                    case 0:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f1.ttf"));
                        Selected_font = "fonts/f1.ttf";
                        break;
                    case 3:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f4.TTF"));
                        Selected_font = "fonts/f4.TTF";
                        break;
                    case 4:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f5.ttf"));
                        Selected_font = "fonts/f5.ttf";
                        break;
                    case 5:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f6.ttf"));
                        Selected_font = "fonts/f6.ttf";
                        break;
                    case 6:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f7.ttf"));
                        Selected_font = "fonts/f7.ttf";
                        break;
                    case 7:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f8.ttf"));
                        Selected_font = "fonts/f8.ttf";
                        break;
                    case 8:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f9.TTF"));
                        Selected_font = "fonts/f9.TTF";
                        break;
                    case 9:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f10.TTF"));
                        Selected_font = "fonts/f10.TTF";
                        break;
                    case 10:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f11.ttf"));
                        Selected_font = "fonts/f11.ttf";
                        break;
                    case 11:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f12.TTF"));
                        Selected_font = "fonts/f12.TTF";
                        break;
                    case 12:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f13.TTF"));
                        Selected_font = "fonts/f13.TTF";
                        break;
                    case 13:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f14.ttf"));
                        Selected_font = "fonts/f14.ttf";
                        break;
                    case 14:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f15.TTF"));
                        Selected_font = "fonts/f15.TTF";
                        break;
                    case 15:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f16.ttf"));
                        Selected_font = "fonts/f16.ttf";
                        break;
                    case 16:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f17.TTF"));
                        Selected_font = "fonts/f17.TTF";
                        break;
                    case 17:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f18.TTF"));
                        Selected_font = "fonts/f18.TTF";
                        break;
                    case 18:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f19.TTF"));
                        Selected_font = "fonts/f19.TTF";
                        break;
                    case 19:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f20.otf"));
                        Selected_font = "fonts/f20.otf";
                        break;
                    case 20:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f21.ttf"));
                        Selected_font = "fonts/f21.ttf";
                        break;
                    case 21:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f22.TTF"));
                        Selected_font = "fonts/f22.TTF";
                        break;
                    case 22:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f24.TTF"));
                        Selected_font = "fonts/f24.TTF";
                        break;
                    case 23:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f25.ttf"));
                        Selected_font = "fonts/f25.ttf";
                        break;
                    case 24:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f26.TTF"));
                        Selected_font = "fonts/f26.TTF";
                        break;
                    case 25:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f27.TTF"));
                        Selected_font = "fonts/f27.TTF";
                        break;
                    case 26:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f28.TTF"));
                        Selected_font = "fonts/f28.TTF";
                        break;
                    case 27:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f29.TTF"));
                        Selected_font = "fonts/f29.TTF";
                        break;
                    case 28:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f30.TTF"));
                        Selected_font = "fonts/f30.TTF";
                        break;
                    // Any position outside 0 to 28 falls back to the first font, so Selected_font
                    // always holds one of the listed paths after a tap.
                    default:
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/f1.ttf"));
                        Selected_font = "fonts/f1.ttf";
                        break;
                }
            }
        });

        Text_write.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copies only non-empty text. Clearing the box therefore leaves the preview
                // showing the last non-empty text, and that is what done would still return.
                if (!Text_write.getText().toString().equalsIgnoreCase("")) {
                    textView.setText(Text_write.getText());

                }

            }
        });



    color_p.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each tap on the colour button builds and shows a new dialog. Its starting colour
            // comes from currentBackgroundColor, which only the ok handler changes.
            ColorPickerDialogBuilder.with(Text_screenActivity.this)
                    .setTitle("Choose color")
                    .initialColor(currentBackgroundColor)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedcolor) {

                            // This runs on every wheel selection, even when the dialog is later
                            // cancelled, so the returned colour is taken only when ok confirms it.

                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors) {
                            // Only ok changes the preview colour, the returned colour and the
                            // picker's starting colour. Cancel leaves all three as they were.
                            changeBackgroundColor(lastSelectedColor);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        // Cancel only dismisses the dialog, so all colour fields and the preview
                        // keep their previous values.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .build()
                    .show();
        }

        // Despite its name, this sets the preview's text colour and records it as the returned
        // colour and the picker's next initial colour.
        private void changeBackgroundColor(int selectedColor) {
            currentBackgroundColor = selectedColor;
            selectedcolor = selectedColor;

                textView.setTextColor(selectedColor);
        }
    });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Font is null only before any font cell has been tapped, so this blocks done
                // until then. The text itself is not checked, so the preview's current text is
                // returned as it stands.
                if (font==null){
                    Toast.makeText(Text_screenActivity.this, "Please select Text", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Reuses the starting intent, so extras the caller sent come back together
                    // with "pass", "color" and "fonts". The putExtras call replaces any caller
                    // extra that uses one of these same keys.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString("pass", textView.getText().toString());
                    // Reads the colour confirmed by the last ok, or black if ok was never pressed.
                    bundle.putInt("color", selectedcolor);
                    bundle.putString("fonts",Selected_font);

                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });

        // Finishing without calling setResult gives the caller RESULT_CANCELED with no data, so
        // nothing typed or picked is returned.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Text_screenActivity.this.finish();
            }
        });
}
}
