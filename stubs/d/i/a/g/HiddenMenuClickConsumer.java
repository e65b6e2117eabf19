/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a.g;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import d.i.a.SlidingRootNavLayout;

/**
 * Lies over the menu and swallows touches while the menu is closed.
 */
public class HiddenMenuClickConsumer extends View {
    private SlidingRootNavLayout menuHost;

    public HiddenMenuClickConsumer(Context context) {
        super(context);
    }

    public void setMenuHost(SlidingRootNavLayout menuHost) {
        this.menuHost = menuHost;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return menuHost.getDragProgress() == 0;
    }
}
