/*
 * onViewCreated wires the three buttons to their view model requests and gives the four results
 * the same progress, error and success handling through observe. Only after that does it ask for
 * the state, so the first answer is caught. A success of any of the three actions goes through
 * done, whose new inquiry refreshes the state text.
 */
package mobile.banking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mob.banking.android.R
import mob.banking.android.databinding.ViewStateDigitalChequeSheetBinding
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil
import mobile.banking.viewmodel.DigitalChequeViewModel

/**
 * The customer's state in the digital cheque (Chakad) system, asked from the bank when the sheet opens, with
 * the activation, the deactivation and the profile update; each done request asks the state again.
 */
class DigitalChequeStateBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: ViewStateDigitalChequeSheetBinding
    private lateinit var viewModel: DigitalChequeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewStateDigitalChequeSheetBinding.inflate(inflater, container, false)
        // Scoped to the activity, so the requests and results are shared with the screen under the
        // sheet. A result the LiveData already holds reaches these observers as soon as they
        // start.
        viewModel = ViewModelProvider(requireActivity())[DigitalChequeViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonActivation.setOnClickListener { viewModel.requestToActiveDigitalCheque() }
        binding.buttonDeactivation.setOnClickListener { viewModel.requestToDeactivateDigitalCheque() }
        binding.buttonUpdateProfile.setOnClickListener { viewModel.requestToUpdateUserProfile() }
        observe(viewModel.inquiryDigitalChequeBookLiveData) {
            // If the inquiry carries no body or no customerInquiry, the text is left empty.
            binding.textViewState.text = it.data?.customerInquiry?.statusDescription
        }
        observe(viewModel.activationDigitalChequeBookLiveData) { done() }
        observe(viewModel.deactivationDigitalChequeBookLiveData) { done() }
        observe(viewModel.updateUserProfileLiveData) { done() }
        viewModel.requestActivationInquiryDigitalChequeBook()
    }

    private fun done() {
        // Asks for the state again so the sheet shows the outcome; that inquiry's progress and
        // errors go through the same observe handling.
        ToastUtil.showToast(requireActivity(), Toast.LENGTH_LONG, getString(R.string.digital_cheque_state_done), ToastUtil.ToastType.Success)
        viewModel.requestActivationInquiryDigitalChequeBook()
    }

    private fun <T> observe(liveData: LiveData<Resource<T>>, onSuccess: (Resource<T>) -> Unit) {
        // Bound to the view's lifecycle, so the observers stop when the sheet's view is destroyed.
        // LOADING shows the shared progress dialog, SUCCESS and ERROR both close it, and any other
        // status is ignored.
        liveData.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> AndroidUtil.showProgressDialog(requireContext(), getString(R.string.waitMessage))
                Resource.Status.SUCCESS -> {
                    AndroidUtil.dismissProgressDialog()
                    onSuccess(resource)
                }
                Resource.Status.ERROR -> {
                    AndroidUtil.dismissProgressDialog()
                    ToastUtil.showToast(requireActivity(), Toast.LENGTH_LONG, resource.message, ToastUtil.ToastType.Fail)
                }
                else -> {}
            }
        }
    }
}
