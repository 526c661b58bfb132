/*
 * Runs a photo editor screen where a picked or captured photo sits under a frame drawable and can
 * take an overlay, a brightness tint, a colour effect, a flip, and movable image and text
 * stickers. onCreate sends every button to one onClick switch. That switch either toggles tool
 * panels through one shared flag or starts picker activities, whose results come back through
 * onActivityResult keyed by request code. Stickers become children of relativeLayout and are
 * tracked in two lists so their handles can be hidden. Saving writes a snapshot of
 * relativeLayout's drawing cache to a JPEG, passes the path to ImageShareActivity and finishes. An
 * interstitial ad is loaded at start, reloaded after it is hidden or fails, and shown on save and
 * on back.
 */
package com.fenvenix.holiphotoframedpmaker.portrait;

import android.Manifest;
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

import androidx.annotation.NonNull;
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
 * Every click registered in onCreate comes back to the single onClick below, which tells tool
 * icons, sticker category buttons and effect thumbnails apart by view id. As the ad listener as
 * well, the activity receives the interstitial's load and display callbacks directly.
 */
public class ImageEditActivity_portrait extends AppCompatActivity implements View.OnClickListener, MaxAdViewAdListener {
    /**
     * Name of the JPEG written by the last save, drawn at random on each save.
     */
    public String fname;
    RelativeLayout relativeLayout;
    ImageView ivBrightness, ivFlip, ivGallery, ivCamera, ivFrame, ivSticker, ivText, ivEffect, ivOverLay, ivSave, iveffectitem, ivimageeffect;
    ImageView image;
    Context context;
    ArrayList<FrameModel> effctList;
    ImageView ef_original, ef1, ef2, ef3, ef4, ef5, ef6, ef7, ef8, ef9, ef10, ef11, ef12, ef13, ef14, ef15, ef16, ef17, ef18, ef19, ef20, ef21, ef22;
    Bundle bundle;
    /**
     * Target file of the last save; it stays null until the save button has found a free name.
     */
    File file = null;
    /**
     * Content Uri of the last photo picked from the gallery, which returns with request code 1.
     */
    private Uri uri;
    private static final String TAG = "ImageEditActivity";
    /**
     * One toggle shared by the brightness, frame, sticker, overlay and effect buttons rather than
     * one per panel. While it is true, the next press of any of them opens that button's panel and
     * sets it false. While it is false, the next press of any of them closes the panels and sets
     * it true again. So tapping Frame and then Sticker closes everything, and a third tap is
     * needed to open the sticker row.
     */
    private boolean flagForSticker = true;
    /**
     * hlv_overlay lists the overlays and hlv_Frame lists the frames; their item clicks are set in
     * setEffectList1 and setFrameList1.
     */
    HorizontalListView hlv_overlay, hlv_Frame;
    LinearLayout linearIcon;
    public LinearLayout ll_effect_list;
    RelativeLayout linearLayout;
    ImageView img_editing, sticker1, sticker2, sticker3, sticker4, sticker5, sticker6, sticker7, sticker8, sticker9;
    LinearLayout linearSticker;
    /**
     * Every image sticker added in onActivityResult, kept so removeBorder and the save button can
     * hide their controls; views are only ever appended here.
     */
    public ArrayList<View> stickerArray = new ArrayList<>();
    /**
     * Every text sticker added in onActivityResult, used the same way as stickerArray.
     */
    public ArrayList<View> stickertextArray = new ArrayList<>();
    SeekBar seekBar;

    ImageView imageView;
    /**
     * Drawable resource id read from the FrmID extra and shown at once as the frame in imageView.
     */
    private int frmId;
    public ArrayList<FrameModel> framelist;
    public ArrayList<FrameModel> themeList1;
    /**
     * Shared by both horizontal lists: setEffectList1 stores the overlay adapter here, and
     * setFrameList1 then replaces it with the frame adapter.
     */
    private ThemeTypeAdapter themeAdapter;

