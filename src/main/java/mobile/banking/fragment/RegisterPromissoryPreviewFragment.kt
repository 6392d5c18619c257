/*
 * Shows a promissory note's details as the second wizard step and signs its PDF digest before
 * moving on to payment. onCreateView inflates the binding, sets the wizard level and the host
 * activity's title, and fills every row from the view model's preview information before handing
 * over to the base class. setUpForm starts the sign button dimmed and disabled, and the
 * confirmation checkbox turns it on or off. A click then checks the checkbox, signs the decoded
 * digest, stores the result on the host activity and navigates to the payment screen. The host
 * must be a RegisterPromissoryActivity, since several steps cast to it.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import java.util.Base64
import java.util.Locale
import mob.banking.android.R
import mob.banking.android.databinding.FragmentRegisterPromissoryPreviewBinding
import mobile.banking.activity.RegisterPromissoryActivity
import mobile.banking.crypto.CertificateSigner
import mobile.banking.util.AndroidUtil
import mobile.banking.util.DateUtil
import mobile.banking.util.Log
import mobile.banking.util.MobileUtil
import mobile.banking.util.Util
import mobile.banking.viewmodel.PromissoryViewModel

/**
 * Open, with protected binding, signedPdf and helpers, so subclasses can replace the sign flow,
 * the creation date or the due date while reusing the rest.
 */
open class RegisterPromissoryPreviewFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<PromissoryViewModel>(
        R.layout.fragment_register_promissory_preview
    ) {
    protected lateinit var binding: FragmentRegisterPromissoryPreviewBinding
    /**
     * Result of the last signing attempt; null or empty means signing failed.
     */
    protected var signedPdf: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_register_promissory_preview,
            container,
            false
        )
        Util.setFont(binding.root as ViewGroup)
        // The cast throws if the fragment is hosted by any other activity.
        val activity = this.activity as RegisterPromissoryActivity
        binding.promissoryWizard.setLevelsText(resources.getStringArray(R.array.promissory_levels).asList())
        // Level 2 selects this page among the labels read from promissory_levels.
        binding.promissoryWizard.initiateLevel(2)
        activity.binding.activityTitleTextview.text = getString(R.string.promissory_preview)
        // Runs after inflation because it writes into the binding's views.
        setWidgetsState()
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }


    override fun init(view: View) {
        setCheckBoxChangeListener()
        setSignButtonListener()
        binding.backButton.setOnClickListener {
            // Finishes the whole activity rather than stepping back in the navigation graph.
            requireActivity().finish()
        }
    }

    private fun setCheckBoxChangeListener() {
        binding.saveCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The parent container is toggled, and the 0.3 alpha matches the disabled look
                // that setUpForm sets first.
                binding.okButton.parent.apply {
                    isEnabled = true
                    alpha = 1f
                }
            } else {
                binding.okButton.parent.apply {
                    isEnabled = false
                    alpha = 0.3f
                }
            }
        }
        // Tapping the whole confirm row flips the checkbox, which fires the listener above.
        binding.layoutConfirm.setOnClickListener {
            binding.saveCheckBox.isChecked = !binding.saveCheckBox.isChecked
        }
    }

    protected open fun setSignButtonListener() {
        // The try only guards registering the listener; exceptions thrown later inside the click
        // lambda are not caught here.
        try {
            binding.okButton.buttonContinue.setOnClickListener {
                if (validateSign()) {
                    AndroidUtil.showProgressDialog(
                        requireActivity(),
                        getString(R.string.waitMessage)
                    )
                    // Signing runs synchronously between showing and dismissing the progress
                    // dialog.
                    signedPdf = signDigest()
                    AndroidUtil.dismissProgressDialog()
                    // Comparing with true makes both null and an empty string count as failure.
                    if (signedPdf?.isNotEmpty() == true) {
                        (activity as RegisterPromissoryActivity).pdfDigest = signedPdf
                        findNavController().navigate(RegisterPromissoryPreviewFragmentDirections.actionRegisterPromissoryPreviewFragmentToRegisterPromissoryPaymentFragment())
                    } else {
                        showError(getString(R.string.localOperationFail))
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
            binding.okButton.apply {
                setOkButtonValues(binding.okButton, getString(R.string.signature), false)
            }
            showError(getString(R.string.localOperationFail))
        }
    }

    protected fun validateSign(): Boolean {
        var isValid = true
        // An unchecked box both blocks signing and shows the confirmation error.
        if (!binding.saveCheckBox.isChecked) {
            isValid = false
            showError(getString(R.string.promissory_confirmInformation_error))
        }
        return isValid
    }

    protected fun signDigest(): String? {
        // Signing runs under the English locale; the previous default is restored afterwards
        val defaultLocale = Locale.getDefault()
        var digest: String? = null
        try {
            Locale.setDefault(Locale.ENGLISH)
            // A null pdfDigest makes the decoder throw, and invalid Base64 throws
            // IllegalArgumentException; both land in the catch below and leave digest null.
            digest =
                CertificateSigner.signPdf(Base64.getDecoder().decode(viewModel.getPromissoryPreviewInformation()?.pdfDigest))
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        } finally {
            // Runs even when signing throws, so the caller's locale is never left as English.
            Locale.setDefault(defaultLocale)
        }
        return digest
    }

    override fun setUpForm() {
        binding.okButton.apply {
            setOkButtonValues(
                this,
                getString(R.string.signature),
                false
            )
        }
        binding.okButton.parent.apply {
            isEnabled = false
            alpha = 0.3f
        }
    }

    private fun setWidgetsState() {
        try {
            Util.setPersianBoldFont(binding.layoutAmount.dataBinding.textViewValue)
            binding.layoutDescription.dataBinding.textViewValue.setTextColor(
                resources.getColor(
                    R.color.textColor1,
                    null
                )
            )
            binding.layoutAddressReceiver.dataBinding.textViewValue.setTextColor(
                resources.getColor(
                    R.color.textColor1,
                    null
                )
            )
            binding.layoutAddressSender.dataBinding.textViewValue.setTextColor(
                resources.getColor(
                    R.color.textColor1,
                    null
                )
            )
            binding.promissoryModel = viewModel.getPromissoryPreviewInformation()
            val inputModel = viewModel.getPromissoryPreviewInformation()?.inputModel
            inputModel?.let {
                // equals on a nullable String returns false for null, so only a type of exactly
                // "C" switches the sender labels to national id, phone and company name.
                if (it.issuerType.equals("C")) {
                    binding.layoutNationalCodeSender.setTextTitle(getString(R.string.promissory_nationalId))
                    binding.layoutPhoneSender.setTextTitle(getString(R.string.cmd_const_phone))
                    binding.layoutFullNameSender.dataBinding.textViewTitle.text =
                        getString(R.string.cmd_company_name)
                }
                if (it.recipientType.equals("C")) {
                    binding.layoutNationalCodeReceiver.setTextTitle(getString(R.string.promissory_nationalId))
                    binding.layoutPhoneReceiver.setTextTitle(getString(R.string.cmd_const_phone))
                }
                if (it.description.isNullOrEmpty())
                    binding.layoutDescription.visibility = View.GONE
                // Overwrites the model's dueDate with the display text from getDueDate, changing
                // the view model's shared data.
                it.dueDate = getDueDate()
            }
            binding.layoutPhoneSender.dataBinding.textViewValue.text =
                MobileUtil.addZeroToFirst(inputModel?.issuerCellphone)
            setReceptionCellPhone(inputModel?.recipientCellphone)
            // The promissory id row appears only when the selected details carry an id.
            viewModel.getSelectedPromissoryDetails()?.promissoryId?.let {
                binding.layoutPromissoryId.visibility = View.VISIBLE
                binding.layoutPromissoryId.dataBinding.textViewValue.text = it
            }
            binding.layoutIssueDate.dataBinding.textViewValue.text = setCreationDate()
        } catch (e: Exception) {
            Log.e(RegisterPromissoryPreviewFragment::class.simpleName, e.message)
        }
    }

    open fun setCreationDate(): String {
        val date = DateUtil.getDate(viewModel.getPromissoryPreviewInformation()?.timestamp)
        // Falls back to the unknown-state text when DateUtil returns null.
        return date ?: getString(R.string.promissory_unknown_state)
    }

    open fun getDueDate(): String? {
        val originalDueDate = viewModel.getPromissoryPreviewInformation()?.inputModel?.originalDueDate
        // Null or empty originalDueDate yields the "immediately" text; otherwise the Gregorian
        // date is converted to a Persian one.
        return if (!originalDueDate.isNullOrEmpty()) {
            val persianDueDate =
                mobile.banking.data.util.DateUtil.convertGregorianDateFormatToPersianDate(originalDueDate.toString(), false)
            // A failed conversion hides the due date row, yet the null or empty result is still
            // returned.
            if (persianDueDate.isNullOrEmpty())
                binding.layoutDueDate.visibility = View.GONE
            persianDueDate
        } else {
            getString(R.string.due_date_immediately)
        }
    }

    /**
     * False when the request model or its flag is null.
     */
    private fun isPromissoryForBank(): Boolean =
        viewModel.promissoryRequestModel.value?.promissoryForBank ?: false

    private fun setReceptionCellPhone(issuerCellPhone: String?) {
        // For a bank promissory the number is shown as given; otherwise MobileUtil.addZeroToFirst
        // is applied, as for the sender phone.
        binding.layoutPhoneReceiver.dataBinding.textViewValue.text =
            if (isPromissoryForBank()) issuerCellPhone else MobileUtil.addZeroToFirst(
                issuerCellPhone
            )
    }

    /**
     * No LiveData is observed; all data is read once in setWidgetsState.
     */
    override fun liveDataObserver() {}
}
