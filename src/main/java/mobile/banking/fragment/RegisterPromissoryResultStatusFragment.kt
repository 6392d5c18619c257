/*
 * Shows the outcome of registering a promissory note and lets the user save the PDF that the host
 * RegisterPromissoryActivity holds in pdfDigest. setUpForm chooses the texts by purpose type and
 * fills dialogMessage. The close icon on the host then either finishes the activity or, until a
 * save succeeds and sets isFileSaved, shows a warning dialog built from that message. Saving goes
 * through the host's permission flow or straight to FileManager, depending on
 * AndroidUtil.is29Android.
 */
package mobile.banking.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import mob.banking.android.R
import mob.banking.android.databinding.FragmentRegisterPromissoryResultStatusBinding
import mobile.banking.activity.RegisterPromissoryActivity
import mobile.banking.dialog.MessageBox
import mobile.banking.enums.PromissoryInquiryPurpose
import mobile.banking.manager.FileManager
import mobile.banking.util.AndroidUtil
import mobile.banking.util.DateUtil
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.viewmodel.PromissoryViewModel

class RegisterPromissoryResultStatusFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<PromissoryViewModel>(R.layout.fragment_register_promissory_result_status) {

    /**
     * The navigation argument's nullable response supplies the displayed promissoryId and the
     * timestamp used in the PDF file name.
     */
    private val args: RegisterPromissoryResultStatusFragmentArgs by navArgs()
    private lateinit var binding: FragmentRegisterPromissoryResultStatusBinding
    private lateinit var host: RegisterPromissoryActivity
    /**
     * Becomes true only after a save call returns without throwing. The close icon reads it to
     * decide between finishing and warning.
     */
    private var isFileSaved: Boolean = false
    /**
     * Assigned only in setTitleValuesBasedOnPurposeType, so setUpForm must run before the warning
     * dialog reads it. Otherwise the read throws and the dialog's catch only logs it.
     */
    private lateinit var dialogMessage: String

    override fun init(view: View) {

        args.response.apply {
            // With a null response, the Kotlin Any?.toString extension shows the text "null".
            binding.layoutPromissoryCode.dataBinding.textViewValue.text = this?.promissoryId.toString()
        }

        binding.buttonSave.setOnClickListener {
            // The button does nothing while the host has no PDF digest.
            if ((activity as RegisterPromissoryActivity).pdfDigest != null) {
                // When is29Android is false, saving waits for the host's permission flow;
                // otherwise the file is saved at once.
                if (!AndroidUtil.is29Android())
                    checkPermissionAndSave()
                else
                    saveAndOpenPdfFile()
            }
        }
    }

    private fun saveAndOpenPdfFile() {
        try {
            (activity as RegisterPromissoryActivity).pdfDigest?.let {

                // The file name is "safteh_" plus the response timestamp formatted by
                // DateUtil.getDateWithUnderline, plus ".pdf".
                FileManager.getInstance(activity as RegisterPromissoryActivity).saveAndOpenPdfFile(
                    it,
                    "safteh_${DateUtil.getDateWithUnderline(args.response?.timestamp)}.pdf"
                )
                isFileSaved = true
            }
        } catch (e: Exception) {
            // Failures are only logged. isFileSaved stays false, so the close icon keeps warning.
            Log.e(javaClass.simpleName, e.message)
        }
    }

    private fun checkPermissionAndSave() {
        // 1307: permission request code; the file is saved once permission is granted
        (activity as RegisterPromissoryActivity).startPermissionActivity(
            1307,
            { saveAndOpenPdfFile() }, null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_register_promissory_result_status,
            container,
            false
        )
        Util.setFont(binding.root as ViewGroup)
        host = activity as RegisterPromissoryActivity
        // The close icon belongs to the host's layout. This listener is set again each time the
        // view is created.
        host.binding.closeImageView.setOnClickListener {
            if (isFileSaved) {
                requireActivity().finish()
            } else {
                showUnsavedPdfWarning()
            }
        }
        // The base class result is ignored; the data-binding root is the view this fragment
        // returns.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    private fun showUnsavedPdfWarning() {
        try {
            // The dialog is not cancelable, so the user must choose. Choosing save does not finish
            // the activity, and choosing close finishes it without saving.
            MessageBox.Builder(requireContext())
                .setCancelable(false)
                .setMessage(dialogMessage)
                .setTitle(getString(R.string.promissory_pdf_title))
                .setTitleColor(R.color.titleTextColor)
                .setMessageColor(R.color.textColor1)
                .setPositiveButton(getString(R.string.promissory_pdf_save)) { _, _ ->
                    if (!AndroidUtil.is29Android())
                        checkPermissionAndSave()
                    else
                        saveAndOpenPdfFile()
                }
                .setNegativeButton(getString(R.string.cmd_close)) { _, _ ->
                    requireActivity().finish()
                }
                .create(false)
                .show()
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, e.message)
        }
    }

    override fun onBackPressed() {
        // An enabled callback with an empty body consumes every back press while the view lives,
        // so the close icon is the way out of this screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    private fun setTitleValuesBasedOnPurposeType() {
        // Any purpose that does not parse as Guarantee takes the issue texts.
        when(PromissoryInquiryPurpose.parseWithCode(host.type)) {
            PromissoryInquiryPurpose.Guarantee -> {
                binding.statusTextView.text = getString(R.string.promissory_guarantee_success)
                host.binding.activityTitleTextview.text = getString(R.string.promissory_result_title_guarantee)
                setBannerTextForGuaranteePurpose()
            }
            else-> {
                binding.statusTextView.text = getString(R.string.promissory_issue_success)
                host.binding.activityTitleTextview.text = getString(R.string.promissory_result_title_issue)
                dialogMessage = getString(R.string.promissory_register_pdf_message)
            }
        }
    }

    private fun setBannerTextForGuaranteePurpose() {
        // Only the guarantee path fills the banner warning text.
        binding.warningText.text = getString(R.string.promissory_guarantee_pdf_save_warning)
        dialogMessage = getString(R.string.promissory_guarantee_pdf_message)
    }

    override fun setUpForm() {
        setTitleValuesBasedOnPurposeType()
        // The host's close icon is shown here, after the listener was attached in onCreateView.
        AndroidUtil.setVisibility(host.binding.closeImageView, View.VISIBLE)
        binding.statusTextView.setTypeface(Util.getPersianTypeface(), Typeface.BOLD)
    }

    /**
     * This screen observes no LiveData.
     */
    override fun liveDataObserver() {
    }
}
