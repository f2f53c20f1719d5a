/*
 * Runs a support ticket conversation screen. onCreate reads the ticket id and source from intent
 * extras, picks the message adapter from the source, obtains the activity-scoped SupportViewModel
 * and subscribes to its ticket LiveData. Each emitted response moves the screen through loading,
 * success and error states and feeds messages into the adapter. In this file a load is requested
 * only by reloadTicket, which the options menu calls. The activity also listens for speech
 * recognition, turning the best result into input text and errors into short toasts.
 */
package app.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.TicketDescriptionData;
import com.renlavel.gps.tracker.model.TicketDetailData;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.support.SupportViewModel;
import com.renlavel.gps.tracker.util.AppConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.base2.BaseActivity;
import app.binding.TicketChatBinding;

public abstract class TicketChatActivity2 extends BaseActivity implements RecognitionListener {
    private TicketChatAdapter chatAdapter;
    public TicketChatBinding binding;
    public SupportViewModel viewModel;
    private String supportType;
    private String ticketId;

    private final void observeTicketDetail() {
        // The observer is tied to this activity's lifecycle, so it receives updates only while
        // started and is removed on destroy.
        LiveData ticketDetail = getViewModel().getTicketAttachments();
        final class TicketDetailCallback extends Lambda implements Function1 {
            TicketDetailCallback() {
                super(1);
            }

            public final void onResponse(ViewModelsResponse viewModelsResponse) {
                State state = viewModelsResponse.getState();
                switch (state) {
                    case LOADING:
                        TicketChatActivity2.this.getLoadingAnimation().show();
                        break;
                    case SUCCESS: {
                        // Messages stay null if the response, its data or its description list is
                        // missing. setMessages(null) then empties the adapter, because its item
                        // count falls back to 0.
                        List<TicketDescriptionData> messages = null;
                        TicketChatActivity2.this.getLoadingAnimation().hide();
                        TicketChatAdapter chatAdapter = TicketChatActivity2.this.getChatAdapter();
                        if (chatAdapter != null) {
                            ApiResponseModel apiResponseModel = (ApiResponseModel) viewModelsResponse.getApiResponseModel();
                            if (apiResponseModel != null) {
                                TicketDetailData data = (TicketDetailData) apiResponseModel.getData();
                                if (data != null) {
                                    messages = data.getTicketDescriptionData();
                                }
                            }
                            chatAdapter.setMessages(messages);
                        }
                        // Scrolls to the newest message, which is the last adapter position; for
                        // three messages that is position 2.
                        TicketChatActivity2.this.getBinding().chatList.smoothScrollToPosition(TicketChatActivity2.this.getChatAdapter().getItemCount() - 1);
                        break;
                    }
                    case ERROR: {
                        TicketChatActivity2.this.getLoadingAnimation().hide();
                        TicketChatActivity2 chatActivity2 = TicketChatActivity2.this;
                        ApiErrorModel apiErrorModel = viewModelsResponse.getApiErrorModel();
                        // A missing error model passes a null exception to handleApiError.
                        chatActivity2.handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public Object invoke(Object p1) {
                onResponse((ViewModelsResponse) p1);
                // Returns Unit because the Kotlin function type expects a value; FunctionObserver
                // ignores it.
                return Unit.INSTANCE;
            }
        }
        TicketDetailCallback callback = new TicketDetailCallback();
        // Wrapping the callback in FunctionObserver lets this Kotlin-style function act as a
        // LiveData Observer.
        ticketDetail.observe(this, new FunctionObserver(callback));
    }

    public final TicketChatAdapter getChatAdapter() {
        return this.chatAdapter;
    }

    /**
     * Throws UninitializedPropertyAccessException until setBinding has been called; the trailing
     * return null is never reached.
     */
    public final TicketChatBinding getBinding() {
        TicketChatBinding chatBinding = this.binding;
        if (chatBinding != null) {
            return chatBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Shows the loading animation at once, then asks for the ticket's data by the id taken from
     * the intent, which is null if that extra was absent.
     */
    public final void reloadTicket() {
        getLoadingAnimation().show();
        getViewModel().loadTicketAttachments(this.ticketId);
    }

    /**
     * Same contract as getBinding: it throws until setViewModel has run, which onCreate does.
     */
    public final SupportViewModel getViewModel() {
        SupportViewModel supportViewModel = this.viewModel;
        if (supportViewModel != null) {
            return supportViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");

        return null;
    }

    /**
     * Uses the ticket id read in onCreate, so a call before onCreate sends a null id.
     */
    public final void sendMessage(String str) {
        getViewModel().replyToTicket(this.ticketId, str);
    }

    public final void setBinding(TicketChatBinding chatBinding) {
        Intrinsics.checkNotNullParameter(chatBinding, "<set-?>");
        this.binding = chatBinding;
    }

    public final void setViewModel(SupportViewModel supportViewModel) {
        Intrinsics.checkNotNullParameter(supportViewModel, "<set-?>");
        this.viewModel = supportViewModel;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        AppConstants appConstants = AppConstants.instance;
        this.ticketId = intent.getStringExtra(appConstants.getTicketIdKey());
        this.supportType = getIntent().getStringExtra(appConstants.getFromKey());
        // A source of exactly "support" selects TicketReplyAdapter. Any other value, including a
        // missing extra, selects TicketChatAdapter2.
        this.chatAdapter = Intrinsics.areEqual(this.supportType, "support") ? new TicketReplyAdapter(this) : new TicketChatAdapter2(this);
        // A ViewModelProvider scoped to this activity returns the same SupportViewModel across
        // configuration changes.
        setViewModel((SupportViewModel) new ViewModelProvider(this).get(SupportViewModel.class));
        // Must run after chatAdapter is assigned, because the success branch reads it.
        observeTicketDetail();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ticket_chat_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        reloadTicket();
        return true;
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] bArr) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        String str;
        // Codes 1 through 9 each map to a fixed message; any other code shows the generic retry
        // prompt.
        switch (error) {
            case 1:
                str = "Network timeout";
                break;
            case 2:
                str = "Network error";
                break;
            case 3:
                str = "Audio recording error";
                break;
            case 4:
                str = "error from server";
                break;
            case 5:
                str = "Client side error";
                break;
            case 6:
                str = "No speech input";
                break;
            case 7:
                str = "No match";
                break;
            case 8:
                str = "RecognitionService busy";
                break;
            case 9:
                str = "Insufficient permissions";
                break;
            default:
                str = "Didn't understand, please try again.";
                break;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, str, 0).show();
    }

    @Override
    public void onEvent(int eventType, Bundle bundle) {
    }

    @Override
    public void onPartialResults(Bundle bundle) {
    }

    @Override
    public void onReadyForSpeech(Bundle bundle) {
    }

    @Override
    public void onResults(Bundle bundle) {
        // "results_recognition" is SpeechRecognizer.RESULTS_RECOGNITION. Only the first (best)
        // candidate is used, with a trailing space, so ["hi there","hi their"] gives "hi there ". A
        // missing list gives "".
        ArrayList<String> stringArrayList = bundle != null ? bundle.getStringArrayList("results_recognition") : null;
        String str = "";
        if (stringArrayList != null) {
            Iterator<String> it = stringArrayList.iterator();
            if (it.hasNext()) {
                str = str + it.next() + " ";
            }
        }
        getBinding().messageInput.setText(str);
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }
}