    public MaxInterstitialAd interstitialAd;
    /**
     * Number of failed loads in a row, used as the exponent of the retry delay; onAdLoaded sets it
     * back to 0.
     */
    private int retryAttempt;
    /**
     * Created while the activity is constructed on the main thread, so the retry Runnables posted
     * to it run there; onDestroy clears them.
     */
    private final Handler retryHandler = new Handler();
    private MaxAdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);

        // The ad load starts before the views are set up; showInterstitialAd later shows it only
        // if isReady reports true by then.
        loadInterstitialAd();

        bundle = getIntent().getExtras();
        // getInt returns 0 when the FrmID extra is absent, and the value is used straight away as
        // a drawable id.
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

        // Each of the nine category buttons opens its own sticker picker; the request codes 7 to
        // 15 are set in the sticker cases of onClick.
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
        // The frame chosen before this screen is drawn in imageView over the photo; a pick from
        // hlv_Frame replaces it later.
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

        // Each ef view is both a preview and a button, and its click applies the matching Effects
        // method to the photo view.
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

        // The same Effects methods are first applied to the thumbnail views themselves, so each
        // thumbnail previews the look its click will later give the photo.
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

        // Turning the cache on here lets the save button read relativeLayout.getDrawingCache
        // later.
        relativeLayout.setDrawingCacheEnabled(true);
        // Measures with UNSPECIFIED in both directions, so relativeLayout takes its natural
        // content size. It is then laid out at that size and its cache is built, all before the
        // window's own first layout pass.
        relativeLayout.measure(
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED));
        relativeLayout.layout(0, 0, relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight());
        relativeLayout.buildDrawingCache(true);

        // Any touch on the editing area first hides every sticker's controls. Returning false
        // leaves the event unconsumed, so the view's normal touch handling still runs.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                removeBorder();
                return false;
            }
        });

        hlv_overlay = findViewById(R.id.hlv_overlay);
        hlv_Frame = findViewById(R.id.hlv_Frame);

        ll_effect_list = findViewById(R.id.ll_effect_list);
        ll_effect_list.setOnClickListener(this);

        // Builds and binds the overlay list first and the frame list second; after the second
        // call, themeAdapter holds the frame adapter.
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

        // Touches on the photo view go to a MultiTouchListener instead of this activity's
        // handlers.
        image.setOnTouchListener(new MultiTouchListener());

        // Save path: hide the sticker controls, refuse when there is no photo, collapse the
        // panels, choose a free file name, write the snapshot, then announce the file, open the
        // share screen and finish.
        ivSave.setOnClickListener(view -> {
            removeBorder();

            // Controls are hidden before the snapshot so sticker handles are not drawn into the
            // JPEG. The casts rely on stickerArray holding only StickerImageView and
            // stickertextArray only StickerTextView, which is all onActivityResult adds.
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
            // image.getDrawable stays null until a photo comes back from the gallery or the
            // camera, so nothing is saved without one.
            if (image.getDrawable() == null) {
                Toast.makeText(ImageEditActivity_portrait.this, "Please Select Image", Toast.LENGTH_SHORT).show();

            } else {
                // Every tool panel and the seek bar are collapsed before the capture; the activity
                // finishes after a successful save.
                linearIcon.setVisibility(View.GONE);
                ll_effect_list.setVisibility(View.GONE);
                hlv_overlay.setVisibility(View.GONE);
                hlv_Frame.setVisibility(View.GONE);
                linearSticker.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                // A worker thread sleeps one second and then calls dismiss on this dialog; the
                // file write below runs without waiting for it.
                final Dialog spotsDialog = new Dialog(this, R.style.SpotsDialogDefault);
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(1000);
                            Log.i("dialog", "Shown");
                        } catch (Exception e) {
                            Log.e("tag", e.getMessage());
                        }
                        // Dismiss the Dialog
                        spotsDialog.dismiss();
                    }
                };
                t.start();

                // Files go to a folder under the public Documents directory, which mkdirs creates,
                // parents included, when it is missing.
                File externalDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                File myDir = new File(externalDirectory + "/" + "HoliPhotoFrameDPMaker");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                // nextInt(10000) yields 0 to 9999. A name that is taken is drawn again, so an
                // existing file is kept.
                Random generator = new Random();
                do {
                    fname = "Image-" + generator.nextInt(10000) + ".JPEG";
                    file = new File(myDir + File.separator + fname);
                } while (file.exists());

                try {

                    // Bitmap.createBitmap copies the drawing cache of relativeLayout, so the image
                    // shows what that layout draws, including the stickers, which were added to it
                    // as children.
                    Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getDrawingCache());
                    relativeLayout.setDrawingCacheEnabled(true);
                    // Quality 100 is the top of compress's 0 to 100 scale; the stream is flushed
                    // and closed before the success toast.
                    FileOutputStream fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();

                } catch (Exception e) {
                    // Any failure while copying or writing ends the click here with a toast, so
                    // the scan, the share screen and finish run only after a complete write.
                    Log.i("log e", "" + e);
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                    return;
                }

                Toast.makeText(getApplicationContext(), "Saved Image Successfully ", Toast.LENGTH_LONG).show();
                // Asks the media scanner to index the new file by its file Uri so gallery apps can
                // list it.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                ImageEditActivity_portrait.this.sendBroadcast(mediaScanIntent);
                Intent intent = new Intent(this, ImageShareActivity.class);
                // ImageShareActivity receives the file's absolute path under the imageresult key.
                intent.putExtra("imageresult", file.getAbsolutePath());
                startActivity(intent);
                // The interstitial is shown only if one is already loaded; finish then closes the
                // editor either way.
                showInterstitialAd();
                finish();

            }
        });

        //SeekBar
        seekBar.setProgress(100);
        // Progress starts at 100, the point where setBrightness gives a fully transparent tint, so
        // the photo first appears unchanged.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each move replaces the photo view's colour filter instead of stacking on it, so
                // the tint always matches the current position alone.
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

    /**
     * Returns a mirrored copy of src. Type 22 scales x by -1, a left-right mirror; type 23 scales
     * y by -1, turning it upside down; any other type returns null. createBitmap with the matrix
     * places the result at the origin, so the copy keeps src's width and height, and applying 22
     * twice restores the original orientation.
     */
    public static Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == 23) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 22) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }


    //SeekBar
    public static PorterDuffColorFilter setBrightness(int progress) {
        // Progress 100 is neutral. Above it, white with alpha (progress - 100) * 255 / 100 is
        // drawn over the photo with SRC_OVER. Below it, black with alpha (100 - progress) * 255 /
        // 100 is drawn with SRC_ATOP, which leaves transparent pixels transparent. With integer
        // division, 150 gives white at alpha 127, 40 gives black at alpha 153, and 200 would give
        // opaque white at 255.
        if (progress >= 100) {
            int value = (progress - 100) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        } else {
            int value = (100 - progress) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Routes each result by request code: 1 gallery, 101 camera, 24 text screen, and 7 to 15 the
     * nine sticker pickers. Results other than RESULT_OK are dropped, and an unknown code does
     * nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            uri = intent.getData();
            try {
                // getBitmap decodes the whole picked image into memory; on IOException the photo
                // stays as it was.
                image.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // The camera intent carries no output Uri, so the result holds only the small bitmap
            // in the data extra, and that is what the photo view shows.
            image.setImageBitmap((Bitmap) intent.getExtras().get("data"));
        } else if (requestCode == 24 && resultCode == RESULT_OK && intent != null) {
            // Builds a text sticker from the text screen's extras: pass is the text, color an int
            // colour, and fonts an asset path passed to Typeface.createFromAsset.
            StickerTextView stickerTextView = new StickerTextView(ImageEditActivity_portrait.this);
            Bundle extras = intent.getExtras();

            String pass = extras.getString("pass");
            String fonts = extras.getString("fonts");
            int color = extras.getInt("color");
            stickerTextView.setText(pass);
            stickerTextView.setColor(color);
            stickerTextView.setTypeFace(Typeface.createFromAsset(getAssets(), fonts));
            // The view is recorded in stickertextArray so its controls can be hidden, and it is
            // added to relativeLayout so it is part of the saved snapshot.
            stickertextArray.add(stickerTextView);
            relativeLayout.addView(stickerTextView);

        } else if (requestCode == 7 && resultCode == RESULT_OK && intent != null) {
            // Sticker results carry the chosen position in the abc extra, which indexes the
            // matching adapter's thumbnail array: code 7 uses Sticker1Adapter, 8 uses
            // Sticker2Adapter, and so on up to 15 for Sticker9Adapter.
            StickerImageView stickerImageView = new StickerImageView(ImageEditActivity_portrait.this);
            Bundle extras = intent.getExtras();
            stickerImageView.setImageResource(Sticker1Adapter.mThumbIds1[extras.getInt("abc")]);
            // Joining stickerArray and relativeLayout means removeBorder can hide the sticker's
            // controls and the save snapshot includes it.
            stickerArray.add(stickerImageView);
            relativeLayout.addView(stickerImageView);

        } else if (requestCode == 8 && resultCode == RESULT_OK && intent != null) {
            StickerImageView stickerImageView = new StickerImageView(ImageEditActivity_portrait.this);
            Bundle extras = intent.getExtras();
            stickerImageView.setImageResource(Sticker2Adapter.mThumbIds2[extras.getInt("abc")]);
            stickerArray.add(stickerImageView);
            relativeLayout.addView(stickerImageView);

        } else if (requestCode == 9 && resultCode == RESULT_OK && intent != null) {
            // Request code 9, for example, comes from the third category button and reads
            // Sticker3Adapter.mThumbIds3.
            StickerImageView stickerImageView = new StickerImageView(ImageEditActivity_portrait.this);
            Bundle extras = intent.getExtras();
            stickerImageView.setImageResource(Sticker3Adapter.mThumbIds3[extras.getInt("abc")]);
            stickerArray.add(stickerImageView);
            relativeLayout.addView(stickerImageView);

        } else if (requestCode == 10 && resultCode == RESULT_OK && intent != null) {
            StickerImageView stickerImageView = new StickerImageView(ImageEditActivity_portrait.this);
            Bundle extras = intent.getExtras();
            stickerImageView.setImageResource(Sticker4Adapter.mThumbIds4[extras.getInt("abc")]);
            stickerArray.add(stickerImageView);
            relativeLayout.addView(stickerImageView);

        } else if (requestCode == 11 && resultCode == RESULT_OK && intent != null) {
            StickerImageView stickerImageView = new StickerImageView(ImageEditActivity_portrait.this);
            Bundle extras = intent.getExtras();
            stickerImageView.setImageResource(Sticker5Adapter.mThumbIds5[extras.getInt("abc")]);
            stickerArray.add(stickerImageView);
            relativeLayout.addView(stickerImageView);

        } else if (requestCode == 12 && resultCode == RESULT_OK && intent != null) {
            StickerImageView stickerImageView = new StickerImageView(ImageEditActivity_portrait.this);
            Bundle extras = intent.getExtras();
            stickerImageView.setImageResource(Sticker6Adapter.mThumbIds6[extras.getInt("abc")]);
            stickerArray.add(stickerImageView);
            relativeLayout.addView(stickerImageView);

        } else if (requestCode == 13 && resultCode == RESULT_OK && intent != null) {
            StickerImageView stickerImageView = new StickerImageView(ImageEditActivity_portrait.this);
            Bundle extras = intent.getExtras();
            stickerImageView.setImageResource(Sticker7Adapter.mThumbIds7[extras.getInt("abc")]);
            stickerArray.add(stickerImageView);
            relativeLayout.addView(stickerImageView);

        } else if (requestCode == 14 && resultCode == RESULT_OK && intent != null) {
            StickerImageView stickerImageView = new StickerImageView(ImageEditActivity_portrait.this);
            Bundle extras = intent.getExtras();
            stickerImageView.setImageResource(Sticker8Adapter.mThumbIds8[extras.getInt("abc")]);
            stickerArray.add(stickerImageView);
            relativeLayout.addView(stickerImageView);

        } else if (requestCode == 15 && resultCode == RESULT_OK && intent != null) {
            StickerImageView stickerImageView = new StickerImageView(ImageEditActivity_portrait.this);
            Bundle extras = intent.getExtras();
            stickerImageView.setImageResource(Sticker9Adapter.mThumbIds9[extras.getInt("abc")]);
            stickerArray.add(stickerImageView);
            relativeLayout.addView(stickerImageView);

        }
    }

    /**
     * Single dispatcher for every click registered in onCreate. The effect cases apply their
     * Effects method straight to the photo view, the same call that styled their thumbnail.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ef22:
                Effects.applyEffect22(image);
                break;
            case R.id.ef21:
                Effects.applyEffect21(image);
                break;
            case R.id.ef20:
                Effects.applyEffect20(image);
                break;
            case R.id.ef19:
                Effects.applyEffect19(image);
                break;
            case R.id.ef18:
                Effects.applyEffect18(image);
                break;
            case R.id.ef17:
                Effects.applyEffect17(image);
                break;
            case R.id.ef16:
                Effects.applyEffect16(image);
                break;
            case R.id.ef15:
                Effects.applyEffect15(image);
                break;
            case R.id.ef14:
                Effects.applyEffect14(image);
                break;
            case R.id.ef13:
                Effects.applyEffect13(image);
                break;
            case R.id.ef12:
                Effects.applyEffect12(image);
                break;

            case R.id.ef11:
                Effects.applyEffect11(image);
                break;

            case R.id.ef10:
                Effects.applyEffect10(image);
                break;

            case R.id.ef9:
                Effects.applyEffect9(image);
                break;

            case R.id.ef8:
                Effects.applyEffect8(image);
                break;

            case R.id.ef7:
                Effects.applyEffect7(image);
                break;

            case R.id.ef6:
                Effects.applyEffect6(image);
                break;

            case R.id.ef5:
                Effects.applyEffect5(image);
                break;

            case R.id.ef4:
                Effects.applyEffect4(image);
                break;

            case R.id.ef3:
                Effects.applyEffect3(image);
                break;

            case R.id.ef2:
                Effects.applyEffect2(image);
                break;

            case R.id.ef1:
                Effects.applyEffect1(image);
                break;

            // ef_original runs Effects.applyEffectNone, the same call used on its preview
            // thumbnail.
            case R.id.ef_original:
                Effects.applyEffectNone(image);
                break;

            // Brightness, frame, sticker, overlay and effect all follow one pattern: hide the
            // sticker controls, refuse without a photo, then use flagForSticker to open their own
            // panel or close all of them.
            case R.id.ivBrightness:
                removeBorder();
                if (image.getDrawable() == null) {
                    Toast.makeText(ImageEditActivity_portrait.this, "Please Select Image", Toast.LENGTH_SHORT).show();

                } else {
                    if (flagForSticker) {
                        seekBar.setVisibility(View.VISIBLE);
                        ll_effect_list.setVisibility(View.GONE);
                        hlv_overlay.setVisibility(View.GONE);
                        hlv_Frame.setVisibility(View.GONE);
                        flagForSticker = false;
                    } else {
                        // Closing hides the seek bar and the rows but leaves the current colour
                        // filter on the photo.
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
                    Toast.makeText(ImageEditActivity_portrait.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    // Needs the drawable to be a BitmapDrawable, which setImageBitmap in the
                    // gallery and camera paths provides. Each press mirrors the current bitmap
                    // left to right with flip type 22.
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
                // Before Android 6.0, permissions are granted at install, so the gallery opens
                // directly. Later versions check READ_EXTERNAL_STORAGE and otherwise request it
                // with code 5, which onRequestPermissionsResult answers.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    openGallery();
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                }
                break;
            case R.id.ivCamera:
                // myRequestCamera returns false after asking for the permission with request code
                // 0, and onRequestPermissionsResult has no case for 0, so once it is granted the
                // camera opens on the next tap.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    opencamera();
                } else if (myRequestCamera()) {
                    opencamera();
                }
                break;
            case R.id.ivFrame:
                removeBorder();
                if (image.getDrawable() == null) {
                    Toast.makeText(ImageEditActivity_portrait.this, "Please Select Image", Toast.LENGTH_SHORT).show();

                } else {
                    // Opens only the frame row and closes the others, or, when a panel is already
                    // marked open, closes the rows.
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

            // Each category button starts its picker for a result; request codes 7 to 15 follow
            // the button order and are matched in onActivityResult.
            case R.id.sticker1:
                Intent intent = new Intent(getApplicationContext(), Sticker1Activity.class);
                startActivityForResult(intent, 7);
                break;

            case R.id.sticker2:
                Intent intent2 = new Intent(getApplicationContext(), Sticker2Activity.class);
                startActivityForResult(intent2, 8);
                break;

            case R.id.sticker3:
                Intent intent3 = new Intent(getApplicationContext(), Sticker3Activity.class);
                startActivityForResult(intent3, 9);
                break;

            case R.id.sticker4:
                Intent intent4 = new Intent(getApplicationContext(), Sticker4Activity.class);
                startActivityForResult(intent4, 10);
                break;

            case R.id.sticker5:
                Intent intent5 = new Intent(getApplicationContext(), Sticker5Activity.class);
                startActivityForResult(intent5, 11);
                break;

            case R.id.sticker6:
                Intent intent6 = new Intent(getApplicationContext(), Sticker6Activity.class);
                startActivityForResult(intent6, 12);
                break;

            case R.id.sticker7:
                Intent intent7 = new Intent(getApplicationContext(), Sticker7Activity.class);
                startActivityForResult(intent7, 13);
                break;

            case R.id.sticker8:
                Intent intent8 = new Intent(getApplicationContext(), Sticker8Activity.class);
                startActivityForResult(intent8, 14);
                break;

            case R.id.sticker9:
                Intent intent9 = new Intent(getApplicationContext(), Sticker9Activity.class);
                startActivityForResult(intent9, 15);
                break;

            case R.id.ivSticker:
                removeBorder();
                if (image.getDrawable() == null) {
                    Toast.makeText(ImageEditActivity_portrait.this, "Please Select Image", Toast.LENGTH_SHORT).show();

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
            case R.id.ivText:
                removeBorder();
                // The text screen returns with request code 24. The panels are closed at once, and
                // flagForSticker is left as it was.
                Intent intent_text = new Intent(getApplicationContext(), Text_screenActivity.class);
                startActivityForResult(intent_text, 24);
                seekBar.setVisibility(View.GONE);
                linearSticker.setVisibility(View.GONE);
                ll_effect_list.setVisibility(View.GONE);
                hlv_Frame.setVisibility(View.GONE);
                hlv_overlay.setVisibility(View.GONE);
                break;
            case R.id.ivOverLay:
                removeBorder();
                if (image.getDrawable() == null) {
                    Toast.makeText(ImageEditActivity_portrait.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    // Opens the overlay row, whose picks go to ivimageeffect over the photo rather
                    // than into the photo bitmap.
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
                    Toast.makeText(ImageEditActivity_portrait.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    // Opens the row of effect thumbnails, whose clicks come back to this method by
                    // their ef ids.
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
     * Returns true when the camera can be used now: always before Android 6.0, otherwise only when
     * CAMERA is granted. In the remaining case it sends a request with code 0 and returns false,
     * whichever way shouldShowRequestPermissionRationale answers.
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
     * Starts the system capture intent without an output file; the result is handled under request
     * code 101.
     */
    private void opencamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 101);
    }

    /**
     * Builds a path IMG_ followed by a yyyyMMdd_HHmmss stamp and .jpg in a CameraDemo folder under
     * public Pictures, creating the folder but not the file. It returns null only when the folder
     * is missing and mkdirs fails. The stamp has one-second resolution, so two calls within the
     * same second get the same path.
     */
    private static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "CameraDemo");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        return new File(mediaStorageDir.getPath() + File.separator
                + "IMG_" + timeStamp + ".jpg");
    }

    /**
     * Returns true only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted. Otherwise it
     * requests just the missing ones in a single call with code 18 and returns false, and the
     * answer arrives in onRequestPermissionsResult.
     */
    public boolean checkAndRequestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int externalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();


        if (externalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 18);
            return false;
        }
        return true;
    }

    /**
     * ACTION_PICK for any image type, wrapped in a chooser; the picked Uri comes back with request
     * code 1.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }

    /**
     * Fills themeList1 for the overlay row. List positions are the indexes the click handler
     * reads, and it treats index 0 as clearing the overlay rather than reading that entry.
     */
    private void setArrayListForEffect1() {
        this.themeList1 = new ArrayList<>();

        this.themeList1.add(new FrameModel(R.drawable.ic_panel_none, R.drawable.noeffect));

        this.themeList1.add(new FrameModel(R.drawable.e2_thumb, R.drawable.e2));
        this.themeList1.add(new FrameModel(R.drawable.e3_thumb, R.drawable.e3));
        this.themeList1.add(new FrameModel(R.drawable.e11_thumb, R.drawable.e11));
        this.themeList1.add(new FrameModel(R.drawable.e12_thumb, R.drawable.e12));
        this.themeList1.add(new FrameModel(R.drawable.e6_thumb, R.drawable.e6));
        this.themeList1.add(new FrameModel(R.drawable.e7_thumb, R.drawable.e7));
        this.themeList1.add(new FrameModel(R.drawable.e8_thumb, R.drawable.e8));
        this.themeList1.add(new FrameModel(R.drawable.e9_thumb, R.drawable.e9));
        this.themeList1.add(new FrameModel(R.drawable.e10_thumb, R.drawable.e10));
        this.themeList1.add(new FrameModel(R.drawable.e13_thumb, R.drawable.e13));
        this.themeList1.add(new FrameModel(R.drawable.e14_thumb, R.drawable.e14));
        this.themeList1.add(new FrameModel(R.drawable.e15_thumb, R.drawable.e15));
        this.themeList1.add(new FrameModel(R.drawable.e1_thumb, R.drawable.e1));
        this.themeList1.add(new FrameModel(R.drawable.e4_thumb, R.drawable.e4));
        this.themeList1.add(new FrameModel(R.drawable.e5_thumb, R.drawable.e5));
        this.themeList1.add(new FrameModel(R.drawable.t1, R.drawable.o1));
        this.themeList1.add(new FrameModel(R.drawable.t2, R.drawable.o2));
        this.themeList1.add(new FrameModel(R.drawable.t3, R.drawable.o3));
        this.themeList1.add(new FrameModel(R.drawable.t4, R.drawable.o4));
        this.themeList1.add(new FrameModel(R.drawable.t5, R.drawable.o5));
        this.themeList1.add(new FrameModel(R.drawable.t6, R.drawable.o6));

        this.themeList1.add(new FrameModel(R.drawable.t7, R.drawable.o7));
        this.themeList1.add(new FrameModel(R.drawable.t8, R.drawable.o8));
        this.themeList1.add(new FrameModel(R.drawable.t9, R.drawable.o9));
        this.themeList1.add(new FrameModel(R.drawable.t10, R.drawable.o10));
        this.themeList1.add(new FrameModel(R.drawable.t11, R.drawable.o11));
        this.themeList1.add(new FrameModel(R.drawable.t12, R.drawable.o12));
        this.themeList1.add(new FrameModel(R.drawable.t13, R.drawable.o13));

    }

    /**
     * Fills framelist for the frame row. Entry 0 is the none item, which the click handler treats
     * as removing the frame; every later entry uses the same drawable for its thumbnail and for
     * the frame.
     */
    private void setArrayListForFrame() {
        this.framelist = new ArrayList<>();


        this.framelist.add(new FrameModel(R.drawable.ic_panel_none, R.drawable.holi_1));
        this.framelist.add(new FrameModel(R.drawable.holi_1, R.drawable.holi_1));
        this.framelist.add(new FrameModel(R.drawable.holi_2, R.drawable.holi_2));
        this.framelist.add(new FrameModel(R.drawable.holi_3, R.drawable.holi_3));
        this.framelist.add(new FrameModel(R.drawable.holi_4, R.drawable.holi_4));
        this.framelist.add(new FrameModel(R.drawable.holi_5, R.drawable.holi_5));
        this.framelist.add(new FrameModel(R.drawable.holi_6, R.drawable.holi_6));
        this.framelist.add(new FrameModel(R.drawable.holi_7, R.drawable.holi_7));
        this.framelist.add(new FrameModel(R.drawable.holi_8, R.drawable.holi_8));
        this.framelist.add(new FrameModel(R.drawable.holi_9, R.drawable.holi_9));
        this.framelist.add(new FrameModel(R.drawable.holi_10, R.drawable.holi_10));
        this.framelist.add(new FrameModel(R.drawable.holi_11, R.drawable.holi_11));
        this.framelist.add(new FrameModel(R.drawable.holi_12, R.drawable.holi_12));
        this.framelist.add(new FrameModel(R.drawable.holi_13, R.drawable.holi_13));
        this.framelist.add(new FrameModel(R.drawable.holi_14, R.drawable.holi_14));
        this.framelist.add(new FrameModel(R.drawable.holi_15, R.drawable.holi_15));

        this.framelist.add(new FrameModel(R.drawable.holi_16, R.drawable.holi_16));
        this.framelist.add(new FrameModel(R.drawable.holi_17, R.drawable.holi_17));
        this.framelist.add(new FrameModel(R.drawable.holi_18, R.drawable.holi_18));
        this.framelist.add(new FrameModel(R.drawable.holi_19, R.drawable.holi_19));
        this.framelist.add(new FrameModel(R.drawable.holi_20, R.drawable.holi_20));
        this.framelist.add(new FrameModel(R.drawable.holi_21, R.drawable.holi_21));
        this.framelist.add(new FrameModel(R.drawable.holi_23, R.drawable.holi_23));
        this.framelist.add(new FrameModel(R.drawable.holi_24, R.drawable.holi_24));
        this.framelist.add(new FrameModel(R.drawable.holi_25, R.drawable.holi_25));
        this.framelist.add(new FrameModel(R.drawable.holi_26, R.drawable.holi_26));

        this.framelist.add(new FrameModel(R.drawable.holi_27, R.drawable.holi_27));
        this.framelist.add(new FrameModel(R.drawable.holi_28, R.drawable.holi_28));
        this.framelist.add(new FrameModel(R.drawable.holi_29, R.drawable.holi_29));
        this.framelist.add(new FrameModel(R.drawable.holi_30, R.drawable.holi_30));
        this.framelist.add(new FrameModel(R.drawable.holi_31, R.drawable.holi_31));
        this.framelist.add(new FrameModel(R.drawable.holi_32, R.drawable.holi_32));
        this.framelist.add(new FrameModel(R.drawable.holi_33, R.drawable.holi_33));
        this.framelist.add(new FrameModel(R.drawable.holi_34, R.drawable.holi_34));
        this.framelist.add(new FrameModel(R.drawable.holi_35, R.drawable.holi_35));
        this.framelist.add(new FrameModel(R.drawable.holi_36, R.drawable.holi_36));
        this.framelist.add(new FrameModel(R.drawable.holi_37, R.drawable.holi_37));
        this.framelist.add(new FrameModel(R.drawable.holi_38, R.drawable.holi_38));
        this.framelist.add(new FrameModel(R.drawable.holi_39, R.drawable.holi_39));
        this.framelist.add(new FrameModel(R.drawable.holi_40, R.drawable.holi_40));
        this.framelist.add(new FrameModel(R.drawable.holi_41, R.drawable.holi_41));
        this.framelist.add(new FrameModel(R.drawable.holi_42, R.drawable.holi_42));
        this.framelist.add(new FrameModel(R.drawable.holi_43, R.drawable.holi_43));
        this.framelist.add(new FrameModel(R.drawable.holi_44, R.drawable.holi_44));
        this.framelist.add(new FrameModel(R.drawable.holi_45, R.drawable.holi_45));
        this.framelist.add(new FrameModel(R.drawable.holi_46, R.drawable.holi_46));
        this.framelist.add(new FrameModel(R.drawable.holi_47, R.drawable.holi_47));
        this.framelist.add(new FrameModel(R.drawable.holi_48, R.drawable.holi_48));
        this.framelist.add(new FrameModel(R.drawable.holi_49, R.drawable.holi_49));
        this.framelist.add(new FrameModel(R.drawable.holi_50, R.drawable.holi_50));
        this.framelist.add(new FrameModel(R.drawable.holi_51, R.drawable.holi_51));
        this.framelist.add(new FrameModel(R.drawable.holi_52, R.drawable.holi_52));
        this.framelist.add(new FrameModel(R.drawable.holi_53, R.drawable.holi_53));
        this.framelist.add(new FrameModel(R.drawable.holi_54, R.drawable.holi_54));
        this.framelist.add(new FrameModel(R.drawable.holi_55, R.drawable.holi_55));
        this.framelist.add(new FrameModel(R.drawable.holi_56, R.drawable.holi_56));
        this.framelist.add(new FrameModel(R.drawable.holi_57, R.drawable.holi_57));
        this.framelist.add(new FrameModel(R.drawable.holi_58, R.drawable.holi_58));
        this.framelist.add(new FrameModel(R.drawable.holi_59, R.drawable.holi_59));
        this.framelist.add(new FrameModel(R.drawable.holi_60, R.drawable.holi_60));
        this.framelist.add(new FrameModel(R.drawable.holi_61, R.drawable.holi_61));
        this.framelist.add(new FrameModel(R.drawable.holi_62, R.drawable.holi_62));
        this.framelist.add(new FrameModel(R.drawable.holi_63, R.drawable.holi_63));
        this.framelist.add(new FrameModel(R.drawable.holi_64, R.drawable.holi_64));
        this.framelist.add(new FrameModel(R.drawable.holi_65, R.drawable.holi_65));
        this.framelist.add(new FrameModel(R.drawable.holi_66, R.drawable.holi_66));
        this.framelist.add(new FrameModel(R.drawable.holi_67, R.drawable.holi_67));
        this.framelist.add(new FrameModel(R.drawable.holi_68, R.drawable.holi_68));
        this.framelist.add(new FrameModel(R.drawable.holi_69, R.drawable.holi_69));
        this.framelist.add(new FrameModel(R.drawable.holi_70, R.drawable.holi_70));
        this.framelist.add(new FrameModel(R.drawable.holi_71, R.drawable.holi_71));
        this.framelist.add(new FrameModel(R.drawable.holi_72, R.drawable.holi_72));
        this.framelist.add(new FrameModel(R.drawable.holi_73, R.drawable.holi_73));
        this.framelist.add(new FrameModel(R.drawable.holi_74, R.drawable.holi_74));
        this.framelist.add(new FrameModel(R.drawable.holi_75, R.drawable.holi_75));

    }

    /**
     * Hides the controls of every tracked sticker so none looks selected. It runs before each tool
     * action and on any touch of the editing area. Null entries are skipped; image stickers are
     * cast to the StickerView base type and text stickers to StickerTextView.
     */
    public void removeBorder() {

        for (int i = 0; i < this.stickerArray.size(); i++) {
            if (this.stickerArray.get(i) != null) {
                ((StickerView) this.stickerArray.get(i)).setControlItemsHidden(true);
            }
        }
        for (int i = 0; i < this.stickertextArray.size(); i++) {
            if (this.stickertextArray.get(i) != null) {
                ((StickerTextView) this.stickertextArray.get(i)).setControlItemsHidden(true);
            }
        }

    }

    /**
     * Binds themeList1 to hlv_overlay. Overlays live in their own view, ivimageeffect, so choosing
     * one never changes the photo's bitmap.
     */
    private void setEffectList1() {
        setArrayListForEffect1();
        this.themeAdapter = new ThemeTypeAdapter(ImageEditActivity_portrait.this, this.themeList1);
        this.hlv_overlay.setAdapter(this.themeAdapter);
        this.hlv_overlay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long j) {
                // Index 0 clears ivimageeffect; any other index loads that entry's getFrmId
                // resource into it, replacing the previous overlay.
                if (index == 0) {
                    ivimageeffect.setImageResource(0);
                } else {

                    ivimageeffect.setImageResource(0);
                    ivimageeffect.setImageResource(themeList1.get(index).getFrmId());
                }

            }
        });
    }

    /**
     * Binds framelist to hlv_Frame in the same way, but the target is imageView, which first
     * showed the FrmID frame.
     */
    private void setFrameList1() {
        setArrayListForFrame();
        this.themeAdapter = new ThemeTypeAdapter(ImageEditActivity_portrait.this, this.framelist);
        this.hlv_Frame.setAdapter(this.themeAdapter);
        this.hlv_Frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 clears imageView, leaving the photo with no frame; any other position
                // shows that entry's getFrmId resource.
                if (position == 0) {

                    imageView.setImageResource(0);
                } else {

                    imageView.setImageResource(0);
                    imageView.setImageResource(framelist.get(position).getFrmId());
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Map<String, Integer> perms = new HashMap<>();
        switch (requestCode) {
            case 5:
                if (grantResults[0] > 0) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                        return;
                    }
                    return;
                }
                openGallery();
                return;
            case 18:
                // Initialize the map with both permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for both camera and storage permissions
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permission granted");
                        // process the normal flow
                        openGallery();
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        // Explain and ask again while the system still allows it, otherwise point to settings
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                ) {
                            showDialogOK("SMS and Location Services Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // OK and Cancel share this listener; only
                                            // BUTTON_POSITIVE asks again, so Cancel just closes
                                            // the dialog.
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
                break;
        }
    }


    /**
     * Both buttons get the same listener, so callers tell them apart by the which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, the interstitial is shown only if one is ready.
        super.onBackPressed();
        showInterstitialAd();
        finish();
    }

    /**
     * Draws src, then sec over it, into a new ARGB_8888 bitmap of src's size. sec is stretched to
     * that size without filtering, ignoring its aspect ratio. Paint.setAlpha takes 0 to 255, so
     * alpha 128 draws src at about half opacity.
     */
    public static Bitmap setEffect(final Bitmap src, Bitmap sec, int alpha, int alpha2) {
        Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap secondImage = Bitmap.createScaledBitmap(sec, src.getWidth(), src.getHeight(), false);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(src, 0, 0, paint);

        Paint paint2 = new Paint();
        paint2.setAlpha(alpha2);
        // sec is drawn second, so where it is opaque and alpha2 is 255 it fully covers src.
        canvas.drawBitmap(secondImage, 0, 0, paint2);

        return output;
    }

    /**
     * Creates the interstitial, registers this activity as its listener and starts the first load;
     * the listener methods below keep reloading it.
     */
    public void loadInterstitialAd() {
        interstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", this);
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

    /**
     * Resetting the count means the next failure starts again at the shortest delay of 2 seconds.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Retry with exponential backoff, capped at 64 seconds.
        retryAttempt++;
        // The delay is 2 to the power min(6, retryAttempt) seconds: 2 s after the first failure,
        // then 4, 8, 16 and 32 s, and 64 s from the sixth failure on. Each retry reports back
        // through this same callback, so the count keeps rising until a load succeeds.
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt))));
    }
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

        // A failed display starts a fresh load so that a later showInterstitialAd can still find
        // an ad ready.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Once the shown ad closes, the next one is loaded so a later showInterstitialAd can find
        // it ready.
        interstitialAd.loadAd();
    }

    public void showInterstitialAd() {
        // Does nothing when no ad has finished loading, so callers never wait for one.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
