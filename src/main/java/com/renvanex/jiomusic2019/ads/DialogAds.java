package com.renvanex.jiomusic2019.ads;

import android.app.Dialog;
import android.content.Context;

import com.renvanex.jiomusic2019.R;

/**
 * The waiting dialog shown while an interstitial loads. Only the ad callbacks close it.
 */
public class DialogAds {

    static Dialog dialog;

    public static void showCustomDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_ads);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void addialogclose() {
        dialog.dismiss();
    }
}
