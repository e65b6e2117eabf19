/*
 * A drawer row that inflates item_option. On each bind it fills in the icon and title and colors
 * both with either the checked or the unchecked tint.
 */
package app.drawer;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Melbetor.Wallpaper.R;

/**
 * An icon and a title, tinted by whether the row is checked.
 */
public class SimpleItem extends DrawerItem {
    public final Drawable icon;
    public final String title;
    /**
     * The four tints are ARGB colors read again on every bind, so a change shows up at the next
     * rebind. Any tint left unset stays 0.
     */
    public int iconTint;
    public int selectedIconTint;
    public int textTint;
    public int selectedTextTint;

    public SimpleItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public DrawerAdapter.ViewHolder createViewHolder(ViewGroup parent) {
        return new DrawerAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_option, parent, false));
    }

    @Override
    public void bindViewHolder(DrawerAdapter.ViewHolder holder) {
        // Both views are looked up on every bind, so item_option must contain the icon and title
        // ids.
        ImageView iconView = holder.itemView.findViewById(R.id.icon);
        TextView titleView = holder.itemView.findViewById(R.id.title);
        iconView.setImageDrawable(icon);
        iconView.setColorFilter(checked ? selectedIconTint : iconTint);
        titleView.setText(title);
        titleView.setTextColor(checked ? selectedTextTint : textTint);
    }
}
