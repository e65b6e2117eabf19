package app.dashboard;

import com.Melbetor.Wallpaper.activities.WallpaperDashboard;

public class FinishListener implements c.a.a.e.c_2 {
    public final WallpaperDashboard dashboard;

    public FinishListener(WallpaperDashboard dashboard) {
        this.dashboard = dashboard;
    }

    /**
     * Closes the dashboard whenever this callback fires; the argument is ignored.
     */
    @Override
    public void a(c.a.a.e eVar) {
        dashboard.finish();
    }
}
