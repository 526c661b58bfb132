/*
 * Runs the app's home screen: it requests storage permissions, starts the AppLovin and StartApp
 * SDKs, loads a banner and an interstitial, and routes four tiles to the frame lists and the
 * creations screen. The options menu opens a privacy page, a rating dialog, a share chooser or a
 * store listing. The rating dialog's feedback form writes a "shownever" flag to SharedPreferences,
 * and later menu taps read that flag to show a toast instead of the dialog. Ad loading, backoff
 * retry and cleanup follow the same listener pattern as the frame list screen, sharing
 * retryAttempt between both ad objects.
 */
package com.fenvenix.holiphotoframedpmaker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.fenvenix.holiphotoframedpmaker.dp.FrameListActivity_Dp;
import com.fenvenix.holiphotoframedpmaker.portrait.FrameListActivity_portrait;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener, MaxAdViewAdListener {

    /**
     * Created in loadBannerAd during onCreate. onDestroy calls destroy on it without a null check.
     */
    private MaxAdView adView;
    LinearLayout ivstartportrait, ivdp, ivMyCreation;
    private int retryAttempt;
    /**
     * Main-thread handler for delayed interstitial reloads. Its queue is cleared in onDestroy.
     */
    private final Handler retryHandler = new Handler();

    public final String TAG = HomeActivity.class.getSimpleName();
    public com.applovin.mediation.ads.MaxInterstitialAd interstitialAd;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Requests any storage permission not yet granted, under code 10. The boolean result is
        // ignored here.
        checkPermissions();

        // Sets the AppLovin mediation provider before initializeSdk. The init callback is empty,
        // so nothing waits on initialization before the ads below are loaded.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );
        loadInterstitialAd();
        loadBannerAd();
        // Called right after the load starts, so it only shows an ad if the interstitial already
        // reports ready. Otherwise it does nothing.
        showInterstitialAd();

        // Starts the StartApp SDK with its splash ad turned off by the next line.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();

        // Issues a second storage request with code 1, separate from the one checkPermissions
        // sends. Its return value is not used.
        myRequestStorage();

        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        toolbar.setTitleTextColor(Color.WHITE);

        // This tile is held only as a local. The other three tiles are fields, but all four share
        // this activity as their click listener.
        LinearLayout ivstart = findViewById(R.id.ivstart);
        ivdp = findViewById(R.id.ivdp);
        ivstartportrait = findViewById(R.id.ivstartportrait);
        ivMyCreation = findViewById(R.id.ivMyCreation);

        ivstartportrait.setOnClickListener(this);
        ivstart.setOnClickListener(this);
        ivdp.setOnClickListener(this);
        ivMyCreation.setOnClickListener(this);
    }


    @Override
    public void onClick(final View view) {
        // Routes by view id. A click from a view not listed here falls through the switch and does
        // nothing.
        switch (view.getId()) {

            case R.id.ivstart:
                startActivity(new Intent(this, FrameListActivity.class));
                break;

            case R.id.ivstartportrait:
                startActivity(new Intent(this, FrameListActivity_portrait.class));
                break;

            case R.id.ivdp:
                startActivity(new Intent(this, FrameListActivity_Dp.class));
                break;

            case R.id.ivMyCreation:
                startActivity(new Intent(this, CreationActivity_Image.class));
                break;
        }
    }

    protected void onStop() {
        super.onStop();
    }


    /**
     * Request code for checkPermissions, matched in onRequestPermissionsResult.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;
    /**
     * Declared here but assigned in onCreate before it is used as the action bar.
     */
    Toolbar toolbar;

    @Override
    public void onDestroy() {
        super.onDestroy();
        retryHandler.removeCallbacksAndMessages(null);
        adView.destroy();
        interstitialAd.destroy();
    }


    /**
     * On API 23 and higher, if WRITE_EXTERNAL_STORAGE is not granted, it sends a request under
     * code 1 and returns false. It returns true when the permission is already granted or on older
     * versions. Both rationale branches send the same request.
     */
    private boolean myRequestStorage() {

        // The request code used in ActivityCompat.requestPermissions()
        // and returned in the Activity's onRequestPermissionsResult()
        int PERMISSION_ALL = 1;

        boolean flag = true;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int writeExternalStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if(writeExternalStorage != PackageManager.PERMISSION_GRANTED)
            {
                if(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSION_ALL);
                }
                else
                {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSION_ALL);
                }
                flag = false;
            }
        }
        return flag;
    }



    //----------------MENU


    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated main menu visible.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the privacy branch returns true directly. Rate, share, more and unknown items fall
        // through to the superclass result.
        if (id == R.id.nav_privacy) {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://privacy.example/privacy-policy.html"));
            startActivity(i);
            return true;

        } else if (id == R.id.rate) {

            showDialog();

        } else if (id == R.id.share) {

            share();

        } else if (id == R.id.more) {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(i);

        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Sends a plain-text share through a chooser, with the store link built from getPackageName.
     * Failures from startActivity are logged under an empty tag instead of crashing.
     */
    public void share() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Holi Photo Frame & DP Maker Editor");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Holi Photo Frame & DP Maker Editor.\n.\n https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } catch (Exception e) {
            Log.d("", e.toString());
        }
    }


    /**
     * Fixed store link given to the rating dialog. Unlike share, it does not use getPackageName.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.fenvenix.holiphotoframedpmaker";
    String title = "If you enjoy using  Holi Photo Frame & DP Maker Editor, would you mind taking a moment to rate it? It won’t take more than a minute.";


    /**
     * Builds the rating dialog on every call, then checks the flag. If "shownever" is true it
     * shows a toast, otherwise it shows the dialog.
     */
    private void showDialog() {
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("com.fenvenix.holiphotoframedpmaker", Context.MODE_PRIVATE);
        final RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .session(1)
                .title("")
                .threshold(4)
                .title(title)
                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                .titleTextColor(R.color.purple_700)
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.purple_500)
                .negativeButtonTextColor(R.color.purple_500)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarColor(R.color.purple_700)
                .playstoreUrl(playStoreUrl)
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {

                        // The feedback text is handed to the mail intent before the flag is saved,
                        // so the flag is written even if no mail app opens.
                        EmailUs(feedback);

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("shownever", true);
                        // commit writes the flag synchronously, so the next showDialog call sees
                        // it.
                        editor.commit();
                    }
                }).build();

        if (sharedpreferences.getBoolean("shownever", false)) {
            Toast.makeText(HomeActivity.this, "Already Submitted", Toast.LENGTH_SHORT).show();
        } else {
            ratingDialog.show();
        }

    }


    /**
     * Opens a mailto intent whose body is the feedback followed by the device manufacturer, model
     * and Android release. For example, feedback "Nice" gives "Nice", a blank line, then the three
     * labelled lines. The catch covers the case where no app handles the intent.
     */
    public void EmailUs(String feedback) {

        try {
            String device_version = Build.MODEL;
            String device_maker = Build.MANUFACTURER;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + "feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Your Suggestion - " + getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, feedback + "\n\nDevice Manufacturer : " + device_maker + "\nDevice Model : " + device_version + "\nAndroid Version : " + Build.VERSION.RELEASE);
            startActivityForResult(intent, 9);
        } catch (Exception e) {
            Log.d("", e.toString());
        }

    }


    // PERMISSIONCLASS
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Collects only the permissions not yet granted. For example, if READ is granted and WRITE
        // is not, the request below asks for WRITE alone.
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // Sends one request for all missing permissions under MULTIPLE_PERMISSIONS and returns
            // false. It returns true when nothing is missing.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Results for code 1 from myRequestStorage reach only the superclass, because the switch
        // handles code 10 alone.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before reading index 0. The value read is not used afterwards.
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                return;
            }
        }
    }

    /**
     * Declared after its use, but as an instance field it is set at construction, before onCreate
     * calls checkPermissions.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,

    };

    public void loadBannerAd() {
        // This activity listens to the banner too, so banner load events share the callbacks and
        // retryAttempt with the interstitial.
        adView = new MaxAdView("YOUR_APPLOVIN_BANNER_AD_UNIT_ID" , this);
        adView.setListener(this);

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Converts the banner_height dimension to pixels for the current density. The width fills
        // the parent.
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

        adView.setBackgroundColor(getResources().getColor(R.color.transparent));

        // The banner is added to the RelativeLayout with bannerAd as its id in activity_main.
        RelativeLayout rootView = findViewById(R.id.bannerAd);
        rootView.addView(adView);

        // Load the ad
        adView.loadAd();
    }

    public void loadInterstitialAd() {
        // Registers the activity as listener, so the reload and backoff callbacks below apply to
        // this interstitial.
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
        // Delay in seconds is 2^min(6, retryAttempt): 2000 ms after the first failure, 16000 ms
        // after the fourth, and 64000 ms from the sixth on.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every retry reloads the interstitial, whichever ad reported the failure.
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
        // Loads the next interstitial once the current one is dismissed.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    public void showInterstitialAd() {
        // Shows only a loaded ad. Otherwise the call is a no-op.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }


}
