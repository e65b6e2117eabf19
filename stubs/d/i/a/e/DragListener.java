/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a.e;

/**
 * Hears the drawer's openness, from 0 (closed) to 1 (open).
 */
public interface DragListener {
    void onDrag(float progress);
}
