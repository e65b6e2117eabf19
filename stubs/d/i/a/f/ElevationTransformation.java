/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a.f;

import android.view.View;

/**
 * Raises the content from no elevation when closed to endElevation pixels when open.
 */
public class ElevationTransformation implements RootTransformation {
    private final float endElevation;

    public ElevationTransformation(float endElevation) {
        this.endElevation = endElevation;
    }

    @Override
    public void transform(float progress, View rootView) {
        rootView.setElevation(endElevation * progress);
    }
}
