/*
 * Helpers that turn deposit data from session state and app config into display resources and
 * lookups. Several read SessionData, DomainSessionData or AndroidAppConfig, so results depend on
 * what the session holds at call time. Resource mappers map missing or non-numeric input to fixed
 * entries instead of failing.
 */
package mobile.banking.util

import android.content.Context

import mob.banking.android.R

import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.entity.Deposit
import mobile.banking.entity.DestDeposit
import mobile.banking.rest.entity.CustomersRelation
import mobile.banking.session.SessionData

object DepositUtils {
    /**
     * get currency signed image
     *
     * @param currency currency
     * @param isIncome isIncome
     * @return int
     */
    fun getCurrencyImage(
        currency: String?,
        isIncome: Boolean,
    ): Int =
        try {
            // Income picks the green icon and outgo the red one; for example
            // getCurrencyImage("IRR", false) gives red_rial.
            if (isRial(currency)) {
                if (isIncome) R.drawable.green_rial else R.drawable.red_rial
            } else {
                if (isIncome) R.drawable.other_currency_green else R.drawable.other_currency_red
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
            // On any exception the green rial icon is returned.
            R.drawable.green_rial
        }

    /**
     * check deposit currency is rial or other
     *
     * @param currency currency code
     * @return true if rial otherwise return false
     */
    private fun isRial(currency: String?): Boolean =
        if (Util.hasValidValue(currency) &&
            !currency.equals("IRR")
        ) {
            // Reached only for a valid code other than IRR, where only "364" also counts as rial.
            // A code failing Util.hasValidValue takes the else branch and counts as rial too.
            currency.equals("364")
        } else {
            true
        }

    fun getDepositByDepositNumber(depositNumber: String): Deposit? {
        // Scans the session map for a key equal to the number; returns null when there is no such
        // key, and also when the key maps to null.
        val allDeposits: MutableMap<String?, Deposit?> = SessionData.getAllDeposits()
        for ((key, value) in allDeposits) {
            if (key == depositNumber) {
                return value
            }
        }
        return null
    }

    fun hasSatchelExecution(customerRelationList: ArrayList<CustomersRelation>): Boolean {
        // Each configured relation type is parsed with toInt, so a non-numeric entry throws.
        // Returns true as soon as any relation of the current session customer has a listed type.
        for (relation in AndroidAppConfig.getRelationTypesForSatchelExecution()) {
            for (customerRelation in customerRelationList) {
                if (customerRelation.relation == relation.toInt() &&
                    customerRelation.customerNumber == SessionData.customerNumber
                ) {
                    return true
                }
            }
        }
        return false
    }

    fun getDepositKindTitleResource(kind: String?): Int =
        when (kind?.toIntOrNull() ?: 1) {
            1 -> R.string.deposit_DepositType1
            2 -> R.string.deposit_DepositType2
            3 -> R.string.deposit_DepositType3
            4 -> R.string.deposit_DepositType4
            5 -> R.string.deposit_DepositType5
            6 -> R.string.deposit_DepositType6
            7 -> R.string.deposit_DepositType7
            8 -> R.string.deposit_DepositType8
            9 -> R.string.deposit_DepositType9
            101 -> R.string.deposit_DepositTypeDigital
            else -> R.string.deposit_DepositType0
        }

    fun getDepositKindColorResource(kind: String?): Int =
        when (kind?.toIntOrNull() ?: 1) {
            1 -> R.color.deposit_DepositType1
            2 -> R.color.deposit_DepositType2
            3 -> R.color.deposit_DepositType3
            4 -> R.color.deposit_DepositType4
            5 -> R.color.deposit_DepositType5
            6 -> R.color.deposit_DepositType6
            7 -> R.color.deposit_DepositType7
            8 -> R.color.deposit_DepositType8
            9 -> R.color.deposit_DepositType9
            101 -> R.color.deposit_DepositTypeDigital
            else -> R.color.deposit_DepositType0
        }

    fun convertOldDestinationDeposits(oldDestDeposit: DestDeposit?): DestinationDepositDomainEntity? {
        var destDeposit: DestinationDepositDomainEntity? = null
        // Returns null for null input or when building the entity throws. The deposit number's
        // digits go through PersianUtil.convertToEnglishNumber, and the new entity gets id 0 and a
        // null sourceOwner.
        try {
            oldDestDeposit?.let {
                destDeposit =
                    DestinationDepositDomainEntity(
                        depositNumber = PersianUtil.convertToEnglishNumber(it.depositNumber),
                        order = it.order,
                        id = 0,
                        depositName = it.depositName,
                        sourceOwner = null,
                    )
            }
        } catch (e: Exception) {
            Log.e("convertOldDestinationDeposits", e.message)
        }
        return destDeposit
    }

    fun getDestinationDeposit(depositNumber: String?): DestinationDepositDomainEntity? {
        var destRow: DestinationDepositDomainEntity? = null
        // Returns the first session destination deposit whose number equals the argument. Returns
        // null when the list is null or nothing matches; a null argument matches only an entry
        // with a null number.
        DomainSessionData.destinationDeposits
            ?.apply {
                firstOrNull { it.depositNumber == depositNumber }?.let {
                    Log.i("getDestinationDeposit", it.depositNumber)
                    destRow = it
                }
            }

        return destRow
    }

    fun Deposit.getDepositAliasOrType(context: Context): String {
        // The default text is the kind, plus the localized satchel label in parentheses when
        // satchel is active; for example kind "2" with satchel active gives "2 (label)".
        var depositAlias = "${this.depositKind}${if(this.isSatchelActive) " (${context.getString(R.string.satchel_Satchel)})" else ""}"

        if(Util.hasValidValue(this.alias)){
            // A valid alias replaces the default text entirely, with leading and trailing spaces
            // and control characters trimmed.
            depositAlias = this.alias.trim { it <= ' ' }
        }

        return depositAlias
    }
}
