/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a.f;

import android.view.View;

import java.util.List;

/**
 * Applies its transformations in turn.
 */
public class a_2 implements c_2 {
    private final List<c_2> transformations;

    public a_2(List<c_2> transformations) {
        this.transformations = transformations;
    }

    @Override
    public void a(float progress, View rootView) {
        for (c_2 transformation : transformations) {
            transformation.a(progress, rootView);
        }
    }
}
