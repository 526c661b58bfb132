/*
 * Shows a grid of frame images and opens the portrait editor for the one tapped, while loading a
 * banner and an interstitial ad through AppLovin MAX. onCreate starts both ad loads, builds
 * frameList, binds it to the grid through FrameTypeAdapter, and wires up the back image and the
 * item clicks. An item click passes the chosen frame's id to ImageEditActivity_portrait and then
 * shows the interstitial if one is ready. This activity is the listener for both ads, so a load
 * failure from either one increments the shared retryAttempt and schedules an interstitial reload
 * on retryHandler, and onDestroy clears any retries still pending.
 */
package com.fenvenix.holiphotoframedpmaker.portrait;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.fenvenix.holiphotoframedpmaker.Adapter.FrameTypeAdapter;
import com.fenvenix.holiphotoframedpmaker.FrameModel;
import com.fenvenix.holiphotoframedpmaker.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FrameListActivity_portrait extends AppCompatActivity implements MaxAdViewAdListener {

    private FrameTypeAdapter frameAdapter;

    private GridView grid_Frame;

    /**
     * Filled by setArraylistForFrame; the grid shows it in list order, so a clicked position
     * indexes straight into it.
     */
    ArrayList<FrameModel> frameList;
    ImageView imageView2;
    /**
     * Created in loadInterstitialAd and shared by the click handler, the retry runnable and the
     * listener callbacks.
     */
    public MaxInterstitialAd interstitialAd;
    public final String TAG = "HomeActivity";
    /**
     * Consecutive load failures since the last successful load of either ad; it is the exponent
     * for the retry delay.
     */
    private int retryAttempt;
    private final Handler retryHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_list);

        // Both loads run after setContentView, which loadBannerAd needs because it looks up the
        // bannerAd container in that layout.
        loadInterstitialAd();
        loadBannerAd();

        // Builds frameList before the adapter below takes it; the grid shows frames in list
        // order.
        setArraylistForFrame();
        grid_Frame = findViewById(R.id.grid_Frame);
        imageView2 = findViewById(R.id.imageView2);
        // The back image closes this activity.
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter receives the same list instance that the click handler reads, so positions
        // in both refer to the same entries.
        frameAdapter = new FrameTypeAdapter(this, frameList);
        grid_Frame.setAdapter(frameAdapter);


        grid_Frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The editor starts first; the interstitial appears only if isReady, so a click
                // with no loaded ad just opens the editor.
                Intent intent = new Intent(FrameListActivity_portrait.this, ImageEditActivity_portrait.class);
                // The frame id, under the key "FrmID", is the only data handed to the editor.
                intent.putExtra("FrmID", frameList.get(position).getFrmId());
                startActivity(intent);
                showInterstitialAd();
            }
        });


    }

    /**
     * Each entry passes the same drawable for both constructor arguments. holi_22 is not added, so
     * up to position 20 a position n holds holi_(n+1), and after that it holds holi_(n+2):
     * position 21 is holi_23, and the list ends at position 73 with holi_75, giving 74 entries.
     */
    private void setArraylistForFrame() {

        // A new list replaces any earlier one on every call.
        frameList = new ArrayList<>();
        frameList.add(new FrameModel(R.drawable.holi_1, R.drawable.holi_1));
        frameList.add(new FrameModel(R.drawable.holi_2, R.drawable.holi_2));
        frameList.add(new FrameModel(R.drawable.holi_3, R.drawable.holi_3));
        frameList.add(new FrameModel(R.drawable.holi_4, R.drawable.holi_4));
        frameList.add(new FrameModel(R.drawable.holi_5, R.drawable.holi_5));
        frameList.add(new FrameModel(R.drawable.holi_6, R.drawable.holi_6));
        frameList.add(new FrameModel(R.drawable.holi_7, R.drawable.holi_7));
        frameList.add(new FrameModel(R.drawable.holi_8, R.drawable.holi_8));
        frameList.add(new FrameModel(R.drawable.holi_9, R.drawable.holi_9));
        frameList.add(new FrameModel(R.drawable.holi_10, R.drawable.holi_10));
        frameList.add(new FrameModel(R.drawable.holi_11, R.drawable.holi_11));
        frameList.add(new FrameModel(R.drawable.holi_12, R.drawable.holi_12));
        frameList.add(new FrameModel(R.drawable.holi_13, R.drawable.holi_13));
        frameList.add(new FrameModel(R.drawable.holi_14, R.drawable.holi_14));
        frameList.add(new FrameModel(R.drawable.holi_15, R.drawable.holi_15));
        frameList.add(new FrameModel(R.drawable.holi_16, R.drawable.holi_16));
        frameList.add(new FrameModel(R.drawable.holi_17, R.drawable.holi_17));
        frameList.add(new FrameModel(R.drawable.holi_18, R.drawable.holi_18));
        frameList.add(new FrameModel(R.drawable.holi_19, R.drawable.holi_19));
        frameList.add(new FrameModel(R.drawable.holi_20, R.drawable.holi_20));
        frameList.add(new FrameModel(R.drawable.holi_21, R.drawable.holi_21));
        frameList.add(new FrameModel(R.drawable.holi_23, R.drawable.holi_23));
        frameList.add(new FrameModel(R.drawable.holi_24, R.drawable.holi_24));
        frameList.add(new FrameModel(R.drawable.holi_25, R.drawable.holi_25));
        frameList.add(new FrameModel(R.drawable.holi_26, R.drawable.holi_26));
        frameList.add(new FrameModel(R.drawable.holi_27, R.drawable.holi_27));
        frameList.add(new FrameModel(R.drawable.holi_28, R.drawable.holi_28));
        frameList.add(new FrameModel(R.drawable.holi_29, R.drawable.holi_29));
        frameList.add(new FrameModel(R.drawable.holi_30, R.drawable.holi_30));
        frameList.add(new FrameModel(R.drawable.holi_31, R.drawable.holi_31));
        frameList.add(new FrameModel(R.drawable.holi_32, R.drawable.holi_32));
        frameList.add(new FrameModel(R.drawable.holi_33, R.drawable.holi_33));
        frameList.add(new FrameModel(R.drawable.holi_34, R.drawable.holi_34));
        frameList.add(new FrameModel(R.drawable.holi_35, R.drawable.holi_35));
        frameList.add(new FrameModel(R.drawable.holi_36, R.drawable.holi_36));
        frameList.add(new FrameModel(R.drawable.holi_37, R.drawable.holi_37));
        frameList.add(new FrameModel(R.drawable.holi_38, R.drawable.holi_38));
        frameList.add(new FrameModel(R.drawable.holi_39, R.drawable.holi_39));
        frameList.add(new FrameModel(R.drawable.holi_40, R.drawable.holi_40));
        frameList.add(new FrameModel(R.drawable.holi_41, R.drawable.holi_41));
        frameList.add(new FrameModel(R.drawable.holi_42, R.drawable.holi_42));
        frameList.add(new FrameModel(R.drawable.holi_43, R.drawable.holi_43));
        frameList.add(new FrameModel(R.drawable.holi_44, R.drawable.holi_44));
        frameList.add(new FrameModel(R.drawable.holi_45, R.drawable.holi_45));
        frameList.add(new FrameModel(R.drawable.holi_46, R.drawable.holi_46));
        frameList.add(new FrameModel(R.drawable.holi_47, R.drawable.holi_47));
        frameList.add(new FrameModel(R.drawable.holi_48, R.drawable.holi_48));
        frameList.add(new FrameModel(R.drawable.holi_49, R.drawable.holi_49));
        frameList.add(new FrameModel(R.drawable.holi_50, R.drawable.holi_50));
        frameList.add(new FrameModel(R.drawable.holi_51, R.drawable.holi_51));
        frameList.add(new FrameModel(R.drawable.holi_52, R.drawable.holi_52));
        frameList.add(new FrameModel(R.drawable.holi_53, R.drawable.holi_53));
        frameList.add(new FrameModel(R.drawable.holi_54, R.drawable.holi_54));
        frameList.add(new FrameModel(R.drawable.holi_55, R.drawable.holi_55));
        frameList.add(new FrameModel(R.drawable.holi_56, R.drawable.holi_56));
        frameList.add(new FrameModel(R.drawable.holi_57, R.drawable.holi_57));
        frameList.add(new FrameModel(R.drawable.holi_58, R.drawable.holi_58));
        frameList.add(new FrameModel(R.drawable.holi_59, R.drawable.holi_59));
        frameList.add(new FrameModel(R.drawable.holi_60, R.drawable.holi_60));
        frameList.add(new FrameModel(R.drawable.holi_61, R.drawable.holi_61));
        frameList.add(new FrameModel(R.drawable.holi_62, R.drawable.holi_62));
        frameList.add(new FrameModel(R.drawable.holi_63, R.drawable.holi_63));
        frameList.add(new FrameModel(R.drawable.holi_64, R.drawable.holi_64));
        frameList.add(new FrameModel(R.drawable.holi_65, R.drawable.holi_65));
        frameList.add(new FrameModel(R.drawable.holi_66, R.drawable.holi_66));
        frameList.add(new FrameModel(R.drawable.holi_67, R.drawable.holi_67));
        frameList.add(new FrameModel(R.drawable.holi_68, R.drawable.holi_68));
        frameList.add(new FrameModel(R.drawable.holi_69, R.drawable.holi_69));
        frameList.add(new FrameModel(R.drawable.holi_70, R.drawable.holi_70));
        frameList.add(new FrameModel(R.drawable.holi_71, R.drawable.holi_71));
        frameList.add(new FrameModel(R.drawable.holi_72, R.drawable.holi_72));
        frameList.add(new FrameModel(R.drawable.holi_73, R.drawable.holi_73));
        frameList.add(new FrameModel(R.drawable.holi_74, R.drawable.holi_74));
        frameList.add(new FrameModel(R.drawable.holi_75, R.drawable.holi_75));

        }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so a scheduled retry cannot call loadAd on
        // the interstitial destroyed two lines below.
        retryHandler.removeCallbacksAndMessages(null);
        // Both ad objects were created in onCreate, so they are non-null here.
        adView.destroy();
        interstitialAd.destroy();

    }


    /**
     * Assigned in loadBannerAd and released in onDestroy.
     */
    private MaxAdView adView;

    public void loadBannerAd() {
        adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", this);
        // Banner events arrive at the same callbacks as interstitial events, including onAdLoaded
        // and onAdLoadFailed.
        adView.setListener(this);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The banner width fills its parent, and the height is read in pixels from the
        // banner_height dimension.
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        adView.setBackgroundColor(getResources().getColor(R.color.transparent));
        RelativeLayout relativeLayout = findViewById(R.id.bannerAd);
        // The view is attached to the bannerAd container before loadAd so it has a place to show
        // the ad once loaded.
        relativeLayout.addView(adView);
        adView.loadAd();
    }

    public void loadInterstitialAd() {
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        // The first load starts here; later loads are triggered by the hidden, display-failed and
        // retry paths below.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // A successful load of either ad restarts the backoff from its shortest delay.
        this.retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Worked example: after the first failure retryAttempt is 1 and the delay is 2^1 = 2 s
        // (2000 ms); the third failure gives 8 s; the sixth failure and every later one stay at
        // 2^6 = 64 s until a load succeeds.
        this.retryAttempt++;
        // Exponential backoff, capped at 64 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, this.retryAttempt)));

        // retryHandler was made with the activity on the main thread, so the retry runs there.
        // onDestroy drops any retry still pending.
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the interstitial is reloaded, whichever ad reported the failure.
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Once the shown interstitial closes, the next one starts loading so a later frame click
        // can show an ad.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // After a failed display the ad is loaded again instead of being left unusable.
        interstitialAd.loadAd();
    }


    public void showInterstitialAd() {
        // showAd is called only when an ad has loaded; otherwise the click shows nothing extra.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }

    }

    /**
     * The expand and collapse callbacks belong to MaxAdViewAdListener and need no handling here.
     */
    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
