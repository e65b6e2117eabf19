/*
 * Stand-in for the ad network's SDK, which is not served: no network, a plain house ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loading shared by the interstitial and the native ads: the listener is told on the main looper,
 * and an empty placement id fails.
 */
public abstract class AdBase implements Ad {
    public final Context context;
    public final String placementId;
    public AdListener listener;
    public boolean loaded;

    AdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(AdBase.this, new AdError("No placement id"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(AdBase.this);
                }
            }
        });
    }

    /**
     * Drops the loaded ad and the listener; a load still under way then tells no one.
     */
    public void destroy() {
        listener = null;
        loaded = false;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public static class LoadAdConfig {
        AdListener listener;

        public LoadAdConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
