/*
 * Stand-in for the ad network's SDK, which is not served: no network, a plain house ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * The ad's options badge: a plain "i".
 */
public class AdOptionsView extends TextView {
    /**
     * ad and adLayout are ignored here, while the SDK uses them to tie the badge to the ad.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout) {
        super(context);
        setText("i");
    }
}
