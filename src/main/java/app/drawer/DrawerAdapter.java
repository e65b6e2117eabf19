/*
 * Shows a list of DrawerItem rows in a RecyclerView and keeps at most one of them checked. Each
 * item builds and fills its own row view. A tap on a row goes through setSelected, which rewrites
 * every item's checked flag, rebinds all rows and then reports the position to the listener.
 */
package app.drawer;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy. If it changes later, a notify call is needed
     * before the rows match it again.
     */
    public final List<DrawerItem> items;
    public OnItemSelectedListener listener;

    public DrawerAdapter(List<DrawerItem> items) {
        this.items = items;
    }

    /**
     * Each row has a view type of its own, its position, so a row is always built by its own item.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType holds a position, as getItemViewType returns, so type 3 is built by
        // items.get(3).
        return items.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when the click happens, not fixed at bind
                // time.
                setSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Checks the row at position, unchecks the others and tells the listener; a row that can't be
     * selected is left alone.
     */
    public void setSelected(int position) {
        // The position must be a valid index into items, or List.get throws.
        DrawerItem selected = items.get(position);
        if (!selected.isSelectable()) {
            return;
        }
        for (DrawerItem item : items) {
            // Only the item that is the same object as selected ends up true, so exactly one row
            // is checked after this loop.
            item.checked = item == selected;
        }
        // The flags are set before this rebind, so every row redraws with its new checked state
        // before the listener is told.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
