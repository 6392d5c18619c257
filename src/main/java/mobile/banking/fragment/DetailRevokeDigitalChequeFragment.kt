/*
 * Shows the details of one digital cheque received through navigation arguments and lets the user
 * ask for its revocation status. During setup the fragment styles the inquiry button, fills the
 * visible rows from the first entry of the search response's cheque list, and wires the button to
 * a status request on the view model. The observed status resource sets the button's label and
 * busy flag, navigates to the status screen on success, or shows an error message. A toolbar
 * button fills a second, share-only set of rows from the same cheque, waits one second, then
 * captures that layout as a PNG while a progress dialog is shown. Back closes the hosting
 * activity.
 */
package mobile.banking.fragment

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mob.banking.android.R
import mob.banking.android.databinding.FragmentDetailRevokeDigitalChequeBinding
import mobile.banking.activity.DigitalChequeRevokeActivity
import mobile.banking.enums.StatusRevokeType
import mobile.banking.rest.entity.chakad.RevokingStatusResponseEntity
import mobile.banking.util.AndroidUtil
import mobile.banking.util.BitmapUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.UniqueID
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.view.ResponsiveTextRowComponent
import mobile.banking.viewmodel.DigitalChequeRevokeViewModel

/**
 * The layout resource handed to BaseFragment must be the one whose binding onCreateView casts to
 * FragmentDetailRevokeDigitalChequeBinding.
 */
class DetailRevokeDigitalChequeFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<DigitalChequeRevokeViewModel>(R.layout.fragment_detail_revoke_digital_cheque) {

