/*
 * Base class for every drawer row: a subclass makes and fills its view, and reads checked, which
 * DrawerAdapter.setSelected sets, while it binds.
 */
package app.drawer;

import android.view.ViewGroup;

/**
 * A row of the drawer's list.
 */
public abstract class DrawerItem {
    public boolean checked;

    public abstract DrawerAdapter.ViewHolder createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(DrawerAdapter.ViewHolder holder);

    public boolean isSelectable() {
        return true;
    }
}
