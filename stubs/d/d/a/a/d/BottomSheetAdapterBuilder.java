/*
 * Stand-in for a bottom sheet library that is not served, under the names the app uses.
 */
package d.d.a.a.d;

import android.content.Context;
import android.view.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet's settings: its items, the number of headers, the mode (0 list, 1 grid), the menu,
 * whether the items come from the menu, and the context.
 */
public class BottomSheetAdapterBuilder {
    public List<BottomSheetItem> items = new ArrayList<>();
    public int headerCount;
    public int mode;
    public Menu menu;
    public boolean fromMenu;
    public Context context;

    public BottomSheetAdapterBuilder(Context context) {
        this.context = context;
    }
}
