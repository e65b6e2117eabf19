/*
 * Stand-in for a bottom sheet library that is not served, under the names the app uses.
 */
package d.d.a.a.d;

/**
 * A row of the sheet.
 */
public interface BottomSheetItem {
    String getTitle();
}
