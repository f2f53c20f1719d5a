/*
 * Builds an alert dialog around a single EditText. When OK is pressed, it passes the trimmed text
 * to the listener set beforehand through setListener; Cancel only dismisses. Callers get an
 * instance through Companion.newInstance.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evuegpstracking.gps.R;

/**
 * Asks for an e-mail address and hands it to the listener (written from its callers: the status
 * report's e-mail action).
 */
public class EmailDialog extends DialogFragment {
    public static final Factory Companion = new Factory();

    /**
     * Held only in this field, not in the arguments or saved state. A dialog recreated by the
     * system therefore has no listener, and OK then just closes it.
     */
    private Listener listener;

    public static final class Factory {
        public EmailDialog newInstance() {
            return new EmailDialog();
        }
    }

    public interface Listener {
        void onComplete(String email);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.email)
                .setView(input)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    // No check on the address happens here. Blank input reaches the listener as an
                    // empty string, and surrounding spaces are removed first.
                    if (listener != null) listener.onComplete(input.getText().toString().trim());
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
