/*
 * Runs the photo-frame editor. The user picks a photo from the gallery or the camera, then
 * brightens, flips, filters, overlays and frames it and adds image and text stickers, and the
 * composed layout is saved as a JPEG. onCreate binds every view and registers this activity as the
 * click listener, so nearly every tap goes through onClick. onClick either toggles a tool panel
 * through the shared flagForSticker flag or starts a picker under a request code. onActivityResult
 * maps each code back to a new photo, text view or image sticker; stickers are added to
 * relativeLayout and tracked in stickerArray or stickertextArray so removeBorder and the save
 * handler can hide their handles. An interstitial ad loads at creation, retries with growing
 * delays on failure and is shown after a save.
 */
package com.fenvenix.holiphotoframedpmaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker1Adapter;
import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker2Adapter;
import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker3Adapter;
import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker4Adapter;
import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker5Adapter;
import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker6Adapter;
import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker7Adapter;
import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker8Adapter;
import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker9Adapter;
import com.fenvenix.holiphotoframedpmaker.Adapter.ThemeTypeAdapter;
import com.fenvenix.holiphotoframedpmaker.MyTouch.MultiTouchListener;
import com.fenvenix.holiphotoframedpmaker.StickerView.StickerView;
import com.fenvenix.holiphotoframedpmaker.StickerView.StickerImageView;
import com.fenvenix.holiphotoframedpmaker.StickerView.StickerTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ImageEditActivity extends AppCompatActivity implements View.OnClickListener, MaxAdViewAdListener {

    /**
     * Log tag used only by the two messages in the code 18 branch of onRequestPermissionsResult.
     */
    private static final String TAG = "ImageEditActivity";
    /**
     * Content URI of the last photo picked from the gallery; it is written only in the request
     * code 1 branch of onActivityResult and is not read again in this class.
     */
    Uri uri;
    /**
     * Launch extras, read once in onCreate for the starting frame id. The text branch of
     * onActivityResult declares a local of the same name, so that branch never overwrites this
     * field.
     */
    Bundle bundle;
    /**
     * Strip of effect thumbnails (ef_original through ef22); shown only by the ivEffect button and
     * hidden by the other tool buttons and by the save handler.
     */
    public LinearLayout ll_effect_list;

    /**
     * Category buttons inside linearSticker. In onClick, sticker1 through sticker9 start their own
     * picker activity with request codes 7 through 15 in that order.
     */
    ImageView sticker1, sticker2, sticker3,
            sticker4, sticker5, sticker6,
            sticker7, sticker8, sticker9;

    /**
     * ivimageeffect receives the overlay picked in hlv_overlay; ivEffect and ivOverLay are the
     * buttons that open the effect strip and the overlay list.
     */
    ImageView ivEffect, ivOverLay, iveffectitem, ivimageeffect;

    /**
     * Panel holding the nine sticker category buttons, opened and closed by ivSticker.
     */
    LinearLayout linearSticker;

    /**
     * Output file chosen by the save handler; null until a save runs, after which it feeds the
     * media scan broadcast and the share screen.
     */
    File file = null;

    /**
     * One toggle shared by the brightness, frame, sticker, overlay and effect buttons: true makes
     * the next tap run that button's opening branch, false its closing branch. Because the flag is
     * shared, once one button has opened its panel a tap on a different button runs that button's
     * closing branch, and only the tap after that opens the new panel.
     */
    private boolean flagForSticker = true;
    /**
     * Image stickers added to relativeLayout by onActivityResult for codes 7 to 15. removeBorder
     * and the save handler cast every non-null entry to a sticker view, so only such views may be
     * added here.
     */
    public ArrayList<View> stickerArray = new ArrayList();
    /**
     * Text stickers added by onActivityResult for code 24; every non-null entry is cast to
     * StickerTextView when controls are hidden.
     */
    public ArrayList<View> stickertextArray = new ArrayList();
    /**
     * imageView shows the frame drawable and is replaced or cleared by hlv_Frame; image holds the
     * user's photo and is the target of brightness, flip, effects and MultiTouchListener. The
     * others are toolbar buttons.
     */
    ImageView imageView, image, ivSave, ivGallery, ivCamera, ivFrame, ivSticker, ivText, ivBrightness, ivFlip;
    SeekBar seekBar;
    Context context;
    /**
     * hlv_overlay lists themeList1 and writes into ivimageeffect; hlv_Frame lists framelist and
     * writes into imageView.
     */
    HorizontalListView hlv_overlay, hlv_Frame;
    /**
     * Assigned first by setEffectList1 and then by setFrameList1, so after onCreate this field
     * refers to the frame list's adapter; each list keeps its own adapter through its setAdapter
     * call.
     */
    private ThemeTypeAdapter themeAdapter;
    ImageView img_editing;
    /**
     * Name picked by the save handler in the form Image-N.JPEG, with N drawn from 0 to 9999, for
     * example Image-4821.JPEG.
     */
    public  String fname;
    /**
     * Frame choices in tile order. Index 0 is the "none" tile; clicking it clears the frame, so
     * its second drawable is never applied.
     */
    public ArrayList<FrameModel> framelist;
    /**
     * Overlay choices for hlv_overlay in tile order; index 0 likewise clears the overlay instead
     * of applying an entry.
     */
    public ArrayList<FrameModel> themeList1;
    /**
     * Composition root: sticker and text views are added to it, any touch on it hides sticker
     * handles, and its drawing cache is what the save handler writes to disk.
     */
    RelativeLayout relativeLayout;


    /**
     * Toolbar container; only the save handler hides it.
     */
    LinearLayout linearIcon;

    RelativeLayout linearLayout;
    /**
     * Drawable resource id of the starting frame, passed in the "FrmID" extra.
     */
    int frmId;

    /**
     * Effect thumbnails. Each one is previewed with its own Effects call in onCreate, and onClick
     * applies that same call to the photo.
     */
    ImageView ef_original, ef1, ef2, ef3, ef4, ef5, ef6, ef7, ef8, ef9,
            ef10, ef11, ef12, ef13, ef14, ef15, ef16, ef17, ef18, ef19,
            ef20, ef21, ef22;

    /**
     * Binds all views and listeners, builds the overlay and frame lists, installs the save handler
     * and wires the brightness bar. loadInterstitialAd runs first, so the ad has the whole editing
     * session to load before showInterstitialAd is called after a save.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image_dp);

        loadInterstitialAd();

        bundle = getIntent().getExtras();
        // Callers must put a drawable id under "FrmID". getInt yields 0 when the extra is absent,
        // and Resources.getDrawable throws NotFoundException for an id that names no resource.
        frmId = bundle.getInt("FrmID");
        // StickerView
        sticker1 = findViewById(R.id.sticker1);
        sticker2 = findViewById(R.id.sticker2);
        sticker3 = findViewById(R.id.sticker3);
        sticker4 = findViewById(R.id.sticker4);
        sticker5 = findViewById(R.id.sticker5);
        sticker6 = findViewById(R.id.sticker6);
        sticker7 = findViewById(R.id.sticker7);
        sticker8 = findViewById(R.id.sticker8);
        sticker9 = findViewById(R.id.sticker9);

        // All nine buttons route to onClick, which starts the matching category picker.
        sticker1.setOnClickListener(this);
        sticker2.setOnClickListener(this);
        sticker3.setOnClickListener(this);
        sticker4.setOnClickListener(this);
        sticker5.setOnClickListener(this);
        sticker6.setOnClickListener(this);
        sticker7.setOnClickListener(this);
        sticker8.setOnClickListener(this);
        sticker9.setOnClickListener(this);

        linearSticker = findViewById(R.id.linearSticker);


        imageView = findViewById(R.id.imageView);
        // Shows the frame the previous screen chose; a later pick in hlv_Frame replaces it, and
        // the "none" tile clears it.
        imageView.setImageDrawable(getResources().getDrawable(frmId));
        image = findViewById(R.id.image);
        ivSave = findViewById(R.id.ivSave);
        ivGallery = findViewById(R.id.ivGallery);
        ivCamera = findViewById(R.id.ivCamera);
        ivFrame = findViewById(R.id.ivFrame);
        ivSticker = findViewById(R.id.ivSticker);
        ivText = findViewById(R.id.ivText);
        ivBrightness = findViewById(R.id.ivBrightness);
        ivFlip = findViewById(R.id.ivFlip);
        ivEffect = findViewById(R.id.ivEffect);
        ivOverLay = findViewById(R.id.ivOverLay);
        iveffectitem = findViewById(R.id.iveffectitem);
        ivimageeffect = findViewById(R.id.ivimageeffect);
        img_editing = findViewById(R.id.img_editing);
        seekBar = findViewById(R.id.seekBar);
        linearIcon = findViewById(R.id.linearIcon);

        linearLayout = findViewById(R.id.linearLayout);

        relativeLayout = findViewById(R.id.relativelayout);

        //effects

        ef_original = findViewById(R.id.ef_original);
        ef1 = findViewById(R.id.ef1);
        ef2 = findViewById(R.id.ef2);
        ef3 = findViewById(R.id.ef3);
        ef4 = findViewById(R.id.ef4);
        ef5 = findViewById(R.id.ef5);
        ef6 = findViewById(R.id.ef6);
        ef7 = findViewById(R.id.ef7);
        ef8 = findViewById(R.id.ef8);
        ef9 = findViewById(R.id.ef9);
        ef10 = findViewById(R.id.ef10);
        ef11 = findViewById(R.id.ef11);
        ef12 = findViewById(R.id.ef12);
        ef13 = findViewById(R.id.ef13);
        ef14 = findViewById(R.id.ef14);
        ef15 = findViewById(R.id.ef15);
        ef16 = findViewById(R.id.ef16);
        ef17 = findViewById(R.id.ef17);
        ef18 = findViewById(R.id.ef18);
        ef19 = findViewById(R.id.ef19);
        ef20 = findViewById(R.id.ef20);
        ef21 = findViewById(R.id.ef21);
        ef22 = findViewById(R.id.ef22);

        // Every tile routes to onClick, which applies the tile's effect to the photo rather than
        // to the tile.
        ef_original.setOnClickListener(this);
        ef1.setOnClickListener(this);
        ef2.setOnClickListener(this);
        ef3.setOnClickListener(this);
        ef4.setOnClickListener(this);
        ef5.setOnClickListener(this);
        ef6.setOnClickListener(this);
        ef7.setOnClickListener(this);
        ef8.setOnClickListener(this);
        ef9.setOnClickListener(this);
        ef10.setOnClickListener(this);
        ef11.setOnClickListener(this);
        ef12.setOnClickListener(this);
        ef13.setOnClickListener(this);
        ef14.setOnClickListener(this);
        ef15.setOnClickListener(this);
        ef16.setOnClickListener(this);
        ef17.setOnClickListener(this);
        ef18.setOnClickListener(this);
        ef19.setOnClickListener(this);
        ef20.setOnClickListener(this);
        ef21.setOnClickListener(this);
        ef22.setOnClickListener(this);

        // Each tile gets the same Effects call that its click later applies to image, so the strip
        // previews every effect on its own thumbnail.
        Effects.applyEffectNone(ef_original);

        Effects.applyEffect1(ef1);
        Effects.applyEffect2(ef2);
        Effects.applyEffect3(ef3);
        Effects.applyEffect4(ef4);
        Effects.applyEffect5(ef5);
        Effects.applyEffect6(ef6);
        Effects.applyEffect7(ef7);
        Effects.applyEffect8(ef8);
        Effects.applyEffect9(ef9);
        Effects.applyEffect10(ef10);
        Effects.applyEffect11(ef11);
        Effects.applyEffect12(ef12);
        Effects.applyEffect13(ef13);
        Effects.applyEffect14(ef14);
        Effects.applyEffect15(ef15);
        Effects.applyEffect16(ef16);
        Effects.applyEffect17(ef17);
        Effects.applyEffect18(ef18);
        Effects.applyEffect19(ef19);
        Effects.applyEffect20(ef20);
        Effects.applyEffect21(ef21);
        Effects.applyEffect22(ef22);

        // Forces one unconstrained measure and layout and builds the drawing cache at once. The
        // save handler later reads relativeLayout.getDrawingCache() to produce the JPEG, so the
        // cache must stay enabled.
        relativeLayout.setDrawingCacheEnabled(true);
        relativeLayout.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
        relativeLayout.layout(0, 0, relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight());
        relativeLayout.buildDrawingCache(true);

        // Any touch on the composition hides all sticker and text handles. Returning false leaves
        // the event unconsumed, so the layout's normal touch handling still runs.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                removeBorder();
                return false;
            }
        });

        // effect
        hlv_overlay = findViewById(R.id.hlv_overlay);
        hlv_Frame = findViewById(R.id.hlv_Frame);


        ll_effect_list = findViewById(R.id.ll_effect_list);
        ll_effect_list.setOnClickListener(this);

        // Both setup calls use hlv_overlay and hlv_Frame, so they must come after those views are
        // found.
        setEffectList1();
        setFrameList1();


        ivBrightness.setOnClickListener(this);
        ivFlip.setOnClickListener(this);
        ivGallery.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        ivFrame.setOnClickListener(this);
        ivSticker.setOnClickListener(this);
        ivText.setOnClickListener(this);
        ivEffect.setOnClickListener(this);
        ivOverLay.setOnClickListener(this);
        hlv_Frame.setOnClickListener(this);

        // MultiTouchListener receives the touches for the photo view only; the frame and the
        // stickers are not passed to it.
        image.setOnTouchListener(new MultiTouchListener());


        // Composes and saves the picture. It hides sticker handles and closes the tool panels,
        // writes relativeLayout's drawing cache as a JPEG into a folder under the public Documents
        // directory, and asks the media scanner to index the file. It then opens
        // ImageShareActivity with the file's path and finishes this editor.
        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeBorder();
                // Same hiding as removeBorder, repeated here with concrete casts so no handles are
                // drawn into the capture.
                for (int a = 0; a < stickerArray.size(); a++) {
                    if (stickerArray.get(a) != null) {
                        ((StickerImageView) stickerArray.get(a)).setControlItemsHidden(true);
                    }
                }
                for (int b = 0; b < stickertextArray.size(); b++) {
                    if (stickertextArray.get(b) != null) {
                        ((StickerTextView) stickertextArray.get(b)).setControlItemsHidden(true);
                    }
                }
                // With no photo chosen nothing is written; the user is only asked to pick an image
                // first.
                if (image.getDrawable() == null) {
                    Toast.makeText(ImageEditActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();

                } else {
                    // Closes every tool panel and the brightness bar before the capture.
                    linearIcon.setVisibility(View.GONE);
                    ll_effect_list.setVisibility(View.GONE);
                    hlv_overlay.setVisibility(View.GONE);
                    hlv_Frame.setVisibility(View.GONE);
                    linearSticker.setVisibility(View.GONE);

                    seekBar.setVisibility(View.GONE);
                    final Dialog spotsDialog = new Dialog(ImageEditActivity.this, R.style.SpotsDialogDefault);

                    new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                                Log.i("dialog", "Shown");
                            } catch (Exception e) {
                                Log.e("tag", e.getMessage());
                            }
                            spotsDialog.dismiss();
                        }
                    }.start();

                    // mkdirs creates any missing parent folders, and its result is not checked. If
                    // the folder cannot be made, the FileOutputStream below throws and the catch
                    // reports "Image not saved".
                    File path2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                    File fpath2 = new File(path2 + "/" +  "HoliPhotoFrameDPMaker");
                    if (!fpath2.exists()) {
                        fpath2.mkdirs();
                    }
                    // Names are Image-0.JPEG through Image-9999.JPEG. A name that already exists
                    // is drawn again, so a repeated number keeps the earlier file.
                    Random r = new Random();
                    do {
                        fname = "Image-" + r.nextInt(10000) + ".JPEG";
                        file = new File(fpath2 + File.separator + fname);
                    } while (file.exists());
                    try {
                        // Takes the layout as currently drawn, with photo, frame, overlay and
                        // stickers, as a bitmap the JPEG encoder can write.
                        Bitmap bitmap2 = Bitmap.createBitmap(relativeLayout.getDrawingCache());
                        relativeLayout.setDrawingCacheEnabled(true);
                        FileOutputStream fo = new FileOutputStream(file);
                        // Quality 100 is the encoder's highest setting.
                        bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fo);
                        fo.flush();
                        fo.close();
                    } catch (Exception e) {
                        Log.i("log e", "" + e);
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Toast.makeText(getApplicationContext(), "Saved Image Successfully ", Toast.LENGTH_LONG).show();
                    // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file
                    // so that gallery apps can list it.
                    Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    i.setData(Uri.fromFile(file));
                    sendBroadcast(i);

                    // ImageShareActivity receives the absolute file path under the key
                    // "imageresult".
                    Intent intent = new Intent(ImageEditActivity.this, ImageShareActivity.class);
                    intent.putExtra("imageresult", file.getAbsolutePath());
                    startActivity(intent);

                    // Called after starting the share screen and before finish; when no ad has
                    // loaded yet, showInterstitialAd does nothing.
                    showInterstitialAd();

                    finish();


                }
            }
        });

        // Starts at 100, which setBrightness maps to an alpha of 0. It is set before the listener
        // is attached, so no filter is applied when the screen opens.
        seekBar.setProgress(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each change replaces the whole color filter on image rather than adjusting the
                // previous one.
                image.setColorFilter(setBrightness(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    // 23 flips vertically, 22 flips horizontally
    public static Bitmap flip(Bitmap bitmap, int type) {
        // preScale by -1 on one axis mirrors the pixels, and createBitmap returns a bitmap of the
        // same size with the matrix applied and filtering on. Any type other than 22 or 23 returns
        // null, so callers must pass one of those two values.
        Matrix matrix = new Matrix();
        if (type == 23) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 22) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Maps a progress value to a filter centred on 100. At 100 and above, white is drawn with
     * alpha (progress-100)*255/100: 150 gives 50*255/100 = 127, a half-strength wash, and 100
     * gives 0, no change. Below 100, black with alpha (100-progress)*255/100 uses SRC_ATOP, so it
     * darkens only the photo's own opaque pixels: 40 gives 60*255/100 = 153. The white branch uses
     * SRC_OVER, which also covers transparent pixels.
     */
    public static PorterDuffColorFilter setBrightness(int progress) {

        if (progress >= 100) {
            int value = (progress - 100) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        } else {
            int value = (100 - progress) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);

        }
    }

    /**
     * Dispatches on the request code: 1 loads a gallery photo, 101 a camera thumbnail, 24 builds a
     * text sticker, and 7 to 15 build an image sticker from the matching category. Every branch
     * requires RESULT_OK, so a cancelled picker changes nothing, and each branch returns once its
     * code is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Bitmap bitmap = null;
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            this.uri = intent.getData();
            try {
                // Decodes the full picked image into the photo view. On IOException the stack
                // trace is printed and the previous photo stays in place.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), this.uri);
                image.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return;
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail in the
            // "data" extra, and that thumbnail becomes the photo.
            bitmap = (Bitmap) intent.getExtras().get("data");
            image.setImageBitmap(bitmap);
            return;

        }
        if (requestCode == 24 && resultCode == RESULT_OK && intent != null) {
            // Builds a text sticker from the "pass" text, the "fonts" asset path and the "color"
            // extras in the returned intent. createFromAsset needs "fonts" to name a font file
            // inside the app's assets.
            final StickerTextView stickerTextView = new StickerTextView(this);

            Bundle bundle = intent.getExtras();
            String text = bundle.getString("pass");
            String fonts = bundle.getString("fonts");
            int color = bundle.getInt("color");

            stickerTextView.setText(text);
            stickerTextView.setColor(color);
            Typeface typeface = Typeface.createFromAsset(getAssets(), fonts);
            stickerTextView.setTypeFace(typeface);

            // Tracked before it is added to the layout, so removeBorder and the save handler can
            // hide its controls.
            stickertextArray.add(stickerTextView);

            relativeLayout.addView(stickerTextView);

            return;
        }
        // Codes 7 to 15 mirror the sticker1 to sticker9 buttons in onClick. The "abc" extra is the
        // position picked in that category and indexes the category's mThumbIds array, so it must
        // lie within that array's bounds.
        if (requestCode == 7 && resultCode == RESULT_OK && intent != null) {
            final StickerImageView imageView = new StickerImageView(this);
            Bundle extras = intent.getExtras();
            imageView.setImageResource(Sticker1Adapter.mThumbIds1[extras.getInt("abc")]);

            stickerArray.add(imageView);

            relativeLayout.addView(imageView);
            return;

        } else if (requestCode == 8 && resultCode == RESULT_OK && intent != null) {
            final StickerImageView imageView = new StickerImageView(this);
            Bundle extras = intent.getExtras();
            imageView.setImageResource(Sticker2Adapter.mThumbIds2[extras.getInt("abc")]);
            stickerArray.add(imageView);

            relativeLayout.addView(imageView);
            return;


        } else if (requestCode == 9 && resultCode == RESULT_OK && intent != null) {
            final StickerImageView imageView = new StickerImageView(this);
            Bundle extras = intent.getExtras();
            imageView.setImageResource(Sticker3Adapter.mThumbIds3[extras.getInt("abc")]);
            stickerArray.add(imageView);

            relativeLayout.addView(imageView);
            return;


        } else if (requestCode == 10 && resultCode == RESULT_OK && intent != null) {
            final StickerImageView imageView = new StickerImageView(this);
            Bundle extras = intent.getExtras();
            imageView.setImageResource(Sticker4Adapter.mThumbIds4[extras.getInt("abc")]);
            stickerArray.add(imageView);

            relativeLayout.addView(imageView);
            return;


        } else if (requestCode == 11 && resultCode == RESULT_OK && intent != null) {
            final StickerImageView imageView = new StickerImageView(this);
            Bundle extras = intent.getExtras();
            imageView.setImageResource(Sticker5Adapter.mThumbIds5[extras.getInt("abc")]);
            stickerArray.add(imageView);

            relativeLayout.addView(imageView);
            return;


        } else if (requestCode == 12 && resultCode == RESULT_OK && intent != null) {
            final StickerImageView imageView = new StickerImageView(this);
            Bundle extras = intent.getExtras();
            imageView.setImageResource(Sticker6Adapter.mThumbIds6[extras.getInt("abc")]);
            stickerArray.add(imageView);

            relativeLayout.addView(imageView);
            return;


        } else if (requestCode == 13 && resultCode == RESULT_OK && intent != null) {
            final StickerImageView imageView = new StickerImageView(this);
            Bundle extras = intent.getExtras();
            imageView.setImageResource(Sticker7Adapter.mThumbIds7[extras.getInt("abc")]);
            stickerArray.add(imageView);

            relativeLayout.addView(imageView);
            return;


        } else if (requestCode == 14 && resultCode == RESULT_OK && intent != null) {
            final StickerImageView imageView = new StickerImageView(this);
            Bundle extras = intent.getExtras();
            imageView.setImageResource(Sticker8Adapter.mThumbIds8[extras.getInt("abc")]);
            stickerArray.add(imageView);

            relativeLayout.addView(imageView);
            return;


        } else if (requestCode == 15 && resultCode == RESULT_OK && intent != null) {
            final StickerImageView imageView = new StickerImageView(this);
            Bundle extras = intent.getExtras();
            imageView.setImageResource(Sticker9Adapter.mThumbIds9[extras.getInt("abc")]);
            stickerArray.add(imageView);

            relativeLayout.addView(imageView);
            return;


        }
    }

    /**
     * Central dispatcher for every view that registered this activity. The five panel buttons
     * first hide sticker handles and do nothing until a photo exists, then open or close their
     * panel by flagForSticker. The sticker buttons start pickers, ivText starts the text screen,
     * and the ef tiles apply an effect straight to the photo.
     */
    @SuppressLint({"NonConstantResourceId", "NewApi"})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivBrightness:
                removeBorder();
                if (image.getDrawable() == null) {
                    Toast.makeText(ImageEditActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    // The opening branch shows the brightness bar and hides the lists; the closing
                    // branch hides every panel, including the bar and linearSticker.
                    if (flagForSticker) {
                        seekBar.setVisibility(View.VISIBLE);
                        ll_effect_list.setVisibility(View.GONE);
                        hlv_overlay.setVisibility(View.GONE);
                        hlv_Frame.setVisibility(View.GONE);
                        flagForSticker = false;
                    } else {
                        seekBar.setVisibility(View.GONE);
                        linearSticker.setVisibility(View.GONE);
                        ll_effect_list.setVisibility(View.GONE);
                        hlv_Frame.setVisibility(View.GONE);
                        hlv_overlay.setVisibility(View.GONE);


                        flagForSticker = true;
                    }
                }
                break;
            case R.id.ivFlip:
                removeBorder();
                if (image.getDrawable() == null) {
                    Toast.makeText(ImageEditActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    // Always mirrors horizontally (type 22), so a second tap restores the original
                    // orientation. The cast needs the photo drawable to be a BitmapDrawable, which
                    // ImageView.setImageBitmap provides for every photo set in this class.
                    image.setImageBitmap(flip(((BitmapDrawable) image.getDrawable()).getBitmap(), 22));
                    seekBar.setVisibility(View.GONE);
                    ll_effect_list.setVisibility(View.GONE);
                    hlv_Frame.setVisibility(View.GONE);
                    hlv_overlay.setVisibility(View.GONE);

                    linearSticker.setVisibility(View.GONE);
                }
                break;
            case R.id.ivGallery:
                removeBorder();

                // Before Android M permissions are granted at install time, so the gallery opens
                // at once. On M and later READ_EXTERNAL_STORAGE is checked and, if missing,
                // requested with code 5, which onRequestPermissionsResult handles.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    openGallery();
                } else {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        openGallery();
                    } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                    }
                }
                break;

            case R.id.ivCamera:
                // Below M the camera opens at once; on M and later myRequestCamera opens it only
                // when CAMERA is already granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    opencamera();
                } else if (myRequestCamera()) {
                    opencamera();
                }
                break;

            case R.id.ivFrame:

                removeBorder();
                if (image.getDrawable() == null) {
                    Toast.makeText(ImageEditActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    // The opening branch shows the frame list and hides the other panels. The
                    // closing branch hides the four lists and panels but leaves the brightness
                    // bar's visibility as it is.
                    if (flagForSticker) {
                        hlv_Frame.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.GONE);
                        hlv_overlay.setVisibility(View.GONE);
                        ll_effect_list.setVisibility(View.GONE);
                        linearSticker.setVisibility(View.GONE);

                        flagForSticker = false;
                    } else {
                        hlv_Frame.setVisibility(View.GONE);
                        hlv_overlay.setVisibility(View.GONE);
                        ll_effect_list.setVisibility(View.GONE);
                        linearSticker.setVisibility(View.GONE);

                        flagForSticker = true;
                    }
                }
                break;
            case R.id.ivSticker:
                removeBorder();
                if (image.getDrawable() == null) {
                    Toast.makeText(ImageEditActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    // Opens or closes the nine-button category panel; the categories themselves
                    // are separate activities started below.
                    if (flagForSticker) {
                        linearSticker.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.GONE);
                        hlv_Frame.setVisibility(View.GONE);
                        ll_effect_list.setVisibility(View.GONE);
                        hlv_overlay.setVisibility(View.GONE);

                        flagForSticker = false;
                    } else {
                        linearSticker.setVisibility(View.GONE);
                        ll_effect_list.setVisibility(View.GONE);
                        hlv_Frame.setVisibility(View.GONE);
                        hlv_overlay.setVisibility(View.GONE);

                        flagForSticker = true;
                    }
                }
                break;

            // Each category pairs an activity with a request code (7 for sticker1 up to 15 for
            // sticker9) that onActivityResult uses to pick the matching adapter array.
            case R.id.sticker1:
                Intent pickSticker1 = new Intent(getApplicationContext(), Sticker1Activity.class);
                startActivityForResult(pickSticker1, 7);
                break;
            case R.id.sticker2:
                Intent pickSticker2 = new Intent(getApplicationContext(), Sticker2Activity.class);
                startActivityForResult(pickSticker2, 8);
                break;
            case R.id.sticker3:
                Intent pickSticker3 = new Intent(getApplicationContext(), Sticker3Activity.class);
                startActivityForResult(pickSticker3, 9);
                break;
            case R.id.sticker4:
                Intent pickSticker4 = new Intent(getApplicationContext(), Sticker4Activity.class);
                startActivityForResult(pickSticker4, 10);
                break;
            case R.id.sticker5:
                Intent pickSticker5 = new Intent(getApplicationContext(), Sticker5Activity.class);
                startActivityForResult(pickSticker5, 11);
                break;
            case R.id.sticker6:
                Intent pickSticker6 = new Intent(getApplicationContext(), Sticker6Activity.class);
                startActivityForResult(pickSticker6, 12);
                break;
            case R.id.sticker7:
                Intent pickSticker7 = new Intent(getApplicationContext(), Sticker7Activity.class);
                startActivityForResult(pickSticker7, 13);
                break;

            case R.id.sticker8:
                Intent pickSticker8 = new Intent(getApplicationContext(), Sticker8Activity.class);
                startActivityForResult(pickSticker8, 14);
                break;

            case R.id.sticker9:
                Intent pickSticker9 = new Intent(getApplicationContext(), Sticker9Activity.class);
                startActivityForResult(pickSticker9, 15);
                break;

            // Starts the text screen with code 24 and closes all panels; flagForSticker is left
            // unchanged, and the new text sticker arrives in onActivityResult.
            case R.id.ivText:
                removeBorder();
                Intent addCaption = new Intent(getApplicationContext(), Text_screenActivity.class);
                startActivityForResult(addCaption, 24);
                seekBar.setVisibility(View.GONE);
                linearSticker.setVisibility(View.GONE);
                ll_effect_list.setVisibility(View.GONE);
                hlv_Frame.setVisibility(View.GONE);
                hlv_overlay.setVisibility(View.GONE);

                break;

            // Effect tiles change only the photo, not the panel state; ef_original applies
            // applyEffectNone.
            case R.id.ef_original:
                Effects.applyEffectNone(image);
                break;
            case R.id.ef1:
                Effects.applyEffect1(image);
                break;
            case R.id.ef2:
                Effects.applyEffect2(image);
                break;
            case R.id.ef3:
                Effects.applyEffect3(image);
                break;
            case R.id.ef4:
                Effects.applyEffect4(image);
                break;
            case R.id.ef5:
                Effects.applyEffect5(image);
                break;
            case R.id.ef6:
                Effects.applyEffect6(image);
                break;
            case R.id.ef7:
                Effects.applyEffect7(image);
                break;
            case R.id.ef8:
                Effects.applyEffect8(image);
                break;
            case R.id.ef9:
                Effects.applyEffect9(image);
                break;
            case R.id.ef10:
                Effects.applyEffect10(image);
                break;
            case R.id.ef11:
                Effects.applyEffect11(image);
                break;
            case R.id.ef12:
                Effects.applyEffect12(image);
                break;
            case R.id.ef13:
                Effects.applyEffect13(image);
                break;
            case R.id.ef14:
                Effects.applyEffect14(image);
                break;
            case R.id.ef15:
                Effects.applyEffect15(image);
                break;
            case R.id.ef16:
                Effects.applyEffect16(image);
                break;
            case R.id.ef17:
                Effects.applyEffect17(image);
                break;
            case R.id.ef18:
                Effects.applyEffect18(image);
                break;
            case R.id.ef19:
                Effects.applyEffect19(image);
                break;
            case R.id.ef20:
                Effects.applyEffect20(image);
                break;
            case R.id.ef21:
                Effects.applyEffect21(image);
                break;
            case R.id.ef22:
                Effects.applyEffect22(image);
                break;

            case R.id.ivOverLay:
                removeBorder();
                if (image.getDrawable() == null) {
                    Toast.makeText(ImageEditActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {

                    // Opens the overlay list, whose picks land in ivimageeffect through
                    // setEffectList1's click handler.
                    if (flagForSticker) {
                        hlv_overlay.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.GONE);
                        linearSticker.setVisibility(View.GONE);
                        ll_effect_list.setVisibility(View.GONE);
                        hlv_Frame.setVisibility(View.GONE);
                        flagForSticker = false;
                    } else {
                        hlv_overlay.setVisibility(View.GONE);
                        linearSticker.setVisibility(View.GONE);
                        ll_effect_list.setVisibility(View.GONE);
                        hlv_Frame.setVisibility(View.GONE);
                        flagForSticker = true;
                    }
                }
                break;

            case R.id.ivEffect:
                removeBorder();
                if (image.getDrawable() == null) {
                    Toast.makeText(ImageEditActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {

                    // Opens or closes the effect strip; the tiles inside it are handled by the ef
                    // cases above.
                    if (flagForSticker) {
                        ll_effect_list.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.GONE);
                        linearSticker.setVisibility(View.GONE);
                        hlv_overlay.setVisibility(View.GONE);
                        hlv_Frame.setVisibility(View.GONE);
                        flagForSticker = false;
                    } else {
                        ll_effect_list.setVisibility(View.GONE);
                        linearSticker.setVisibility(View.GONE);
                        hlv_overlay.setVisibility(View.GONE);
                        hlv_Frame.setVisibility(View.GONE);
                        flagForSticker = true;
                    }
                }
                break;
        }
    }

    /**
     * Returns true when the camera may be opened now: always below M, and on M and later only when
     * CAMERA is granted. Otherwise it requests CAMERA with code 0 and returns false, so after
     * granting, the user taps the camera button again to open it.
     */
    private boolean myRequestCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);

                }
                return false;
            }
        }
        return true;
    }

    /**
     * Launches the system capture activity without an output URI; the result arrives under code
     * 101 with only the "data" thumbnail.
     */
    private void opencamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 101);    }

    /**
     * Builds a path, without creating the file, in a CameraDemo folder under the public Pictures
     * directory. The name is IMG_ plus the current time in yyyyMMdd_HHmmss form and .jpg, so two
     * calls within the same second give the same name. It returns null only when the folder is
     * missing and mkdirs fails.
     */
    private static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CameraDemo");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        return mediaFile;
    }

    /**
     * Collects whichever of WRITE_EXTERNAL_STORAGE and CAMERA is not yet granted. If any is
     * missing, it requests them together with code 18 and returns false; otherwise it returns
     * true. Example: CAMERA granted and storage write denied leads to a request for only
     * WRITE_EXTERNAL_STORAGE and a return of false.
     */
    public boolean checkAndRequestPermissions() {
        int camerapermission = ContextCompat.checkSelfPermission(ImageEditActivity.this, Manifest.permission.CAMERA);
        int writepermission = ContextCompat.checkSelfPermission(ImageEditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writepermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (camerapermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(ImageEditActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 18);
            return false;
        }

        return true;
    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }


    /**
     * Fills themeList1 in tile order: entry 0 is the "none" tile, followed by the e overlays and
     * then the o overlays. Each FrameModel holds two drawable ids, and the list's click handler
     * applies the tapped entry's getFrmId to ivimageeffect.
     */
    private void setArrayListForEffect1() {
        themeList1 = new ArrayList<FrameModel>();
        themeList1.add(new FrameModel(R.drawable.ic_panel_none, R.drawable.noeffect));
        themeList1.add(new FrameModel(R.drawable.e2_thumb, R.drawable.e2));
        themeList1.add(new FrameModel(R.drawable.e3_thumb, R.drawable.e3));
        themeList1.add(new FrameModel(R.drawable.e11_thumb, R.drawable.e11));
        themeList1.add(new FrameModel(R.drawable.e12_thumb, R.drawable.e12));
        themeList1.add(new FrameModel(R.drawable.e6_thumb, R.drawable.e6));
        themeList1.add(new FrameModel(R.drawable.e7_thumb, R.drawable.e7));
        themeList1.add(new FrameModel(R.drawable.e8_thumb, R.drawable.e8));
        themeList1.add(new FrameModel(R.drawable.e9_thumb, R.drawable.e9));
        themeList1.add(new FrameModel(R.drawable.e10_thumb, R.drawable.e10));
        themeList1.add(new FrameModel(R.drawable.e13_thumb, R.drawable.e13));
        themeList1.add(new FrameModel(R.drawable.e14_thumb, R.drawable.e14));
        themeList1.add(new FrameModel(R.drawable.e15_thumb, R.drawable.e15));
        themeList1.add(new FrameModel(R.drawable.e1_thumb, R.drawable.e1));
        themeList1.add(new FrameModel(R.drawable.e4_thumb, R.drawable.e4));
        themeList1.add(new FrameModel(R.drawable.e5_thumb, R.drawable.e5));
        themeList1.add(new FrameModel(R.drawable.t1, R.drawable.o1));
        themeList1.add(new FrameModel(R.drawable.t2, R.drawable.o2));
        themeList1.add(new FrameModel(R.drawable.t3, R.drawable.o3));
        themeList1.add(new FrameModel(R.drawable.t4, R.drawable.o4));
        themeList1.add(new FrameModel(R.drawable.t5, R.drawable.o5));
        themeList1.add(new FrameModel(R.drawable.t6, R.drawable.o6));
        themeList1.add(new FrameModel(R.drawable.t7, R.drawable.o7));
        themeList1.add(new FrameModel(R.drawable.t8, R.drawable.o8));
        themeList1.add(new FrameModel(R.drawable.t9, R.drawable.o9));
        themeList1.add(new FrameModel(R.drawable.t10, R.drawable.o10));
        themeList1.add(new FrameModel(R.drawable.t11, R.drawable.o11));
        themeList1.add(new FrameModel(R.drawable.t12, R.drawable.o12));
        themeList1.add(new FrameModel(R.drawable.t13, R.drawable.o13));

    }

    /**
     * Position i in hlv_Frame maps straight to framelist.get(i), so reordering entries changes
     * which frame each tile applies. Entry 0 is the "none" tile, whose click clears the frame.
     */
    private void setArrayListForFrame() {
        framelist = new ArrayList<FrameModel>();
        framelist.add(new FrameModel(R.drawable.ic_panel_none, R.drawable.holi1));
        framelist.add(new FrameModel(R.drawable.holi1, R.drawable.holi1));
        framelist.add(new FrameModel(R.drawable.holi2, R.drawable.holi2));
        framelist.add(new FrameModel(R.drawable.holi3, R.drawable.holi3));
        framelist.add(new FrameModel(R.drawable.holi4, R.drawable.holi4));
        framelist.add(new FrameModel(R.drawable.holi5, R.drawable.holi5));
        framelist.add(new FrameModel(R.drawable.holi6, R.drawable.holi6));
        framelist.add(new FrameModel(R.drawable.holi7, R.drawable.holi7));
        framelist.add(new FrameModel(R.drawable.holi8, R.drawable.holi8));
        framelist.add(new FrameModel(R.drawable.holi9, R.drawable.holi9));
        framelist.add(new FrameModel(R.drawable.holi10, R.drawable.holi10));
        framelist.add(new FrameModel(R.drawable.holi11, R.drawable.holi11));
        framelist.add(new FrameModel(R.drawable.holi12, R.drawable.holi12));
        framelist.add(new FrameModel(R.drawable.holi13, R.drawable.holi13));
        framelist.add(new FrameModel(R.drawable.holi14, R.drawable.holi14));
        framelist.add(new FrameModel(R.drawable.holi15, R.drawable.holi15));
        framelist.add(new FrameModel(R.drawable.holi16, R.drawable.holi16));
        framelist.add(new FrameModel(R.drawable.holi17, R.drawable.holi17));
        framelist.add(new FrameModel(R.drawable.holi18, R.drawable.holi18));
        framelist.add(new FrameModel(R.drawable.holi19, R.drawable.holi19));
        framelist.add(new FrameModel(R.drawable.holi20, R.drawable.holi20));
        framelist.add(new FrameModel(R.drawable.holi21, R.drawable.holi21));
        framelist.add(new FrameModel(R.drawable.holi23, R.drawable.holi23));
        framelist.add(new FrameModel(R.drawable.holi24, R.drawable.holi24));
        framelist.add(new FrameModel(R.drawable.holi25, R.drawable.holi25));
        framelist.add(new FrameModel(R.drawable.holi26, R.drawable.holi26));
        framelist.add(new FrameModel(R.drawable.holi27, R.drawable.holi27));
        framelist.add(new FrameModel(R.drawable.holi28, R.drawable.holi28));
        framelist.add(new FrameModel(R.drawable.holi29, R.drawable.holi29));
        framelist.add(new FrameModel(R.drawable.holi30, R.drawable.holi30));
        framelist.add(new FrameModel(R.drawable.holi31, R.drawable.holi31));
        framelist.add(new FrameModel(R.drawable.holi32, R.drawable.holi32));
        framelist.add(new FrameModel(R.drawable.holi33, R.drawable.holi33));
        framelist.add(new FrameModel(R.drawable.holi34, R.drawable.holi34));
        framelist.add(new FrameModel(R.drawable.holi35, R.drawable.holi35));
        framelist.add(new FrameModel(R.drawable.holi36, R.drawable.holi36));
        framelist.add(new FrameModel(R.drawable.holi37, R.drawable.holi37));
        framelist.add(new FrameModel(R.drawable.holi38, R.drawable.holi38));
        framelist.add(new FrameModel(R.drawable.holi39, R.drawable.holi39));
        framelist.add(new FrameModel(R.drawable.holi40, R.drawable.holi40));
        framelist.add(new FrameModel(R.drawable.holi41, R.drawable.holi41));
        framelist.add(new FrameModel(R.drawable.holi42, R.drawable.holi42));
        framelist.add(new FrameModel(R.drawable.holi43, R.drawable.holi43));
        framelist.add(new FrameModel(R.drawable.holi44, R.drawable.holi44));
        framelist.add(new FrameModel(R.drawable.holi45, R.drawable.holi45));
        framelist.add(new FrameModel(R.drawable.holi46, R.drawable.holi46));
        framelist.add(new FrameModel(R.drawable.holi47, R.drawable.holi47));
        framelist.add(new FrameModel(R.drawable.holi48, R.drawable.holi48));
        framelist.add(new FrameModel(R.drawable.holi49, R.drawable.holi49));
        framelist.add(new FrameModel(R.drawable.holi50, R.drawable.holi50));
        framelist.add(new FrameModel(R.drawable.holi51, R.drawable.holi51));
        framelist.add(new FrameModel(R.drawable.holi52, R.drawable.holi52));
        framelist.add(new FrameModel(R.drawable.holi53, R.drawable.holi53));
        framelist.add(new FrameModel(R.drawable.holi54, R.drawable.holi54));
        framelist.add(new FrameModel(R.drawable.holi55, R.drawable.holi55));
        framelist.add(new FrameModel(R.drawable.holi56, R.drawable.holi56));
        framelist.add(new FrameModel(R.drawable.holi57, R.drawable.holi57));
        framelist.add(new FrameModel(R.drawable.holi58, R.drawable.holi58));
        framelist.add(new FrameModel(R.drawable.holi59, R.drawable.holi59));
        framelist.add(new FrameModel(R.drawable.holi60, R.drawable.holi60));
        framelist.add(new FrameModel(R.drawable.holi61, R.drawable.holi61));
        framelist.add(new FrameModel(R.drawable.holi62, R.drawable.holi62));
        framelist.add(new FrameModel(R.drawable.holi63, R.drawable.holi63));
        framelist.add(new FrameModel(R.drawable.holi64, R.drawable.holi64));
        framelist.add(new FrameModel(R.drawable.holi65, R.drawable.holi65));
        framelist.add(new FrameModel(R.drawable.holi66, R.drawable.holi66));
        framelist.add(new FrameModel(R.drawable.holi67, R.drawable.holi67));
        framelist.add(new FrameModel(R.drawable.holi68, R.drawable.holi68));
        framelist.add(new FrameModel(R.drawable.holi69, R.drawable.holi69));
        framelist.add(new FrameModel(R.drawable.holi70, R.drawable.holi70));

    }


    /**
     * Hides the control handles of every tracked sticker and text view and skips null entries. It
     * runs on any touch of the composition and before each tool action, so handles show only until
     * the next such event.
     */
    public void removeBorder() {
        for (int i = 0; i < this.stickerArray.size(); i++) {
            if (this.stickerArray.get(i) != null) {
                ((StickerView) this.stickerArray.get(i)).setControlItemsHidden(true);
            }
        }
        for (int i2 = 0; i2 < this.stickertextArray.size(); i2++) {
            if (this.stickertextArray.get(i2) != null) {
                ((StickerTextView) this.stickertextArray.get(i2)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Builds themeList1, binds it to hlv_overlay and sets the click rule. Position 0 clears
     * ivimageeffect, and any other position shows that entry's getFrmId; the earlier overlay is
     * removed first, so overlays never stack.
     */
    private void setEffectList1() {
        setArrayListForEffect1();
        themeAdapter = new ThemeTypeAdapter(ImageEditActivity.this, themeList1);
        hlv_overlay.setAdapter(themeAdapter);
        hlv_overlay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (i == 0) {
                    ivimageeffect.setImageResource(0);
                    return;
                }

                ivimageeffect.setImageResource(0);
                ivimageeffect.setImageResource(themeList1.get(i).getFrmId());

            }
        });
    }


    /**
     * Same scheme as setEffectList1 for frames: position 0 clears imageView and leaves only the
     * photo, overlay and stickers, and any other position replaces the current frame, including
     * the starting frame from "FrmID".
     */
    private void setFrameList1() {
        setArrayListForFrame();
        themeAdapter = new ThemeTypeAdapter(ImageEditActivity.this, framelist);
        hlv_Frame.setAdapter(themeAdapter);
        hlv_Frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (i == 0) {
                    imageView.setImageResource(0);
                    return;
                }
                imageView.setImageResource(0);
                imageView.setImageResource(framelist.get(i).getFrmId());
            }
        });
    }

    /**
     * Handles code 5, the storage read asked for by the gallery button, and code 18, the camera
     * and storage write request from checkAndRequestPermissions. Results for other codes pass only
     * to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //Checking the request code of our request
        switch (requestCode) {
            case 5:
                if (grantResults[0] <= 0) {
                    openGallery();
                } else {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                    }
                }
                break;
            case 18: {
                // Both permissions start as granted because checkAndRequestPermissions requests
                // only those still missing, and the loop then overwrites them with the actual
                // results. Example: if only CAMERA was requested and denied, the map holds CAMERA
                // denied and WRITE granted, which takes the else branch.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(android.Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // An empty result array, as delivered when the request is interrupted, leaves
                // everything as it is.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Check camera and storage permission
                    if (perms.get(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permission granted");
                        openGallery();
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        //permission is denied (and "never ask again" is not checked), so explain the usage and ask again
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // The dialog's OK runs checkAndRequestPermissions again, whose result
                            // returns to this handler under code 18.
                            showDialogOK("SMS and Location Services Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                            }
                                        }
                                    });
                        }
                        //permission is denied (and never ask again is  checked)
                        //shouldShowRequestPermissionRationale will return false
                        else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Both buttons share okListener, so the listener has to check which button was pressed. The
     * only caller acts on BUTTON_POSITIVE alone, so Cancel just closes the dialog.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Leaves the editor without saving; the composition exists only in this activity's views.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }


    /**
     * Draws bitmap with alpha progress and then bitmap2, stretched to bitmap's size, with alpha
     * progress2 onto a new ARGB_8888 bitmap the size of bitmap. Paint alpha runs from 0 to 255.
     * Example: a 400x300 base with a 100x100 overlay at 255 and 128 gives a 400x300 result with an
     * opaque base and a half-transparent stretched overlay. Neither input is changed.
     */
    public static Bitmap setEffect(Bitmap bitmap, Bitmap bitmap2, int progress, int progress2) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap2 = Bitmap.createScaledBitmap(bitmap2, width, height, false);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAlpha(progress);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        Paint paint2 = new Paint();
        paint2.setAlpha(progress2);
        canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint2);
        return output;
    }

    /**
     * Created once by loadInterstitialAd with this activity as listener. It is reloaded by
     * onAdHidden, onAdDisplayFailed and the retry runnable, and destroyed in onDestroy.
     */
    public MaxInterstitialAd interstitialAd;
    /**
     * Count of load failures since the last success; onAdLoaded resets it to 0, and onAdLoadFailed
     * uses it as the exponent of the retry delay.
     */
    private int retryAttempt;
    /**
     * Built with the no-argument constructor during activity construction, so it posts to the main
     * thread's looper; retry runnables therefore call loadAd on the main thread.
     */
    private final Handler retryHandler = new Handler();
    /**
     * Called first in onCreate, so interstitialAd is non-null in every other method here,
     * onDestroy included.
     */
    public void loadInterstitialAd() {
        interstitialAd = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID",this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Drops the pending load retries and releases the interstitial, so neither keeps this finished
     * editor.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        retryHandler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
    }

    /************************************ Handle AppLovin  Max Callbacks ************************************/

    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        // Interstitial ad is ready for you to show. interstitialAd.isReady() now returns 'true'
        // Reset retry attempt
        retryAttempt = 0;
    }

    /**
     * Waits 2^min(6, retryAttempt) seconds before loading again: attempts 1, 2 and 3 wait 2, 4 and
     * 8 seconds, attempt 6 waits 64, and attempt 7 or later stays at 64 because the exponent is
     * capped.
     */
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay of 64 seconds
        retryAttempt++;
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // Posted on retryHandler so that onDestroy can cancel a retry that is still pending.
        retryHandler.postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    /**
     * A display failure reloads at once, without the retry delay or any change to retryAttempt.
     */
    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        // Interstitial ad failed to display. Load the next ad.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        // Interstitial ad is hidden. Pre-load the next ad
        interstitialAd.loadAd();
    }

    /**
     * Shows only an ad that has finished loading. When isReady is false the call does nothing, and
     * no load is started here.
     */
    public void showInterstitialAd()
    {
        if ( interstitialAd.isReady() ) {
            interstitialAd.showAd();
        }
    }
    /**
     * Required by the listener interface; this activity takes no action on expand or collapse.
     */
    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }
}
