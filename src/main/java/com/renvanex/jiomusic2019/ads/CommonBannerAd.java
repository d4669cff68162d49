/*
 * Builds a native banner ad from the placement id in the string resources, registers a listener
 * and then starts the load. The rendered view is attached only inside the loaded callback, so the
 * container gains its child some time after this call returns, never during it.
 */
package com.renvanex.jiomusic2019.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.renvanex.jiomusic2019.R;

/**
 * A native banner ad, put into the container once it has loaded. A failed load leaves the container as it is.
 */
public class CommonBannerAd {

    public static void fbNativeBannerAd(final Context context, final LinearLayout container) {
        // Final so that the anonymous listener can render this same instance once it reports a
        // load.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, context.getString(R.string.fb_native_banner_ad_id));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                container.addView(NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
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
        // The listener is set first so that a load result always has a receiver.
        nativeBannerAd.loadAd();
    }
}
