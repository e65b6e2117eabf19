/*
 * An AlertDialog with a message and two buttons. OK hands this dialog to the callback; Cancel has
 * no listener of its own.
 */
package c.a.a;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks to confirm: the confirm button calls the callback, the cancel button only closes.
 */
public class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Context context, String message, final OnConfirmListener callback) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callback receives the dialog itself, so it can use the dialog's context or
                // close it.
                callback.onConfirm(ConfirmDialog.this);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    public interface OnConfirmListener {
        void onConfirm(ConfirmDialog dialog);
    }
}
