package app.dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that dismisses the dialog given at construction, whichever view was clicked.
 */
public class DismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
