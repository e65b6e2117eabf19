/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's settings: activity, content frame, menu view, menu layout, root transformations,
 * drag listeners, drag state listeners, max drag distance, toolbar, gravity, opened at start,
 * content clickable while open, saved state.
 */
public class c_2 {
    public Activity a;
    public ViewGroup b;
    public View c;
    public int d_4;
    public List<d.i.a.f.c_2> e = new ArrayList<>();
    public List<d.i.a.e.a_2> f = new ArrayList<>();
    public List<d.i.a.e.b_2> g = new ArrayList<>();
    public int h;
    public Toolbar i;
    public int j = Gravity.LEFT;
    public boolean k;
    public boolean l;
    public Bundle m;

    public c_2(Activity activity) {
        a = activity;
        h = a(180);
    }

    /**
     * Dp to pixels.
     */
    public int a(int dp) {
        return Math.round(a.getResources().getDisplayMetrics().density * dp);
    }
}
