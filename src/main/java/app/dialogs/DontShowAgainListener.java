package app.dialogs;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Click handler that stores the "dontshowagain" flag as true and then dismisses the dialog.
 */
public class DontShowAgainListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    public DontShowAgainListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // commit() writes synchronously. With a null editor the flag is skipped, but the dialog
        // still closes.
        if (this.editor != null) {
            this.editor.putBoolean("dontshowagain", true);
            this.editor.commit();
        }
        this.dialog.dismiss();
    }
}
