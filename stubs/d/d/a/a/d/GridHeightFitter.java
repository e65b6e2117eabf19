/*
 * Stand-in for a bottom sheet library that is not served, under the names the app uses.
 */
package d.d.a.a.d;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Run once the grid is laid out: fits the sheet's height to its rows.
 */
public class GridHeightFitter implements Runnable {
    private final BottomSheetAdapterBuilder builder;
    private final BottomSheetItemAdapter adapter;
    private final RecyclerView recyclerView;
    private final int columns;

    public GridHeightFitter(BottomSheetAdapterBuilder builder, BottomSheetItemAdapter adapter, RecyclerView recyclerView, int columns) {
        this.builder = builder;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.columns = columns;
    }

    @Override
    public void run() {
        View firstRow = recyclerView.getChildAt(0);
        if (builder.mode != 1 || firstRow == null) {
            return;
        }
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = (adapter.getItemCount() + columns - 1) / columns * firstRow.getHeight();
        recyclerView.setLayoutParams(params);
    }
}
