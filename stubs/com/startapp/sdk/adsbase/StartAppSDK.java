/*
 * Stand-in for the StartApp ad SDK, which no registry serves: an ad service is not rebuilt here.
 * It only lets HomeActivity's start-up call run; it starts nothing and shows no ads.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    /**
     * Arguments ignored; the SDK's init starts the SDK.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
