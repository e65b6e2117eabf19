/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a.f;

import android.view.View;

/**
 * Raises the content from no elevation when closed to endElevation pixels when open.
 */
public class b_2 implements c_2 {
    private final float endElevation;

    public b_2(float endElevation) {
        this.endElevation = endElevation;
    }

    @Override
    public void a(float progress, View rootView) {
        rootView.setElevation(endElevation * progress);
    }
}
