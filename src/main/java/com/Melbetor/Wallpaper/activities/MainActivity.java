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
import d.i.a.b_2;
import d.i.a.d_2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Hosts the sliding drawer and owns the interstitial that FullWallpaperActivity shows.
 */
public class MainActivity extends AppCompatActivity implements DrawerAdapter.OnItemSelectedListener, MaxAdListener {

    /**
     * Shared across activities and reassigned on each onCreate, so it always refers to the ad
     * created by the latest instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static MaxInterstitialAd interstitialAd;
    /**
     * Number of consecutive load failures. It is reset on a successful load and sets the retry
     * delay.
     */
    public int adLoadFailures;
    public String[] screenTitles;
    public Drawable[] screenIcons;
    public FragmentTransaction fragmentTransaction;
    public b_2 rootLayout;
    public NativeBannerAd nativeBannerAd;

    /**
     * Reads screenIcons and screenTitles at the same index, so both must be filled before this is
     * called.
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
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                //will be called once the SDK is initialized
            }
        });
        //Loading First AppLovin Ad
        interstitialAd = new MaxInterstitialAd(getString(R.string.maxInterSwap), this);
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
            toolbar.setTitle(R.string.app_name);
            setSupportActionBar(toolbar);
        }

        //creating builder
        final d.i.a.c_2 builder = new d.i.a.c_2(this);

        //setting toolbar
        builder.i = toolbar;
        builder.k = false;
        builder.l = false;

        //keeping saved state
        builder.m = savedInstanceState;

        //inflating drawer layout
        builder.d_4 = R.layout.menu_left_drawer;

        //setting drawer: wrap the content view in the sliding drawer layout
        if (builder.b == null) {
            builder.b = (ViewGroup) findViewById(android.R.id.content);
        }
        // The content frame must hold exactly the one view from setContentView, because that view
        // is moved under the new root.
        if (builder.b.getChildCount() != 1) {
            throw new IllegalStateException(builder.a.getString(R.string.srn_ex_bad_content_view));
        }
        ViewGroup contentView = builder.b;
        View oldRootView = contentView.getChildAt(0);
        // The old root must be detached here because a view can't be added to a second parent.
        contentView.removeAllViews();
        d_2 newRootView = new d_2(builder.a);
        newRootView.setId(R.id.srn_root_layout);
        d.i.a.f.a_2 rootTransformation;
        if (builder.e.isEmpty()) {
            d.i.a.f.c_2[] transformations = new d.i.a.f.c_2[2];
            transformations[0] = new d.i.a.f.d_2(0.65F);
            float elevation = builder.a(8);
            transformations[1] = new d.i.a.f.b_2(elevation);
            List list = Arrays.asList(transformations);
            rootTransformation = new d.i.a.f.a_2(list);
        } else {
            rootTransformation = new d.i.a.f.a_2(builder.e);
        }
        newRootView.setRootTransformation(rootTransformation);
        newRootView.setMaxDragDistance(builder.h);
        newRootView.setGravity(builder.j);
        newRootView.setRootView(oldRootView);
        newRootView.setContentClickableWhenMenuOpened(builder.l);
        for (d.i.a.e.a_2 dragListener : builder.f) {
            newRootView.m.add(dragListener);
        }
        for (d.i.a.e.b_2 stateListener : builder.g) {
            newRootView.n.add(stateListener);
        }
        if (builder.c == null) {
            if (builder.d_4 == 0) {
                throw new IllegalStateException(builder.a.getString(R.string.srn_ex_no_menu_view));
            }
            // Inflated with the new root supplying layout params but not attached, because it is
            // added explicitly below.
            builder.c = LayoutInflater.from(builder.a).inflate(builder.d_4, newRootView, false);
        }
        View menuView = builder.c;
        if (builder.i != null) {
            d.i.a.g.a_2 drawerLayoutAdapter = new d.i.a.g.a_2(builder.a);
            drawerLayoutAdapter.setAdaptee(newRootView);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(builder.a, drawerLayoutAdapter, builder.i,
                    R.string.srn_drawer_open, R.string.srn_drawer_close);
            toggle.syncState();
            d.i.a.g.b_2 toggleListener = new d.i.a.g.b_2(toggle, menuView);
            newRootView.m.add(toggleListener);
            newRootView.n.add(toggleListener);
        }
        d.i.a.g.c_2 clickConsumer = new d.i.a.g.c_2(builder.a);
        clickConsumer.setMenuHost(newRootView);
        // Add order sets drawing order: menu first, then the click consumer, then the content on
        // top.
        newRootView.addView(menuView);
        newRootView.addView(clickConsumer);
        newRootView.addView(oldRootView);
        contentView.addView(newRootView);
        if (builder.m == null && builder.k) {
            newRootView.a(false, 1.0F);
        }
        newRootView.setMenuLocked(false);
        rootLayout = newRootView;

        //setting icons
        TypedArray icons = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        // An entry with no resource id leaves a null drawable at that index.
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
        // Six rows with a spacer at position 4, so screen index 4 shows at adapter position 5.
        // Both arrays need at least five entries.
        DrawerAdapter adapter = new DrawerAdapter(Arrays.asList(
                firstItem,
                createMenuItem(1),
                createMenuItem(2),
                createMenuItem(3),
                new SpaceItem(48),
                createMenuItem(4)
        ));

        adapter.listener = this;

        //setting the recycler view for the drawer
        RecyclerView list = findViewById(R.id.list);
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The listener is assigned first, so any callback from this initial selection reaches this
        // activity.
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
                startActivity(Intent.createChooser(share, screenTitles[3]));
                break;
            case 5:
                finish();
                break;
        }
        rootLayout.a(true, 0.0F);
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        adLoadFailures = 0;
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(final MaxAd maxAd) {
        // Loads the next ad as soon as one is closed, because FullWallpaperActivity shows only
        // when isReady() is true.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(final String s, final MaxError maxError) {
        adLoadFailures++;
        // Exponential backoff capped at 2^6: 1st failure waits 2 s, 2nd 4 s, 3rd 8 s, and the 6th
        // and later failures wait 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, adLoadFailures)));
        // Bound to the calling thread's looper, so the retry runs on the thread that delivered
        // this callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);

    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
        // A failed display uses up the ad, so another one is requested right away.
        interstitialAd.loadAd();
    }
}