    /**
     * Set in onCreateView; any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDetailRevokeDigitalChequeBinding
    /**
     * Only searchResponse is read, and from it only the first cheque of chequesInfo.
     */
    private val args: DetailRevokeDigitalChequeFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The cast throws ClassCastException if inflateLayout returns a binding for a different
        // layout.
        binding = inflateLayout(layoutId, container) as FragmentDetailRevokeDigitalChequeBinding
        return binding.root
    }

    override fun init(view: View) {
        setupToolbar()
        // The boolean is false here and after SUCCESS or ERROR, and true only while LOADING, so it
        // marks the button's waiting state.
        setOkButtonValues(binding.inquiryStateRevokeButton, 
            getString(R.string.digital_cheque_revoke_inquiry_status),
            false
        )
    }

    override fun liveDataObserver() {
        // This try covers only registering the observer; the lambda runs later, so exceptions
        // thrown inside it are not caught here.
        try {
            (viewModel as DigitalChequeRevokeViewModel).revokingStatusMutableLivedata.observe(viewLifecycleOwner) {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        setOkButtonValues(binding.inquiryStateRevokeButton, 
                            getString(R.string.waitMessage),
                            true
                        )
                    }

                    Resource.Status.SUCCESS -> {
                        // Only a non-null payload resets the button and triggers navigation.
                        it.data?.let {
                            setOkButtonValues(binding.inquiryStateRevokeButton, 
                                getString(R.string.digital_cheque_revoke_inquiry_status),
                                false
                            )
                            navigateToDetailStateChequeRevoking(it)
                        }
                    }

                    Resource.Status.ERROR -> {
                        setOkButtonValues(binding.inquiryStateRevokeButton, 
                            getString(R.string.digital_cheque_revoke_inquiry_status),
                            false
                        )
                        // Falls back to the generic server_error text when the error or its
                        // message is null.
                        showError(
                            it.error?.errorMessage ?: getString(R.string.server_error)
                        )
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun navigateToDetailStateChequeRevoking(revokingStatusResponse: RevokingStatusResponseEntity) {
        try {
            // Passes the status response and false to the status fragment. The Navigation library
            // throws if this action is not reachable from the current destination, and that
            // exception is logged.
            findNavController().navigate(
                DetailRevokeDigitalChequeFragmentDirections.actionDetailDigitalChequeFragmentToDetailStateDigitalChequeRevokeFragment(
                    revokingStatusResponse,
                    false
                )
            )
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    override fun setUpForm() {
        try {
            // The text colour and the outline stroke use the same green, so the label and the
            // border match.
            binding.inquiryStateRevokeButton.buttonContinue.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green_button_dark
                )
            )
            setButtonStroke(
                binding,
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green_button_dark
                )
            )
            setProgressbarColor(
                binding,
                ContextCompat.getColor(requireContext(), R.color.gray_state)
            )
            setProgressbarBackgroundColor(
                binding,
                ContextCompat.getColor(requireContext(), R.color.transparent)
            )
            setAllChequeValues(binding)
            binding.inquiryStateRevokeButton.buttonContinue.setOnClickListener {
                // A request is sent only when validate() passes, and it always uses the
                // WithSayadId inquiry type.
                if (validate())
                    viewModel.requestRevokingStatus(StatusRevokeType.WithSayadId)
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * The root and the inner button each get their own GradientDrawable with the same stroke
     * colour.
     */
    private fun setButtonStroke(binding: FragmentDetailRevokeDigitalChequeBinding, colorStroke: Int) {
        setShapeStateRevokeButton(binding, binding.inquiryStateRevokeButton.root, colorStroke)
        setShapeStateRevokeButton(binding, binding.inquiryStateRevokeButton.buttonContinue, colorStroke)
    }

    private fun setProgressbarColor(binding: FragmentDetailRevokeDigitalChequeBinding, color: Int) {
        // BlendModeColorFilter exists only from API 29 (Q), so older devices use the PorterDuff
        // overload; SRC_IN tints only the opaque pixels of the spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.inquiryStateRevokeButton.continueProgress.indeterminateDrawable.colorFilter =
                BlendModeColorFilter(
                    color, BlendMode.SRC_IN
                )
        } else {
            binding.inquiryStateRevokeButton.continueProgress.indeterminateDrawable.setColorFilter(
                color,
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    private fun setProgressbarBackgroundColor(
        binding: FragmentDetailRevokeDigitalChequeBinding,
        color: Int
    ) {
        binding.inquiryStateRevokeButton.continueProgress.setBackgroundColor(color)
    }

    private fun setAllChequeValues(binding: FragmentDetailRevokeDigitalChequeBinding) {
        try {
            // A null list skips filling the rows. An empty list makes get(0) throw, which is
            // caught and logged, and the rows keep their layout defaults.
            val chequeInquiryResponseModel = args.searchResponse.chequesInfo?.get(0)
            chequeInquiryResponseModel?.let {
                binding.depositNumberField.setChequeValue(it.commitedDepositNumber)
                binding.sayadIdField.setChequeValue(it.sayadNumber)
                binding.seriesNumberField.setChequeValue(it.chequeSeriesNumber)
                binding.serialNumberField.setChequeValue(it.chequeSerialNumber)
                binding.chequeTypeField.setChequeValue(it.chequeTypeDescription)
                binding.chequeMediaField.setChequeValue(it.chequeMediaTypeDescription)
                // A null date passes null, which hides the row.
                binding.deadlineTimeField.setChequeValue(
                    it.date?.let { date ->
                        Utils.convertGregorianToJalaliDate(date, Utils.dateFormatDateTime, false)
                    }
                )
                binding.amountField.setAmountChequeValue(it.amount)
            }
        } catch (e: Exception) {
            Log.e(binding::class.simpleName, e.message)
        }
    }

    /**
     * Mirrors setAllChequeValues on the share-only rows and is called only from shareReport, so
     * this layout is filled just before it is captured.
     */
    private fun setAllShareValues(binding: FragmentDetailRevokeDigitalChequeBinding) {
        try {
            val chequeInquiryResponseModel = args.searchResponse.chequesInfo?.get(0)
            chequeInquiryResponseModel?.let {
                binding.shareDepositNumberField.setChequeValue(it.commitedDepositNumber)
                binding.shareSayadIdField.setChequeValue(it.sayadNumber)
                binding.shareSeriesNumberField.setChequeValue(it.chequeSeriesNumber)
                binding.shareSerialNumberField.setChequeValue(it.chequeSerialNumber)
                binding.shareChequeTypeField.setChequeValue(it.chequeTypeDescription)
                binding.shareChequeMediaField.setChequeValue(it.chequeMediaTypeDescription)
                binding.shareDeadlineTimeField.setChequeValue(
                    it.date?.let { date ->
                        Utils.convertGregorianToJalaliDate(date, Utils.dateFormatDateTime, false)
                    }
                )
                binding.shareAmountField.setAmountChequeValue(it.amount)
            }
        } catch (e: Exception) {
            Log.e(binding::class.simpleName, e.message)
        }
    }

    private fun ResponsiveTextRowComponent.setChequeValue(value: String?) {
        try {
            // An invalid value hides the row instead of leaving it blank. Nothing here sets
            // visibility back to VISIBLE.
            if (Util.hasValidValue(value))
                dataBinding.textViewValue.text = value
            else
                visibility = View.GONE
        } catch (e: Exception) {
            Log.e(this@DetailRevokeDigitalChequeFragment::class.simpleName, e.message)
        }
    }

    private fun ResponsiveTextRowComponent.setAmountChequeValue(value: Long?) {
        try {
            // A null Long becomes the string "null" before validation, so whether a missing amount
            // hides the row depends on Util.hasValidValue.
            if (Util.hasValidValue(value.toString()))
                dataBinding.textViewValue.text = Util.getSeparatedValue(value.toString())
            else
                visibility = View.GONE
        } catch (e: Exception) {
            Log.e(this@DetailRevokeDigitalChequeFragment::class.simpleName, e.message)
        }
    }

    private fun setShapeStateRevokeButton(binding: FragmentDetailRevokeDigitalChequeBinding, view: View, colorStroke: Int) {
        try {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            // cornerRadii takes an x/y radius pair for each of the four corners, so eight equal
            // values give uniform 8dp rounding.
            val roundRadius = Util.dpToPx(8f)
            shape.cornerRadii = floatArrayOf(
                roundRadius,
                roundRadius,
                roundRadius,
                roundRadius,
                roundRadius,
                roundRadius,
                roundRadius,
                roundRadius
            )
            // A transparent fill means only the outline is drawn over whatever is behind the view.
            shape.setColor(Color.TRANSPARENT)
            // toInt truncates the converted width; for example, 2.25 px becomes a 2 px stroke.
            shape.setStroke(Util.dpToPx(1.5f).toInt(), colorStroke)
            view.background = shape
        } catch (e: Exception) {
            Log.e(binding::class.simpleName, e.message)
        }
    }

    private fun setupToolbar() {
        try {
            // Set action for button
            (activity as DigitalChequeRevokeActivity).binding.agentToolbar.rightImageView.setOnClickListener {
                shareReport()
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun shareReport() {
        try {
            // The dialog is shown before the coroutine starts, so it covers the one-second wait
            // and the capture.
            AndroidUtil.showProgressDialog(requireContext(), getString(R.string.waitMessage))

            setAllShareValues(binding)

            // The job runs in lifecycleScope and is cancelled when the fragment is destroyed.
            // invokeOnCompletion also fires on cancellation, so the dialog is dismissed either
            // way.
            lifecycleScope.launch(Dispatchers.Main) {
                // Wait before capturing the share layout
                delay(1000)
                // The file name is the prefix plus the value from UniqueID.generate(), with a .png
                // extension.
                val fileName = "Share${UniqueID.generate()}.png"
                // requireContext runs after the delay, so it throws if the fragment was detached
                // during the wait. That exception ends the job, and the dialog is still dismissed.
                BitmapUtil.takeScreenshotFromInsideScrollView(binding.shareLayout, fileName, requireContext())
            }.invokeOnCompletion {
                AndroidUtil.dismissProgressDialog()
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    override fun onBackPressed() {
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // Because it is created enabled, every back press closes the whole activity instead of
        // popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })
    }

}
