/*
 * Shows a screen of fifteen tappable rows and three ad containers, and turns a tap on any row into
 * an interstitial ad round that ends by opening fourActivity. onCreate fills the banner, native
 * and native-banner containers through the ads helpers, then registers this activity as the click
 * listener for each row. onClick opens the DialogAds dialog and calls fbInt, which loads an
 * Audience Network interstitial. The dialog closes and startnewact navigates only when that ad is
 * dismissed or fails. The interstitialAd field is shared by fbInt and onDestroy and is replaced on
 * every tap.
 */
package com.renvanex.jiomusic2019.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renvanex.jiomusic2019.R;
import com.renvanex.jiomusic2019.ads.CommonBannerAd;
import com.renvanex.jiomusic2019.ads.DialogAds;
import com.renvanex.jiomusic2019.ads.FbBannerAds;
import com.renvanex.jiomusic2019.ads.FbNativeAds;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout linear_panjabi_layout, linear_marathi_layout, linear_bengali_layout,
            linear_kannada_layout, linear_urdu_layout, linear_gujarati_layout, linear_hindi_layout,
            linear_english_layout, linear_tamil_layout, linear_telugu_layout, linear_malayalam_layout,
            linear_haryanvi_layout, linear_rajasthani_layout, linear_odia_layout,
            linear_assamese_layout, linear_native_fb_banner_layout,
            linear_banner_layout, linear_native_fb_container_layout;

    /**
     * Holds the latest interstitial so the next fbInt call and onDestroy can destroy it; stays
     * null until a row is first tapped.
     */
    InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs after setContentView because findViewById only searches the inflated activity_main
        // views; each container is handed to its ad helper as soon as it is found.
        linear_banner_layout = findViewById(R.id.linear_banner_layout);
        FbBannerAds.fbBannerAd(MainActivity.this, linear_banner_layout);

        linear_native_fb_container_layout = findViewById(R.id.linear_native_fb_container_layout);
        FbNativeAds.fbNativeAds(MainActivity.this, linear_native_fb_container_layout);

        linear_native_fb_banner_layout = findViewById(R.id.linear_native_fb_banner_layout);
        CommonBannerAd.fbNativeBannerAd(MainActivity.this, linear_native_fb_banner_layout);


        // If any of these ids is missing from activity_main, findViewById returns null and the
        // matching setOnClickListener call below throws.
        linear_panjabi_layout = findViewById(R.id.linear_panjabi_layout);

        linear_marathi_layout = findViewById(R.id.linear_marathi_layout);

        linear_bengali_layout = findViewById(R.id.linear_bengali_layout);

        linear_kannada_layout = findViewById(R.id.linear_kannada_layout);

        linear_urdu_layout = findViewById(R.id.linear_urdu_layout);

        linear_gujarati_layout = findViewById(R.id.linear_gujarati_layout);

        linear_hindi_layout = findViewById(R.id.linear_hindi_layout);

        linear_english_layout = findViewById(R.id.linear_english_layout);

        linear_tamil_layout = findViewById(R.id.linear_tamil_layout);

        linear_telugu_layout = findViewById(R.id.linear_telugu_layout);

        linear_malayalam_layout = findViewById(R.id.linear_malayalam_layout);

        linear_haryanvi_layout = findViewById(R.id.linear_haryanvi_layout);

        linear_rajasthani_layout = findViewById(R.id.linear_rajasthani_layout);

        linear_odia_layout = findViewById(R.id.linear_odia_layout);

        linear_assamese_layout = findViewById(R.id.linear_assamese_layout);


        // All fifteen rows share this activity as their listener, so onClick must tell them apart
        // by view id; the three ad containers get no listener and never reach onClick.
        linear_kannada_layout.setOnClickListener(this);
        linear_urdu_layout.setOnClickListener(this);
        linear_malayalam_layout.setOnClickListener(this);
        linear_haryanvi_layout.setOnClickListener(this);
        linear_gujarati_layout.setOnClickListener(this);
        linear_hindi_layout.setOnClickListener(this);
        linear_english_layout.setOnClickListener(this);
        linear_tamil_layout.setOnClickListener(this);
        linear_telugu_layout.setOnClickListener(this);

        linear_panjabi_layout.setOnClickListener(this);

        linear_marathi_layout.setOnClickListener(this);

        linear_bengali_layout.setOnClickListener(this);

        linear_rajasthani_layout.setOnClickListener(this);

        linear_odia_layout.setOnClickListener(this);

        linear_assamese_layout.setOnClickListener(this);



    }

    /**
     * Builds a new interstitial on each call, destroying the one held in the field. The next screen
     * opens only from the dismiss or error callback, so the user moves on whether or not an ad
     * appears.
     */
    public void fbInt() {
        // Destroying the previous ad first means a second tap while one is still loading does not
        // leave the old ad object alive alongside the new one.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The placement id comes from the fb_intersial_ad_id string resource, so changing it needs
        // no code change.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_intersial_ad_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closes the dialog that onClick opened just before calling fbInt, then moves on
                // to the next screen.
                DialogAds.addialogclose();
                startnewact();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load or show takes the same path as a dismissal, so a tap still ends in
                // navigation when no ad is served.
                DialogAds.addialogclose();
                startnewact();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows as soon as loading finishes; navigation waits for the dismiss callback
                // rather than happening here.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Loading is asynchronous: fbInt returns at once and the listener above drives everything
        // that follows.
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases whatever interstitial the field still holds before the activity goes away; the
        // null check covers the case where no row was ever tapped.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Both ad callbacks go through here, so the navigation target can be changed in
     * openFourActivity alone.
     */
    private void startnewact() {

        openFourActivity();
    }

    @Override
    public void onClick(View view) {
        // The case labels require R.id values to be compile-time constants. Every case does the
        // same two steps in the same order: open the DialogAds dialog, then start an interstitial
        // round through fbInt. The dialog must come first, because the ad callbacks close it. The
        // tapped row is not passed on, so fourActivity opens the same way for all of them.
        switch (view.getId()) {
            case R.id.linear_assamese_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;

            case R.id.linear_bengali_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;

            case R.id.linear_english_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;

            case R.id.linear_gujarati_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;

            case R.id.linear_haryanvi_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;

            case R.id.linear_hindi_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;

            case R.id.linear_kannada_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;

            case R.id.linear_malayalam_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;

            case R.id.linear_marathi_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;

            case R.id.linear_odia_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;

            case R.id.linear_panjabi_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;
            case R.id.linear_rajasthani_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;
            case R.id.linear_tamil_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;

            case R.id.linear_telugu_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;

            case R.id.linear_urdu_layout:
                DialogAds.showCustomDialog(MainActivity.this);
                fbInt();

                break;

            // Any view without a case does nothing; only the fifteen rows registered in onCreate
            // can arrive here.
            default:
                break;
        }

    }


    /**
     * Starts fourActivity with no extras.
     */
    public void openFourActivity() {
        // Uses this activity as the context; MainActivity is not finished here, so it stays below
        // fourActivity in the back stack.
        startActivity(new Intent(this, fourActivity.class));
    }
}
