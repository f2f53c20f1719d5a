/*
 * Parses a subscription list out of a JSON fragment argument and turns it into message text.
 * getMessagesText joins every model's message and flags the dialog when a model reports that the
 * application is closed. isApplicationClosed reflects only the last call to getMessagesText.
 */
package app.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.SubscriptionDataModels;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class SubscriptionFragment extends DialogFragment {


    @Nullable
    private ArrayList subscriptionDataModels;

    private boolean applicationClosed;

    @Nullable
    private DismissListener listener;

    public interface DismissListener {
        void onDismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String subscritionJson = requireArguments().getString("subscriptionJson");
        // requireArguments throws if no arguments were set, and the list stays null if the parsed
        // response holds none, in which case getMessagesText returns an empty string.
        subscriptionDataModels = ((ApiResponseModel) (new Gson()).fromJson(subscritionJson, ApiResponseModel.class)).getSubscriptionDataModels();
    }

    public abstract void onSubscriptionsClosed();

    @NonNull
    public final String getMessagesText() {
        StringBuilder stringBuilder = new StringBuilder();
        Iterable models = this.subscriptionDataModels;
        if (models != null) {
            Iterator iterator = models.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                // A null element appends the text "null" followed by a newline and counts as not
                // closed.
                SubscriptionDataModels model = (SubscriptionDataModels) element;

                stringBuilder.append(model != null ? model.getMessage() : null).append("\n");
                boolean closed = model != null && model.isApplicationClosed();
                // The flag follows only the last model, but the non-cancelable state and the
                // subclass callback are never undone: for [closed, open] the flag ends false while
                // the dialog stays non-cancelable and onSubscriptionsClosed has run once.
                if (closed) {
                    this.applicationClosed = true;
                    this.setCancelable(false);
                    this.onSubscriptionsClosed();
                } else {
                    this.applicationClosed = false;
                }

            }
        }

        String text = stringBuilder.toString();
        return text;
    }

    @Nullable
    public final DismissListener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable DismissListener dismissListener) {
        this.listener = dismissListener;
    }

    /**
     * This stays false until getMessagesText has run.
     */
    public final boolean isApplicationClosed() {
        return this.applicationClosed;
    }


}
