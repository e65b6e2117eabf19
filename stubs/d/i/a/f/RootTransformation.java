/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a.f;

import android.view.View;

/**
 * Changes the content view for a drag progress from 0 (closed) to 1 (open).
 */
public interface RootTransformation {
    void transform(float progress, View rootView);
}
