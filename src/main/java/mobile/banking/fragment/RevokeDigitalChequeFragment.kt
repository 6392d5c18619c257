/*
 * Shows the first cheque from the navigation arguments' advanced-search response in read-only rows
 * and lets the user send a revoke request for it. The revoke button calls the shared view model,
 * and the fragment watches the view model's revoke LiveData for the result. While loading, a
 * progress dialog is shown. On success, a dialog shows the returned request id and offers either
 * the detail screen or closing the activity. Cancel, back and the dialog's close button all finish
 * the whole activity instead of popping the navigation stack.
 */
package mobile.banking.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import mob.banking.android.R
import mob.banking.android.databinding.FragmentRevokeDigitalChequeBinding
import mob.banking.android.databinding.ViewButtonWithProgressBinding
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.view.ResponsiveTextRowComponent
import mobile.banking.viewmodel.DigitalChequeRevokeViewModel

class RevokeDigitalChequeFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<DigitalChequeRevokeViewModel>(R.layout.fragment_revoke_digital_cheque) {

    /**
     * Holds advancedSearchResponse, which is read to fill the rows and is passed unchanged to the
     * detail screen after a successful revoke.
     */
    private val args: RevokeDigitalChequeFragmentArgs by navArgs()
    private lateinit var binding: FragmentRevokeDigitalChequeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = inflateLayout(layoutId, container) as FragmentRevokeDigitalChequeBinding
        return binding.root
    }

    override fun init(view: View) {
        // Passing false below leaves the button out of its loading state and shows the revoke
        // label.
        Utils.customizeOkButton(binding.revokeButton)
        setOkButtonValues(
            binding.revokeButton,
            getString(R.string.digital_cheque_revoke_cheque_revoke),
            false,
        )
    }

    override fun setUpForm() {
        try {
            binding.cancelButton.setOnClickListener {
                requireActivity().finish()
            }

            setAllChequeValues(binding)
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)

        }
    }

    private fun setAllChequeValues(binding: FragmentRevokeDigitalChequeBinding) {
        try {
            // Only the first entry of chequesInfo is used. If the list is null, no rows are filled
            // and the revoke click listener is never attached. If it is empty, get(0) throws and
            // the catch below logs it.
            args.advancedSearchResponse.chequesInfo?.get(0)?.let { model ->
                setChequeValue(binding.depositNumberField, model.commitedDepositNumber)
                setChequeValue(binding.sayadIdField, model.sayadNumber)
                setChequeValue(binding.seriesNumberField, model.chequeSeriesNumber)
                setChequeValue(binding.serialNumberField, model.chequeSerialNumber)
                setChequeValue(binding.chequeTypeField, model.chequeTypeDescription)
                setChequeValue(binding.chequeMediaField, model.chequeMediaTypeDescription)
                // The listener is set only when a cheque model exists, so the request always
                // concerns a displayed cheque.
                binding.revokeButton.buttonContinue.setOnClickListener {
                    requestRevokeCheque()
                }

            }

        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun requestRevokeCheque() {
        try {
            // The request goes out only when the base class's validate() returns true; otherwise
            // the click has no effect here.
            if (validate())
                viewModel.requestRevokeDigitalCheque()
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    override fun liveDataObserver() {
        revokeChequeObserving()
    }

    private fun revokeChequeObserving() {
        try {
            viewModel.revokeChequeMutableLiveData.observe(
                viewLifecycleOwner,
            ) { response ->
                when (response.status) {
                    Resource.Status.LOADING -> {
                        AndroidUtil.showProgressDialog(
                            requireContext(),
                            getString(R.string.waitMessage)
                        )
                    }

                    Resource.Status.SUCCESS -> {
                        AndroidUtil.dismissProgressDialog()
                        // A success whose data or requestId is null still closes the progress
                        // dialog, but no success dialog appears.
                        response.data?.requestId?.let { referenceNumber ->
                            showDialogSuccessInvokeCheque(referenceNumber)
                        }

                    }

                    Resource.Status.ERROR -> {
                        AndroidUtil.dismissProgressDialog()
                        // Falls back to the generic server error string when the response has no
                        // error message.
                        val errorMessage = response.error?.errorMessage
                            ?: getString(R.string.server_error)
                        showError(errorMessage)
                    }

                    else -> {
                        // other statuses are ignored
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun showDialogSuccessInvokeCheque(referenceNumber: String) {
        try {
            // The safe call tolerates a null view; initViewDialog itself falls back to a freshly
            // inflated layout if filling it fails.
            val view = initViewDialog(referenceNumber)
            Util.setFont(view?.findViewById<ViewGroup>(R.id.constraintRoot))

            Util.createAlertDialogBuilder(requireActivity())
                .setIcon(R.drawable.ic_success_light)
                .setTitle(getString(R.string.digital_cheque_revoke_request_successfully_registered))
                .setTitleColor(R.color.successTextColor)
                .setView(view)
                .setPositiveButton(getString(R.string.cmd_detail)) { dialogInterface, _ ->
                    findNavController()
                        .navigate(
                            RevokeDigitalChequeFragmentDirections
                                .actionRevokeDigitalChequeFragmentToDetailDigitalChequeFragment(
                                    args.advancedSearchResponse
                                )
                        )

                    // Dismisses after navigating. Since the dialog is not cancelable, the user
                    // must choose details or close.
                    dialogInterface.dismiss()
                }
                .setNegativeButton(getString(R.string.cmd_close)) { _, _ ->
                    requireActivity().finish()
                }
                .setCancelable(false)
                .show()
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    /**
     * Expression-bodied try. On any exception, the same layout is inflated again without the
     * reference text, so the dialog can still be shown.
     */
    private fun initViewDialog(referenceNumber: String) = try {
        val view = LayoutInflater.from(requireActivity())
            .inflate(R.layout.dialog_success_revoke_cheque, null)
        val referenceNumberTextView = view.findViewById<TextView>(R.id.reference_number_text_view)
        view.findViewById<TextView>(R.id.titleTextView).also {
            it.setTypeface(it.typeface, Typeface.BOLD)
        }
        // The format string receives the request id; for a requestId of "123", the string
        // resource's placeholder is replaced with 123.
        referenceNumberTextView.text = String.format(
            getString(R.string.digital_cheque_revoke_reference_number_with_value),
            referenceNumber
        )
        view
    } catch (e: Exception) {
        Log.e(this::class.simpleName, e.message)
        LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_success_revoke_cheque, null)
    }

    private fun setChequeValue(
        responsiveTextRowComponent: ResponsiveTextRowComponent,
        value: String?
    ) {
        try {
            // A row whose value fails Util.hasValidValue is set to GONE, so it takes no space
            // instead of showing an empty value.
            if (Util.hasValidValue(value))
                responsiveTextRowComponent.dataBinding.textViewValue.text = value
            else
                responsiveTextRowComponent.visibility = View.GONE
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    override fun onBackPressed() {
        // Registered against viewLifecycleOwner, so the callback is removed when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )
    }

    override fun setOkButtonValues(
        view: ViewButtonWithProgressBinding,
        text: String?,
        show: Boolean,
    ) {
        // With show true, the button shows its loading state and a blank label; with false, as in
        // init, it shows the given text.
        view.setLoading(show)
        if (show)
            view.setText("")
        else
            view.setText(text)
    }
}
