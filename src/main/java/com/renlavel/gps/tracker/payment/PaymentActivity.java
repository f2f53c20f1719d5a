/*
 * Runs a Razorpay checkout for an order whose details arrive as one Base64 string extra, then
 * reports the result to the backend and shows it on screen. onCreate decodes the extra and splits
 * it on '&' into detailArray. It then sets up a Checkout with the key at index 4 and opens it
 * through startCheckout. Razorpay calls back into onPaymentSuccess or onPaymentError, and both may
 * call sendPaymentSignature, which submits ids and the signature through PaymentViewModel.
 * observePaymentResult turns the view model's LiveData states into loader visibility and toasts.
 * The view model is set in onCreate before any of these run.
 */
package com.renlavel.gps.tracker.payment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.evuegpstracking.gps.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.PaymentSignatureRequestModal;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.AppLogger;

import app.binding.ActivityPaymentBinding;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;

import org.json.JSONObject;

/**
 * Razorpay delivers checkout results to onPaymentSuccess and onPaymentError because the activity
 * implements PaymentResultWithDataListener.
 */
public final class PaymentActivity extends PaymentBaseActivity implements PaymentResultWithDataListener {
    /**
     * Holds the raw Base64 extra, and onCreate then overwrites it with the UTF-8 decoded text. It
     * stays null when the intent has no "paymentDetailData" extra.
     */
    private String paymentDetailData;
    public byte[] decodedBytes;
    public String[] detailArray;
    private Checkout checkout;
    public ActivityPaymentBinding binding;
    /**
     * Kotlin-style lateinit accessor: throwUninitializedPropertyAccessException always throws, so
     * the return null is never reached, and reading before onCreate's setBinding fails.
     */
    public final ActivityPaymentBinding getBinding() {
        ActivityPaymentBinding localActivityPaymentBinding = this.binding;
        if (localActivityPaymentBinding != null) {
            return localActivityPaymentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ActivityPaymentBinding activityPaymentBinding) {
        Intrinsics.checkNotNullParameter(activityPaymentBinding, "<set-?>");
        this.binding = activityPaymentBinding;
    }

    public final byte[] getDecodedBytes() {
        byte[] localByteArray = this.decodedBytes;
        if (localByteArray != null) {
            return localByteArray;
        }
        Intrinsics.throwUninitializedPropertyAccessException("decodedString");
        return null;
    }

    public final void setDecodedBytes(byte[] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "<set-?>");
        this.decodedBytes = byteArray;
    }

    /**
     * Fields split from the decoded extra, read here as 0 amount, 1 name, 2 description, 3 order
     * id, 4 key id, 5 account id. It stays unset when the extra is missing, and then this getter
     * throws.
     */
    public final String[] getDetailArray() {
        String[] localStringArray = this.detailArray;
        if (localStringArray != null) {
            return localStringArray;
        }
        Intrinsics.throwUninitializedPropertyAccessException("detailArray");
        return null;
    }

    public final void setDetailArray(String[] stringArray) {
        Intrinsics.checkNotNullParameter(stringArray, "<set-?>");
        this.detailArray = stringArray;
    }


