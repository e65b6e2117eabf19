package app.dashboard;

import com.Melbetor.Wallpaper.activities.WallpaperDashboard;

import c.a.a.ConfirmDialog;

/**
 * Confirm handler that closes the dashboard: confirming the dialog calls finish() on the
 * WallpaperDashboard it was built with.
 */
public class FinishListener implements ConfirmDialog.OnConfirmListener {
    public final WallpaperDashboard dashboard;

    public FinishListener(WallpaperDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dashboard.finish();
    }
}
