/*
 * Runs the first step of the promissory guarantee wizard, where the user enters a promissory ID
 * and the issuer's national ID. Tapping the inquiry button validates both fields and passes them
 * to PromissoryViewModel.promissoryInquiry. The view model's promissoryInquiryResponse then drives
 * the screen: loading shows a busy label on the button, a success with data navigates to the
 * confirm-details screen, and an error restores the button and shows a message. The fragment
 * adjusts the toolbar of its RegisterPromissoryActivity host.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentPromissoryInquiryBinding
import mobile.banking.activity.RegisterPromissoryActivity
import mobile.banking.rest.entity.PromissoryRequestInquiryEntity
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.viewmodel.PromissoryViewModel

class PromissoryInquiryFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<PromissoryViewModel>(R.layout.fragment_promissory_inquiry) {

    lateinit var binding: FragmentPromissoryInquiryBinding

    private lateinit var host: RegisterPromissoryActivity

    override fun setUpForm() {
        changeOkButtonValues(false, getString(R.string.promissory_inquiry))
    }

    override fun liveDataObserver() {
        viewModel.promissoryInquiryResponse.observe(viewLifecycleOwner) { res ->
            when (res.status) {
                Resource.Status.LOADING -> {
                    changeOkButtonValues(true, getString(R.string.alert_Busy))
                }
                Resource.Status.SUCCESS -> {
                    // Navigation happens only when data is non-null; a success without data just
                    // restores the button label below.
                    res.data?.run {
                        findNavController().navigate(
                            PromissoryInquiryFragmentDirections.toConfirmPromissoryDetailsFragment()
                        )
                    }
                    changeOkButtonValues(false, getString(R.string.promissory_inquiry))
                }
                Resource.Status.ERROR -> {
                    changeOkButtonValues(false, getString(R.string.promissory_inquiry))
                    // The raw message is turned into display text by getErrorResponseMessage
                    // before it is shown.
                    showError(getErrorResponseMessage(res.message))
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentPromissoryInquiryBinding>(
            layoutInflater,
            R.layout.fragment_promissory_inquiry,
            container,
            false
        ).apply {
            // The cast throws ClassCastException if any other activity hosts this fragment; host
            // is needed below to reach that activity's own binding.
            host = (activity as RegisterPromissoryActivity)
            Util.setFont(root as ViewGroup)

            promissoryWizard.apply {
                visibility = View.VISIBLE
                setLevelsText(resources.getStringArray(R.array.promissory_guarantee_levels).asList())
                // Marks this screen as level 1 of the guarantee wizard's steps.
                initiateLevel(1)
            }
            host.binding.apply {
                // Hides the activity's add and share icons while this step is shown.
                imageAddPromissory.visibility = View.GONE
                imageSharePromissory.visibility = View.GONE
                activityTitleTextview.text = getString(R.string.promissory_guarantee_title)
            }
        }
        // binding is already assigned here, so anything the base class runs from this call can
        // reach the form.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun init(view: View) {
        binding.inquiryButton.buttonContinue.setOnClickListener {
            if (validate()) {
                viewModel.promissoryInquiry(prepareRequest())
            }
        }
    }

    override fun validate(): Boolean {
        // && short-circuits, so an invalid promissory ID stops the check and only its error is
        // shown; base validation runs only when both fields pass.
        if (validatePromissoryID() && validateNationalID())
            return super.validate()
        return false
    }

    private fun validateNationalID(): Boolean {
        binding.issuerNationalIDValue.text.toString().apply {
            when {
                this.isNotEmpty() -> {
                    // Only a minimum length is enforced: 9 characters gives the invalid-code
                    // error, and 10 or more passes.
                    if (this.length < 10)
                        showError(getString(R.string.invalid_national_code))
                    else
                        return true
                }
                else -> showError(getString(R.string.empty_national_code))
            }
        }
        return false
    }

    private fun validatePromissoryID(): Boolean {
        binding.promissoryIDValue.text.toString().apply {
            when {
                this.isNotEmpty() -> {
                    // Same pattern with a 16-character minimum: 15 characters fails, and 16
                    // passes.
                    if (this.length < 16)
                        showError(getString(R.string.promissory_inquiry_id_error))
                    else
                        return true
                }
                else -> showError(getString(R.string.promissory_inquiry_id_empty))
            }
        }
        return false
    }

    private fun changeOkButtonValues(isLoading: Boolean, text: String) {
        binding.inquiryButton.apply {
            this.text = text
            setLoading(isLoading)
        }
    }

    /**
     * Reads the fields at click time and passes the national ID first and the promissory ID
     * second, in that positional order.
     */
    private fun prepareRequest(): PromissoryRequestInquiryEntity =
        PromissoryRequestInquiryEntity(
            binding.issuerNationalIDValue.text.toString(),
            binding.promissoryIDValue.text.toString()
        )
}
