/*
 * Shows one announcement as a dialog and reacts to the user's choice. The factory puts the
 * announcement into the fragment arguments under "announceData". onViewCreated reads it back and
 * picks which views to show and what text to use from the message type. Click and check listeners
 * then act on the same stored announcement: they start the payment or profile screen, report a
 * closed payment-success message through the inherited view model, or add or remove the
 * announcement id in the "don't show again" set kept in PrefUtils.
 */
package app.announcement;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.binding.AnnouncementDialogBinding;

import com.squareup.picasso.Picasso;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel;
import com.renlavel.gps.tracker.enums.MessageTypes;
import com.renlavel.gps.tracker.model.AnnouncementAllocationDetailData;
import com.renlavel.gps.tracker.payment.PaymentActivity;
import com.renlavel.gps.tracker.profile.ProfileActivity;
import com.renlavel.gps.tracker.util.EncodedPayload;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The announcementData field is filled only in onViewCreated, and each handler reads it from
 * there, so every handler allows for it being null.
 */
public final class AnnouncementDialogFragment extends AnnouncementFragment {
    public static final Factory FACTORY = new Factory();
    public AnnouncementDialogBinding binding;
    private AnnouncementAllocationDetailData announcementData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in the public field so that onViewCreated and the static click
        // helpers can reach views through getBinding. The binding's root is returned as the
        // fragment's view.
        AnnouncementDialogBinding bind = AnnouncementDialogBinding.bind(inflater.inflate(com.evuegpstracking.gps.R.layout.annoucement_layout, container, true));
        setBinding(bind);
        LinearLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(17170445);
            }
        }
        Bundle arguments = getArguments();
        // From SDK 33 the typed getParcelable overload is used and older versions use the untyped
        // one. Both give null when there are no arguments. The key must match the one written in
        // Factory.newInstance.
        Object obj = Build.VERSION.SDK_INT >= 33 ? arguments == null ? null : arguments.getParcelable("announceData", AnnouncementAllocationDetailData.class) : arguments == null ? null : arguments.getParcelable("announceData");
        AnnouncementAllocationDetailData announcementParcelableData = (AnnouncementAllocationDetailData) obj;
        this.announcementData = announcementParcelableData;
        // The checkbox is hidden only when data exists and the option is off. With no data it
        // stays as the layout declares it.
        if (announcementParcelableData != null && !announcementParcelableData.isDontShowAgainOption()) {
            getBinding().chboxDontShowAgain.setVisibility(View.GONE);
        }
        AnnouncementAllocationDetailData profileData = this.announcementData;
        // A profile-view announcement relabels the close button, and onCloseClick then opens
        // ProfileActivity before dismissing.
        if (profileData != null && profileData.isMyProfileView()) {
            getBinding().btnAnnounceClose.setText(getResources().getString(com.evuegpstracking.gps.R.string.view_profile));
        }

        getBinding().tvAnnouncementTitle.setText(this.announcementData != null ? this.announcementData.getMessageTitle() : null);

        AnnouncementAllocationDetailData typeData = this.announcementData;
        MessageTypes messageType = typeData != null ? typeData.getMessageType() : null;
        // When the type is null, none of the message views are changed here. Only RAZORPAY_MODE
        // reveals the pay button; the other four cases reveal the close button instead.
        if (messageType != null) {
            switch (messageType) {
                case TEXT:
                    getBinding().btnAnnounceClose.setVisibility(View.VISIBLE);
                    getBinding().tvTextMessage.setVisibility(View.VISIBLE);

                    AnnouncementAllocationDetailData textData = this.announcementData;
                    String msg = textData != null ? textData.getMessageBody() : null;
                    if (msg != null) {
                        // The body is treated as HTML and rendered in compact mode, so markup in
                        // the message shows as formatting.
                        getBinding().tvTextMessage.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT));
                    }
                    break;
                case IMAGE:
                    getBinding().btnAnnounceClose.setVisibility(View.VISIBLE);
                    getBinding().ivAnnouncement.setVisibility(View.VISIBLE);
                    Picasso picasso = Picasso.get();
                    AnnouncementAllocationDetailData imageData = this.announcementData;
                    // Picasso loads the image asynchronously, so the view can be empty for a
                    // moment after it becomes visible.
                    picasso.load(imageData != null ? imageData.getMessageImage() : null).into(getBinding().ivAnnouncement);
                    break;
                case RAZORPAY_MODE:
                    getBinding().btnPayment.setVisibility(View.VISIBLE);
                    getBinding().tvTextMessage.setVisibility(View.VISIBLE);
                    // The text here is fixed, and the body is not shown. The body is only passed
                    // on to PaymentActivity when the pay button is tapped.
                    getBinding().tvTextMessage.setText("Your Payment is Due. Click on Pay now to Complete your Dues.");
                    break;
                case OTHER_MODE:
                    getBinding().btnAnnounceClose.setVisibility(View.VISIBLE);
                    getBinding().tvTextMessage.setVisibility(View.VISIBLE);
                    getBinding().tvTextMessage.setText("Your payment is due. Please complete your dues.");
                    break;
                case PAYMENT_SUCCESS:
                    getBinding().btnAnnounceClose.setVisibility(View.VISIBLE);
                    getBinding().tvTextMessage.setVisibility(View.VISIBLE);

                    // The confirmation is a fixed prefix followed by the first part of an
                    // EncodedPayload built from the message body.
                    StringBuilder append = new StringBuilder("We have received your payment of ");
                    AnnouncementAllocationDetailData paymentData = this.announcementData;
                    String messageBody = paymentData != null ? paymentData.getMessageBody() : null;
                    EncodedPayload encodedPayload = messageBody != null ? new EncodedPayload(messageBody) : null;
                    getBinding().tvTextMessage.setText(append.append(encodedPayload != null ? encodedPayload.getFirstPart() : null).toString());
                    break;
            }
        }
        // Each listener passes the fragment explicitly to a static helper, and the helper reads
        // the announcement and the view model from it.
        getBinding().btnPayment.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AnnouncementDialogFragment.onPayClick(AnnouncementDialogFragment.this, view);
            }
        });
        getBinding().btnAnnounceClose.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AnnouncementDialogFragment.onCloseClick(AnnouncementDialogFragment.this, view);
            }
        });
        getBinding().chboxDontShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                AnnouncementDialogFragment.onCheckedChanged(AnnouncementDialogFragment.this, compoundButton, z);
            }
        });
    }

    /**
     * The dialog is dismissed first, then PaymentActivity starts with the raw message body as the
     * "paymentDetailData" extra.
     */
    private static final void onPayClick(AnnouncementDialogFragment announcementDialogFragment, View view) {
        announcementDialogFragment.dismiss();
        Intent intent = new Intent(announcementDialogFragment.getActivity(), PaymentActivity.class);
        AnnouncementAllocationDetailData announcementAllocationDetailData = announcementDialogFragment.announcementData;
        intent.putExtra("paymentDetailData", announcementAllocationDetailData == null ? null : announcementAllocationDetailData.getMessageBody());
        announcementDialogFragment.startActivity(intent);
    }

    /**
     * The steps run in a fixed order: open the profile if asked, report a payment-success close,
     * then dismiss. The result of loadTransporterAnnouncements comes back through the observer set
     * up in AnnouncementFragment.
     */
    private static final void onCloseClick(AnnouncementDialogFragment announcementDialogFragment, View view) {
        AnnouncementAllocationDetailData announcementAllocationDetailData = announcementDialogFragment.announcementData;
        if (announcementAllocationDetailData != null && announcementAllocationDetailData.isMyProfileView()) {
            announcementDialogFragment.startActivity(new Intent(announcementDialogFragment.getActivity(), ProfileActivity.class));
        }
        AnnouncementAllocationDetailData typeData = announcementDialogFragment.announcementData;
        MessageTypes messageType = typeData != null ? typeData.getMessageType() : null;
        // A payment-success announcement is reported back by its id when closed
        if (messageType == MessageTypes.PAYMENT_SUCCESS) {
            AnnouncementViewModel model = announcementDialogFragment.getViewModel();
            AnnouncementAllocationDetailData paymentData = announcementDialogFragment.announcementData;
            model.loadTransporterAnnouncements(paymentData != null ? paymentData.getId() : null);
        }
        announcementDialogFragment.dismiss();
    }

    /**
     * Reads the checkbox directly instead of isChecked; both carry the same state here. Checking
     * adds this announcement's id to the stored id set, unchecking removes it; the set is written
     * back either way.
     */
    private static final void onCheckedChanged(AnnouncementDialogFragment announcementDialogFragment, CompoundButton compoundButton, boolean isChecked) {
        Set<String> announcementsIds = PrefUtils.Companion.getAnnouncementsIds();
        // A missing stored set starts empty. The stored set is copied: SharedPreferences keeps a
        // changed set only when a new instance is put back.
        Set<String> announcementIdsSet = announcementsIds == null ? new HashSet<>() : new HashSet<>(announcementsIds);
        if (announcementDialogFragment.getBinding().chboxDontShowAgain.isChecked()) {
            Set<String> updatedIds = announcementIdsSet;
            AnnouncementAllocationDetailData announcementAllocationDetailData = announcementDialogFragment.announcementData;
            // The id is stored in its String.valueOf form, so the stored set holds strings only.
            updatedIds.add(String.valueOf(announcementAllocationDetailData != null ? announcementAllocationDetailData.getId() : null));
            PrefUtils.Companion.setAnnouncementsIds(announcementIdsSet);
            return;
        }
        Set<String> remainingIds = announcementIdsSet;
        AnnouncementAllocationDetailData removedData = announcementDialogFragment.announcementData;
        // Removing an id that is not in the set leaves the set unchanged, but the set is still
        // written back.
        remainingIds.remove(removedData != null ? removedData.getId() : null);
        PrefUtils.Companion.setAnnouncementsIds(remainingIds);
    }

    /**
     * This returns null until onCreateView has called setBinding.
     */
    public final AnnouncementDialogBinding getBinding() {
        return binding;
    }

    public final void setBinding(AnnouncementDialogBinding announcementDialogBinding) {
        binding = announcementDialogBinding;
    }

    /**
     * The constructor is private, so FACTORY is the only instance. newInstance passes the data
     * through fragment arguments, which the framework restores when the fragment is recreated.
     */
    public static final class Factory {
        private Factory() {
        }

        public final AnnouncementDialogFragment newInstance(AnnouncementAllocationDetailData announcementData) {
            AnnouncementDialogFragment dialogItem = new AnnouncementDialogFragment();
            Bundle args = new Bundle();
            args.putParcelable("announceData", announcementData);
            dialogItem.setArguments(args);
            return dialogItem;
        }
    }
}
