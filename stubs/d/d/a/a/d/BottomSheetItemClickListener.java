/*
 * Stand-in for a bottom sheet library that is not served, under the names the app uses.
 */
package d.d.a.a.d;

import android.view.MenuItem;

/**
 * Hears the picked menu item.
 */
public interface BottomSheetItemClickListener {
    void onBottomSheetItemClick(MenuItem item);
}
