/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a.g;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;

import d.i.a.e.DragListener;
import d.i.a.e.DragStateListener;

/**
 * Moves the toggle's icon with the drag and tells it when the menu has opened or closed.
 */
public class ActionBarToggleAdapter implements DragListener, DragStateListener {
    private final ActionBarDrawerToggle toggle;
    private final View menuView;

    public ActionBarToggleAdapter(ActionBarDrawerToggle toggle, View menuView) {
        this.toggle = toggle;
        this.menuView = menuView;
    }

    @Override
    public void onDrag(float progress) {
        toggle.onDrawerSlide(menuView, progress);
    }

    @Override
    public void onDragStart() {
    }

    @Override
    public void onDragEnd(boolean isMenuOpened) {
        if (isMenuOpened) {
            toggle.onDrawerOpened(menuView);
        } else {
            toggle.onDrawerClosed(menuView);
        }
    }
}
