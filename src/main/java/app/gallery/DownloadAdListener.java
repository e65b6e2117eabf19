/*
 * Logs the fragment's download interstitial and counts its clicks and displays in the fragment's
 * downloadAdCount. On dismissal it reloads the static WallpaperFragment.downloadAd while that
 * count is below 4.
 */
package app.gallery;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class DownloadAdListener implements InterstitialAdListener {
    public final WallpaperFragment fragment;

    public DownloadAdListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(this.fragment.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(this.fragment.TAG, "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Clicks and displays feed the same counter, so an ad that is shown and then clicked adds
        // 2.
        this.fragment.downloadAdCount++;
        Log.d(this.fragment.TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(this.fragment.TAG, "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        this.fragment.downloadAdCount++;
        Log.e(this.fragment.TAG, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Two displays without clicks leave the count at 2 and the ad reloads. Once four events
        // have been counted, reloading stops.
        if (this.fragment.downloadAdCount < 4) {
            WallpaperFragment.downloadAd.loadAd();
        }
        Log.e(this.fragment.TAG, "Interstitial ad dismissed.");
    }
}
