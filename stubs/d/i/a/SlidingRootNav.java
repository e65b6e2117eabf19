/*
 * Stand-in for a sliding root drawer library that is not served, under the names the app uses.
 */
package d.i.a;

/**
 * The drawer as the activity sees it.
 */
public interface SlidingRootNav {
    /**
     * Moves the menu to the given openness: 0 is closed and 1 is open.
     */
    void changeMenuVisibility(boolean animated, float offset);
}
