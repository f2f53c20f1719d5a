/*
 * Shows the client's email and one or two phone numbers, and dials a number when it is tapped.
 * onCreate sets up the toolbar and registers this activity as the click listener for the call
 * button and both number views. It then parses the stored client JSON with Gson and fills the
 * views. onClick copies the tapped number's text into selectedNumber, and dialSelectedNumber hands
 * that text to makeACall from the base activity.
 */
package com.renlavel.gps.tracker.view;

import android.os.Bundle;
import android.view.View;

import com.evuegpstracking.gps.R;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.model.UserClientData;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.base2.BaseActivity;
import app.binding.ContactUsBinding;

public final class ContactUsActivity extends BaseActivity implements View.OnClickListener {
    public ContactUsBinding binding;
    /**
     * Written by onClick just before each dial, so it always holds the number that was tapped
     * last.
     */
    private String selectedNumber = "";

    public final ContactUsBinding getBinding() {
        return binding;
    }

    public final void setBinding(ContactUsBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // The call button dials whatever text the first number view shows, because in the
        // single-number layout that view holds the whole stored string.
        if (id == R.id.contact_call_btn || id == R.id.contact_attendent_no1)
            selectedNumber = binding.contactAttendentNo1.getText().toString();
        else if (id == R.id.contact_attendent_no2)
            selectedNumber = binding.contactAttendentNo2.getText().toString();
        else
            return;
        // Reached only for the three registered views; any other id returned above without
        // dialing.
        dialSelectedNumber();
    }

    private void setClickListeners() {
        binding.contactCallBtn.setOnClickListener(this);
        binding.contactAttendentNo1.setOnClickListener(this);
        binding.contactAttendentNo2.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContactUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        setClickListeners();

        // The client record is parsed from the JSON string that
        // PrefUtils.Companion.getClientDetail() returns.
        UserClientData clientObj = new Gson().fromJson(
                PrefUtils.Companion.getClientDetail(),
                UserClientData.class
        );
        binding.contactEmailAddress.setText(clientObj.getEmail());
        String phoneNo = clientObj.getPhoneNo();
        // Several numbers may be stored separated by '/' or ','
        String[] contactNumbers = phoneNo != null ? phoneNo.split("[/,]") : null;

        // Example: "111/222,333" splits into three parts, so the call button is hidden, "111" and
        // "222" are shown and the third part matches no case. A null phone or one with no
        // separator gives a count of 0 or 1 and takes the else branch.
        if ((contactNumbers != null ? contactNumbers.length : 0) > 1) {
            binding.contactCallBtn.setVisibility(View.GONE);
            for (int index = 0; index < contactNumbers.length; index++) {
                switch (index) {
                    case 0:
                        binding.contactAttendentNo1.setText(contactNumbers[0]);
                        break;
                    case 1:
                        binding.contactAttendentNo2.setVisibility(View.VISIBLE);
                        binding.contactNumbersSpace.setVisibility(View.VISIBLE);
                        binding.contactAttendentNo2.setText(contactNumbers[1]);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // In this branch the first view shows the unsplit string, which may be null when no
            // phone is stored.
            binding.contactCallBtn.setVisibility(View.VISIBLE);
            binding.contactAttendentNo1.setText(clientObj.getPhoneNo());
        }

    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.contact_us_title));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.myToolbar.setNavigationIcon(R.drawable.back_action);
        binding.toolbar.myToolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Public, so other code can dial the last selected number without going through a click.
     */
    public final void dialSelectedNumber() {
        makeACall(selectedNumber);
    }
}
