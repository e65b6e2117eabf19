/*
 * Stand-in for a bottom sheet library that is not served, under the names the app uses.
 */
package d.d.a.a.d;

import android.view.MenuItem;

/**
 * A menu item's row. A background of 0 and a tint of -1 keep the view's own.
 */
public class BottomSheetMenuItem implements BottomSheetItem {
    public final MenuItem item;
    public final int textColor;
    public final int background;
    public final int tint;

    public BottomSheetMenuItem(MenuItem item, int textColor, int background, int tint) {
        this.item = item;
        this.textColor = textColor;
        this.background = background;
        this.tint = tint;
    }

    @Override
    public String getTitle() {
        return item.getTitle().toString();
    }
}
