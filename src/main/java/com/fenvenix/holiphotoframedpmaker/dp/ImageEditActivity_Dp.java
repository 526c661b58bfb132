/*
 * Runs a photo editing screen: the user picks or captures a photo, places it under a frame
 * drawable, flips, brightens, filters or overlays it, adds sticker images and text, and saves the
 * result as a JPEG. onCreate wires the buttons to onClick. onClick either opens one tool panel at
 * a time, using the shared flagForSticker toggle, or launches picker activities whose results come
 * back through onActivityResult by request code and add views to relativeLayout. Saving hides
 * sticker controls, copies relativeLayout's drawing cache into a file under the public Documents
 * folder, asks the media scanner to index it and passes its path to ImageShareActivity. A banner
 * and an interstitial ad load at start, failed loads are retried after a doubling delay, and the
 * interstitial is shown after saving and on back.
 */
package com.fenvenix.holiphotoframedpmaker.dp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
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
import com.fenvenix.holiphotoframedpmaker.Effects;
import com.fenvenix.holiphotoframedpmaker.FrameModel;
import com.fenvenix.holiphotoframedpmaker.HorizontalListView;
import com.fenvenix.holiphotoframedpmaker.ImageShareActivity;
import com.fenvenix.holiphotoframedpmaker.MyTouch.MultiTouchListener;
import com.fenvenix.holiphotoframedpmaker.R;
import com.fenvenix.holiphotoframedpmaker.Sticker1Activity;
import com.fenvenix.holiphotoframedpmaker.Sticker2Activity;
import com.fenvenix.holiphotoframedpmaker.Sticker3Activity;
import com.fenvenix.holiphotoframedpmaker.Sticker4Activity;
import com.fenvenix.holiphotoframedpmaker.Sticker5Activity;
import com.fenvenix.holiphotoframedpmaker.Sticker6Activity;
import com.fenvenix.holiphotoframedpmaker.Sticker7Activity;
import com.fenvenix.holiphotoframedpmaker.Sticker8Activity;
import com.fenvenix.holiphotoframedpmaker.Sticker9Activity;
import com.fenvenix.holiphotoframedpmaker.StickerView.StickerView;
import com.fenvenix.holiphotoframedpmaker.StickerView.StickerImageView;
import com.fenvenix.holiphotoframedpmaker.StickerView.StickerTextView;
import com.fenvenix.holiphotoframedpmaker.Text_screenActivity;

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

/**
 * The activity serves as the click listener for most controls and as the ad listener for both the
 * banner and the interstitial, and the ad callbacks below do not check which of the two ads fired.
 */
