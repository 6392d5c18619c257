/*
 * Runs the transfer from a digital account. The user enters a destination, an amount and a
 * description. handleOk sends one of two destination inquiries to the view model, and each has its
 * own observer. On success, the observer dismisses the progress dialog and calls openConfirm with
 * the owner name it built. openConfirm packs the form's values into extras for the confirm screen
 * and closes this form.
 */
package mobile.banking.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mobile.banking.entity.Deposit
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.viewmodel.FromDigitalInquiryViewModel

/**
 * The transfer form of a digital account (handed over as "deposit"): a destination deposit or a digital account's
 * mobile number, the amount and a description. The destination is asked about first; its answer opens
 * FromDigitalTransferConfirmActivity. The confirm's correction opens this form again with the values entered
 * ("correction", "DestDeposit", "destMobile", "transferAmount", "DESCRIPTION").
 */
@AndroidEntryPoint(GeneralActivity::class)
class FromDigitalTransferActivity : Hilt_FromDigitalTransferActivity() {

    /**
     * Set in setupForm from the "deposit" extra. It stays null when the extra is missing or is not
     * a Deposit; then the source view is blank and a null source number is sent.
     */
    private var deposit: Deposit? = null
    private lateinit var destinationDepositEditText: EditText
    private lateinit var destinationMobileEditText: EditText
    private lateinit var amountEditText: EditText
    private lateinit var descriptionEditText: EditText

    private val viewModel: FromDigitalInquiryViewModel by viewModels()

    override fun getActivityTitle(): String = getString(R.string.transfer_From_Digital_title)

    override fun initForm() {
        super.initForm()
        setContentView(R.layout.activity_from_digital_transfer)
        // GeneralActivity.setupForm attaches the click listener only to a non-null okButton, so it
        // must be assigned here, before setupForm runs.
        okButton = findViewById(R.id.okButton)
        destinationDepositEditText = findViewById(R.id.destinationDepositEditText)
        destinationMobileEditText = findViewById(R.id.destinationMobileEditText)
        amountEditText = findViewById(R.id.amountEditText)
        descriptionEditText = findViewById(R.id.descriptionEditText)
    }

    override fun setupForm() {
        super.setupForm()
        deposit = intent.getSerializableExtra("deposit") as? Deposit
        findViewById<TextView>(R.id.sourceDepositTextView).text = deposit?.number
        // On a correction the fields are refilled from the extras the confirm screen passed back.
        // A missing extra leaves its field empty.
        if (intent.getBooleanExtra("correction", false)) {
            destinationDepositEditText.setText(intent.getStringExtra("DestDeposit"))
            destinationMobileEditText.setText(intent.getStringExtra("destMobile"))
            amountEditText.setText(intent.getStringExtra("transferAmount"))
            descriptionEditText.setText(intent.getStringExtra("DESCRIPTION"))
        }
        // Both observers are bound to this activity's lifecycle and share the one progress dialog.
        // A status other than LOADING or SUCCESS counts as failure and shows the server's message
        // or the generic error.
        viewModel.toDepositInquiry.observe(this) { result ->
            when (result.status) {
                Resource.Status.LOADING -> AndroidUtil.showProgressDialog(this, getString(R.string.waitMessage))
                Resource.Status.SUCCESS -> {
                    AndroidUtil.dismissProgressDialog()
                    // A null podUserId tells openConfirm to send the deposit number as the
                    // destination.
                    openConfirm(result.data?.depositName, null)
                }
                else -> {
                    AndroidUtil.dismissProgressDialog()
                    showError(result.message ?: getString(R.string.server_error))
                }
            }
        }
        viewModel.toDigitalInquiry.observe(this) { result ->
            when (result.status) {
                Resource.Status.LOADING -> AndroidUtil.showProgressDialog(this, getString(R.string.waitMessage))
                Resource.Status.SUCCESS -> {
                    AndroidUtil.dismissProgressDialog()
                    val account = result.data?.accountInfo
                    // The owner name joins only the non-null name parts. For example, firstName
                    // "X" with a null lastName gives "X", and both null give "".
                    openConfirm(listOfNotNull(account?.firstName, account?.lastName).joinToString(" "), account?.podUserId)
                }
                else -> {
                    AndroidUtil.dismissProgressDialog()
                    showError(result.message ?: getString(R.string.server_error))
                }
            }
        }
    }

    override fun handleOk() {
        val destinationDeposit = destinationDepositEditText.text.toString()
        // The deposit field takes precedence. Only when Util.hasValidValue rejects its text is the
        // mobile field sent, even if that field is empty.
        if (Util.hasValidValue(destinationDeposit))
            viewModel.getDigitalToDepositInquiry(destinationDeposit)
        else
            viewModel.getDigitalToDigitalInquiry(destinationMobileEditText.text.toString())
    }

    /** Hands the form's values and the destination's owner (and digital user id) to the confirm screen. */
    private fun openConfirm(owner: String?, podUserId: String?) {
        val intent = Intent(this, FromDigitalTransferConfirmActivity::class.java)
        intent.putExtra("sourceDepositNumber", deposit?.number)
        // podUserId decides which destination key the confirm screen receives: the deposit number
        // or the mobile number with the user id.
        if (podUserId == null)
            intent.putExtra("destinationDepositNumber", destinationDepositEditText.text.toString())
        else {
            intent.putExtra("destinationMobileNumber", destinationMobileEditText.text.toString())
            intent.putExtra("podUserId", podUserId)
        }
        intent.putExtra("transformAmount", amountEditText.text.toString())
        intent.putExtra("DESCRIPTION", descriptionEditText.text.toString())
        intent.putExtra("destinationDepositOwner", owner)
        startActivity(intent)
        // The form is closed so that back does not return to it; a correction reopens it with the
        // values entered.
        finish()
    }
}
