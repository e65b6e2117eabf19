package android.app.wallpaper;

/**
 * An API 36 class that Robolectric's WallpaperManager shadow names; sdk 35 lacks it.
 */
public final class WallpaperDescription {
}
