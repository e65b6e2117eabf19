/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a.f;

import android.view.View;

/**
 * Scales the content from 1 when closed to endScale when open.
 */
public class ScaleTransformation implements RootTransformation {
    private final float endScale;

    public ScaleTransformation(float endScale) {
        this.endScale = endScale;
    }

    @Override
    public void transform(float progress, View rootView) {
        float scale = 1 + (endScale - 1) * progress;
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
    }
}
