/*
 * Shows the app's bundled wallpapers full screen in a swipeable pager and lets the user set, save
 * or share the one on screen. The shared state is currentPosition. It starts from the
 * "recentWallpaper" intent extra and is updated by the page listener on each swipe. Every button
 * action reads WallpaperUtils.getWallpapers().get(currentPosition) at click time to get a drawable
 * resource id. The set button builds a bottom sheet from R.menu.bottom_menu and hands its clicks
 * to a listener that writes the bitmap through WallpaperManager. Save decodes the same resource
 * and writes a JPEG through saveBitmap, and share passes the resource to WallpaperUtils. Two
 * static counters pace ads across every visit to this activity.
 */
package com.Melbetor.Wallpaper.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Melbetor.Wallpaper.R;
import com.airbnb.lottie.LottieAnimationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.gallery.WallpaperFragment;
import d.d.a.a.BottomSheetMenuDialog;
import d.d.a.a.d.BottomSheetAdapterBuilder;
import d.d.a.a.d.BottomSheetDivider;
import d.d.a.a.d.BottomSheetHeader;
import d.d.a.a.d.BottomSheetItem;
import d.d.a.a.d.BottomSheetItemAdapter;
import d.d.a.a.d.BottomSheetItemClickListener;
import d.d.a.a.d.BottomSheetMenuItem;
import d.d.a.a.d.GridHeightFitter;
import utils.WallpaperUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class FullWallpaperActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the count carries over between instances of this activity in the same process
     * rather than restarting at each open.
     */
    public static int pageSelectCount = 0;
    /**
     * Static like pageSelectCount, so the odd/even rhythm of save toasts and ads continues across
     * separate visits.
     */
    public static int saveCount = 0;
    /**
     * Overwritten by every instantiateItem call, and ViewPager also builds off-screen neighbours,
     * so this holds the last page built rather than necessarily the visible one.
     */
    public ImageView currentPageView;
    /**
     * Index into WallpaperUtils.getWallpapers(); it must stay within that list's size because all
     * three buttons index the list with it directly.
     */
    public int currentPosition = 0;
    public int wallpaperSize = 0;
    /**
     * Passed to WallpaperUtils.startWallpaperIntent for both the "use as" menu entry and the share
     * button.
     */
    public String appPackage = "com.Melbetor.Wallpaper";
    public LottieAnimationView loadingAnimation;
    public ImageView setWallpaperButton;
    public ImageView saveWallpaperButton;
    public ImageView shareWallpaperButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_wallpaper);
        // A missing extra falls back to 0, so the pager opens on the first wallpaper.
        currentPosition = getIntent().getIntExtra("recentWallpaper", 0);
        wallpaperSize = getIntent().getIntExtra("recentWallpaperSize", 0);
        Log.d("LatestWallpaper", String.valueOf(currentPosition));
        Log.d("recentWallpaperSize", String.valueOf(wallpaperSize));
        loadingAnimation = findViewById(R.id.celeb);
        setWallpaperButton = findViewById(R.id.setWallpaper);
        saveWallpaperButton = findViewById(R.id.saveWallpaper);
        shareWallpaperButton = findViewById(R.id.shareWallpaper);
        setWallpaperButton.setOnClickListener(this);
        saveWallpaperButton.setOnClickListener(this);
        shareWallpaperButton.setOnClickListener(this);
        ViewPager mPager = findViewById(R.id.view_pager);
        // The adapter is set before setCurrentItem so the pager knows the item count when it jumps
        // to currentPosition.
        mPager.setAdapter(new WallpaperPagerAdapter());
        mPager.setPageMargin(20);
        mPager.setCurrentItem(currentPosition);
        // The listener is added after the initial jump, so opening on an item neither fires
        // onPageSelected here nor counts toward the ad cadence.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Because the counter is static and never reset, the 5th, 10th and 15th swipes
                // trigger the check, even if some of those swipes came on an earlier visit.
                pageSelectCount++;
                // Show an interstitial ad on every fifth page change
                if (pageSelectCount % 5 == 0) {
                    if (MainActivity.interstitialAd.isReady()) {
                        MainActivity.interstitialAd.showAd();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.setWallpaper: {
                // Build and show the bottom sheet with the set-wallpaper options
                BottomSheetAdapterBuilder builder = new BottomSheetAdapterBuilder(this);
                // Mode 0 selects the list layout and a LinearLayoutManager further down, while
                // mode 1 would select the grid layout.
                builder.mode = 0;
                int backgroundColor = getResources().getColor(R.color.colorPrimary);
                // The popup is never shown; it only serves as a Menu factory so R.menu.bottom_menu
                // can be inflated into a Menu the sheet builder can walk.
                PopupMenu popupMenu = new PopupMenu(this, null);
                Menu menu = popupMenu.getMenu();
                popupMenu.getMenuInflater().inflate(R.menu.bottom_menu, menu);
                builder.menu = menu;
                builder.fromMenu = true;
                int itemTextColor = getResources().getColor(R.color.grey);
                // Receives the clicks from the sheet items once it is attached as dialog.listener
                // below; currentPosition is read when an item is tapped, not when the sheet opens.
                BottomSheetItemClickListener menuListener = new BottomSheetItemClickListener() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void onBottomSheetItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_screen:
                                loadingAnimation.getComposition();
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), WallpaperUtils.getWallpapers().get(currentPosition));
                                WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());

                                try {
                                    // A null crop hint uses the whole bitmap, and true allows it
                                    // to be backed up; FLAG_SYSTEM targets only the home screen,
                                    // while the lock case below passes FLAG_LOCK.
                                    manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    showToast("Wallpaper Not Set");
                                    // Leaving the switch from inside the catch skips the success
                                    // ad and toast, so a failure shows only "Wallpaper Not Set".
                                    break;
                                }
                                // After a successful set the user sees either the ad or the toast,
                                // never both.
                                if (WallpaperFragment.setAd != null && WallpaperFragment.setAd.isAdLoaded()) {
                                    WallpaperFragment.setAd.show();
                                } else {
                                    showToast("Wallpaper Set Successfully");
                                }
                                break;

                            case R.id.menu_lock:
                                loadingAnimation.getComposition();
                                Bitmap bitmapLock = BitmapFactory.decodeResource(getResources(), WallpaperUtils.getWallpapers().get(currentPosition));
                                WallpaperManager managerLock = WallpaperManager.getInstance(getApplicationContext());
                                try {
                                    // Same flow as the home-screen case, but only the lock screen
                                    // is changed.
                                    managerLock.setBitmap(bitmapLock, null, true, WallpaperManager.FLAG_LOCK);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    showToast("Wallpaper Not Set");
                                    break;
                                }
                                if (WallpaperFragment.setAd != null && WallpaperFragment.setAd.isAdLoaded()) {
                                    WallpaperFragment.setAd.show();
                                } else {
                                    showToast("Wallpaper Set Successfully");
                                }
                                break;

                            case R.id.menu_both:
                                loadingAnimation.getComposition();
                                // Hands the chosen resource to WallpaperUtils with the
                                // "ACTION_ATTACH_DATA" action name; no toast or ad follows this
                                // choice.
                                WallpaperUtils.startWallpaperIntent(getApplicationContext(), "ACTION_ATTACH_DATA", appPackage, WallpaperUtils.getWallpapers().get(currentPosition));

                                break;
                        }
                    }
                };
                if (menu == null && builder.items.isEmpty()) {
                    throw new IllegalStateException("You need to provide at least one Menu or an item with addItem");
                }
                BottomSheetMenuDialog dialog = new BottomSheetMenuDialog(this, R.style.AppTheme_BottomSheetDialog);
                // The current colour values are passed as defaults to getResourceId, so a missing
                // attribute returns exactly that default. The comparisons below then leave the
                // colour unchanged. For example, if bottomSheetBuilderBackgroundColor is absent,
                // backgroundResId equals backgroundColor and colorPrimary stays.
                TypedArray attributes = obtainStyledAttributes(R.style.AppTheme_BottomSheetDialog,
                        new int[]{R.attr.bottomSheetBuilderBackgroundColor, R.attr.bottomSheetBuilderItemTextColor,
                                R.attr.bottomSheetBuilderTitleTextColor});
                int backgroundResId = attributes.getResourceId(0, backgroundColor);
                int itemTextResId = attributes.getResourceId(1, itemTextColor);
                // A default of 0 means "no title colour", and titleTextColor stays 0 so the title
                // view keeps its layout colour.
                int titleTextResId = attributes.getResourceId(2, 0);
                if (backgroundResId != backgroundColor) {
                    backgroundColor = ContextCompat.getColor(this, backgroundResId);
                }
                int titleTextColor;
                if (titleTextResId != 0) {
                    titleTextColor = ContextCompat.getColor(this, titleTextResId);
                } else {
                    titleTextColor = 0;
                }
                if (itemTextResId != itemTextColor) {
                    itemTextColor = ContextCompat.getColor(this, itemTextResId);
                }
                // The TypedArray must be recycled once read; all three values have been pulled out
                // above, so nothing reads it after this.
                attributes.recycle();
                // Visible plain items become list rows. A visible item with a submenu contributes
                // an optional divider, a header for a non-empty title, and then its visible
                // sub-items. headerCount counts the headers so the single-header case below can be
                // detected.
                if (builder.fromMenu) {
                    // Turn the menu and its submenus into sheet items
                    ArrayList<BottomSheetItem> items = new ArrayList<>();
                    builder.headerCount = 0;
                    int subMenuItemAdded = 0;
                    for (int index = 0; index < builder.menu.size(); index++) {
                        MenuItem item = builder.menu.getItem(index);
                        if (item.isVisible()) {
                            if (item.hasSubMenu()) {
                                SubMenu subMenu = item.getSubMenu();
                                // A divider goes in only once an earlier submenu has added a
                                // visible item, so the first section never gets a leading divider.
                                // A menu A(x,y), B(z) yields header A, x, y, divider, header B, z.
                                if (index != 0 && subMenuItemAdded != 0) {
                                    // Grid mode cannot show sections, but mode was set to 0 above,
                                    // so this branch does not throw here.
                                    if (builder.mode == 1) {
                                        throw new IllegalArgumentException("MODE_GRID can't have submenus. Use MODE_LIST instead");
                                    }
                                    items.add(new BottomSheetDivider(0));
                                }
                                CharSequence title = item.getTitle();
                                if (title != null && !title.equals("")) {
                                    items.add(new BottomSheetHeader(title.toString(), titleTextColor));
                                    builder.headerCount++;
                                }
                                for (int subIndex = 0; subIndex < subMenu.size(); subIndex++) {
                                    MenuItem subItem = subMenu.getItem(subIndex);
                                    if (subItem.isVisible()) {
                                        items.add(new BottomSheetMenuItem(subItem, itemTextColor, 0, -1));
                                        subMenuItemAdded = 1;
                                    }
                                }
                            } else {
                                items.add(new BottomSheetMenuItem(item, itemTextColor, 0, -1));
                            }
                        }
                    }
                    builder.items = items;
                }
                // The mode picks the grid or list sheet layout; inflating with a null parent
                // leaves the sizing to the dialog's setContentView below.
                View sheet = LayoutInflater.from(builder.context)
                        .inflate(builder.mode == 1 ? R.layout.bottomsheetbuilder_sheet_grid
                                : R.layout.bottomsheetbuilder_sheet_list, null);
                RecyclerView recyclerView = sheet.findViewById(R.id.recyclerView);
                recyclerView.setHasFixedSize(true);
                // A colour of 0 leaves whatever background the inflated layout already has.
                if (backgroundColor != 0) {
                    sheet.setBackgroundColor(backgroundColor);
                }
                // When list mode has exactly one header, it is shown in the sheet's title view
                // instead of as a row. This only happens if that header is the first item;
                // otherwise it stays in the list.
                if (builder.headerCount == 1 && builder.mode == 0) {
                    // A single header is shown as the sheet title
                    BottomSheetItem firstItem = builder.items.get(0);
                    TextView titleView = sheet.findViewById(R.id.textView);
                    if (firstItem instanceof BottomSheetHeader) {
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setText(firstItem.getTitle());
                        if (titleTextColor != 0) {
                            titleView.setTextColor(titleTextColor);
                        }
                        // The header must be removed before the adapter is built on the next
                        // lines, or it would appear both as the title and as the first row.
                        builder.items.remove(0);
                    }
                }
                BottomSheetItemAdapter itemAdapter = new BottomSheetItemAdapter(builder.items, builder.mode, dialog);
                if (builder.mode == 0) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(builder.context));
                    recyclerView.setAdapter(itemAdapter);
                } else {
                    int columns = builder.context.getResources().getInteger(R.integer.bottomsheet_grid_columns);
                    recyclerView.setLayoutManager(new GridLayoutManager(builder.context, columns));
                    recyclerView.post(new GridHeightFitter(builder, itemAdapter, recyclerView, columns));
                }
                sheet.findViewById(R.id.fakeShadow).setVisibility(View.GONE);
                dialog.appBarLayout = null;
                dialog.expandOnStart = false;
                // Routes sheet item taps to menuListener above, which performs the actual
                // wallpaper change.
                dialog.listener = menuListener;
                // On tablet-landscape configurations the sheet gets a fixed width from
                // R.dimen.bottomsheet_width instead of the dialog's default width.
                if (getResources().getBoolean(R.bool.tablet_landscape)) {
                    dialog.setContentView(sheet,
                            new FrameLayout.LayoutParams(getResources()
                                    .getDimensionPixelSize(R.dimen.bottomsheet_width), FrameLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    dialog.setContentView(sheet);
                }
                dialog.show();

                break;
            }

            case R.id.saveWallpaper:
                // Stays false unless the file was written, so the success toast below never
                // appears after a refused permission or a failed write.
                boolean saved = false;
                // When permission is missing, this starts the system request and returns false at
                // once. This tap saves nothing, and the user must tap again after granting.
                if (checkStoragePermission()) {
                    //Convert to Bitmap
                    Bitmap bitmapSaver;
                    bitmapSaver = BitmapFactory.decodeResource(getResources(), WallpaperUtils.getWallpapers().get(currentPosition));

                    //Write logic to save bitmap
                    try {
                        // The random UUID gives each save its own file name, so repeated saves of
                        // the same wallpaper never overwrite each other; saveBitmap appends
                        // ".jpg".
                        saveBitmap(getResources().getString(R.string.app_name) + UUID.randomUUID().toString(), bitmapSaver);
                        saved = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("Wallpaper Not Saved");
                    }

                } else {
                    showToast("Permission is not Granted");
                }
                // Counts every tap, including ones where permission was refused or the save failed.
                // Odd counts show the toast after a save and even counts try the ad: 1st toast, 2nd
                // ad, 3rd toast.
                saveCount++;
                if (saveCount % 2 == 0) {
                    if (WallpaperFragment.downloadAd != null && WallpaperFragment.downloadAd.isAdLoaded()) {
                        WallpaperFragment.downloadAd.show();
                    }
                } else if (saved) {
                    showToast("Wallpaper Save Successfully");
                }

                break;

            case R.id.shareWallpaper:
                // Sharing needs no storage permission and does not touch saveCount or the ad
                // counters.
                WallpaperUtils.startWallpaperIntent(getApplicationContext(), "ACTION_SEND", appPackage, WallpaperUtils.getWallpapers().get(currentPosition));
                break;
        }
    }

    /**
     * Builds a long-duration toast from the custom_toast layout, centred on screen and shifted 40
     * pixels down, with msg in its text view.
     */
    public final void showToast(String msg) {
        loadingAnimation.getComposition();
        View layout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_container));
        TextView text = layout.findViewById(R.id.toast_save_msg);
        text.setText(msg);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 40);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Returns true when the write permission is already held, or on API levels below 23. Otherwise
     * it fires an asynchronous request with request code 1 and returns false, meaning "not yet"
     * rather than "denied".
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {
                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    /**
     * Writes the bitmap as Pictures/<app_name>/<PhotoName>.jpg on external storage, then registers
     * it with MediaStore and the media scanner. A failure to open the file surfaces as
     * FileNotFoundException from the constructor. Any exception after that is wrapped in an
     * IOException, so callers handle one checked type.
     */
    public void saveBitmap(String PhotoName, Bitmap bitmap)
            throws IOException {
        checkStoragePermission();
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator + getResources().getString(R.string.app_name));
        // mkdirs is harmless when the folder already exists; if it cannot be created, the
        // FileOutputStream constructor below throws.
        root.mkdirs();
        File newFile = new File(root, PhotoName + ".jpg");
        FileOutputStream newFileOutputStream = new FileOutputStream(newFile);
        try {
            // Quality 100 is the JPEG maximum; JPEG has no alpha channel, so any transparency in
            // the resource is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, newFileOutputStream);
            newFileOutputStream.flush();
            newFileOutputStream.close();
            // Adds the written file to the MediaStore images table, using the file name as both
            // title and description.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    newFile.getAbsolutePath(), newFile.getName(), newFile.getName()
            );
            // Asks the media scanner to index the new path so gallery apps can see it; the
            // callback only logs the resulting uri.
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]{newFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    // To load all the wallpapers to viewPager
    public class WallpaperPagerAdapter extends PagerAdapter {
        /**
         * Each page gets a fresh ImageView that Picasso fills asynchronously; the returned view is
         * also the pager's key object, which isViewFromObject matches by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            currentPageView = new ImageView(getApplicationContext());
            // fit() makes Picasso wait until the view is measured and then resize the image to
            // those bounds, so CENTER just centres the already-sized bitmap.
            currentPageView.setScaleType(ImageView.ScaleType.CENTER);
            Picasso picasso = Picasso.get();
            int resourceId = WallpaperUtils.getWallpapers().get(position);
            // Zero is never a valid resource id, so a bad list entry fails here before a request
            // is built.
            if (resourceId == 0) {
                throw new IllegalArgumentException("Resource ID must not be zero.");
            }
            RequestCreator request = picasso.load(resourceId);
            request.fit();
            request.into(currentPageView, null);
            // Index 0 puts the new page beneath the pager's existing children; the pager positions
            // pages itself, so the order only affects drawing.
            collection.addView(currentPageView, 0);
            return currentPageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast holds because instantiateItem only ever returns ImageViews.
            container.removeView((ImageView) object);
        }

        @Override
        public int getCount() {
            // Read on every call; if the wallpaper list changes while the pager is showing,
            // notifyDataSetChanged is required, as ViewPager checks the count against its cached
            // value.
            return WallpaperUtils.getWallpapers().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
