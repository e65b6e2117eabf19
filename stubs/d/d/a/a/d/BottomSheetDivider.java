/*
 * Stand-in for a bottom sheet library that is not served, under the names the app uses.
 */
package d.d.a.a.d;

/**
 * A divider row.
 */
public class BottomSheetDivider implements BottomSheetItem {
    public final int background;

    public BottomSheetDivider(int background) {
        this.background = background;
    }

    @Override
    public String getTitle() {
        return "";
    }
}
