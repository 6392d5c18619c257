/*
 * Lets the user inquire about a rial bail either by bail number or by a Sepam code plus identify
 * code, switching between two input panels with a segmented radio group. init binds the views, and
 * setUpForm sets the starting panel and the listeners. The inquiry button runs
 * validateChooseBailType, which checks the active panel's input. When the input is valid, it
 * passes a BailRequestModel built by setRequestBail to the InquiryBailViewModel. Bail numbers are
 * pattern-checked on a background thread behind a progress dialog, with the outcome posted back to
 * the UI thread, and onDestroy interrupts that thread.
 */
package mobile.banking.fragment

import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import java.util.regex.Pattern
import mob.banking.android.R
import mobile.banking.activity.GeneralActivity
import mobile.banking.entity.BailRequestModel
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.view.InputRowComponent
import mobile.banking.view.SegmentedRadioGroup
import mobile.banking.viewmodel.InquiryBailViewModel

class BailRialFragment(override var useSharedViewModel: Boolean) :
    BaseFragment<InquiryBailViewModel>(R.layout.fragment_bail_rial),
    RadioGroup.OnCheckedChangeListener {


    /**
     * Holds the worker of the last bail-number check. It stays unset until a check passes the
     * length test, so onDestroy guards the access.
     */
    private lateinit var thread: Thread

    private lateinit var segmentedTypeInquiry: SegmentedRadioGroup
    private lateinit var bailNumberRadioButton: RadioButton
    private lateinit var nationalCodeRadioButton: RadioButton
    private lateinit var bailNumberView: InputRowComponent
    private lateinit var contentLayout: LinearLayout
    private lateinit var btnInquiryBail: Button
    private lateinit var layoutSepamCode: InputRowComponent
    private lateinit var layoutIdentifyCode: InputRowComponent

    //____label of EditText
    private lateinit var textViewTitleSepam: TextView
    private lateinit var textViewTitleBailNumber: TextView
    private lateinit var textViewTitleIdentifyCode: TextView
    private lateinit var titleInquiry: TextView

    //_____EditText
    private lateinit var editTextbailNumber: EditText
    private lateinit var editTextSepam: EditText
    private lateinit var editTextIdentifyCode: EditText

    override fun liveDataObserver() {

    }

    /**
     * Reads the group's current checked id rather than checkedId. The bail-number choice shows
     * only bailNumberView, and any other choice shows only contentLayout with the Sepam and
     * identify-code rows.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        if (segmentedTypeInquiry.checkedRadioButtonId == R.id.bailNumberRadioButton) {
            bailNumberView.visibility = View.VISIBLE
            contentLayout.visibility = View.GONE
        } else {
            bailNumberView.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE

        }

    }

    /**
     * Only the fields of the chosen inquiry type are filled, and the others keep the model's
     * defaults. defaultCurrency is set true in both cases. For example, false fills
     * centralBankCode and nationalCode from their two text fields.
     */
    private fun setRequestBail(isBailNumberType: Boolean): BailRequestModel {
        val requestBailModel = BailRequestModel()
        if (isBailNumberType) {
            requestBailModel.guaranteeNo = editTextbailNumber.text.toString()
        } else {
            requestBailModel.centralBankCode = editTextSepam.text.toString()
            requestBailModel.nationalCode = editTextIdentifyCode.text.toString()
        }
        requestBailModel.defaultCurrency = true
        return requestBailModel
    }

    override fun setUpForm() {
        // Limits typing to digits and dots, the only characters that isValidBailNumber's pattern
        // can accept after the first one.
        editTextbailNumber.keyListener = DigitsKeyListener.getInstance("0123456789.")
        // The form starts on the Sepam and identify-code panel, matching the else branch of
        // onCheckedChanged.
        bailNumberView.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        segmentedTypeInquiry.setOnCheckedChangeListener(this)
        btnInquiryBail.setOnClickListener {
            validateChooseBailType()
        }
    }

    override fun init(view: View) {

        segmentedTypeInquiry = view.findViewById(R.id.inquiryBailTypeSegmented)
        bailNumberRadioButton = view.findViewById(R.id.bailNumberRadioButton)
        nationalCodeRadioButton = view.findViewById(R.id.nationalCodeRadioButton)
        bailNumberView = view.findViewById(R.id.bailNumberView)
        contentLayout = view.findViewById(R.id.contentLayout)
        btnInquiryBail = view.findViewById(R.id.btnInquiryBail)
        titleInquiry = view.findViewById(R.id.title_inquiry)
        layoutIdentifyCode = view.findViewById(R.id.layoutIdentifyCode)
        layoutSepamCode = view.findViewById(R.id.layoutSepamCode)

        textViewTitleSepam = layoutSepamCode.dataBinding.textViewTitle
        editTextSepam = layoutSepamCode.dataBinding.editTextValue

        textViewTitleBailNumber = bailNumberView.dataBinding.textViewTitle
        editTextbailNumber = bailNumberView.dataBinding.editTextValue

        textViewTitleIdentifyCode = layoutIdentifyCode.dataBinding.editTextValue
        editTextIdentifyCode = layoutIdentifyCode.dataBinding.editTextValue


        Util.setTypeface(bailNumberRadioButton)
        Util.setTypeface(nationalCodeRadioButton)
        Util.setFont(bailNumberView)
        Util.setFont(layoutIdentifyCode)
        Util.setTypeface(btnInquiryBail)
        Util.setTypeface(titleInquiry)
        Util.setFont(layoutSepamCode)

    }


    /**
     * Dispatches on the selected inquiry type. Every failing input ends in showError, and no
     * request reaches the view model.
     */
    private fun validateChooseBailType() {

        if (segmentedTypeInquiry.checkedRadioButtonId == R.id.bailNumberRadioButton) {
            requireActivity().runOnUiThread {
                // Inputs shorter than 10 characters never start the thread. Empty text gets the
                // enter message, and 1 to 9 characters get the invalid message.
                if (editTextbailNumber.text!!.length >= 10) {
                    AndroidUtil.showProgressDialog(
                        GeneralActivity.lastActivity,
                        getString(R.string.waitMessage)
                    )
                    // The bail number is checked off the UI thread, the result is shown back on it
                    thread = Thread {
                        try {
                            // Reads the field text on the worker thread when it runs, so the value
                            // checked is whatever the field holds at that moment.
                            val result = isValidBailNumber(editTextbailNumber.text.toString())
                            requireActivity().runOnUiThread {
                                AndroidUtil.dismissProgressDialog()
                                if (result) {
                                    viewModel.setBailResponse(setRequestBail(true))
                                } else {
                                    showError(getString(R.string.invalid_bail_number))

                                }
                            }
                        } catch (e: Exception) {
                            // An exception here, for example from requireActivity once the
                            // fragment is detached, is only logged.
                            Log.e("Util:isValidBailNumber", e.javaClass.name + ": " + e.message)
                        }
                    }
                    thread.start()
                } else if (editTextbailNumber.text!!.isEmpty()) {
                    showError(getString(R.string.enter_bail_number))
                } else {
                    showError(getString(R.string.invalid_bail_number))

                }
            }
        } else {
            // Both fields must be non-empty. When both are empty, the identify-code message is
            // shown because it is tested first.
            if (editTextIdentifyCode.text.isNotEmpty() && editTextSepam.text.isNotEmpty()) {
                viewModel.setBailResponse(setRequestBail(false))
            } else if (editTextIdentifyCode.text.isEmpty()) {
                showError(getString(R.string.bail_enter_identify_code))
            } else if (editTextSepam.text.isEmpty()) {
                showError(getString(R.string.bail_enter_sepam_code))
            }
        }
    }

    private fun isValidBailNumber(digit: String): Boolean {
        val result: Boolean
        try {
            // Needs one leading non-dot character, then one or more digits, each optionally
            // preceded by a single dot. 1234567890 matches as 1 plus nine digits. 12..34 fails
            // because two dots never fit one group, and a trailing dot as in 12. fails because no
            // digit follows it.
            val pattern = "[^.](\\.?\\d)+"
            result = Pattern.matches(pattern, digit)
        } catch (e: Exception) {
            Log.e("Util:isValidBailNumber", e.javaClass.name + ": " + e.message)
            return false
        }
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Stops a pending check. When no check ever ran, the lateinit access throws and the
            // catch only logs it.
            thread.interrupt()
        } catch (e: Exception) {
            Log.e("Util:onDestroy", e.javaClass.name + ": " + e.message)
        }
    }

    override fun onBackPressed() {
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the activity's back
        // stack, not just this fragment.
        requireActivity().supportFragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

}
