/*
 * Stand-in for a bottom sheet library that is not served, under the names the app uses.
 */
package d.d.a.a;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import d.d.a.a.d.g;

/**
 * The sheet's dialog: l hears the picked item, m is an app bar view (none when null) and n
 * expands the sheet when it starts.
 */
public class a_2 extends BottomSheetDialog implements g {
    public g l;
    public View m;
    public boolean n;

    public a_2(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (n) {
            BottomSheetBehavior.from(findViewById(com.google.android.material.R.id.design_bottom_sheet))
                    .setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * A picked row closes the sheet, then tells l.
     */
    @Override
    public void a(MenuItem item) {
        dismiss();
        if (l != null) {
            l.a(item);
        }
    }
}
