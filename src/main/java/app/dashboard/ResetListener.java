package app.dashboard;

import com.Melbetor.Wallpaper.activities.WallpaperDashboard;

import utils.WallpaperUtils;

public class ResetListener implements c.a.a.e.c_2 {
    public final WallpaperDashboard dashboard;

    public ResetListener(WallpaperDashboard dashboard) {
        this.dashboard = dashboard;
    }

    /**
     * Passes the application context rather than the activity; the argument is ignored.
     */
    @Override
    public void a(c.a.a.e eVar) {
        WallpaperUtils.resetWallpaper(dashboard.getApplicationContext());
    }
}
