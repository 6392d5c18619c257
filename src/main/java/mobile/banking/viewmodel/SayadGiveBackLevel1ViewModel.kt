package mobile.banking.viewmodel

import android.app.Application
import javax.inject.Inject
import mob.banking.android.R
import mobile.banking.application.MobileApplication
import mobile.banking.rest.entity.sayyad.SayadChequeTransferModel
import mobile.banking.util.Log
import mobile.banking.util.PersianUtil
import mobile.banking.util.ShebaUtil
import mobile.banking.util.TextUtil
import mobile.banking.util.Util
import mobile.banking.util.ValidationUtil

/**
 * Every field reads and writes giveBackModel, which comes from
 * SayadChequeTransferModel.getInstance().
 */
open class SayadGiveBackLevel1ViewModel @Inject constructor(application: Application) :
    SayadLevel1ViewModel(application) {

    override var sayadId: String?
        get() = if (giveBackModel.sayadId != null) {
            giveBackModel.sayadId
        } else {
            ""
        }
        set(sayadId) {
            // Digits are converted to English so the length check in checkPolicy counts plain
            // digits.
            giveBackModel.sayadId = PersianUtil.convertToEnglishNumber(sayadId)
        }

    override var description: String?
        get() = giveBackModel.description
        set(description) {
            giveBackModel.description = description
        }

    override var bankCode: String?
        get() = giveBackModel.bankCode
        set(bankCode) {
            giveBackModel.bankCode = bankCode
        }

    /**
     * An empty value reads back as the destSheba label, not as empty text.
     */
    override var shebaNumber: String?
        get() = if (ValidationUtil.isEmpty(giveBackModel.shebaNumber))
            MobileApplication.getContext().getString(R.string.destSheba)
        else
            giveBackModel.shebaNumber
        set(shebaNumber) {
            if (ValidationUtil.isEmpty(shebaNumber)) {
                giveBackModel.shebaNumber = ""
            } else {
                // Non-digits are stripped, then the digits are converted and prefixed with IR.
                giveBackModel.shebaNumber = ShebaUtil.addIRToSheba(
                    PersianUtil.convertToEnglishNumber(
                        TextUtil.removeNonNumericFromText(shebaNumber)
                    )
                )
            }
        }

    override var bankName: String?
        get() = if (ValidationUtil.isEmpty(giveBackModel.bankName))
            application.getString(R.string.cheque_NameOfBank)
        else
            giveBackModel.bankName
        set(bankName) {
            giveBackModel.bankName = bankName
        }

    override var bankLogo: Int
        get() = giveBackModel.bankLogo
        set(bankLogo) {
            giveBackModel.bankLogo = bankLogo
        }

    override fun resetModel() {
        try {
            // The current instance is reset and then fetched again, so this view model holds
            // whatever getInstance returns afterwards.
            giveBackModel.resetInstance()
            giveBackModel = SayadChequeTransferModel.getInstance()
        } catch (ex: Exception) {
            Log.e(javaClass.simpleName + " :resetModel", ex.javaClass.name + ": " + ex.message)
        }

    }

    fun getReason(): String? {
        return giveBackModel.reason
    }

    override fun setReason(reason: String?) {
        giveBackModel.reason = reason
    }

    override var reasonName: String?
        get() = if (Util.hasValidValue(giveBackModel.reasonName)) {
            giveBackModel.reasonName
        } else {
            application.getString(R.string.concernTitle)
        }
        set(reason) {
            giveBackModel.reasonName = reason
        }

    override fun shouldCheckBabat(): Boolean = false
    override fun validateBank(): Boolean = false

    /**
     * Checks run in order and the first failure's message is returned. validateBank and
     * shouldCheckBabat are false here, so their branches only apply in overrides.
     */
    @Throws(Exception::class)
    override fun checkPolicy(): String? {
        return if (validateBank())
            application.getString(R.string.cheque_Alert18)
        else if (ValidationUtil.isEmpty(sayadId))
            application.getString(R.string.cheque_Alert32)
        else if (sayadId!!.length != application.resources
                .getInteger(R.integer.sayad_id_length)
        ) {
            application.getString(R.string.cheque_Alert33)
        } else if (ValidationUtil.isEmpty(description)) {
            application.getString(R.string.cheque_Alert36)
        } else if (shouldCheckBabat() && ValidationUtil.isEmpty(getReason())) {
            application.getString(R.string.cheque_Alert52)
        } else {
            super.checkPolicy()
        }
    }

    protected var giveBackModel: SayadChequeTransferModel = SayadChequeTransferModel.getInstance()
}
