/*
 * Stand-in for the ad network's SDK, which is not served: no network, a plain house ad.
 */
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

public class InterstitialAd extends AdBase {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Shows the loaded ad as a full-screen dialog that Back closes; the ad is used up.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        final InterstitialAdListener adListener = (InterstitialAdListener) listener;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(context);
        view.setText("Ad: " + placementId);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                adListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        dialog.show();
        adListener.onInterstitialDisplayed(this);
        return true;
    }
}
