/*
 * Shows the details of a digital cheque book request, which arrive through navigation arguments.
 * setUpForm builds the same label-value rows into two layouts: the on-screen info layout and a
 * share layout. init hooks the host activity's share icon to shareReport. shareReport briefly
 * makes the share layout invisible, takes a screenshot of it, and then hides it again. Pressing
 * back finishes the whole activity, and no live data is observed.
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

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import mob.banking.android.R
import mob.banking.android.databinding.FragmentDetailRegisterDigitalChequeBinding

import mobile.banking.activity.DigitalChequeBookActivity
import mobile.banking.model.RegisterDigitalChequeBookUiModel
import mobile.banking.util.AndroidUtil
import mobile.banking.util.BitmapUtil
import mobile.banking.util.ChakadUtil
import mobile.banking.util.Log
import mobile.banking.util.ShebaUtil
import mobile.banking.util.Util
import mobile.banking.viewmodel.DigitalChequeViewModel

class DetailsRegisterDigitalChequeFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<DigitalChequeViewModel>(R.layout.fragment_detail_register_digital_cheque) {

    lateinit var binding: FragmentDetailRegisterDigitalChequeBinding
    private val detailArgs: DetailsRegisterDigitalChequeFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so any use of it before this assignment throws; the cast only holds
        // while layoutId inflates this binding type.
        binding =
            inflateLayout(layoutId, container) as FragmentDetailRegisterDigitalChequeBinding
        return binding.root
    }

    override fun init(view: View) {
        setupToolbar()
    }

    override fun setUpForm() {
        val data = detailArgs.registerDigitalChequeDetails

        binding.requestLayout.visibility = View.VISIBLE

        // Both layouts get identical rows so that the shared screenshot matches what the user
        // sees.
        addElements(binding.infoLayout.detailsInfoLayout, data)
        addElements(binding.shareInfoLayout.detailsInfoLayout, data)


        // A null or empty owner list hides the title and rows in both layouts; a non-empty list
        // sets visibility only on the info layout, so the share layout keeps its XML visibility.
        if (!data.accountOwners.isNullOrEmpty()) {
            addShahabsInfo(
                binding.infoLayout.depositOwnerInfoLayout,
                data.accountOwners
            )

            addShahabsInfo(
                binding.shareInfoLayout.depositOwnerInfoLayout,
                data.accountOwners
            )
            binding.infoLayout.depositOwnerTitleLayout.visibility = View.VISIBLE
            binding.infoLayout.depositOwnerInfoLayout.visibility = View.VISIBLE

        } else {
            binding.infoLayout.depositOwnerTitleLayout.visibility = View.GONE
            binding.infoLayout.depositOwnerInfoLayout.visibility = View.GONE

            binding.shareInfoLayout.depositOwnerTitleLayout.visibility = View.GONE
            binding.shareInfoLayout.depositOwnerInfoLayout.visibility = View.GONE
        }


        if (!data.signers.isNullOrEmpty()) {
            addShahabsInfo(
                binding.infoLayout.signersInfoLayout,
                data.signers
            )

            addShahabsInfo(
                binding.shareInfoLayout.signersInfoLayout,
                data.signers
            )
            binding.infoLayout.signersInfoTitleLayout.visibility = View.VISIBLE
            binding.infoLayout.signersInfoLayout.visibility = View.VISIBLE
        } else {
            binding.infoLayout.signersInfoTitleLayout.visibility = View.GONE
            binding.infoLayout.signersInfoLayout.visibility = View.GONE

            binding.shareInfoLayout.signersInfoTitleLayout.visibility = View.GONE
            binding.shareInfoLayout.signersInfoLayout.visibility = View.GONE
        }


    }

    private fun setupToolbar() {
        // The cast throws ClassCastException unless the fragment is hosted by
        // DigitalChequeBookActivity.
        val activity = activity as DigitalChequeBookActivity

        activity.binding.imageShare.setOnClickListener {
            shareReport()
        }
    }

    /**
     * Each row is added only when its value passes its check, always in this order: deposit, page
     * count, IBAN, reference number, request time.
     */
    private fun addElements(
        resultView: LinearLayout,
        terminal: RegisterDigitalChequeBookUiModel
    ) {
        if (Util.hasValidValue(terminal.depositNumber))
            Util.addTRowToLayout(
                resultView,
                getString(R.string.deposit_Number),
                terminal.depositNumber
            )

        // Only null is skipped, so a page count of 0 still shows as "0".
        if (terminal.pageCount != null)
            Util.addTRowToLayout(
                resultView,
                getString(R.string.pages_count_title),
                terminal.pageCount.toString()
            )

        if (Util.hasValidValue(terminal.iban)) {
            val shabaIbanNumber = terminal.iban
            Util.addTRowToLayout(
                resultView,
                getString(R.string.ibanNumber),
                ShebaUtil.addIRToSheba(shabaIbanNumber)
            )
        }


        // The reference row comes from uniqueNumber only when the offline cheque book check is
        // true and that number is valid; otherwise coreRequestId is used if valid. For example,
        // with the offline check on and uniqueNumber null, coreRequestId is shown.
        if (ChakadUtil.hasOfflineDigitalChequeBook() && Util.hasValidValue(terminal.uniqueNumber?.toString())) {
            Util.addTRowToLayout(
                resultView,
                getString(R.string.chakadRefrenceNumber),
                terminal.uniqueNumber?.toString()
            )
        } else if (Util.hasValidValue(terminal.coreRequestId)) {
            Util.addTRowToLayout(
                resultView,
                getString(R.string.chakadRefrenceNumber),
                terminal.coreRequestId
            )
        }

        if (Util.hasValidValue(terminal.persianRequestDateTime))
            Util.addTRowToLayout(
                resultView,
                getString(R.string.digitalChequeBook_requestTime),
                terminal.persianRequestDateTime
            )

    }

    /**
     * Adds one row per entry, each labelled with the shahab_code string; a null layout, a null
     * list or an empty list adds nothing.
     */
    private fun addShahabsInfo(resultView: LinearLayout?, shahabsItem: ArrayList<String>?) {
        resultView?.let { layout ->
            shahabsItem?.let {
                it.forEach {
                    Util.addTRowToLayout(
                        layout,
                        getString(R.string.shahab_code),
                        it
                    )
                }
            }
        }
    }

    private fun shareReport() {
        // This catch only covers showing the dialog and launching the coroutine; exceptions inside
        // the coroutine are not caught here.
        try {
            AndroidUtil.showProgressDialog(
                requireContext(),
                getString(R.string.waitMessage)
            )
            // Runs on Main because it changes view visibility and reads the view for the
            // screenshot.
            lifecycleScope.launch(Dispatchers.Main) {
                // INVISIBLE, unlike GONE, keeps the view's measured size, so it has real
                // dimensions to capture; the non-blocking delay lets layout run first.
                binding.shareRootLayout.visibility = View.INVISIBLE
                delay(200)
                // The random UUID gives each share its own file name.
                val imgName = "Share${UUID.randomUUID()}.png"
                BitmapUtil.takeScreenshot(
                    binding.shareRootLayout,
                    imgName
                )
                binding.shareRootLayout.visibility = View.GONE
            }.invokeOnCompletion {
                AndroidUtil.dismissProgressDialog()
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    override fun onBackPressed() {
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed;
        // while it is active, back finishes the activity instead of popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            }
        )
    }

    /**
     * Empty because this screen reads only its navigation arguments and observes no view model
     * data.
     */
    override fun liveDataObserver() {}

}