public class ImageEditActivity_Dp extends AppCompatActivity implements View.OnClickListener, MaxAdViewAdListener {
    /**
     * Overlay choices shown in hlv_overlay; index 0 is the "none" entry that clears the overlay,
     * and the list is rebuilt whenever setArrayListForEffect1 runs.
     */
    public ArrayList<FrameModel> themeList1;
    /**
     * Frame choices shown in hlv_Frame; index 0 is the "none" entry, and every other entry uses
     * the same drawable as both arguments.
     */
    public ArrayList<FrameModel> framelist;
    /**
     * Name of the most recently saved JPEG, set by the random-name loop in the save handler.
     */
    public String fname;
    /**
     * Sticker views added in onActivityResult; each one is a StickerImageView, which the save
     * handler's cast depends on.
     */
    public ArrayList<View> stickerArray = new ArrayList<>();
    public LinearLayout ll_effect_list;
    /**
     * Text sticker views added in onActivityResult for request 24; each one is a StickerTextView.
     */
    public ArrayList<View> stickertextArray = new ArrayList<>();
    public MaxInterstitialAd interstitialAd;
    private ThemeTypeAdapter themeAdapter;
    private static final String TAG = "ImageEditActivity";
    private Uri uri;
    /**
     * Target of the last save; the media-scan broadcast and the share intent both read it after
     * the save writes it.
     */
    File file = null;
    ImageView image, ivCamera, ivGallery, ivFlip, ivBrightness, ivSticker, ivFrame, ivOverLay, ivEffect, ivText,
            img_editing ,ivSave;
    /**
     * One toggle shared by the brightness, frame, sticker, effect and overlay buttons. When it is
     * true, a tap opens that tool's panel and sets it to false. When it is false, a tap on any of
     * the five buttons closes the panels and sets it back to true. So with the frame panel open,
     * tapping the sticker button closes panels instead of switching to stickers.
     */
    private boolean flagForSticker = true;
    ImageView sticker1, sticker2, sticker3, sticker4, sticker5, sticker6, sticker7, sticker8, sticker9;
    ImageView ef_original, ef1, ef2, ef3, ef4, ef5, ef6, ef7, ef8, ef9, ef10, ef11, ef12, ef13, ef14, ef15, ef16, ef17, ef18, ef19, ef20, ef21, ef22,
            ivimageeffect, iveffectitem;
    RelativeLayout linearLayout, relativeLayout;
    private Bundle bundle;
    private int frmId;
    SeekBar seekBar;
    ImageView imageView;
    private MaxAdView adView;
    HorizontalListView hlv_overlay, hlv_Frame;
    LinearLayout linearIcon, linearSticker;
    /**
     * Count of consecutive ad load failures, used as the exponent of the retry delay; onAdLoaded
     * resets it to 0.
     */
    private int retryAttempt;
    /**
     * Created with the activity on the main thread, so the delayed reloads it posts run there;
     * onDestroy clears its queue.
     */
    private final Handler retryHandler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image_dp);
        loadInterstitialAd();
        // loadBannerAd finds R.id.bannerAd, so it has to run after setContentView.
        loadBannerAd();

        bundle = getIntent().getExtras();
        // The launching intent must carry extras, or bundle is null and this line throws.
        // Bundle.getInt returns 0 for a missing "FrmID", and 0 is not a drawable id, so the
        // getDrawable call below would fail.
        frmId = bundle.getInt("FrmID");


        sticker1 = findViewById(R.id.sticker1);
        sticker2 = findViewById(R.id.sticker2);
        sticker3 = findViewById(R.id.sticker3);
        sticker4 = findViewById(R.id.sticker4);
        sticker5 = findViewById(R.id.sticker5);
        sticker6 = findViewById(R.id.sticker6);
        sticker7 = findViewById(R.id.sticker7);
        sticker8 = findViewById(R.id.sticker8);
        sticker9 = findViewById(R.id.sticker9);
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
        // The frame resource passed in by the caller becomes the first frame over the photo; the
        // frame list can replace it later.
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

        ef_original = findViewById(R.id.ef_original);
        ef_original.setOnClickListener(this);
        ef1 = findViewById(R.id.ef1);
        ef1.setOnClickListener(this);
        ef2 = findViewById(R.id.ef2);
        ef2.setOnClickListener(this);
        ef3 = findViewById(R.id.ef3);
        ef3.setOnClickListener(this);
        ef4 = findViewById(R.id.ef4);
        ef4.setOnClickListener(this);
        ef5 = findViewById(R.id.ef5);
        ef5.setOnClickListener(this);
        ef6 = findViewById(R.id.ef6);
        ef6.setOnClickListener(this);
        ef7 = findViewById(R.id.ef7);
        ef7.setOnClickListener(this);
        ef8 = findViewById(R.id.ef8);
        ef8.setOnClickListener(this);
        ef9 = findViewById(R.id.ef9);
        ef9.setOnClickListener(this);
        ef10 = findViewById(R.id.ef10);
        ef10.setOnClickListener(this);
        ef11 = findViewById(R.id.ef11);
        ef11.setOnClickListener(this);
        ef12 = findViewById(R.id.ef12);
        ef12.setOnClickListener(this);
        ef13 = findViewById(R.id.ef13);
        ef13.setOnClickListener(this);
        ef14 = findViewById(R.id.ef14);
        ef14.setOnClickListener(this);
        ef15 = findViewById(R.id.ef15);
        ef15.setOnClickListener(this);
        ef16 = findViewById(R.id.ef16);
        ef16.setOnClickListener(this);
        ef17 = findViewById(R.id.ef17);
        ef17.setOnClickListener(this);
        ef18 = findViewById(R.id.ef18);
        ef18.setOnClickListener(this);
        ef19 = findViewById(R.id.ef19);
        ef19.setOnClickListener(this);
        ef20 = findViewById(R.id.ef20);
        ef20.setOnClickListener(this);
        ef21 = findViewById(R.id.ef21);
        ef21.setOnClickListener(this);
        ef22 = findViewById(R.id.ef22);
        ef22.setOnClickListener(this);


        // Each effect thumbnail gets the same Effects call that the matching onClick case later
        // applies to the main image, so each thumbnail previews its own choice.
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

        // Turns on the drawing cache and forces a first measure and layout with unspecified sizes,
        // so relativeLayout has a cache to build before its first real layout pass. The save
        // handler later copies this cache to make the JPEG.
        relativeLayout.setDrawingCacheEnabled(true);
        relativeLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        relativeLayout.layout(0, 0, relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight());
        relativeLayout.buildDrawingCache(true);

        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the layout hides sticker handles. Returning false leaves
                // the event unconsumed, so normal handling goes on.
                removeBorder();

                return false;
            }
        });
        hlv_overlay = findViewById(R.id.hlv_overlay);
        hlv_Frame = findViewById(R.id.hlv_Frame);

        ll_effect_list = findViewById(R.id.ll_effect_list);
        ll_effect_list.setOnClickListener(this);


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

        // Touches on the photo are handed to a MultiTouchListener instance.
        image.setOnTouchListener(new MultiTouchListener());

        // The save order matters: handles and tool panels are hidden first, so they are not drawn
        // into the drawing cache that becomes the saved image.
        ivSave.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                removeBorder();

                // The cast holds because onActivityResult puts only StickerImageView instances
                // into stickerArray.
                for (int i = 0; i < stickerArray.size(); i++) {
                    if (stickerArray.get(i) != null) {
                        ((StickerImageView) stickerArray.get(i)).setControlItemsHidden(true);
                    }
                }
                for (int i = 0; i < stickertextArray.size(); i++) {
                    if (stickertextArray.get(i) != null) {
                        ((StickerTextView) stickertextArray.get(i)).setControlItemsHidden(true);
                    }
                }
                // With no photo loaded there is nothing to save, so only a toast is shown and no
                // file is written.
                if (image.getDrawable() == null) {
                    Toast.makeText(ImageEditActivity_Dp.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    linearIcon.setVisibility(View.GONE);
                    ll_effect_list.setVisibility(View.GONE);
                    hlv_overlay.setVisibility(View.GONE);
                    hlv_Frame.setVisibility(View.GONE);
                    linearSticker.setVisibility(View.GONE);
                    seekBar.setVisibility(View.GONE);
                    final Dialog spotsDialog = new Dialog(ImageEditActivity_Dp.this, R.style.SpotsDialogDefault);
                    Thread thread = new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                                Log.i("dialog", "Shown");
                            } catch (Exception e) {
                                Log.e("tag", e.getMessage());
                            }

                            spotsDialog.dismiss();
                        }
                    };
                    thread.start();
                    // Saves go to a HoliPhotoFrameDPMaker folder inside the shared Documents
                    // directory, which mkdirs creates on the first save.
                    File myDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                    File myFolder = new File(myDirectory + "/HoliPhotoFrameDPMaker");
                    if (!myFolder.exists())
                        myFolder.mkdirs();

                    // The number falls in 0..9999, so file names can repeat across saves. A name
                    // that is taken is drawn again, so the earlier file is kept.
                    Random generator = new Random();
                    do {
                        fname = "Image-" + generator.nextInt(10000) + ".JPEG";
                        file = new File(myFolder + File.separator + fname);
                    } while (file.exists());
                    try {

                        // Copies the current drawing cache into a new bitmap, which is then
                        // encoded as JPEG at quality 100.
                        Bitmap b = Bitmap.createBitmap(relativeLayout.getDrawingCache());
                        relativeLayout.setDrawingCacheEnabled(true);
                        FileOutputStream out = new FileOutputStream(file);
                        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        Log.i("log e", "" + e);
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                        // Any failure while copying or writing shows a toast and returns, so
                        // neither the media scan nor the share screen runs for a failed save.
                        return;
                    }

                    Toast.makeText(getApplicationContext(), "Saved Image Successfully ", Toast.LENGTH_LONG).show();

                    // The media-scan broadcast lets gallery apps see the new file.
                    Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri fileContentUri = Uri.fromFile(file);
                    mediaScannerIntent.setData(fileContentUri);
                    sendBroadcast(mediaScannerIntent);

                    // The share screen gets the saved file's absolute path under the "imageresult"
                    // extra, and this editor finishes.
                    Intent intent = new Intent(ImageEditActivity_Dp.this, ImageShareActivity.class);
                    intent.putExtra("imageresult", file.getAbsolutePath());
                    startActivity(intent);
                    finish();
                    // Nothing is shown if the interstitial has not finished loading.
                    showInterstitialAd();


                }
            }
        });
        // Progress 100 is the neutral point of setBrightness, where the overlay alpha is 0, so the
        // photo starts unchanged.
        seekBar.setProgress(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each change replaces the photo's color filter, so brightness is not cumulative:
                // dragging back to 100 restores the original look.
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

    // 23 mirrors vertically, 22 mirrors horizontally; any other value yields null
    public static Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();

        switch (type) {

            case 23:
                matrix.preScale(1.0f, -1.0f);
                break;
            case 22:
                matrix.preScale(-1.0f, 1.0f);
                break;
            default:

                return null;
        }
        // Filtering is on, so the mirrored copy is smoothed; src is left as it was, and the caller
        // swaps in the returned bitmap.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Maps a seek position to a tint whose strength is the distance from 100. Levels above 100
     * lighten the photo with white and levels below 100 darken it with black. For example, 150
     * gives value 255 * 50 / 100 = 127, a half-strength white tint; 40 gives 100 - 40 = 60, so
     * value 153, a stronger black tint; 100 gives alpha 0.
     */
    public static PorterDuffColorFilter setBrightness(int level) {
        if (level >= 100) {
            level -= 100;
            int value = 255 * level / 100;
            // SRC_OVER lays the translucent white over every pixel of the drawable.
            return new PorterDuffColorFilter(Color.argb(value, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        } else {

            level = 100 - level;
            int value = 255 * level / 100;
            // SRC_ATOP draws the black only where the photo already has pixels, so transparent
            // areas stay transparent.
            return new PorterDuffColorFilter(Color.argb(value, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Request codes: 1 is the gallery pick, 101 the camera, 24 the text screen, and 7 to 15 the
     * nine sticker pickers in order. Each sticker or text result adds a new view to
     * relativeLayout, so it becomes part of the saved image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uri = data.getData();
            try {
                // Decodes the chosen picture at full size. If the read fails, the stack trace is
                // printed and the current photo stays.
                image.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // Without an output file in the capture intent, the camera returns a small thumbnail
            // bitmap in the "data" extra, and that bitmap becomes the photo.
            Bitmap captureimage = (Bitmap) data.getExtras().get("data");
            image.setImageBitmap(captureimage);
        } else if (requestCode == 24 && resultCode == RESULT_OK && data != null) {
            // The text screen returns the text as "pass", a font path as "fonts" and a color int
            // as "color". Bundle.getInt gives 0 for a missing color.
            StickerTextView textEntered = new StickerTextView(this);
            Bundle bundle = data.getExtras();
            String pass = bundle.getString("pass");
            String fonts = bundle.getString("fonts");
            int color = bundle.getInt("color");
            textEntered.setText(pass);
            textEntered.setColor(color);
            // fonts must name a file in the app's assets, or createFromAsset fails.
            Typeface type = Typeface.createFromAsset(getAssets(), fonts);
            textEntered.setTypeFace(type);
            stickertextArray.add(textEntered);
            relativeLayout.addView(textEntered);
        } else if (requestCode == 7 && resultCode == RESULT_OK && data != null) {
            // "abc" is an index into the first sticker adapter's image array, so it must lie
            // within that array. A missing extra reads as 0, which is the first sticker.
            StickerImageView st = new StickerImageView(this);
            st.setImageResource(Sticker1Adapter.mThumbIds1[data.getExtras().getInt("abc")]);
            stickerArray.add(st);
            relativeLayout.addView(st);

        } else if (requestCode == 8 && resultCode == RESULT_OK && data != null) {
            StickerImageView st = new StickerImageView(this);
            st.setImageResource(Sticker2Adapter.mThumbIds2[data.getExtras().getInt("abc")]);
            stickerArray.add(st);
            relativeLayout.addView(st);
        } else if (requestCode == 9 && resultCode == RESULT_OK && data != null) {
            StickerImageView st = new StickerImageView(this);
            st.setImageResource(Sticker3Adapter.mThumbIds3[data.getExtras().getInt("abc")]);
            stickerArray.add(st);
            relativeLayout.addView(st);
        } else if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            StickerImageView st = new StickerImageView(this);
            st.setImageResource(Sticker4Adapter.mThumbIds4[data.getExtras().getInt("abc")]);
            stickerArray.add(st);
            relativeLayout.addView(st);
        } else if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            StickerImageView st = new StickerImageView(this);
            st.setImageResource(Sticker5Adapter.mThumbIds5[data.getExtras().getInt("abc")]);
            stickerArray.add(st);
            relativeLayout.addView(st);
        } else if (requestCode == 12 && resultCode == RESULT_OK && data != null) {
            StickerImageView st = new StickerImageView(this);
            st.setImageResource(Sticker6Adapter.mThumbIds6[data.getExtras().getInt("abc")]);
            stickerArray.add(st);
            relativeLayout.addView(st);
        } else if (requestCode == 13 && resultCode == RESULT_OK && data != null) {
            StickerImageView st = new StickerImageView(this);
            st.setImageResource(Sticker7Adapter.mThumbIds7[data.getExtras().getInt("abc")]);
            stickerArray.add(st);
            relativeLayout.addView(st);
        } else if (requestCode == 14 && resultCode == RESULT_OK && data != null) {
            StickerImageView st = new StickerImageView(this);
            st.setImageResource(Sticker8Adapter.mThumbIds8[data.getExtras().getInt("abc")]);
            stickerArray.add(st);
            relativeLayout.addView(st);
        } else if (requestCode == 15 && resultCode == RESULT_OK && data != null) {
            StickerImageView st = new StickerImageView(this);
            st.setImageResource(Sticker9Adapter.mThumbIds9[data.getExtras().getInt("abc")]);
            stickerArray.add(st);
            relativeLayout.addView(st);


        }
    }

    /**
     * One dispatcher for the tool buttons, sticker category buttons and effect thumbnails. Panel
     * buttons first hide sticker handles, and the tools that change the photo refuse to run until
     * a photo is loaded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBrightness:
                removeBorder();

                if (image.getDrawable() == null) {
                    Toast.makeText(this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    // Example: the first tap shows the seek bar and hides the other panels; the
                    // next tap on any panel button hides them all.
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
                    Toast.makeText(this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    // Mirrors the photo left to right (type 22). The cast works because both the
                    // gallery and camera paths set the photo with setImageBitmap.
                    image.setImageBitmap(ImageEditActivity_Dp.flip(((BitmapDrawable) image.getDrawable()).getBitmap(), 22));
                    seekBar.setVisibility(View.GONE);
                    ll_effect_list.setVisibility(View.GONE);
                    hlv_Frame.setVisibility(View.GONE);
                    hlv_overlay.setVisibility(View.GONE);
                    linearSticker.setVisibility(View.GONE);
                }
                break;

            case R.id.ivGallery:
                removeBorder();

                // Before Android 6.0 permissions are granted at install. From 6.0 on, the gallery
                // opens at once if read access is held; otherwise the request goes out with code
                // 5.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    openGallery();
                } else {

                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        openGallery();

                    } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                    }
                }
                break;

            // myRequestCamera returns false while it is still asking for permission, so the camera
            // opens only when permission is already held.
            case R.id.ivCamera:

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    opencamera();
                } else {
                    if (myRequestCamera()) {
                        opencamera();
                    }
                }
                break;
            case R.id.ivText:

                removeBorder();
                // The text screen's result comes back as request 24; the panels are collapsed
                // while it is open.
                startActivityForResult(new Intent(getApplicationContext(), Text_screenActivity.class), 24);
                seekBar.setVisibility(View.GONE);
                linearSticker.setVisibility(View.GONE);
                ll_effect_list.setVisibility(View.GONE);
                hlv_Frame.setVisibility(View.GONE);
                hlv_overlay.setVisibility(View.GONE);

                break;
            case R.id.ivFrame:
                removeBorder();

                if (image.getDrawable() == null) {
                    Toast.makeText(this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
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
                    Toast.makeText(this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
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
            case R.id.ivEffect:

                removeBorder();
                if (image.getDrawable() == null) {
                    Toast.makeText(this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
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
            case R.id.ivOverLay:
                removeBorder();

                if (image.getDrawable() == null) {
                    Toast.makeText(this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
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
            // Sticker categories 1 to 9 map to request codes 7 to 15, and onActivityResult uses
            // those codes to choose the matching adapter array.
            case R.id.sticker1:
                startActivityForResult(new Intent(getApplicationContext(), Sticker1Activity.class), 7);
                break;
            case R.id.sticker2:
                startActivityForResult(new Intent(getApplicationContext(), Sticker2Activity.class), 8);
                break;
            case R.id.sticker3:
                startActivityForResult(new Intent(getApplicationContext(), Sticker3Activity.class), 9);
                break;
            case R.id.sticker4:
                startActivityForResult(new Intent(getApplicationContext(), Sticker4Activity.class), 10);
                break;
            case R.id.sticker5:
                startActivityForResult(new Intent(getApplicationContext(), Sticker5Activity.class), 11);
                break;
            case R.id.sticker6:
                startActivityForResult(new Intent(getApplicationContext(), Sticker6Activity.class), 12);
                break;
            case R.id.sticker7:
                startActivityForResult(new Intent(getApplicationContext(), Sticker7Activity.class), 13);
                break;
            case R.id.sticker8:
                startActivityForResult(new Intent(getApplicationContext(), Sticker8Activity.class), 14);
                break;
            case R.id.sticker9:
                startActivityForResult(new Intent(getApplicationContext(), Sticker9Activity.class), 15);
                break;
            // Effects apply to the main photo; the matching thumbnails were given the same call in
            // onCreate as previews.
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


        }
    }

    /**
     * Returns true before Android 6.0 or when the camera is granted. Otherwise it asks for the
     * camera with request code 0 and returns false. onRequestPermissionsResult has no case for
     * code 0, so after a grant the camera opens on the next tap of ivCamera.
     */
    private boolean myRequestCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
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
     * Sends no output file, so the result arrives as the thumbnail bitmap read for request 101.
     */
    private void opencamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, 101);
    }

    /**
     * Builds a timestamped path such as IMG_20240101_120000.jpg in a CameraDemo folder under the
     * public Pictures directory. It returns null only when that folder cannot be created; the file
     * itself is not created here.
     */
    private static File getOutputMediaFile() {
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "CameraDemo");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "IMG_" + timeStamp + ".jpg");

        return mediaFile;
    }

    /**
     * Collects whichever of write-storage and camera access is missing and requests them together
     * with code 18, returning false. If both are already granted it returns true and requests
     * nothing.
     */
    public boolean checkAndRequestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writeExternalStoragepermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listpermission = new ArrayList<>();
        if (writeExternalStoragepermission != PackageManager.PERMISSION_GRANTED) {
            listpermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listpermission.add(Manifest.permission.CAMERA);
        }
        if (!listpermission.isEmpty()) {
            ActivityCompat.requestPermissions(this, listpermission.toArray(new String[listpermission.size()]), 18);
            return false;
        }
        return true;
    }

    /**
     * ACTION_PICK wrapped in a chooser; the picked image returns as request 1.
     */
    private void openGallery() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(i, "Select Picture"), 1);
    }

    /**
     * Overlay options in display order. The first entry is the "none" thumbnail, which the click
     * handler treats as "clear the overlay".
     */
    private void setArrayListForEffect1() {
        themeList1 = new ArrayList<>();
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
     * Frame options in display order. Entry 0 shows the "none" thumbnail; the click handler clears
     * the frame for it rather than using its drawable.
     */
    private void setArrayListForFrame() {
        framelist = new ArrayList<>();
        framelist.add(new FrameModel(R.drawable.ic_panel_none, R.drawable.dp_1));
        framelist.add(new FrameModel(R.drawable.dp_1, R.drawable.dp_1));
        framelist.add(new FrameModel(R.drawable.dp_2, R.drawable.dp_2));
        framelist.add(new FrameModel(R.drawable.dp_3, R.drawable.dp_3));
        framelist.add(new FrameModel(R.drawable.dp_4, R.drawable.dp_4));
        framelist.add(new FrameModel(R.drawable.dp_5, R.drawable.dp_5));
        framelist.add(new FrameModel(R.drawable.dp_6, R.drawable.dp_6));
        framelist.add(new FrameModel(R.drawable.dp_7, R.drawable.dp_7));
        framelist.add(new FrameModel(R.drawable.dp_8, R.drawable.dp_8));
        framelist.add(new FrameModel(R.drawable.dp_9, R.drawable.dp_9));
        framelist.add(new FrameModel(R.drawable.dp_10, R.drawable.dp_10));
        framelist.add(new FrameModel(R.drawable.dp_11, R.drawable.dp_11));
        framelist.add(new FrameModel(R.drawable.dp_12, R.drawable.dp_12));
        framelist.add(new FrameModel(R.drawable.dp_13, R.drawable.dp_13));
        framelist.add(new FrameModel(R.drawable.dp_14, R.drawable.dp_14));
        framelist.add(new FrameModel(R.drawable.dp_15, R.drawable.dp_15));
        framelist.add(new FrameModel(R.drawable.dp_16, R.drawable.dp_16));
        framelist.add(new FrameModel(R.drawable.dp_17, R.drawable.dp_17));
        framelist.add(new FrameModel(R.drawable.dp_18, R.drawable.dp_18));
        framelist.add(new FrameModel(R.drawable.dp_19, R.drawable.dp_19));
        framelist.add(new FrameModel(R.drawable.dp_20, R.drawable.dp_20));
        framelist.add(new FrameModel(R.drawable.dp_21, R.drawable.dp_21));
        framelist.add(new FrameModel(R.drawable.dp_22, R.drawable.dp_22));
        framelist.add(new FrameModel(R.drawable.dp_23, R.drawable.dp_23));
        framelist.add(new FrameModel(R.drawable.dp_24, R.drawable.dp_24));
        framelist.add(new FrameModel(R.drawable.dp_25, R.drawable.dp_25));
        framelist.add(new FrameModel(R.drawable.dp_26, R.drawable.dp_26));
        framelist.add(new FrameModel(R.drawable.dp_27, R.drawable.dp_27));
        framelist.add(new FrameModel(R.drawable.dp_28, R.drawable.dp_28));
        framelist.add(new FrameModel(R.drawable.dp_29, R.drawable.dp_29));
        framelist.add(new FrameModel(R.drawable.dp_30, R.drawable.dp_30));
        framelist.add(new FrameModel(R.drawable.dp_31, R.drawable.dp_31));
        framelist.add(new FrameModel(R.drawable.dp_32, R.drawable.dp_32));
        framelist.add(new FrameModel(R.drawable.dp_33, R.drawable.dp_33));
        framelist.add(new FrameModel(R.drawable.dp_34, R.drawable.dp_34));
        framelist.add(new FrameModel(R.drawable.dp_35, R.drawable.dp_35));
        framelist.add(new FrameModel(R.drawable.dp_36, R.drawable.dp_36));
        framelist.add(new FrameModel(R.drawable.dp_37, R.drawable.dp_37));
        framelist.add(new FrameModel(R.drawable.dp_38, R.drawable.dp_38));
        framelist.add(new FrameModel(R.drawable.dp_39, R.drawable.dp_39));
        framelist.add(new FrameModel(R.drawable.dp_40, R.drawable.dp_40));
        framelist.add(new FrameModel(R.drawable.dp_41, R.drawable.dp_41));
        framelist.add(new FrameModel(R.drawable.dp_42, R.drawable.dp_42));
        framelist.add(new FrameModel(R.drawable.dp_43, R.drawable.dp_43));
        framelist.add(new FrameModel(R.drawable.dp_44, R.drawable.dp_44));
        framelist.add(new FrameModel(R.drawable.dp_45, R.drawable.dp_45));
        framelist.add(new FrameModel(R.drawable.dp_46, R.drawable.dp_46));
        framelist.add(new FrameModel(R.drawable.dp_47, R.drawable.dp_47));
        framelist.add(new FrameModel(R.drawable.dp_48, R.drawable.dp_48));
        framelist.add(new FrameModel(R.drawable.dp_49, R.drawable.dp_49));
        framelist.add(new FrameModel(R.drawable.dp_50, R.drawable.dp_50));
    }

    /**
     * Hides the control handles of every sticker and text view so that none stay selected. Null
     * entries are skipped, and both lists may be empty.
     */
    public void removeBorder() {
        int i = 0;
        while (i < stickerArray.size()) {
            if (stickerArray.get(i) != null) {
                ((StickerView) stickerArray.get(i)).setControlItemsHidden(true);
            }
            i++;
        }
        for (int j = 0; j < stickertextArray.size(); j++) {
            if (stickertextArray.get(j) != null) {
                ((StickerTextView) stickertextArray.get(j)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Fills the overlay strip. The themeAdapter field is reassigned by setFrameList1 right after
     * this, so afterwards the field holds the frame adapter.
     */
    private void setEffectList1() {
        setArrayListForEffect1();
        themeAdapter = new ThemeTypeAdapter(ImageEditActivity_Dp.this, themeList1);
        hlv_overlay.setAdapter(themeAdapter);
        hlv_overlay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 empties the overlay view. Any other position first clears the old
                // overlay and then loads the chosen entry's getFrmId resource into ivimageeffect.
                if (position == 0) {
                    ivimageeffect.setImageResource(0);
                } else {
                    ivimageeffect.setImageResource(0);
                    ivimageeffect.setImageResource(themeList1.get(position).getFrmId());
                }
            }
        });
    }

    /**
     * Fills the frame strip and sets how a tapped frame replaces the one drawn over the photo.
     */
    private void setFrameList1() {
        setArrayListForFrame();
        themeAdapter = new ThemeTypeAdapter(ImageEditActivity_Dp.this, framelist);
        hlv_Frame.setAdapter(themeAdapter);
        hlv_Frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 removes the frame, leaving the photo without one. Any other position
                // loads that entry's getFrmId drawable into imageView.
                if (position == 0) {
                    imageView.setImageResource(0);
                } else {
                    imageView.setImageResource(0);
                    imageView.setImageResource(framelist.get(position).getFrmId());
                }
            }
        });

    }

    /**
     * Handles code 5, the gallery's read request, and code 18, the combined camera and
     * write-storage request. Other codes fall through and do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The first branch asks again while read access is still missing; the else branch
            // opens the gallery.
            case 5:
                if (grantResults[0] > 0) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                    }

                } else {
                    openGallery();
                }
                return;
            // The map starts with both permissions marked granted and is then overwritten with the
            // answers that were actually returned.
            case 18:
                Map<String, Integer> permissionResults = new HashMap<>();

                // Both start as PERMISSION_GRANTED, so a permission absent from this request counts
                // as granted.
                permissionResults.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                permissionResults.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // An empty result array means the request was interrupted, so none of the actions
                // below run.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        permissionResults.put(permissions[i], grantResults[i]);
                    }
                    // Once both are granted, the gallery opens.
                    if (permissionResults.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && permissionResults.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permission granted");
                        openGallery();
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        // If Android still allows a rationale for either permission, a dialog lets
                        // the user request again; otherwise the user is told to enable the
                        // permissions in settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showDialogOK("SMS and Location Services Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:

                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();

                        }

                    }
                }
        }

    }

    /**
     * One listener serves both buttons; it uses the which value to tell OK from Cancel.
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
     * super.onBackPressed already finishes the activity. The interstitial is shown afterwards only
     * if one is ready.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitialAd();
        finish();
    }

    /**
     * Draws bitmap at alpha, then bitmap2 stretched to the same size at alpha2, onto a new
     * ARGB_8888 bitmap. Alphas run 0..255. For example, alpha = 255 and alpha2 = 128 keeps the base
     * fully opaque with the second image at about half strength. Scaling uses no filtering, so
     * enlarged overlays look blocky.
     */
    public static Bitmap setEffect(Bitmap bitmap, Bitmap bitmap2, int alpha, int alpha2) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A new ARGB_8888 bitmap starts fully transparent, so an alpha below 255 for the base
        // leaves the result partly see-through.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap secondImage = Bitmap.createScaledBitmap(bitmap2, width, height, false);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        Paint paint2 = new Paint();
        paint2.setAlpha(alpha2);
        canvas.drawBitmap(secondImage, 0.0f, 0.0f, paint2);
        return output;
    }

    /**
     * The banner fills the width at the banner_height dimension with a transparent background,
     * goes into the bannerAd container, and starts loading. Its load failures also come to
     * onAdLoadFailed.
     */
    public void loadBannerAd() {
        adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", this);
        adView.setListener(this);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        adView.setBackgroundColor(getResources().getColor(R.color.transparent));

        RelativeLayout rl = findViewById(R.id.bannerAd);
        rl.addView(adView);

        adView.loadAd();

    }

    /**
     * The interstitial starts loading as soon as the screen opens, so it may be ready by the time
     * the user saves or goes back.
     */
    public void loadInterstitialAd() {
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Drops the pending load retries and releases both ads, so none of them keeps this finished
     * editor.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        retryHandler.removeCallbacksAndMessages(null);
        adView.destroy();
        interstitialAd.destroy();
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    /**
     * A successful load of either ad resets the back-off to its shortest delay.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        retryAttempt = 0;
    }

    /**
     * The delay is 2 to the power of the capped attempt count, in seconds. Attempt 1 waits 2 s,
     * attempt 3 waits 8 s, and attempt 6 or later waits 64 s. The retry always reloads the
     * interstitial, whichever ad failed.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        retryAttempt++;
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();

            }
        }, delayMillis);
    }

    /**
     * A failed display asks for a fresh interstitial, so a later show call can have one ready.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    /**
     * After an interstitial is closed, the next one is loaded so the following showInterstitialAd
     * call can find it ready.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        interstitialAd.loadAd();
    }

    /**
     * isReady is false until a load completes, and then nothing is shown.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }
}
