/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a.g;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;

/**
 * Moves the toggle's icon with the drag and tells it when the menu has opened or closed.
 */
public class b_2 implements d.i.a.e.a_2, d.i.a.e.b_2 {
    private final ActionBarDrawerToggle toggle;
    private final View menuView;

    public b_2(ActionBarDrawerToggle toggle, View menuView) {
        this.toggle = toggle;
        this.menuView = menuView;
    }

    @Override
    public void a(float progress) {
        toggle.onDrawerSlide(menuView, progress);
    }

    @Override
    public void a() {
    }

    @Override
    public void b(boolean opened) {
        if (opened) {
            toggle.onDrawerOpened(menuView);
        } else {
            toggle.onDrawerClosed(menuView);
        }
    }
}
