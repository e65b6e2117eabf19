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
public class b_2 {
    public List<e> a = new ArrayList<>();
    public int b;
    public int c;
    public Menu d;
    public boolean e;
    public Context f;

    public b_2(Context context) {
        f = context;
    }
}
