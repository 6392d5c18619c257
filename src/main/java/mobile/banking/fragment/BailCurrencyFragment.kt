/*
 * Takes a bail number, checks its form and hands it to InquiryBailViewModel. init binds the views
 * that setUpForm later wires. A click with ten or more characters validates on a worker thread,
 * then returns to the UI thread to either fill a BailRequestModel for the view model or show an
 * error. onDestroy interrupts that thread.
 */
package mobile.banking.fragment

import android.content.Context
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.Button
import android.widget.EditText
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
import mobile.banking.viewmodel.InquiryBailViewModel

class BailCurrencyFragment(override var useSharedViewModel: Boolean):BaseFragment<InquiryBailViewModel>(R.layout.fragment_bail_currency) {

    private lateinit var bailNumberView: InputRowComponent
    private lateinit var editTextBailNumber: EditText
    private lateinit var btnInquiryBail: Button
    private lateinit var titleBailNumber: TextView
    private lateinit var thread : Thread

    override fun setUpForm() {
        // One model is made per setUpForm call and reused by every click; each valid inquiry
        // overwrites its fields.
        val bailRequestModel = BailRequestModel()
        // Only digits and dots can be typed, so dots count toward the length: "12345.6789" has ten
        // characters and passes.
        editTextBailNumber.keyListener = DigitsKeyListener.getInstance("0123456789.")
        btnInquiryBail.setOnClickListener {
            // Shorter input skips the regex: empty text gets its own message, and anything else is
            // reported as invalid.
            if (editTextBailNumber.text.length >= 10) {
                AndroidUtil.showProgressDialog(GeneralActivity.lastActivity as Context, getString(R.string.waitMessage))
                // Validate off the UI thread, then report the result back on it
                thread = Thread {

                    try {
                        val checkLowerPlanPaymentLimit = isValidBailNumber(editTextBailNumber.text.toString())
                        // requireActivity throws once the fragment is detached; the catch below
                        // only logs it.
                        val handler = requireActivity()
                        handler.runOnUiThread {

                            AndroidUtil.dismissProgressDialog()

                            if (checkLowerPlanPaymentLimit) {
                                // The stored number is read again from the field here, not taken
                                // from the string that was checked.
                                bailRequestModel.guaranteeNo = editTextBailNumber.text.toString()
                                bailRequestModel.defaultCurrency = false
                                viewModel.setBailResponse(bailRequestModel)
                            } else {
                                showError(getString(R.string.invalid_bail_number))
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("Util:isValidBailNumber", e.javaClass.name + ": " + e.message)
                    }
                }
                thread.start()
            } else if (editTextBailNumber.text.isEmpty()) {
                showError(getString(R.string.enter_bail_number))
            } else {
                showError(getString(R.string.invalid_bail_number))
            }
        }
    }

    override fun init(view: View) {
        bailNumberView = view.findViewById(R.id.bailNumberView)
        btnInquiryBail = view.findViewById(R.id.btnInquiryBail)
        editTextBailNumber = bailNumberView.dataBinding.editTextValue
        titleBailNumber = bailNumberView.dataBinding.textViewTitle

        Util.setFont(bailNumberView)
        Util.setTypeface(editTextBailNumber)
        Util.setTypeface(btnInquiryBail)

    }

    /**
     * Requires a whole-string match: one non-dot character, an optional dot, digits, then any
     * number of dot-plus-digits groups. "1234567890" and "1.23.45" pass; "12..34" or a trailing
     * dot fail. Any exception gives false.
     */
    private fun isValidBailNumber(digit: String): Boolean {
        return try {
            val pattern = "[^.]\\.?\\d+(\\.\\d+)*"
            // Create a Pattern object
            val r = Pattern.compile(pattern)
            // Now create matcher object.
            val m = r.matcher(digit)
            val result = m.matches()
            result
        } catch (e: Exception) {
            Log.e("Util:isValidBailNumber", e.javaClass.name + ": " + e.message)
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Before any inquiry the thread is uninitialized, so this access throws and is logged.
            thread.interrupt()
        } catch (e: Exception) {
            Log.e("Util:onDestroy", e.javaClass.name + ": " + e.message)
        }
    }

    override fun onBackPressed() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops the entire back stack.
        requireActivity().supportFragmentManager.popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun liveDataObserver() {
    }

}
