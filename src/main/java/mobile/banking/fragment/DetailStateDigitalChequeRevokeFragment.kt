/*
 * Shows the outcome of a digital cheque revoke status request and lets the user share it as an
 * image. setUpForm fills the on-screen status row and the identifier row from the statusResponse
 * navigation argument, while the shared view model supplies the Sayad ID or reference number. The
 * toolbar's right image calls shareReport, which fills a separate share layout with the same data
 * and captures it as a PNG. Pressing back finishes the hosting activity.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import mob.banking.android.R
import mob.banking.android.databinding.FragmentDetailStateDigitalChequeRevokeBinding

import mobile.banking.activity.DigitalChequeRevokeActivity
import mobile.banking.enums.DigitalChequeRevokeState
import mobile.banking.rest.entity.chakad.RevokingStatusResponseEntity
import mobile.banking.util.AndroidUtil
import mobile.banking.util.BitmapUtil
import mobile.banking.util.Log
import mobile.banking.util.UniqueID
import mobile.banking.view.ResponsiveTextRowComponent
import mobile.banking.view.StatusTextView
import mobile.banking.viewmodel.DigitalChequeRevokeViewModel

class DetailStateDigitalChequeRevokeFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<DigitalChequeRevokeViewModel>(R.layout.fragment_detail_state_digital_cheque_revoke) {

    /**
     * Assigned in onCreateView; setUpForm, setupToolbar and shareReport all read it, so they must
     * run only after the view exists.
     */
    private lateinit var binding: FragmentDetailStateDigitalChequeRevokeBinding
    private val args: DetailStateDigitalChequeRevokeFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateLayout(layoutId, container) as FragmentDetailStateDigitalChequeRevokeBinding
        return binding.root
    }

    override fun init(view: View) {
        setupToolbar()
    }


    /**
     * Chooses the identifier row's title and value. When
     * isFromDetailStateDigitalChequeRevokeFragment is true, a non-empty value from getSayadID is
     * shown under the Sayad cheque id title; a null or empty one falls back to the reference
     * number under its own title. When the flag is false, the Sayad title is used with the value
     * from getSayadId.
     */
    private fun setSayadIdOrReferenceNumberValue(sayadId: ResponsiveTextRowComponent) {
        sayadId.dataBinding.apply {
            if (args.isFromDetailStateDigitalChequeRevokeFragment) {
                if (!viewModel.getSayadID().isNullOrEmpty()) {
                    textViewTitle.text = getString(R.string.sayadChequeId)
                    textViewValue.text = viewModel.getSayadID()
                } else {
                    textViewValue.text = viewModel.getReferenceNumber()
                    textViewTitle.text =
                        getString(R.string.digital_cheque_revoke_reference_number)
                }
            } else {
                if (!args.isFromDetailStateDigitalChequeRevokeFragment) {
                    textViewTitle.text = getString(R.string.sayadChequeId)
                    textViewValue.text = viewModel.getSayadId()
                }
            }
        }
    }


    /**
     * Fills only the on-screen copy; the share copy is filled when shareReport runs.
     */
    override fun setUpForm() {

        setDetailStateChequeRevoking(
            args.statusResponse,
            binding.statusTextview,
            binding.sayadIdField,
            binding.statusLayout
        )
    }

    override fun liveDataObserver() {}

    /**
     * The callback is tied to viewLifecycleOwner, so it is removed along with the view; back
     * closes the activity rather than returning to an earlier destination.
     */
    override fun onBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = requireActivity().finish()
            }
        )
    }

    /**
     * The cast throws when the host is not DigitalChequeRevokeActivity; the catch logs it and the
     * share button is left without a listener.
     */
    private fun setupToolbar() {
        try {

            val digitalChequeRevokeActivity: DigitalChequeRevokeActivity =
                activity as DigitalChequeRevokeActivity

            digitalChequeRevokeActivity.binding
                .agentToolbar
                .rightImageView.setOnClickListener {
                    shareReport()
                }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun shareReport() {
        try {

            // The dialog is closed in invokeOnCompletion, which runs whether the coroutine
            // finishes, fails or is cancelled with the lifecycle.
            AndroidUtil.showProgressDialog(
                requireContext(),
                getString(R.string.waitMessage)
            )

            setDetailStateChequeRevoking(
                args.statusResponse,
                binding.shareStatusTextview,
                binding.shareSayadIdField,
                binding.shareStatusLayout
            )

            // Give the share layout time to render before taking the screenshot
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)

                // The generated id is added to the file name so that captures from repeated shares
                // get different names.
                val fileName = "Share${UniqueID.generate()}.png"
                BitmapUtil.shareScreenshotInsideScrollView(
                    binding.shareLayout,
                    fileName,
                    requireContext()
                )
            }.invokeOnCompletion {
                AndroidUtil.dismissProgressDialog()
            }

        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * Used for both the visible layout and the share layout, so both show the same status and
     * identifier.
     */
    private fun setDetailStateChequeRevoking(
        response: RevokingStatusResponseEntity,
        statusTextView: StatusTextView,
        sayadId: ResponsiveTextRowComponent,
        statusLayout: LinearLayout,
    ) {
        // A status block is hidden if either part is missing; for example, a non-null status with
        // an empty description is still hidden. This branch only hides the layout and never makes
        // it visible again.
        if (response.statusDescription.isNullOrEmpty() || response.status == null) {
            statusLayout.visibility = View.GONE
        } else {
            statusTextView.text = response.statusDescription
            // status is non-null here because of the check above.
            statusTextView.statusStyle = DigitalChequeRevokeState.parse(response.status)
        }

        setSayadIdOrReferenceNumberValue(sayadId)
    }
}
