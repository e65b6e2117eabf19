/*
 * Handles the interstitial shown before a wallpaper opens full screen. Clicks and displays raise
 * the fragment's frontAdCount. On dismissal the static frontAd is reloaded only while that count
 * is below 1, and FullWallpaperActivity is started for the grid cell stored in
 * WallpaperFragment.position.
 */
package app.gallery;

import android.content.Intent;
import android.util.Log;

import com.Melbetor.Wallpaper.activities.FullWallpaperActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import utils.WallpaperUtils;

public class FrontAdListener implements InterstitialAdListener {
    public final WallpaperFragment fragment;

    public FrontAdListener(WallpaperFragment fragment) {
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
        this.fragment.frontAdCount++;
        Log.d(this.fragment.TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(this.fragment.TAG, "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        this.fragment.frontAdCount++;
        Log.e(this.fragment.TAG, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // A display has already raised the count to 1 before dismissal, so this reload runs only
        // when no display was counted.
        if (this.fragment.frontAdCount < 1) {
            WallpaperFragment.frontAd.loadAd();
        }
        Log.d("WallpaperPostion", String.valueOf(WallpaperFragment.position));
        Intent intent = new Intent(this.fragment.getContext(), FullWallpaperActivity.class);
        // These are the same two extras the fragment sends when it skips the ad: the tapped index
        // and the current number of wallpapers.
        intent.putExtra("recentWallpaper", WallpaperFragment.position);
        intent.putExtra("recentWallpaperSize", WallpaperUtils.getWallpapers().size());
        this.fragment.startActivity(intent);
        Log.e(this.fragment.TAG, "Interstitial ad dismissed.");
    }
}
