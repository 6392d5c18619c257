/*
 * Screen for looking up the revoke status of a digital cheque by either a Sayad ID or a reference
 * number, picked through a radio segment. Each edit to the two text fields is copied into the view
 * model, so the request reads its input from there and not from the views. The continue button
 * validates the form, tells the view model which identifier is selected and then asks for the
 * status. One observer drives the button's loading state and, on a successful response, opens the
 * detail screen with it.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import mob.banking.android.databinding.FragmentSearchSayadIdBinding
import mob.banking.android.R
import mobile.banking.enums.StatusRevokeType
import mobile.banking.rest.entity.chakad.RevokingStatusResponseEntity
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.viewmodel.DigitalChequeRevokeViewModel

class InquiryDigitalChequeRevokeFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<DigitalChequeRevokeViewModel>(R.layout.fragment_search_sayad_id) {

    private lateinit var binding: FragmentSearchSayadIdBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflateLayout(layoutId, container)
        // The result of inflateLayout is cast straight to the binding type, so any other return
        // type throws ClassCastException here, outside any try block.
        binding = root as FragmentSearchSayadIdBinding
        return binding.root
    }

    override fun init(view: View) {
        try {
            // Shows the segment for choosing Sayad ID or reference number, and sets the button to
            // its idle state with the inquiry label.
            binding.segmentInquiryLayout.visibility = View.VISIBLE
            setOkButtonValues(
                binding.showButton, getString(R.string.inquiry), false
            )
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    override fun setUpForm() {
        try {
            with(binding) {
                // Resets the view model's reference number each time the form is set up, before
                // any text watcher is attached.
                viewModel.clearReferenceNumber()
                // Visibility changes only when the checked button changes, so the first state
                // comes from the layout. The listener reads group.checkedRadioButtonId rather than
                // checkedId, and any other id leaves both fields as they are.
                chequeSegment.setOnCheckedChangeListener { group, checkedId ->
                    when (group.checkedRadioButtonId) {
                        R.id.sayad_id_button -> {
                            layoutSayadId.visibility = View.VISIBLE
                            layoutReferenceNumber.visibility = View.GONE
                        }

                        R.id.reference_number_button -> {
                            layoutSayadId.visibility = View.GONE
                            layoutReferenceNumber.visibility = View.VISIBLE
                        }
                    }
                }
                showButton.buttonContinue.setOnClickListener {
                    sendRequestRevokingStatus()
                }
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun sendRequestRevokingStatus() {
        try {
            // A request is sent only when validate() returns true; otherwise nothing reaches the
            // view model.
            if (validate()) {
                // The choice of identifier is set before the request starts, so the view model
                // knows which stored value to send.
                viewModel.selectSayadIdOrReferenceNumber(isSelectedSayadID())
                viewModel.requestRevokingStatus(StatusRevokeType.WithSayadIdOrReferenceNumber)
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun isSelectedSayadID(): Boolean {
        // Returns false when the reference number button is checked and also when nothing is
        // checked (-1), so both cases count as a reference number search.
        return binding.chequeSegment.checkedRadioButtonId == R.id.sayad_id_button
    }

    override fun liveDataObserver() {
        // The status observer is registered first, and then the text watchers feed field edits
        // into the view model.
        revokingStatusObserve()
        updateViewModel()
    }

    private fun revokingStatusObserve() {
        try {
            viewModel.revokingStatusMutableLivedata.observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        // A null label with the loading flag set to true puts the button into its
                        // progress state while the request runs.
                        setOkButtonValues(binding.showButton, null, true)
                    }

                    Resource.Status.SUCCESS -> {
                        // A SUCCESS that carries null data changes nothing here, so the button
                        // stays in its loading state.
                        resource.data?.let {
                            setOkButtonValues(
                                binding.showButton, getString(R.string.inquiry), false
                            )

                            // Passes the response entity and the flag true as navigation arguments
                            // to the detail fragment.
                            findNavController()
                                .navigate(
                                    InquiryDigitalChequeRevokeFragmentDirections.actionInquiryChequeRevokeFragmentToDetailStateDigitalChequeRevokeFragment(
                                        it, true
                                    )
                                )
                        }
                    }

                    Resource.Status.ERROR -> {
                        setOkButtonValues(
                            binding.showButton, getString(R.string.inquiry), false
                        )
                        // Restores the button first, then shows the server message after it has
                        // been passed through getErrorResponseMessage.
                        showError(getErrorResponseMessage(resource.message))
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun updateViewModel() {
        try {
            with(binding) {
                // sayad id
                val editTextSayadId = layoutSayadId.dataBinding.editTextValue
                editTextSayadId.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // The full current text is sent after every edit, so the view model always
                        // holds the field's latest value, including an empty string once the field
                        // is cleared.
                        viewModel.setSayadID(s.toString())
                    }
                })
                // reference number
                val editTextReferenceNumber =
                    layoutReferenceNumber.dataBinding.editTextValue
                editTextReferenceNumber.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Works like the Sayad ID watcher, but stores the text as the reference
                        // number.
                        viewModel.setReferenceNumber(s.toString())
                    }
                })
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }
}
