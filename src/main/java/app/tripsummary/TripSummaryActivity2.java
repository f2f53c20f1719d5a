/*
 * Base screen for trip summaries that connects a TripSummaryViewModel to a PrireNorAdapter.
 * onCreate obtains the view model, creates the adapter and only then starts observing, because the
 * observer and getViewModel both rely on those fields being set. State changes from the view model
 * drive the loading animation, push response data into the adapter, or hand failures to
 * handleApiError.
 */
package app.tripsummary;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.tripSummary.TripSummaryViewModel;

import java.util.List;

import app.base2.BaseActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;
import kotlin.Unit;

public abstract class TripSummaryActivity2 extends BaseActivity {
    private PrireNorAdapter adapter;
    /**
     * Set once in onCreate; reading it earlier through getViewModel throws
     * UninitializedPropertyAccessException.
     */
    public TripSummaryViewModel viewModel;

    private final void observeViewModel() {
        LiveData stateLiveData = getViewModel().getStateLiveData();
        // Reacts to each ViewModelsResponse: LOADING shows the loading animation, SUCCESS and
        // ERROR hide it first, and any other state is ignored.
        Function1 stateObserver = new Function1() {
            @Override
            public Object invoke(Object p0) {
                ViewModelsResponse response = (ViewModelsResponse) p0;
                State state = response.getState();
                switch (state) {
                    case LOADING:
                        TripSummaryActivity2.this.getLoadingAnimation().show();
                        break;
                    case SUCCESS: {
                        List list = null;
                        TripSummaryActivity2.this.getLoadingAnimation().hide();
                        ApiResponseModel apiResponseModel = (ApiResponseModel) response.getApiResponseModel();
                        if (apiResponseModel != null) {
                            // The response data is cast to a List; a missing response model passes
                            // null to setItems, which makes the adapter report zero rows.
                            list = (List) apiResponseModel.getData();
                        }
                        PrireNorAdapter prireNorAdapter = TripSummaryActivity2.this.getAdapter();
                        if (prireNorAdapter != null) {
                            prireNorAdapter.setItems(list);
                        }
                        RecyclerView.Adapter recyclerAdapter = TripSummaryActivity2.this.getAdapter();
                        // setItems does not refresh the list itself, so this full-data
                        // notification is what makes the new rows appear.
                        if (recyclerAdapter != null) {
                            recyclerAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                    case ERROR: {
                        TripSummaryActivity2.this.getLoadingAnimation().hide();
                        BaseActivity activity = TripSummaryActivity2.this;
                        ApiErrorModel apiErrorModel = response.getApiErrorModel();
                        // A missing error model still reaches handleApiError, with a null
                        // exception.
                        activity.handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                        break;
                    }
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
        };
        // Observing with this activity as the LifecycleOwner means updates arrive only while it is
        // started, and the observer is removed when it is destroyed.
        stateLiveData.observe(this, new ViewModelObserverWrapper(stateObserver));
    }

    public final PrireNorAdapter getAdapter() {
        return this.adapter;
    }

    public final TripSummaryViewModel getViewModel() {
        TripSummaryViewModel tripSummaryViewModel = this.viewModel;
        if (tripSummaryViewModel != null) {
            return tripSummaryViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setViewModel(TripSummaryViewModel tripSummaryViewModel) {
        Intrinsics.checkNotNullParameter(tripSummaryViewModel, "<set-?>");
        this.viewModel = tripSummaryViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider returns the same TripSummaryViewModel across configuration changes of
        // this activity.
        setViewModel((TripSummaryViewModel) new ViewModelProvider(this).get(TripSummaryViewModel.class));
        this.adapter = new PrireNorAdapter(this);
        observeViewModel();
    }

    /**
     * Adapts a Kotlin Function1 to a LiveData Observer by forwarding each value to invoke.
     */
    static final class ViewModelObserverWrapper implements Observer, FunctionAdapter {
        private final Function1 function;

        ViewModelObserverWrapper(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final void onChanged(Object obj) {
            this.function.invoke(obj);
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        /**
         * Two wrappers are equal when they wrap an equal function, and hashCode follows the
         * delegate, so LiveData sees re-wrapping the same function as the same observer.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof Observer) {
                if (obj instanceof FunctionAdapter) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }
}
