/*
 * Stand-in for a bottom sheet library that is not served, under the names the app uses.
 */
package d.d.a.a.d;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import d.d.a.a.BottomSheetMenuDialog;

import java.util.List;

/**
 * Draws the sheet's rows, as a list (mode 0) or a grid (mode 1), and hands a picked menu item to
 * the dialog.
 */
public class BottomSheetItemAdapter extends RecyclerView.Adapter<BottomSheetItemAdapter.Row> {
    private final List<BottomSheetItem> items;
    private final int mode;
    private final BottomSheetMenuDialog dialog;

    public BottomSheetItemAdapter(List<BottomSheetItem> items, int mode, BottomSheetMenuDialog dialog) {
        this.items = items;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each row gets a view of its own, so no state is carried from one kind of row to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        TextView view = (TextView) row.itemView;
        BottomSheetItem item = items.get(position);
        float density = view.getResources().getDisplayMetrics().density;
        if (item instanceof BottomSheetDivider) {
            view.setHeight(Math.round(density));
            view.setBackgroundColor(((BottomSheetDivider) item).background);
            return;
        }
        int padding = Math.round(16 * density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(item.getTitle());
        if (item instanceof BottomSheetHeader && ((BottomSheetHeader) item).textColor != 0) {
            view.setTextColor(((BottomSheetHeader) item).textColor);
        }
        if (item instanceof BottomSheetMenuItem) {
            final BottomSheetMenuItem menuRow = (BottomSheetMenuItem) item;
            view.setTextColor(menuRow.textColor);
            if (menuRow.background != 0) {
                view.setBackgroundColor(menuRow.background);
            }
            Drawable icon = menuRow.item.getIcon();
            if (icon != null && menuRow.tint != -1) {
                icon.setTint(menuRow.tint);
            }
            view.setGravity(mode == 1 ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
            view.setCompoundDrawablePadding(padding);
            if (mode == 1) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.onBottomSheetItemClick(menuRow.item);
                }
            });
        }
    }

    public static class Row extends RecyclerView.ViewHolder {
        public Row(View itemView) {
            super(itemView);
        }
    }
}
