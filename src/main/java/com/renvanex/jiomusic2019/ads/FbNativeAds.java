/*
 * Requests a full native ad and adds its rendered view only from the loaded callback. Until then
 * the container keeps whatever children it already had.
 */
package com.renvanex.jiomusic2019.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.renvanex.jiomusic2019.R;

/**
 * A native ad, put into the container once it has loaded. A failed load leaves the container as it is.
 */
public class FbNativeAds {

    public static void fbNativeAds(final Context context, final LinearLayout container) {
        // Final so that onAdLoaded renders this same instance. Unlike the banner variant, no
        // render type is passed.
        final NativeAd nativeAd = new NativeAd(context, context.getString(R.string.fb_native_ad_id));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                container.addView(NativeAdView.render(context, nativeAd));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Called only after setAdListener, so the load result reaches the listener above.
        nativeAd.loadAd();
    }
}
