/*
 * Logs the life of the dashboard's native ad and builds the ad's view once it loads. onAdLoaded
 * ignores callbacks for any ad other than the one in dashboard.nativeAd. It inflates
 * native_ad_layout into native_ad_container and stores the container and the inflated view back on
 * the dashboard's nativeAdLayout and nativeAdView fields. It fills title, body, social context,
 * sponsored label and call to action, adds the AdChoices view, and registers media, icon and
 * clickable views with the SDK. The other callbacks only write to the log under the dashboard's
 * TAG.
 */
package app.dashboard;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Melbetor.Wallpaper.R;
import com.Melbetor.Wallpaper.activities.WallpaperDashboard;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class DashboardAdListener implements NativeAdListener {
    public final WallpaperDashboard dashboard;

    public DashboardAdListener(WallpaperDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(this.dashboard.TAG, "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(this.dashboard.TAG, "Native ad is loaded and ready to be displayed!");

        // This guards against a stale callback: with no current ad, or with a different ad object
        // than the one now held, nothing is drawn.
        if (dashboard.nativeAd == null || dashboard.nativeAd != ad) {
            return;
        }
        // Clears any earlier binding of this ad to views before the new view is registered below.
        dashboard.nativeAd.unregisterView();
        dashboard.nativeAdLayout = dashboard.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(dashboard);
        // The inflated view is stored on the dashboard's field, replacing any previous value, and
        // is not attached to the container until the next line.
        dashboard.nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, dashboard.nativeAdLayout, false);
        dashboard.nativeAdLayout.addView(dashboard.nativeAdView);

        // This lookup goes through the whole activity, not the newly inflated view, so it returns
        // the first view with this id in the activity's hierarchy.
        LinearLayout adChoicesContainer = dashboard.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(dashboard, dashboard.nativeAd, dashboard.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = dashboard.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = dashboard.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = dashboard.nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = dashboard.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = dashboard.nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = dashboard.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = dashboard.nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(dashboard.nativeAd.getAdvertiserName());
        nativeAdBody.setText(dashboard.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(dashboard.nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(dashboard.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(dashboard.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(dashboard.nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button accept clicks. Media and icon are handed to the SDK as
        // their own views in the call below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        dashboard.nativeAd.registerViewForInteraction(
                dashboard.nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(this.dashboard.TAG, "Native ad clicked!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(this.dashboard.TAG, "Native ad finished downloading all assets.");
    }


    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(this.dashboard.TAG, "Native ad impression logged!");
    }
}
