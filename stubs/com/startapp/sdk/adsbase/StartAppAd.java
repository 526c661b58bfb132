/*
 * Stand-in for the StartApp ad SDK, which no registry serves: an ad service is not rebuilt here.
 * There is no splash ad to disable.
 */
package com.startapp.sdk.adsbase;

public class StartAppAd {
    /**
     * Does nothing; the SDK's call turns off its splash ad.
     */
    public static void disableSplash() {
    }
}
