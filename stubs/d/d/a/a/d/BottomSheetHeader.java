/*
 * Stand-in for a bottom sheet library that is not served, under the names the app uses.
 */
package d.d.a.a.d;

/**
 * A header row; a text colour of 0 keeps the view's own.
 */
public class BottomSheetHeader implements BottomSheetItem {
    public final String title;
    public final int textColor;

    public BottomSheetHeader(String title, int textColor) {
        this.title = title;
        this.textColor = textColor;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
