/*
 * A plain dialog built in code, with cancel and OK buttons side by side in a LinearLayout. Each
 * button dismisses the dialog before calling its callback method.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class ConfirmDialog extends Dialog {
    public interface DialogCallback {
        void onCancel();

        void onConfirm();
    }

    public final Button cancelButton;
    public final Button confirmButton;

    public ConfirmDialog(Context context, DialogCallback callback) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        cancelButton = new Button(context);
        // The labels are the platform's own cancel and OK strings, so they follow the device
        // language.
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(v -> { dismiss(); callback.onCancel(); });
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(v -> { dismiss(); callback.onConfirm(); });
        layout.addView(cancelButton);
        layout.addView(confirmButton);
        setContentView(layout);
    }
}
