/*
 * Runs the main screen. It starts the ad SDKs, wraps the activity content in a sliding drawer
 * assembled step by step from a SlidingRootNavBuilder, and fills the drawer list from resource
 * arrays. Drawer picks are routed to a fragment, other activities or intents. It owns the static
 * interstitial that FullWallpaperActivity shows, and as its MaxAdListener it reloads that ad after
 * each hide or display failure. Failed loads are retried after growing delays. The drawer wrapping
 * must follow setContentView, because it moves the single child of android.R.id.content into the
 * new root layout.
 */
package com.Melbetor.Wallpaper.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Melbetor.Wallpaper.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.NativeBannerAd;

import app.dashboard.BannerAdListener;
import app.drawer.DrawerAdapter;
import app.drawer.DrawerItem;
import app.drawer.SimpleItem;
import app.drawer.SpaceItem;
import app.gallery.WallpaperFragment;
import d.i.a.SlidingRootNav;
import d.i.a.SlidingRootNavBuilder;
import d.i.a.SlidingRootNavLayout;
import d.i.a.e.DragListener;
import d.i.a.e.DragStateListener;
import d.i.a.f.CompositeTransformation;
import d.i.a.f.ElevationTransformation;
import d.i.a.f.RootTransformation;
import d.i.a.f.ScaleTransformation;
import d.i.a.g.ActionBarToggleAdapter;
import d.i.a.g.DrawerLayoutAdapter;
import d.i.a.g.HiddenMenuClickConsumer;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements DrawerAdapter.OnItemSelectedListener, MaxAdListener {

    /**
     * Static so FullWallpaperActivity can reach it as MainActivity.interstitialAd; each onCreate
     * replaces it with a new instance tied to that activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static MaxInterstitialAd interstitialAd;
    /**
     * Number of load failures in a row; onAdLoaded resets it, and onAdLoadFailed uses it to size
     * the retry delay.
     */
    public int adLoadFailures;
    public String[] screenTitles;
    public Drawable[] screenIcons;
    public FragmentTransaction fragmentTransaction;
    public SlidingRootNav rootLayout;
    public NativeBannerAd nativeBannerAd;

    /**
     * Reads the icon and title at the same index of the two parallel arrays, so both must be
     * filled and longer than screenIndex. Selected and unselected tints are identical, so a
     * checked row looks the same as the others.
     */
    public final DrawerItem createMenuItem(int screenIndex) {
        SimpleItem menu = new SimpleItem(screenIcons[screenIndex], screenTitles[screenIndex]);
        menu.iconTint = ContextCompat.getColor(this, R.color.grey);
        menu.selectedIconTint = ContextCompat.getColor(this, R.color.grey);
        menu.textTint = ContextCompat.getColor(this, R.color.white);
        menu.selectedTextTint = ContextCompat.getColor(this, R.color.white);
        return menu;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Initializing AppLovin
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // The callback is empty and the interstitial below is created and loaded straight away
        // without waiting for initialisation to finish.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                //will be called once the SDK is initialized
            }
        });
        //Loading First AppLovin Ad
        interstitialAd = new MaxInterstitialAd(getString(R.string.maxInterSwap), this);
        // The listener is attached before loadAd so the outcome of the first load already reaches
        // onAdLoaded or onAdLoadFailed here.
        interstitialAd.setListener(this);
        interstitialAd.loadAd();

        //Reference to toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);

        //FacebookBanner Ads implemented
        // Instantiate a NativeBannerAd object.
        final String nativeBannerPlacement = getResources().getString(R.string.nativeBannerMain);
        nativeBannerAd = new NativeBannerAd(this, nativeBannerPlacement);
        BannerAdListener nativeAdListener = new BannerAdListener(this);

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

        // Set a Toolbar to replace the ActionBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the toolbar is not set as the action bar, but it is still handed to
            // the drawer builder, which hooks the drawer toggle to it.
            toolbar.setTitle(R.string.app_name);
            setSupportActionBar(toolbar);
        }

        //creating builder
        final SlidingRootNavBuilder builder = new SlidingRootNavBuilder(this);

        //setting toolbar
        builder.toolbar = toolbar;
        // With the menu starting closed, the open-on-start step further down is skipped.
        builder.isMenuOpened = false;
        builder.isContentClickableWhenMenuOpened = false;

        //keeping saved state
        builder.savedState = savedInstanceState;

        //inflating drawer layout
        builder.menuLayoutRes = R.layout.menu_left_drawer;

        //setting drawer: wrap the content view in the sliding drawer layout
        if (builder.contentView == null) {
            builder.contentView = findViewById(android.R.id.content);
        }
        // Exactly one child is required, because that single view is moved wholesale into the
        // sliding layout.
        if (builder.contentView.getChildCount() != 1) {
            throw new IllegalStateException(builder.activity.getString(R.string.srn_ex_bad_content_view));
        }
        ViewGroup contentView = builder.contentView;
        View oldRootView = contentView.getChildAt(0);
        // A view can have only one parent, so the old root is detached here before being added to
        // newRootView below; adding it while still attached throws IllegalStateException.
        contentView.removeAllViews();
        SlidingRootNavLayout newRootView = new SlidingRootNavLayout(builder.activity);
        newRootView.setId(R.id.srn_root_layout);
        CompositeTransformation rootTransformation;
        // With no transformations supplied, the content scales to 0.65 and gains 8dp of elevation
        // as the drawer opens.
        if (builder.transformations.isEmpty()) {
            RootTransformation[] transformations = new RootTransformation[2];
            transformations[0] = new ScaleTransformation(0.65F);
            float elevation = builder.dpToPx(8);
            transformations[1] = new ElevationTransformation(elevation);
            rootTransformation = new CompositeTransformation(Arrays.asList(transformations));
        } else {
            rootTransformation = new CompositeTransformation(builder.transformations);
        }
        newRootView.setRootTransformation(rootTransformation);
        newRootView.setMaxDragDistance(builder.dragDistance);
        newRootView.setGravity(builder.gravity);
        newRootView.setRootView(oldRootView);
        newRootView.setContentClickableWhenMenuOpened(builder.isContentClickableWhenMenuOpened);
        for (DragListener dragListener : builder.dragListeners) {
            newRootView.dragListeners.add(dragListener);
        }
        for (DragStateListener stateListener : builder.dragStateListeners) {
            newRootView.dragStateListeners.add(stateListener);
        }
        if (builder.menuView == null) {
            if (builder.menuLayoutRes == 0) {
                throw new IllegalStateException(builder.activity.getString(R.string.srn_ex_no_menu_view));
            }
            builder.menuView = LayoutInflater.from(builder.activity).inflate(builder.menuLayoutRes, newRootView, false);
        }
        View menuView = builder.menuView;
        // With a toolbar present, an ActionBarDrawerToggle is driven through DrawerLayoutAdapter,
        // and ActionBarToggleAdapter forwards drag progress and state changes to it.
        if (builder.toolbar != null) {
            DrawerLayoutAdapter drawerLayoutAdapter = new DrawerLayoutAdapter(builder.activity);
            drawerLayoutAdapter.setAdaptee(newRootView);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(builder.activity, drawerLayoutAdapter, builder.toolbar,
                    R.string.srn_drawer_open, R.string.srn_drawer_close);
            toggle.syncState();
            ActionBarToggleAdapter toggleListener = new ActionBarToggleAdapter(toggle, menuView);
            newRootView.dragListeners.add(toggleListener);
            newRootView.dragStateListeners.add(toggleListener);
        }
        HiddenMenuClickConsumer clickConsumer = new HiddenMenuClickConsumer(builder.activity);
        clickConsumer.setMenuHost(newRootView);
        // Children are added in drawing order: the menu at the bottom, then the click consumer,
        // then the original content on top.
        newRootView.addView(menuView);
        newRootView.addView(clickConsumer);
        newRootView.addView(oldRootView);
        contentView.addView(newRootView);
        if (builder.savedState == null && builder.isMenuOpened) {
            newRootView.changeMenuVisibility(false, 1.0F);
        }
        newRootView.setMenuLocked(false);
        // Kept so onItemSelected can close the drawer after each pick.
        rootLayout = newRootView;

        //setting icons
        TypedArray icons = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] drawables = new Drawable[icons.length()];
        for (int i = 0; i < icons.length(); i++) {
            int id = icons.getResourceId(i, 0);
            if (id != 0) {
                drawables[i] = ContextCompat.getDrawable(this, id);
            }
        }
        icons.recycle();
        screenIcons = drawables;

        //setting screen titles
        screenTitles = getResources().getStringArray(R.array.ld_activityScreenTitles);

        //using adapter to load recyclerview
        DrawerItem firstItem = createMenuItem(0);
        firstItem.checked = true;
        DrawerAdapter adapter = new DrawerAdapter(Arrays.asList(
                firstItem,
                createMenuItem(1),
                createMenuItem(2),
                createMenuItem(3),
                new SpaceItem(48),
                createMenuItem(4)
        ));

        // Set before setSelected(0) below, so any selection callback that triggers is already
        // routed to onItemSelected.
        adapter.listener = this;

        //setting the recycler view for the drawer
        RecyclerView list = findViewById(R.id.list);
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setSelected(0);
    }

    @Override
    public void onDestroy() {
        // Both ads keep this activity as their listener and context.
        interstitialAd.destroy();
        nativeBannerAd.destroy();
        super.onDestroy();
    }

    /**
     * Adapter positions: 0 wallpapers, 1 privacy policy, 2 rate, 3 share, 4 the spacer, 5 exit.
     * The drawer closes after each pick.
     */
    @Override
    public void onItemSelected(int position) {
        switch (position) {
            case 0:
                // Each pick of position 0 builds a fresh WallpaperFragment in place of whatever is
                // in R.id.container.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, new WallpaperFragment());
                fragmentTransaction.commit();
                break;
            case 1:
                startActivity(new Intent(this, PrivacyPolicy.class));
                break;
            case 2:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                break;
            case 3:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                // The chooser title reuses the drawer title of the share entry at index 3.
                startActivity(Intent.createChooser(share, screenTitles[3]));
                break;
            case 5:
                finish();
                break;
        }
        rootLayout.changeMenuVisibility(true, 0.0F);
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        // A success ends the backoff sequence, so the next failure starts again from a 2-second
        // delay.
        adLoadFailures = 0;
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(final MaxAd maxAd) {
        // Loads the next ad as soon as the shown one closes, so isReady can be true at the next
        // fifth swipe.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(final String s, final MaxError maxError) {
        adLoadFailures++;
        // The delay is 2^min(6, failures) seconds. The first failure waits 2 s, the second 4 s,
        // the third 8 s, and the sixth and every later one 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, adLoadFailures)));
        // The no-argument Handler posts to the Looper of the thread running this callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);

    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
        // A failed display consumes the ad, so a new one is requested at once.
        interstitialAd.loadAd();
    }
}
