/*
 * A blank drawer row that can't be selected. Its height is fixed when the view is made, so binding
 * has nothing to do.
 */
package app.drawer;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An empty gap of the given height in dp; it can't be selected.
 */
public class SpaceItem extends DrawerItem {
    public final int spaceDp;

    public SpaceItem(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public DrawerAdapter.ViewHolder createViewHolder(ViewGroup parent) {
        View space = new View(parent.getContext());
        // Converts dp to whole pixels using the screen density: 8 dp at density 1.5 gives
        // Math.round(12.0) = 12 px.
        int height = Math.round(spaceDp * parent.getResources().getDisplayMetrics().density);
        // RecyclerView.LayoutParams are used because the parent of this view is the RecyclerView.
        space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new DrawerAdapter.ViewHolder(space);
    }

    @Override
    public void bindViewHolder(DrawerAdapter.ViewHolder holder) {
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
