/*
 * Starts the Audience Network SDK once, as the application is created, before any activity loads
 * ads.
 */
package com.renvanex.jiomusic2019;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class JioTuneApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
    }
}
