/*
 * Stand-in for a bottom sheet library that is not served, under the names the app uses.
 */
package d.d.a.a;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import d.d.a.a.d.BottomSheetItemClickListener;

/**
 * The sheet's dialog: listener hears the picked item, appBarLayout is an app bar view (none when
 * null) and expandOnStart expands the sheet when it starts.
 */
public class BottomSheetMenuDialog extends BottomSheetDialog implements BottomSheetItemClickListener {
    public BottomSheetItemClickListener listener;
    public View appBarLayout;
    public boolean expandOnStart;

    public BottomSheetMenuDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (expandOnStart) {
            BottomSheetBehavior.from(findViewById(com.google.android.material.R.id.design_bottom_sheet))
                    .setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * A picked row closes the sheet, then tells the listener.
     */
    @Override
    public void onBottomSheetItemClick(MenuItem item) {
        dismiss();
        if (listener != null) {
            listener.onBottomSheetItemClick(item);
        }
    }
}
