/*
 * Collects a Sayad ID, asks the shared cheque-revoke view model for an advanced search, and opens
 * the revoke-cheque screen with the result. A text watcher copies each edit of the ID field into
 * the view model. The continue button validates and starts the request. An observer on the search
 * LiveData drives the button's loading state, stores the first cheque's serial and navigates. The
 * binding is assigned in onCreateView, so the other overrides that read it must run after that.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentSearchSayadIdBinding
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.viewmodel.DigitalChequeRevokeViewModel

open class SearchSayadIdFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<DigitalChequeRevokeViewModel>(R.layout.fragment_search_sayad_id) {
    private lateinit var binding: FragmentSearchSayadIdBinding
    private lateinit var sayadIdEditText: EditText
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateLayout(layoutId, container) as FragmentSearchSayadIdBinding

        return binding.root
    }

    override fun init(view: View) {
        sayadIdEditText = binding.layoutSayadId.dataBinding.editTextValue
        // The segment inquiry area is always hidden on this screen.
        binding.segmentInquiryLayout.visibility = View.GONE
        // Starts with the continue label and loading off; the observer later toggles this same
        // button.
        setOkButtonValues(
            binding.showButton,
            getString(R.string.cmd_continue),
            false
        )
    }

    override fun setUpForm() {
        binding.showButton.buttonContinue.setOnClickListener {
            if (validate()) {
                // The view model searches with the Sayad ID that the text watcher stored, not one
                // read from the field here.
                viewModel.requestSayadIdAdvancedSearch()
            }
        }
    }

    override fun liveDataObserver() {
        viewModel.advancedSearchResultLiveData.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.LOADING -> {
                    // Passing null as the label while loading keeps the label the button already
                    // shows.
                    setOkButtonValues(
                        binding.showButton,
                        null,
                        true
                    )
                }

                Resource.Status.SUCCESS -> {
                    // Only the first cheque's serial is stored, and it is stored before navigating
                    // so the next screen can read it from the shared view model.
                    viewModel.setChequeSerial(
                        it.data?.chequesInfo?.get(0)?.chequeSerialNumber.toString()
                    )
                    setOkButtonValues(
                        binding.showButton,
                        getString(R.string.cmd_continue),
                        false
                    )
                    // Navigation happens only when the result carries data; the whole search
                    // result goes to the revoke screen as an argument.
                    it.data?.let { data ->
                        findNavController().navigate(
                            SearchSayadIdFragmentDirections.actionSearchSayadIdToRevokeDigitalChequeFragment(
                                data
                            )
                        )
                    }
                }

                Resource.Status.ERROR -> {
                    setOkButtonValues(
                        binding.showButton,
                        getString(R.string.cmd_continue),
                        false
                    )
                    // If the error has no message, the generic server error text is shown instead.
                    showError(
                        it.error?.errorMessage
                            ?: getString(R.string.server_error)
                    )
                }

                else -> {}
            }
        })
        // The text watcher is registered here, after the observer, so the field starts syncing
        // once the observers exist.
        updateViewModel()
    }

    private fun updateViewModel() {
        try {
            binding.layoutSayadId.dataBinding.editTextValue.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // Each edit sends the full current text, so the view model always holds
                        // exactly what the field shows, including an empty string after clearing.
                        viewModel.setSayadId(s.toString())
                    }
                })
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }

    }
}
