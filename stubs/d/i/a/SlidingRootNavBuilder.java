/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import d.i.a.e.DragListener;
import d.i.a.e.DragStateListener;
import d.i.a.f.RootTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's settings: activity, content frame, menu view, menu layout, root transformations,
 * drag listeners, drag state listeners, max drag distance, toolbar, gravity, opened at start,
 * content clickable while open, saved state.
 */
public class SlidingRootNavBuilder {
    public Activity activity;
    public ViewGroup contentView;
    public View menuView;
    public int menuLayoutRes;
    public List<RootTransformation> transformations = new ArrayList<>();
    public List<DragListener> dragListeners = new ArrayList<>();
    public List<DragStateListener> dragStateListeners = new ArrayList<>();
    public int dragDistance;
    public Toolbar toolbar;
    public int gravity = Gravity.LEFT;
    public boolean isMenuOpened;
    public boolean isContentClickableWhenMenuOpened;
    public Bundle savedState;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
        dragDistance = dpToPx(180);
    }

    /**
     * Dp to pixels.
     */
    public int dpToPx(int dp) {
        return Math.round(activity.getResources().getDisplayMetrics().density * dp);
    }
}
