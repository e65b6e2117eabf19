/*
 * Handles the interstitial tied to setting a wallpaper. Clicks and displays raise the fragment's
 * setAdCount. On dismissal the static setAd is reloaded while that count is below 3, and a custom
 * centered toast with a fixed success message is shown.
 */
package app.gallery;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.Melbetor.Wallpaper.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class SetAdListener implements InterstitialAdListener {
    public final WallpaperFragment fragment;

    public SetAdListener(WallpaperFragment fragment) {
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
        this.fragment.setAdCount++;
        Log.d(this.fragment.TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(this.fragment.TAG, "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        this.fragment.setAdCount++;
        Log.e(this.fragment.TAG, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Each display adds 1 and each click adds another 1. One display and one click leave the
        // count at 2, which still reloads; a third counted event stops it.
        if (this.fragment.setAdCount < 3) {
            WallpaperFragment.setAd.loadAd();
        }

        LayoutInflater inflater = this.fragment.getLayoutInflater();
        // With a non-null root, inflate attaches the layout to that root and returns the root;
        // with null it returns the inflated layout itself. Either way toast_save_msg is found
        // below.
        View layout = inflater.inflate(R.layout.custom_toast,
                this.fragment.getActivity().findViewById(R.id.custom_toast_container));
        TextView text = layout.findViewById(R.id.toast_save_msg);
        text.setText("Successfully Execute Wallpaper");
        Toast toast = new Toast(this.fragment.getContext());
        // The toast sits at the center, shifted down by a y offset of 40 pixels.
        toast.setGravity(Gravity.CENTER, 0, 40);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
        Log.e(this.fragment.TAG, "Interstitial ad dismissed.");
    }
}
