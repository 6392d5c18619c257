/*
 * Shows one credit inquiry record, passed in as a navigation argument, as labelled rows in a
 * data-bound layout. onCreateView inflates the layout, sets the font and gives the host activity a
 * generic title. init then reads the record, replaces the title with one for its request type, and
 * passes each field to small setter helpers. A row is shown only when its value passes
 * Util.hasValidValue; otherwise it keeps the visibility the layout gives it. Each helper catches
 * and logs its own exceptions, so one failing field does not stop the rows after it.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs

import mob.banking.android.R
import mob.banking.android.databinding.FragmentSamatLoanDetailsBinding

import mobile.banking.activity.SamatLoanInquiryActivity
import mobile.banking.util.DateUtil
import mobile.banking.util.DepositUtils
import mobile.banking.util.Log
import mobile.banking.util.SamatUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.view.ResponsiveTextRowComponent
import mobile.banking.viewmodel.SamatViewModel

class SamatLoanInquiryDetailsFragment(useSharedViewModel: Boolean = true) : BaseFragment<SamatViewModel>(R.layout.fragment_samat_loan_details) {

    /**
     * The constructor flag is exposed through this overridden property so the base class can read
     * it; it defaults to true.
     */
    override var useSharedViewModel: Boolean = useSharedViewModel
    lateinit var binding: FragmentSamatLoanDetailsBinding
    lateinit var host: SamatLoanInquiryActivity
    /**
     * The argument's response can be null, and init then leaves every row as the layout defines
     * it.
     */
    private val args: SamatLoanInquiryDetailsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_samat_loan_details, container, false)
        Util.setFont(binding.root as ViewGroup)

        // The host must be a SamatLoanInquiryActivity; under any other activity this cast throws.
        host = (activity as SamatLoanInquiryActivity)
        // This generic title is the fallback; init replaces it once a response is present.
        host.binding.activityTitleTextview.text = getString(R.string.samat_details_title)

        // The view returned by the base class is discarded; the inflated binding root is what the
        // fragment shows.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun init(view: View) {
        val response= args.response
        if(response != null){
            // host is lateinit, so reading it before onCreateView assigns it would throw; the
            // check skips the retitle in that case.
            if (::host.isInitialized) {
                // A null request type becomes an empty string, which falls to the generic title.
                host.binding.activityTitleTextview.text = getDetailsTitleBasedRequestType(response.requestType ?: "")
            }

            binding.contentLayout.visibility = View.VISIBLE


            // Both images come from the same currency code, and only the boolean differs. The
            // original and benefit amounts use the first image, and the other eight amounts use
            // the second.
            var nationalCurrencyImage = DepositUtils.getCurrencyImage(response.arzCode, true)
            var foreignCurrencyImage = DepositUtils.getCurrencyImage(response.arzCode, false)


            setTitleAndValueOnRowView(binding.date, SamatUtil.getDateTitleBasedType(requireContext(), response.type), DateUtil.getDateWithSlash(response.date))
            setValueOnRowView(binding.branchName, response.shobeName)
            setValueOnRowView(binding.branchCode, response.shobeCode)
            setValueOnRowView(binding.requestType, response.requestTypeDescription)
            // Either name part may be missing; see getFullNameOfReceiver for how the parts are
            // joined.
            setValueOnRowView(binding.fullname, getFullNameOfReceiver(response.mainName, response.mainLName))
            setValueOnRowView(binding.nationalId, getNationalId(response.mainIdNo, response.mainLgId))
            // This writes the requestType row again. Its title comes from the request type, and
            // typeDescription replaces the value set above only when it passes the validity check.
            setTitleAndValueOnRowView(binding.requestType, SamatUtil.getTitleOfType(requireContext(), response.requestType ?: ""), response.typeDescription)

            // Each amount is formatted as currency only when it is valid; otherwise the row is
            // left untouched.
            setAmountValueAndImageOnRowView(binding.originalAmount, response.amOriginal, nationalCurrencyImage)
            setAmountValueAndImageOnRowView(binding.benefitAmount, response.amBenefit, nationalCurrencyImage)
            setAmountValueAndImageOnRowView(binding.overdueAmount, response.amMoavagh, foreignCurrencyImage)
            setAmountValueAndImageOnRowView(binding.doubtfulAmount, response.amMashkuk, foreignCurrencyImage)
            setAmountValueAndImageOnRowView(binding.loseAmount, response.amSukht, foreignCurrencyImage)
            setAmountValueAndImageOnRowView(binding.requirementAmount, response.amEltezam, foreignCurrencyImage)
            setAmountValueAndImageOnRowView(binding.debtAmount, response.amBedehiKol, foreignCurrencyImage)
            setAmountValueAndImageOnRowView(binding.pastDueAmount, response.amSarResid, foreignCurrencyImage)
            setAmountValueAndImageOnRowView(binding.lateFeeAmount, response.amDirkard, foreignCurrencyImage)
            setAmountValueAndImageOnRowView(binding.commitmentAmount, response.amTahod, foreignCurrencyImage)

            setValueOnRowView(binding.resource, response.rsrcTaminDescription)
            setValueOnRowView(binding.respite, response.estehalDescription)
            setValueOnRowView(binding.respiteDate, DateUtil.getDateWithSlash(response.dateEstehal))
            setValueOnRowView(binding.category, response.dasteBandiDescription)
            setValueOnRowView(binding.purpose, response.hadafAzDaryaftDescription)
            setValueOnRowView(binding.placeConsumption, response.placeCdMasraf)
            setValueOnRowView(binding.failRegister, response.adamSabtSanadEntezami)
        }
    }

    /**
     * The title and value are checked separately, but only a valid value makes the row visible, so
     * a valid title alone does not show it.
     */
    private fun setTitleAndValueOnRowView(view: ResponsiveTextRowComponent?, title: String?, value: String?) {
        try {
            if (view != null) {
                if (Util.hasValidValue(title)) {
                    view.dataBinding.textViewTitle.text = title
                }
                if (Util.hasValidValue(value)) {
                    view.dataBinding.textViewValue.text = value
                    view.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun setValueOnRowView(view: ResponsiveTextRowComponent?, value: String?) {
        try {
            if (view != null) {
                if (Util.hasValidValue(value)) {
                    view.dataBinding.textViewValue.text = value
                    view.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    /**
     * The image is handled whether or not the value is valid. A null image leaves the image view
     * as it is, zero or a negative id hides it, and a positive id sets and shows it.
     */
    private fun setValueAndImageOnRowView(view: ResponsiveTextRowComponent?, value: String?, image: Int?) {
        try {
            if (view != null) {
                if (Util.hasValidValue(value)) {
                    view.dataBinding.textViewValue.text = value
                    // The bold Persian font is applied only to values that were actually written.
                    Util.setPersianBoldFont(view.dataBinding.textViewValue)

                    view.visibility = View.VISIBLE
                }
                if (image != null) {
                    if (image > 0) {
                        view.dataBinding.imageViewRow.setImageResource(image)
                        view.dataBinding.imageViewRow.visibility = View.VISIBLE
                    } else {
                        view.dataBinding.imageViewRow.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun setAmountValueAndImageOnRowView(view: ResponsiveTextRowComponent?, amount: String?, image: Int?) {
        try {
            // The raw amount is checked here, and the formatted string is checked again inside
            // setValueAndImageOnRowView.
            if (Util.hasValidValue(amount)) {
                setValueAndImageOnRowView(view, Utils.getCurrencyValue(amount), image)
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    /**
     * Joins the valid parts with a space and trims the result. For example, first name "A" and
     * last name "B" give "A B", and a missing first name with last name "B" gives " B", trimmed to
     * "B". When both are invalid the result is an empty string.
     */
    private fun getFullNameOfReceiver(firstName: String?, lastName: String?): String? {
        try {
            var fullname = ""
            if (Util.hasValidValue(firstName)) {
                fullname += firstName
            }
            if (Util.hasValidValue(lastName)) {
                fullname += " $lastName"
            }
            return fullname?.trim()
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
        return null
    }

    /**
     * The codes "1", "2" and "3" pick the guarantee, document-credit and loan titles; any other
     * code gives the generic title.
     */
    private fun getDetailsTitleBasedRequestType(requestType: String): String {
        return when (requestType) {
            "1" -> requireContext().getString(R.string.samat_guarantee_details_title)
            "2" -> requireContext().getString(R.string.samat_credit_of_document_details_title)
            "3" -> requireContext().getString(R.string.samat_loan_details_title)
            else -> requireContext().getString(R.string.samat_details_title)
        }
    }

    /**
     * The main id takes precedence over the legal id. When neither is valid, null is returned and
     * the row keeps its layout visibility.
     */
    private fun getNationalId(mainId: String?, legalId: String?): String? {
        if (Util.hasValidValue(mainId)) return mainId
        if (Util.hasValidValue(legalId)) return legalId
        return null
    }


    //region not use
    override fun setUpForm() {}
    /**
     * Left empty: this screen reads only the navigation argument and observes no view model data.
     */
    override fun liveDataObserver() {}
    //endregion
}
