/*
 * Renders a loaded native banner ad into the host activity. When the SDK reports a load,
 * onAdLoaded checks that the ad is the one the activity holds in nativeBannerAd. It then inflates
 * the ad row into native_banner_ad_container, fills its text and AdChoices slot, and registers the
 * row so the call-to-action button takes clicks. The other callbacks do nothing.
 */
package app.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Melbetor.Wallpaper.R;
import com.Melbetor.Wallpaper.activities.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class BannerAdListener implements NativeAdListener {
    public final MainActivity activity;

    public BannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad the activity still holds is drawn. A null field skips everything, and a
        // callback for a different ad object is ignored.
        if (this.activity.nativeBannerAd != null && activity.nativeBannerAd == ad) {
            // Unregistering first drops any earlier view binding, so registerViewForInteraction
            // below binds the ad afresh.
            activity.nativeBannerAd.unregisterView();

            NativeAdLayout nativeAdLayout = activity.findViewById(R.id.native_banner_ad_container);

            LayoutInflater inflater = LayoutInflater.from(activity);
            // attachToRoot is false, so the container only supplies layout params; the row is
            // added by hand on the next line.
            LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.nativeadlayout, nativeAdLayout, false);
            nativeAdLayout.addView(adView);

            RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd, nativeAdLayout);
            // The AdChoices slot is cleared before the options view goes in at index 0, so earlier
            // children do not pile up.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            nativeAdCallToAction.setText(activity.nativeBannerAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no
            // call to action.
            nativeAdCallToAction.setVisibility(activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(activity.nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(activity.nativeBannerAd.getAdSocialContext());
            sponsoredLabel.setText(activity.nativeBannerAd.getSponsoredTranslation());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdCallToAction);

            activity.nativeBannerAd.registerViewForInteraction(
                    adView, nativeAdIconView, clickableViews
            );
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
