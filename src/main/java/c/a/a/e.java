package c.a.a;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks to confirm: the confirm button calls the callback, the cancel button only closes.
 */
public class e extends AlertDialog {

    public e(Context context, String message, final c_2 callback) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.a(e.this);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    public interface c_2 {
        void a(e dialog);
    }
}
