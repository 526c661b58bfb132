/*
 * Shows a grid of fifty frame images and opens ImageEditActivity_Dp for the tapped frame, passing
 * its id under the "FrmID" extra. onCreate starts loading an interstitial and a banner, builds the
 * frame list, and then binds that list to the grid through FrameTypeAdapter. The activity is the
 * listener for both ad objects, so their load callbacks share one retry counter. Tapping a grid
 * item or the back image also tries to show the interstitial, which appears only when one is
 * ready.
 */
package com.fenvenix.holiphotoframedpmaker.dp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

public class FrameListActivity_Dp extends AppCompatActivity implements MaxAdViewAdListener {
    private GridView grid_Frame;
    private FrameTypeAdapter frameAdapter;
    /**
     * Filled by setArraylistForFrame; grid positions index straight into this list.
     */
    ArrayList<FrameModel> frameList;
    public final String TAG = "HomeActivity";
    public MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive load failures and sets the backoff exponent in onAdLoadFailed. A
     * successful load from either the banner or the interstitial resets it to 0.
     */
    private int retryAttempt;
    /**
     * Retries are posted through this handler so that onDestroy can drop them all at once by
     * passing a null token.
     */
    private final Handler retryHandler = new Handler();
    ImageView imageView2;
    private MaxAdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_list);
        // Both ad loads come after setContentView because loadBannerAd looks up the bannerAd
        // container in the inflated layout. setArraylistForFrame must run before the adapter is
        // built, or frameList would still be null.
        loadInterstitialAd();
        loadBannerAd();
        setArraylistForFrame();

        grid_Frame = findViewById(R.id.grid_Frame);
        imageView2=findViewById(R.id.imageView2);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only marks the activity for closing and does not return from the click,
                // so showInterstitialAd still runs afterwards.
                finish();
                showInterstitialAd();
            }
        });
        frameAdapter = new FrameTypeAdapter(FrameListActivity_Dp.this,frameList);
        grid_Frame.setAdapter(frameAdapter);

        grid_Frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                Intent intent=new Intent(FrameListActivity_Dp.this, ImageEditActivity_Dp.class);
                intent.putExtra("FrmID",frameList.get(i).getFrmId());
                startActivity(intent);
                // The editor is started first and the interstitial is shown afterwards, only if
                // one is ready; otherwise the tap just opens the editor.
                showInterstitialAd();
            }
        });
    }
    /**
     * Adds dp_1 through dp_50 in order, which sets the grid order. Each model gets the same
     * drawable id for both constructor arguments.
     */
    private void setArraylistForFrame() {
        frameList = new ArrayList<>();
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_1,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_1));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_2,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_2));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_3,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_3));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_4,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_4));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_5,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_5));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_6,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_6));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_7,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_7));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_8,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_8));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_9,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_9));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_10,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_10));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_11,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_11));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_12,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_12));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_13,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_13));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_14,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_14));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_15,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_15));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_16,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_16));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_17,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_17));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_18,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_18));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_19,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_19));

        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_20,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_20));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_21,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_21));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_22,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_22));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_23,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_23));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_24,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_24));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_25,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_25));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_26,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_26));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_27,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_27));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_28,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_28));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_29,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_29));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_30,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_30));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_31,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_31));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_32,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_32));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_33,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_33));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_34,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_34));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_35,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_35));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_36,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_36));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_37,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_37));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_38,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_38));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_39,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_39));

        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_40,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_40));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_41,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_41));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_42,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_42));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_43,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_43));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_44,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_44));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_45,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_45));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_46,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_46));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_47,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_47));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_48,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_48));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_49,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_49));
        frameList.add(new FrameModel(com.fenvenix.holiphotoframedpmaker.R.drawable.dp_50,com.fenvenix.holiphotoframedpmaker.R.drawable.dp_50));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending retries are removed before the interstitial is destroyed, so a delayed Runnable
        // cannot call loadAd on an object that has already been destroyed. adView and
        // interstitialAd are non-null here because onCreate created both.
        retryHandler.removeCallbacksAndMessages(null);
        adView.destroy();
        interstitialAd.destroy();
    }
    /**
     * Creates the banner with this activity as context and listener, and sizes it to full width
     * and the banner_height dimension. It then attaches the banner to the bannerAd container and
     * starts the first load.
     */
    public void loadBannerAd() {
        adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", this);

        // Set listener
        adView.setListener(this);

        // Calculate the adView height
        int heightPx = getResources().getDimensionPixelSize(com.fenvenix.holiphotoframedpmaker.R.dimen.banner_height);

        // Full width, transparent background
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        adView.setBackgroundColor(getResources().getColor(com.fenvenix.holiphotoframedpmaker.R.color.transparent));

        // The layout inflated in onCreate must contain a view with id bannerAd, or the addView
        // below is called on null.
        RelativeLayout relativeLayout = findViewById(com.fenvenix.holiphotoframedpmaker.R.id.bannerAd);

        relativeLayout.addView(adView);

        // Load the first ad
        adView.loadAd();
    }

    public void loadInterstitialAd() {
        // The interstitial is created and requested at once. Until onAdLoaded fires, isReady is
        // false and showInterstitialAd does nothing.
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Called for both the banner and the interstitial, because both use this activity as listener.
     */
    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        // Retry loading the interstitial with exponentially growing delays, up to 64 seconds
        retryAttempt++;
        // The exponent is capped at 6. For example, retryAttempt 1 gives 2^1 = 2 s (2000 ms), 3
        // gives 8 s, and 6 or more gives 2^6 = 64 s (64000 ms). Math.pow returns a double, which
        // is cast to long before the seconds are converted to milliseconds.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        // retryHandler was made with the activity on the main thread, so the retry runs there.
        // onDestroy drops any retry still pending.
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The retry always reloads the interstitial, whichever ad reported the failure,
                // since both share this callback.
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    /**
     * A fresh load here means a later showInterstitialAd call can find a ready ad again.
     */
    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // Ad failed to display; load the next interstitial
        interstitialAd.loadAd();
    }

    /**
     * Click, collapse, expand and displayed events need no action. They exist only to satisfy
     * MaxAdViewAdListener.
     */
    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // Ad is hidden. Pre-load the next interstitial
        interstitialAd.loadAd();
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    /**
     * Only shows an ad that has finished loading. If none is ready, nothing is queued and the call
     * returns without effect.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }
}
