/*
 * Shows a grid of Holi frame thumbnails and opens the image editor for the tapped frame, with an
 * AppLovin MAX banner and interstitial around it. onCreate inflates the layout, starts both ads,
 * then builds frameList and gives that same list to the grid adapter, so a tapped grid position is
 * looked up in the list the adapter was built from. The activity is the listener for both ad
 * objects. A failed load schedules an interstitial reload on retryHandler with growing delays.
 * onDestroy clears pending retries and destroys both ads, so it relies on onCreate having created
 * them.
 */
package com.fenvenix.holiphotoframedpmaker;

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

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FrameListActivity extends AppCompatActivity implements MaxAdViewAdListener {

    /**
     * Banner view built in loadBannerAd. It stays null until onCreate runs, and onDestroy
     * dereferences it.
     */
    private MaxAdView adView;
    /**
     * Holds the simple name of HomeActivity, not of this class.
     */
    public final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Filled by setArraylistForFrame. List index i is the grid position passed to onItemClick.
     */
    ArrayList<FrameModel> frameList;
    ImageView imageView2;
    private FrameTypeAdapter frameAdapter;
    private GridView grid_Frame;
    /**
     * Created in loadInterstitialAd. It is reloaded after every hide or display failure, so
     * showInterstitialAd usually finds a fresh ad.
     */
    public com.applovin.mediation.ads.MaxInterstitialAd interstitialAd;
    /**
     * Count of consecutive failed loads, shared by the banner and the interstitial because both
     * report to this listener. It sets the backoff exponent in onAdLoadFailed.
     */
    private int retryAttempt;
    /**
     * Built during activity construction on the main thread, so delayed retries run on the UI
     * thread. onDestroy empties its queue.
     */
    private final Handler retryHandler = new Handler();


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_list);


            // Both ad loaders run after setContentView, because loadBannerAd looks up
            // R.id.bannerAd in the inflated layout and would fail before it.
            loadInterstitialAd();
            loadBannerAd();

        // Must run before the adapter is built below, or frameList would still be null.
        setArraylistForFrame();
        grid_Frame = findViewById(R.id.grid_Frame);
        imageView2 = findViewById(R.id.imageView2);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter receives frameList itself, so the adapter and onItemClick below index the
        // same entries.
        frameAdapter = new FrameTypeAdapter(FrameListActivity.this, frameList);
        grid_Frame.setAdapter(frameAdapter);

        grid_Frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                Intent intent = new Intent(FrameListActivity.this, ImageEditActivity.class);
                // The editor gets only the frame id of the tapped entry under the key "FrmID".
                // Index i comes straight from the grid, so it matches frameList order.
                intent.putExtra("FrmID", frameList.get(i).getFrmId());
                startActivity(intent);

                // Runs after the editor is started, and only shows an ad if one is ready. With no
                // loaded ad, the tap just opens the editor.
                showInterstitialAd();
            }
        });
    }


    /**
     * Rebuilds the frame catalogue from scratch in display order: 69 entries, each passing the
     * same drawable id as both constructor arguments. Changing the order of the add calls changes
     * which frame each grid cell opens.
     */
    private void setArraylistForFrame()
    {
        frameList = new ArrayList<>();

        frameList.add(new FrameModel(R.drawable.holi1, R.drawable.holi1));
        frameList.add(new FrameModel(R.drawable.holi2, R.drawable.holi2));
        frameList.add(new FrameModel(R.drawable.holi3, R.drawable.holi3));
        frameList.add(new FrameModel(R.drawable.holi4, R.drawable.holi4));
        frameList.add(new FrameModel(R.drawable.holi5, R.drawable.holi5));
        frameList.add(new FrameModel(R.drawable.holi6, R.drawable.holi6));
        frameList.add(new FrameModel(R.drawable.holi7, R.drawable.holi7));
        frameList.add(new FrameModel(R.drawable.holi8, R.drawable.holi8));
        frameList.add(new FrameModel(R.drawable.holi9, R.drawable.holi9));
        frameList.add(new FrameModel(R.drawable.holi10, R.drawable.holi10));

        frameList.add(new FrameModel(R.drawable.holi11, R.drawable.holi11));
        frameList.add(new FrameModel(R.drawable.holi12, R.drawable.holi12));
        frameList.add(new FrameModel(R.drawable.holi13, R.drawable.holi13));
        frameList.add(new FrameModel(R.drawable.holi14, R.drawable.holi14));
        frameList.add(new FrameModel(R.drawable.holi15, R.drawable.holi15));
        frameList.add(new FrameModel(R.drawable.holi16, R.drawable.holi16));
        frameList.add(new FrameModel(R.drawable.holi17, R.drawable.holi17));
        frameList.add(new FrameModel(R.drawable.holi18, R.drawable.holi18));
        frameList.add(new FrameModel(R.drawable.holi19, R.drawable.holi19));
        frameList.add(new FrameModel(R.drawable.holi20, R.drawable.holi20));

        frameList.add(new FrameModel(R.drawable.holi21, R.drawable.holi21));
        frameList.add(new FrameModel(R.drawable.holi23, R.drawable.holi23));
        frameList.add(new FrameModel(R.drawable.holi24, R.drawable.holi24));
        frameList.add(new FrameModel(R.drawable.holi25, R.drawable.holi25));
        frameList.add(new FrameModel(R.drawable.holi26, R.drawable.holi26));
        frameList.add(new FrameModel(R.drawable.holi27, R.drawable.holi27));
        frameList.add(new FrameModel(R.drawable.holi28, R.drawable.holi28));
        frameList.add(new FrameModel(R.drawable.holi29, R.drawable.holi29));
        frameList.add(new FrameModel(R.drawable.holi30, R.drawable.holi30));
        frameList.add(new FrameModel(R.drawable.holi31, R.drawable.holi31));

        frameList.add(new FrameModel(R.drawable.holi32, R.drawable.holi32));
        frameList.add(new FrameModel(R.drawable.holi33, R.drawable.holi33));
        frameList.add(new FrameModel(R.drawable.holi34, R.drawable.holi34));
        frameList.add(new FrameModel(R.drawable.holi35, R.drawable.holi35));
        frameList.add(new FrameModel(R.drawable.holi36, R.drawable.holi36));
        frameList.add(new FrameModel(R.drawable.holi37, R.drawable.holi37));
        frameList.add(new FrameModel(R.drawable.holi38, R.drawable.holi38));
        frameList.add(new FrameModel(R.drawable.holi39, R.drawable.holi39));
        frameList.add(new FrameModel(R.drawable.holi40, R.drawable.holi40));
        frameList.add(new FrameModel(R.drawable.holi41, R.drawable.holi41));

        frameList.add(new FrameModel(R.drawable.holi42, R.drawable.holi42));
        frameList.add(new FrameModel(R.drawable.holi43, R.drawable.holi43));
        frameList.add(new FrameModel(R.drawable.holi44, R.drawable.holi44));
        frameList.add(new FrameModel(R.drawable.holi45, R.drawable.holi45));
        frameList.add(new FrameModel(R.drawable.holi46, R.drawable.holi46));
        frameList.add(new FrameModel(R.drawable.holi47, R.drawable.holi47));
        frameList.add(new FrameModel(R.drawable.holi48, R.drawable.holi48));
        frameList.add(new FrameModel(R.drawable.holi49, R.drawable.holi49));
        frameList.add(new FrameModel(R.drawable.holi50, R.drawable.holi50));
        frameList.add(new FrameModel(R.drawable.holi51, R.drawable.holi51));

        frameList.add(new FrameModel(R.drawable.holi52, R.drawable.holi52));
        frameList.add(new FrameModel(R.drawable.holi53, R.drawable.holi53));
        frameList.add(new FrameModel(R.drawable.holi54, R.drawable.holi54));
        frameList.add(new FrameModel(R.drawable.holi55, R.drawable.holi55));
        frameList.add(new FrameModel(R.drawable.holi56, R.drawable.holi56));
        frameList.add(new FrameModel(R.drawable.holi57, R.drawable.holi57));
        frameList.add(new FrameModel(R.drawable.holi58, R.drawable.holi58));
        frameList.add(new FrameModel(R.drawable.holi59, R.drawable.holi59));
        frameList.add(new FrameModel(R.drawable.holi60, R.drawable.holi60));
        frameList.add(new FrameModel(R.drawable.holi61, R.drawable.holi61));

        frameList.add(new FrameModel(R.drawable.holi62, R.drawable.holi62));
        frameList.add(new FrameModel(R.drawable.holi63, R.drawable.holi63));
        frameList.add(new FrameModel(R.drawable.holi64, R.drawable.holi64));
        frameList.add(new FrameModel(R.drawable.holi65, R.drawable.holi65));
        frameList.add(new FrameModel(R.drawable.holi66, R.drawable.holi66));
        frameList.add(new FrameModel(R.drawable.holi67, R.drawable.holi67));
        frameList.add(new FrameModel(R.drawable.holi68, R.drawable.holi68));
        frameList.add(new FrameModel(R.drawable.holi69, R.drawable.holi69));
        frameList.add(new FrameModel(R.drawable.holi70, R.drawable.holi70));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending retry Runnable before the interstitial is destroyed, so a queued
        // retry cannot call loadAd on a destroyed ad.
        retryHandler.removeCallbacksAndMessages(null);
        adView.destroy();
        interstitialAd.destroy();
    }


    public void loadBannerAd() {
        // The banner listener is this activity, so banner load results also reach onAdLoaded and
        // onAdLoadFailed and share retryAttempt with the interstitial.
        adView = new MaxAdView("YOUR_APPLOVIN_BANNER_AD_UNIT_ID", this);
        adView.setListener(this);

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Height comes from a dimension resource converted to pixels for this screen density. The
        // width stays MATCH_PARENT.
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

        adView.setBackgroundColor(getResources().getColor(R.color.transparent));

        // The banner is added to the RelativeLayout with bannerAd as its id, which must exist in
        // activity_frame_list.
        RelativeLayout rootView = findViewById(R.id.bannerAd);
        rootView.addView(adView);

        // Load the ad
        adView.loadAd();
    }

    public void loadInterstitialAd() {
        // The activity acts as the interstitial listener, which drives the reload and retry
        // callbacks below.
        interstitialAd = new MaxInterstitialAd("YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID", this );
        interstitialAd.setListener(this);
        // Load the first ad
        interstitialAd.loadAd();
    }


    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

        retryAttempt++;
        // Exponent is min(6, retryAttempt): the first failure gives 2^1 = 2 s = 2000 ms, the third
        // gives 8000 ms, and the sixth and later give 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the interstitial is reloaded here, even when the failure came from the
                // banner.
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }



    @Override
    public void onAdClicked(final MaxAd maxAd) {}

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
        // Ad failed to display
        interstitialAd.loadAd();
        }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {}

    @Override
    public void onAdHidden(final MaxAd maxAd) {
        // The shown ad is used up once hidden, so a new one is requested for the next grid tap.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    public void showInterstitialAd() {
        // isReady guards showAd. When no ad has finished loading, nothing is shown and nothing is
        // queued.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }
}
