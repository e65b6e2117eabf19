package app.dashboard;

import com.Melbetor.Wallpaper.activities.WallpaperDashboard;

import c.a.a.ConfirmDialog;
import utils.WallpaperUtils;

/**
 * Confirm handler for the reset dialog: confirming passes the application context, not the
 * activity, to WallpaperUtils.resetWallpaper.
 */
public class ResetListener implements ConfirmDialog.OnConfirmListener {
    public final WallpaperDashboard dashboard;

    public ResetListener(WallpaperDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        WallpaperUtils.resetWallpaper(dashboard.getApplicationContext());
    }
}
