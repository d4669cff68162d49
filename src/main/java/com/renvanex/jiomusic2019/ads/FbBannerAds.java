/*
 * Attaches a 50-high banner view to the container before its load starts, so the container holds
 * the view whether or not the load succeeds.
 */
package com.renvanex.jiomusic2019.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.renvanex.jiomusic2019.R;

/**
 * A banner ad at the given container.
 */
public class FbBannerAds {

    public static void fbBannerAd(Context context, LinearLayout container) {
        AdView adView = new AdView(context, context.getString(R.string.fb_banner_ad_id), AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }
}
