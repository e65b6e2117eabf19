/*
 * Shows the wallpaper thumbnails in a grid and creates three interstitial ads when its view is
 * built. Each ad is stored in a static field and loaded with its own listener. That listener
 * updates the matching counter on this fragment and reads the static field back to reload the ad.
 * A tap stores the cell index in the static position and then shows the front ad if it is loaded,
 * or else opens the full-screen activity at once. The grid adapter binds each cell to a drawable
 * id from WallpaperUtils.getWallpapers() and plays a bounce animation on it.
 */
package app.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.animation.BounceInterpolator;

import com.Melbetor.Wallpaper.R;
import com.Melbetor.Wallpaper.activities.FullWallpaperActivity;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import com.squareup.picasso.Picasso;

import utils.WallpaperUtils;

public class WallpaperFragment extends Fragment {
    public final String TAG = WallpaperFragment.class.getSimpleName();
    /**
     * These are static so the listeners can reach the ads to reload them. Each new view creation
     * replaces them with new instances.
     */
    public static InterstitialAd setAd;
    public static InterstitialAd downloadAd;
    public static InterstitialAd frontAd;
    /**
     * Per-instance counters raised by the listeners on clicks and displays. downloadAdCount has no
     * initializer and starts at the int default of 0.
     */
    public int setAdCount = 0;
    public int downloadAdCount;
    public int frontAdCount = 0;
    /**
     * Static because FrontAdListener reads it after the ad closes to know which wallpaper to open.
     */
    public static int position;
    public GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.home_fragment, container, false);

        // Each ad is built with its placement id from string resources and loaded with a config
        // that attaches its listener, and each listener holds this fragment.
        setAd = new InterstitialAd(getContext(), getResources().getString(R.string.interstitialSetButton));
        InterstitialAdListener setAdListener = new SetAdListener(this);
        setAd.loadAd(setAd.buildLoadAdConfig().withAdListener(setAdListener).build());

        downloadAd = new InterstitialAd(getContext(), getResources().getString(R.string.interstitialDownloadButton));
        InterstitialAdListener downloadAdListener = new DownloadAdListener(this);
        downloadAd.loadAd(downloadAd.buildLoadAdConfig().withAdListener(downloadAdListener).build());

        frontAd = new InterstitialAd(getContext(), getResources().getString(R.string.interstitialFront));
        InterstitialAdListener frontAdListener = new FrontAdListener(this);
        frontAd.loadAd(frontAd.buildLoadAdConfig().withAdListener(frontAdListener).build());

        gridView = view.findViewById(R.id.gridView);
        WallpaperAdapter mAdapter = new WallpaperAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int tappedPosition, long id) {
                position = tappedPosition;

                // If the front ad has not finished loading, the tap opens the wallpaper at once
                // instead of waiting.
                if (frontAd != null && frontAd.isAdLoaded()) {
                    frontAd.show();
                } else {

                    Intent intent = new Intent(getContext(), FullWallpaperActivity.class);
                    intent.putExtra("recentWallpaper", position);
                    // The size is read at tap time from the current wallpaper list.
                    intent.putExtra("recentWallpaperSize", WallpaperUtils.getWallpapers().size());
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // The ads keep this fragment as their listener, so they go with its view.
        setAd.destroy();
        downloadAd.destroy();
        frontAd.destroy();
        super.onDestroyView();
    }

    /**
     * Grid items are indices into the list from WallpaperUtils.getWallpapers(). getItem returns the index itself.
     */
    public class WallpaperAdapter extends BaseAdapter {
        /**
         * Holds the image view of whichever cell was bound last; each getView call overwrites it.
         */
        public ImageView imageView;

        @Override
        public int getCount() {
            return WallpaperUtils.getWallpapers().size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // A recycled cell view is reused as it is; only a null view is inflated.
            if (view == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.main_activity_wallpaper_item,
                        parent, false);
            }

            imageView = view.findViewById(R.id.grid_item);

            // The animation restarts on every bind, including recycled cells while scrolling.
            // BounceInterpolator(0.2, 15) makes it overshoot slightly and settle.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
            BounceInterpolator interpolator = new BounceInterpolator(0.2, 15);
            animation.setInterpolator(interpolator);
            view.startAnimation(animation);

            // Load the wallpaper drawable by its resource id into the grid cell
            Picasso loader = Picasso.get();
            // A null entry throws NullPointerException on unboxing.
            int resourceId = WallpaperUtils.getWallpapers().get(position);
            // A zero id is refused before Picasso is asked to load it.
            if (resourceId == 0) {
                throw new IllegalArgumentException("Resource ID must not be zero.");
            }
            // The callback is null, so no success or error notification is received.
            loader.load(resourceId).into(imageView, null);
            return view;
        }
    }
}
