/*
 * Builds the start screen. onCreate starts loading a native ad and an interstitial, wires the
 * Start and Reset buttons to onClick, and shows the rate prompt unless the apprater preference
 * turns it off. Load results arrive in DashboardAdListener and InterstitialListener, which both
 * get this activity. When the interstitial is dismissed, its listener opens the privacy policy,
 * the same place Start goes when no ad is loaded. Reset and Back each go through a ConfirmDialog
 * whose callback does the actual work.
 */
package com.Melbetor.Wallpaper.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.Melbetor.Wallpaper.R;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import app.dashboard.DashboardAdListener;
import app.dashboard.FinishListener;
import app.dashboard.InterstitialListener;
import app.dashboard.ResetListener;
import app.dialogs.DismissListener;
import app.dialogs.DontShowAgainListener;
import c.a.a.ConfirmDialog;

/**
 * Start screen: a native ad, Start (through the interstitial when one is loaded) to the privacy
 * policy, Reset Wallpaper, and the rate prompt until it is turned off.
 */
public class WallpaperDashboard extends AppCompatActivity implements View.OnClickListener {

    /**
     * This field is static, so a later onCreate replaces the ad for every reader. The listeners
     * and the tests reach it without needing an instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static InterstitialAd interstitialAd;
    public final String TAG = WallpaperDashboard.class.getSimpleName();
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdView;
    /**
     * This class never changes it. DashboardTest expects it to read 1 after one interstitial
     * display.
     */
    public int interstitialCount;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        nativeAd = new NativeAd(this, getString(R.string.nativeDashboard));
        // Loading only starts here; the result comes later through DashboardAdListener.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new DashboardAdListener(this)).build());

        interstitialAd = new InterstitialAd(this, getString(R.string.interstitialDashboard));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialListener(this)).build());

        findViewById(R.id.start).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);

        SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
        // A missing key counts as false, so the prompt shows on every start until the never button
        // stores true.
        if (!prefs.getBoolean("dontshowagain", false)) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.rate_dialog);
            dialog.findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store page for this app's own package, then closes the prompt
                    // without storing anything.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    dialog.dismiss();
                }
            });
            // Later only closes the dialog and leaves the preference unset, so the prompt comes
            // back on the next start.
            dialog.findViewById(R.id.later).setOnClickListener(new DismissListener(dialog));
            dialog.findViewById(R.id.never).setOnClickListener(new DontShowAgainListener(prefs.edit(), dialog));
            dialog.show();
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.start:
                // InterstitialListener opens the privacy policy when the ad is dismissed.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(this, PrivacyPolicy.class));
                }
                break;

            case R.id.reset:
                // ResetListener runs only if OK is pressed; Cancel just closes the dialog.
                new ConfirmDialog(this, "Reset the wallpaper to the system's default?", new ResetListener(this)).show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Both ads keep this activity as their listener and context.
        interstitialAd.destroy();
        nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity ends only when the exit is confirmed through
        // FinishListener.
        new ConfirmDialog(this, "Exit the app?", new FinishListener(this)).show();
    }
}
