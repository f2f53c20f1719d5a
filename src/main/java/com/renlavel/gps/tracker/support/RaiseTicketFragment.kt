/*
 * Lets the user compose a support ticket and hands the finished ticket to the hosting activity
 * through TicketSubmitListener. onCreate reads the ticket-type map from preferences and starts
 * observing the profile state, and onViewCreated then requests the profile and fills the
 * dropdowns. The profile that arrives is kept in profileData, which the submit handler reads for
 * the contact phone and email. A ticket is handed on only when both contact fields and the
 * description are non-empty, and the fragment dismisses itself after handing it over.
 */
package com.renlavel.gps.tracker.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.TicketType
import app.base2.BaseActivity
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.MyProfileData
import com.renlavel.gps.tracker.model.TicketDetailData
import com.renlavel.gps.tracker.profile.ProfileActivity
import com.renlavel.gps.tracker.profile.ProfileViewModel
import com.renlavel.gps.tracker.util.LoadingOverlay
import com.renlavel.gps.tracker.util.PrefUtils
import databinding.RaiseTicketBinding

class RaiseTicketFragment : HiltFragment() {

    lateinit var binding: RaiseTicketBinding

    private var listener: TicketSubmitListener? = null
    private var ticketTypeMap: Map<String, String>? = null
    private var progressDialog: LoadingOverlay? = null
    private var profileData: MyProfileData? = null
    private var mobileNumbers: Set<String?>? = null
    private var emailIds: Set<String?>? = null

    lateinit var viewModel: ProfileViewModel

    // Interface to communicate data
    interface TicketSubmitListener {
        fun submitTicket(data: TicketDetailData?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement TicketSubmitListener; any other host makes this cast throw a
        // ClassCastException while the fragment attaches.
        listener = context as TicketSubmitListener  // Attach interface
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.raise_ticket_dialog_layout, container, false)
        binding = RaiseTicketBinding.bind(view)
        // The overlay exists only from here on, so every call on it elsewhere goes through ?. and
        // does nothing when a profile state arrives before the view is created.
        progressDialog = LoadingOverlay(activity, binding.root)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ticketTypeMap = PrefUtils.Companion.getKeysAndOuids()
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        // The observer uses the fragment, not its view, as lifecycle owner, so it is registered
        // once per fragment instance rather than once per view.
        observeProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressDialog?.showInFragment()
        viewModel.fetchProfile()
        val typeStringList: List<String?> = TicketType.Companion.getListOfUiValues(this)

        binding.g.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                typeStringList
            )
        )

        binding.f.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                ArrayList<String?>(ticketTypeMap?.keys)
            )
        )

        // Only the CLIENT role gets the extra dropdowns; for other roles mobileNumbers and
        // emailIds stay null and d, e, h and i keep their layout visibility.
        if (PrefUtils.Companion.getRole() == "CLIENT") {

            mobileNumbers = PrefUtils.Companion.getSelectedClientSet()
            emailIds = PrefUtils.Companion.getSelectedTransporterKeys()
            binding.d.setVisibility(View.VISIBLE)
            binding.i.setVisibility(View.VISIBLE)
            binding.h.setVisibility(View.VISIBLE)
            binding.e.setVisibility(View.VISIBLE)

            binding.d.setAdapter(
                ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_list_item_1,
                    ArrayList<String?>(mobileNumbers)
                )
            )
            binding.e.setAdapter(
                ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_list_item_1,
                    ArrayList<String?>(emailIds)
                )
            )
        }

        binding.b.setOnClickListener { v: View? ->
            this.onSubmitClicked(
                v
            )
        }
    }

    private fun onSubmitClicked(view: View?) {

        // If the profile has not loaded yet, both values are empty and the check below sends the
        // user to the profile screen instead of submitting.
        val mobile = if (profileData != null) profileData?.myProfileMobileNumber else ""
        val email = if (profileData != null) profileData?.myProfileEmailId else ""

        val descriptionText = binding.c.getText().toString()

        // Without contact details the user is sent to the profile screen first
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(email)) {

            startActivity(Intent(activity, ProfileActivity::class.java))
            return
        }


        if (TextUtils.isEmpty(descriptionText)) {

            Toast.makeText(
                activity, context?.resources?.getString(R.string.enter_desc),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val ticketData = TicketDetailData()

        ticketData.setPhoneNo(mobile)
        ticketData.setEmail(email)
        ticketData.setDescription(descriptionText)
        // The spinner shows localized labels, so the selected text is mapped back to its English
        // type before it is stored in the ticket.
        ticketData.setType(
            TicketType.Companion.getLocalizedTypeToEnglish(
                this,
                binding.g.getSelectedItem().toString()
            )
        )

        // Handing over happens before dismiss, so the host already has the data when the fragment
        // goes away.
        listener?.submitTicket(ticketData)

        dismiss()
    }

    private fun observeProfile() {

        viewModel.getProfileState().observe(this) { response ->


            when (response.state) {

                State.LOADING -> {
                    progressDialog?.showInFragment()
                }

                State.SUCCESS -> {

                    progressDialog?.hide()
                    // Unwraps the response payload and keeps it as the profile; a SUCCESS without
                    // data leaves profileData null, which later sends submit to the profile
                    // screen.
                    profileData = (response.apiResponseModel as ApiResponseModel<*>?)?.data as MyProfileData?

                }

                State.ERROR -> {

                    progressDialog?.hide()

                    (activity as BaseActivity).handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }
    }

    companion object {
        /**
         * Each read of this property builds a new fragment instance.
         */
        val newInstance: RaiseTicketFragment
            get() = RaiseTicketFragment()
    }
}