    /**
     * Builds the checkout options from detailArray, so it needs at least six fields. Any exception
     * here, such as a JSONException or an index past the end of a short array, is caught and shown
     * as a toast.
     */
    public final void startCheckout() {
        try {
            JSONObject options = new JSONObject();
            // For a decoded string "X&Y&Z&O&K&A", amount is "X", name "Y", description "Z",
            // order_id "O" and account_id "A", while onCreate uses "K" as the key id. The amount
            // is passed as the text it arrived as, not parsed.
            options.put("amount", getDetailArray()[0]);
            options.put("name", getDetailArray()[1]);
            options.put("description", getDetailArray()[2]);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            options.put("order_id", getDetailArray()[3]);
            options.put("account_id", getDetailArray()[5]);

            //submit to razor pay
            if (checkout != null) {
                // checkout is only created in onCreate after a decode, so before that the guard
                // means nothing opens.
                checkout.open(this,options);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Set in onCreate from ViewModelProvider, which goes through the Hilt-aware default factory of
     * PaymentBaseActivity.
     */
    public PaymentViewModel viewModel;

    public final PaymentViewModel getViewModel() {
        PaymentViewModel localPaymentViewModel = this.viewModel;
        if (localPaymentViewModel != null) {
            return localPaymentViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setViewModel(PaymentViewModel paymentViewModel) {
        Intrinsics.checkNotNullParameter(paymentViewModel, "<set-?>");
        this.viewModel = paymentViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPaymentBinding localActivityPaymentBinding = ActivityPaymentBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(localActivityPaymentBinding, "inflate(layoutInflater)");
        setBinding(localActivityPaymentBinding);
        setContentView(getBinding().getRoot());
        // A missing extra leaves this null and takes the toast branch below, so detailArray and
        // checkout stay unset.
        paymentDetailData = getIntent().getStringExtra("paymentDetailData");
        // Must come after setBinding, because setupToolbar reads the toolbar from the binding.
        setupToolbar();

        // Obtained before the decode branch so the observer and the Razorpay callbacks always have
        // a view model.
        setViewModel((PaymentViewModel) new ViewModelProvider(this).get(PaymentViewModel.class));

                if (paymentDetailData != null) {
                    // The decoded bytes are kept in decodedBytes and then read back as UTF-8 text
                    // to replace paymentDetailData.
                    byte[] decodedString = Base64.decode(paymentDetailData, Base64.DEFAULT);
                    Intrinsics.checkNotNullExpressionValue(decodedString, "decode(paymentDetailData, Base64.DEFAULT)");
                    setDecodedBytes(decodedString);
                    paymentDetailData = new String(getDecodedBytes(), Charsets.UTF_8);
                    AppLogger.INSTANCE.logError("PaymentDetailData--------" + paymentDetailData);
                    String str = paymentDetailData;
                    if (str != null) {
                        // The decoded data is a list of '&'-separated payment fields
                        Collection collection = new Regex("&").split(str, 0);
                        if (collection != null) {
                            // Copies the split list into a String[] so the fields can be read by
                            // index.
                            String[] mArrayAll = (String[]) collection.toArray(new String[0]);
                            if (mArrayAll != null) {
                                setDetailArray(mArrayAll);
                            }
                        }
                    }
                    for (String data : getDetailArray()) {
                        AppLogger.INSTANCE.logError("data---------------" + data);
                    }

                    // Preloads Razorpay, then creates the Checkout and sets the key id from field
                    // 4 before startCheckout opens it.
                    Checkout.preload(this);
                    checkout = new Checkout();
                    checkout.setKeyID(getDetailArray()[4]);
                    startCheckout();
                } else {
                    Toast.makeText(this, "payment Detail Data not found", Toast.LENGTH_SHORT).show();
                }

        // Attached on every onCreate, including when the extra is missing. It is bound to this
        // activity's lifecycle.
        observePaymentResult();

    }


    /**
     * Only codes 0, 2 and 3 change anything, and any other code returns with no feedback. Code 3
     * also submits paymentData's payment id and signature, as onPaymentSuccess does.
     */
    @Override
    public void onPaymentError(int errorCode, String s, PaymentData paymentData) {
        // These checks throw if Razorpay passes a null message or null paymentData.
        Intrinsics.checkNotNullParameter(s, "s");
        Intrinsics.checkNotNullParameter(paymentData, "paymentData");
                    switch (errorCode) {
                        case 0:/*Payment cancelled by user*/
                            getBinding().statusText.setText(R.string.payment_cancelled);
                            getBinding().statusImage.setImageResource(R.drawable.payment_cancel);
                            // Only cancellation hides the details panel; the other codes leave the
                            // layout as it was.
                            getBinding().detailsView.setVisibility(View.GONE);

                            Toast.makeText(this,"Payment Cancelled",Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(this,"Network Error",Toast.LENGTH_SHORT).show();
                            break;
                        case 3: //Payment already done with the same order id
                            Toast.makeText(this,"Payment Already done for this order",Toast.LENGTH_SHORT).show();
                            sendPaymentSignature(paymentData);
                            break;
                    }


    }

    /**
     * Submits the signature first, which shows the loader and starts the view model call, then
     * switches the screen to the success state. For example, order id "O" is shown as "OrderID :
     * O".
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        Intrinsics.checkNotNullParameter(s, "s");
        Intrinsics.checkNotNullParameter(paymentData, "paymentData");
        sendPaymentSignature(paymentData);
        getBinding().statusText.setText(R.string.payment_successful);
        getBinding().statusImage.setImageResource(R.drawable.payment_success);
        getBinding().paymentText1.setText(R.string.payment_text1);
        getBinding().paymentText2.setText(R.string.payment_text2);
        getBinding().orderIdText.setText("OrderID : " + paymentData.getOrderId());
    }

    /**
     * Takes the order and account ids from detailArray fields 3 and 5, and the payment id and
     * signature from data. The loader shown here is hidden by observePaymentResult on SUCCESS or
     * ERROR.
     */
    private void sendPaymentSignature(final PaymentData data) {
        PaymentSignatureRequestModal paymentSignatureRequestModal = new PaymentSignatureRequestModal();
        paymentSignatureRequestModal.setOrderId(getDetailArray()[3]);
        paymentSignatureRequestModal.setAccountId(getDetailArray()[5]);
        paymentSignatureRequestModal.setRazorpayPaymentId(data.getPaymentId());
        paymentSignatureRequestModal.setRazorpaySignature(data.getSignature());
        getLoadingAnimation().show();
        getViewModel().submitPayment(paymentSignatureRequestModal);
    }

    private void observePaymentResult() {
        // PaymentActivityObserver bridges the raw LiveData and the Function1: its onChanged
        // forwards each posted value to handleResponse.
        LiveData liveData = this.getViewModel().getPaymentState();
        PaymentActivityObserver paymentActivityObserver = new PaymentActivityObserver(new Function1() {
            public final void handleResponse(ViewModelsResponse response) {

                switch (response.getState()) {
                    case LOADING:
                        getLoadingAnimation().show();
                        // Handle loading state
                        break;
                    case SUCCESS:
                        getLoadingAnimation().hide();
                        Object paymentDetail=null;
                        // Handle success state
                        ApiResponseModel apilog = (ApiResponseModel) response.getApiResponseModel();
                        // The if guards only the assignment, so the toast check below also runs
                        // when apilog is null.
                        if(apilog!=null)
                           paymentDetail = apilog.getData();
                           // Shows "done" only when the data prints as exactly "true", as
                           // Boolean.TRUE or the string "true" do. A null paymentDetail gives
                           // String.valueOf(null) = "null", so it shows "not done".
                           if(String.valueOf(paymentDetail).equals("true"))
                               Toast.makeText(PaymentActivity.this, (CharSequence) "done", Toast.LENGTH_SHORT).show();
                           else Toast.makeText(PaymentActivity.this, (CharSequence) "not done", Toast.LENGTH_SHORT).show();
                        break;
                    case ERROR:
                        // Handle error state
                        getLoadingAnimation().hide();
                        ApiErrorModel apiErrorModel = response.getApiErrorModel();
                        // The inherited handleApiError receives null when the response carries no
                        // error model.
                        handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                        break;
                }
            }

            @Override
            public Object invoke(Object o) {
                // The cast assumes the LiveData only posts ViewModelsResponse objects, and Unit is
                // returned to satisfy Function1.
                handleResponse((ViewModelsResponse) o);
                return Unit.INSTANCE;
            }
        });
        // LiveData delivers only while this activity is started and drops the observer when it is
        // destroyed.
        liveData.observe(this, paymentActivityObserver);
    }

    private void setupToolbar() {
        // The binding's toolbar becomes the action bar before its title and up arrow are set. A
        // navigation click finishes the activity through onToolbarNavigationClick.
        setSupportActionBar(getBinding().toolbar);
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.payment));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbar.setNavigationIcon(R.drawable.back_action);
        getBinding().toolbar.setNavigationOnClickListener(view -> onToolbarNavigationClick(this, view));
    }

    /**
     * Static target of the toolbar lambda; it finishes the given activity, and the view argument
     * is unused.
     */
    private static final void onToolbarNavigationClick(PaymentActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }
}
