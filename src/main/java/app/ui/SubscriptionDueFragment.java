/*
 * Builds the message dialog and switches it to exit mode once onSubscriptionsClosed is called.
 * After that, the close button closes the app's activities in this task instead of dismissing the
 * dialog. Every dismissal is also passed to the base class's listener when one is set.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evuegpstracking.gps.R;

/**
 * Lists the subscription messages. While any subscription is closed (whatever follows it in the
 * list) the dialog can't be dismissed and its Exit button closes the app; otherwise the button
 * dismisses it.
 */
public final class SubscriptionDueFragment extends SubscriptionFragment {
    private Button closeButton;
    /**
     * False until onSubscriptionsClosed runs; it is read on each click, so a switch after the view
     * is built still takes effect.
     */
    private boolean exitApp;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscription_dialog, container, false);
        closeButton = view.findViewById(R.id.btn_subscription_close);
        closeButton.setOnClickListener(v -> {
            if (exitApp) {
                // finishAffinity closes this activity and every activity below it in the same
                // task.
                requireActivity().finishAffinity();
            } else {
                dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.tv_subscription_message)).setText(getMessagesText());
        return view;
    }

    @Override
    public void onSubscriptionsClosed() {
        // closeButton is assigned in onCreateView, so calling this before the view exists throws
        // NullPointerException.
        closeButton.setText(R.string.subscription_exit);
        exitApp = true;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; when it is null the callback is skipped.
        if (getListener() != null) {
            getListener().onDismiss();
        }
    }
}
