/*
 * Static helpers for the wallpapers bundled as drawables. They give the list of drawable ids,
 * offer one wallpaper to other apps through a chooser using its android.resource URI, and put the
 * system wallpaper back.
 */
package utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.Melbetor.Wallpaper.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class WallpaperUtils {

    /**
     * The wallpapers' drawable ids, in the order the grid and the viewer show them.
     */
    public static List<Integer> getWallpapers() {
        // Arrays.asList returns a fixed-size list, so callers can't add or remove entries. Its
        // size, 6, is the count the grid and the viewer report.
        return Arrays.asList(R.drawable.wallpaper1, R.drawable.wallpaper2, R.drawable.wallpaper3,
                R.drawable.wallpaper4, R.drawable.wallpaper5, R.drawable.wallpaper6);
    }

    /**
     * Offers the wallpaper to other apps through a chooser: "ACTION_SEND" shares it and
     * "ACTION_ATTACH_DATA" sets it as something. The context may be the application's, so the
     * chooser starts in a new task.
     */
    public static void startWallpaperIntent(Context context, String action, String appPackage, int resId) {
        // The URI names the image by package and numeric resource id, so the receiving app reads
        // it from this app's resources.
        Uri uri = Uri.parse("android.resource://" + appPackage + "/" + resId);
        Intent intent;
        // Any action string other than ACTION_SEND takes the attach-data branch.
        if (action.equals("ACTION_SEND")) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(uri, "image/*");
        }
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Puts the system's default wallpaper back.
     */
    public static void resetWallpaper(Context context) {
        try {
            // An IOException is only printed, so the caller can't tell a failed reset from one
            // that worked.
            WallpaperManager.getInstance(context).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
