/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a.f;

import android.view.View;

import java.util.List;

/**
 * Applies its transformations in turn.
 */
public class CompositeTransformation implements RootTransformation {
    private final List<RootTransformation> transformations;

    public CompositeTransformation(List<RootTransformation> transformations) {
        this.transformations = transformations;
    }

    @Override
    public void transform(float progress, View rootView) {
        for (RootTransformation transformation : transformations) {
            transformation.transform(progress, rootView);
        }
    }
}
