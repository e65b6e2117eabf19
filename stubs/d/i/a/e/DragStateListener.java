/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a.e;

/**
 * Hears a drag's start and its end.
 */
public interface DragStateListener {
    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
