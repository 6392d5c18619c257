package mobile.banking.util

import android.content.Context
import mob.banking.android.R
import mobile.banking.rest.entity.chakad.DigitalChequeGuarantorAndSignerNetworkModel
import mobile.banking.rest.entity.deposit.DepositSignersListNetWorkModel
import mobile.banking.rest.entity.sayyad.SayadReceiversIdModel

/**
 * Which digital cheque (Chakad) services this bank offers; the cheque menu shows a row for each.
 */
object ChakadUtil {

    fun hasDigitalCheque(): Boolean = true

    fun hasDigitalChequeIssue(): Boolean = hasDigitalCheque()

    fun hasDigitalChequeRevoke(): Boolean = hasDigitalCheque()

    fun hasDigitalChequeRevokeStatus(): Boolean = hasDigitalChequeRevoke()

    fun hasDigitalChequeCashing(): Boolean = hasDigitalCheque()

    fun hasDigitalChequeInquiryCashing(): Boolean = hasDigitalChequeCashing()

    fun hasDigitalChequeSatchel(): Boolean = hasDigitalCheque()

    /**
     * This bank registers and reports digital cheque books online only.
     */
    fun hasOfflineDigitalChequeBook(): Boolean = false

    /**
     * The message for a missing or short Sayad id; null for a valid one.
     */
    fun validateSayadId(context: Context, sayadId: String?): String? = when {
        sayadId.isNullOrEmpty() -> context.getString(R.string.cheque_Alert32)
        sayadId.length < context.resources.getInteger(R.integer.sayad_id_length) -> context.getString(R.string.cheque_Alert33)
        else -> null
    }

    /**
     * The length of the code of an identification type (given by its value "1".."4"): a national code or
     * national id has a fixed length, the foreign codes only a maximum.
     */
    private fun idCodeLength(context: Context, idType: String?): Int = when (idType) {
        "1" -> context.resources.getInteger(R.integer.national_code_length)
        "2" -> context.resources.getInteger(R.integer.national_id_length)
        else -> context.resources.getInteger(R.integer.number_inclusive_max_length)
    }

    /**
     * The longest code the field of that identification type (its label) takes.
     */
    fun getIdCodeLength(context: Context, idTypeName: String?): Int =
        idCodeLength(context, SayadUtil.getIdTypeValue(idTypeName))

    /**
     * The message for a code whose length does not fit its identification type (its value); null when it fits.
     */
    fun checkIdCodeLengthPolicy(context: Context, length: Int?, idType: String?): String? = when (idType) {
        "1" -> if (length != idCodeLength(context, idType)) context.getString(R.string.activation_Alert8) else null
        "2" -> if (length != idCodeLength(context, idType)) context.getString(R.string.cheque_Alert39) else null
        else -> null
    }

    /**
     * The first fault of the persons of a receivers inquiry: none given, or a code that does not fit its type.
     */
    fun checkReceiverPolicyRequest(context: Context, receivers: ArrayList<SayadReceiversIdModel>?): String? {
        if (receivers.isNullOrEmpty())
            return context.getString(R.string.cheque_Alert41)
        for (receiver in receivers) {
            if (receiver.idCode.isNullOrEmpty())
                return context.getString(R.string.cheque_Alert38)
            checkIdCodeLengthPolicy(context, receiver.idCode.length, receiver.idType)?.let { return it }
        }
        return null
    }

    /**
     * The signers of a deposit as the signers of a cheque drawn on it.
     */
    fun convertDepositBeneficiariesToChequeGuarantors(
        signers: ArrayList<DepositSignersListNetWorkModel>?
    ): ArrayList<DigitalChequeGuarantorAndSignerNetworkModel>? =
        signers?.filter { it.isSigner == true }?.mapTo(ArrayList()) {
            DigitalChequeGuarantorAndSignerNetworkModel(
                name = it.customerName,
                idCode = it.universalId,
                idType = it.customerTypeValue?.toIntOrNull(),
                topicDescription = it.topicDescription,
                idTypeDescription = it.customerType
            )
        }
}
