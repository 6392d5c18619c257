/*
 * Backs the first step of a Sayad cheque give-back form. Every overridden getter and setter reads
 * or writes giveBackModel, which starts as SayadChequeTransferModel.getInstance(). Setters
 * normalize digits to English, and the Sheba setter also strips non-digits and adds the IR prefix
 * through ShebaUtil. Several getters return resource placeholder text when a value is empty.
 * checkPolicy checks the fields in a fixed order, returns the first matching alert, and defers to
 * the superclass only when every local check passes.
 */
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

open class SayadGiveBackLevel1ViewModel @Inject constructor(private val application: Application) :
    SayadLevel1ViewModel(application) {

    /**
     * A null Sayad ID is returned as an empty string.
     */
    override fun getSayadId(): String? = if (giveBackModel.sayadId != null) {
            giveBackModel.sayadId
        } else {
            ""
        }

    override fun setSayadId(sayadId: String?) {
        giveBackModel.sayadId = PersianUtil.convertToEnglishNumber(sayadId)
    }

    override fun getDescription(): String? = giveBackModel.description

    override fun setDescription(description: String?) {
        giveBackModel.description = description
    }

    override fun getBankCode(): String? = giveBackModel.bankCode

    override fun setBankCode(bankCode: String?) {
        giveBackModel.bankCode = bankCode
    }

    override fun getShebaNumber(): String? = if (ValidationUtil.isEmpty(giveBackModel.shebaNumber))
            MobileApplication.getContext().getString(R.string.destSheba)
        else
            giveBackModel.shebaNumber

    override fun setShebaNumber(shebaNumber: String?) {
        // An empty input is stored as "" rather than receiving an IR prefix.
        if (ValidationUtil.isEmpty(shebaNumber)) {
            giveBackModel.shebaNumber = ""
        } else {
            giveBackModel.shebaNumber = ShebaUtil.addIRToSheba(
                PersianUtil.convertToEnglishNumber(
                    TextUtil.removeNonNumericFromText(shebaNumber)
                )
            )
        }
    }

    /**
     * When no bank name is stored, the cheque_NameOfBank label is returned so the screen shows a
     * prompt.
     */
    override fun getBankName(): String? = if (ValidationUtil.isEmpty(giveBackModel.bankName))
            application.getString(R.string.cheque_NameOfBank)
        else
            giveBackModel.bankName

    override fun setBankName(bankName: String?) {
        giveBackModel.bankName = bankName
    }

    override fun getBankLogo(): Int = giveBackModel.bankLogo

    override fun setBankLogo(bankLogo: Int) {
        giveBackModel.bankLogo = bankLogo
    }

    override fun resetModel() {
        try {
            // The instance is reset and then fetched again, so the field refers to whatever
            // getInstance returns after the reset. Any exception is only logged.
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

    /**
     * When reasonName has no valid value, the concernTitle label is returned instead.
     */
    override fun getReasonName(): String? = if (Util.hasValidValue(giveBackModel.reasonName)) {
            giveBackModel.reasonName
        } else {
            application.getString(R.string.concernTitle)
        }

    override fun setReasonName(reason: String?) {
        giveBackModel.reasonName = reason
    }

    /**
     * Both checks are off here, so checkPolicy never returns Alert18 or Alert52 unless a subclass
     * overrides them.
     */
    override fun shouldCheckBabat(): Boolean = false
    override fun validateBank(): Boolean = false

    @Throws(Exception::class)
    override fun checkPolicy(): String? {
        // The order is bank, then empty Sayad ID (Alert32), then an ID whose length differs from
        // R.integer.sayad_id_length (Alert33), then an empty description (Alert36). For example, a
        // non-empty ID of the wrong length returns Alert33 before the description is checked.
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

    /**
     * This field is protected so subclasses share the same model object.
     */
    protected var giveBackModel: SayadChequeTransferModel = SayadChequeTransferModel.getInstance()
}
