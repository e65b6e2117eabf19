/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a.g;

import android.content.Context;

import androidx.drawerlayout.widget.DrawerLayout;

import d.i.a.SlidingRootNavLayout;

/**
 * A DrawerLayout for ActionBarDrawerToggle that hands its drawer on to the root layout.
 */
public class DrawerLayoutAdapter extends DrawerLayout {
    private SlidingRootNavLayout adaptee;

    public DrawerLayoutAdapter(Context context) {
        super(context);
    }

    public void setAdaptee(SlidingRootNavLayout adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public boolean isDrawerOpen(int gravity) {
        return adaptee.getDragProgress() == 1;
    }

    @Override
    public boolean isDrawerVisible(int gravity) {
        return adaptee.getDragProgress() > 0;
    }

    @Override
    public void openDrawer(int gravity) {
        adaptee.changeMenuVisibility(true, 1);
    }

    @Override
    public void closeDrawer(int gravity) {
        adaptee.changeMenuVisibility(true, 0);
    }
}
