/*
 * Holds one deposit as the REST layer describes it, made Parcelable so it can travel between
 * Android components, and turns it into the app's Deposit entity. The companion's extension builds
 * a fresh Deposit field by field. No balance is copied: the Deposit is marked as updating instead.
 * serialNumber, depositInterestNumber, isSatchel and outerDeposit are not carried over.
 */
package mobile.banking.rest.entity

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

import mob.banking.android.R

import mobile.banking.application.MobileApplication
import mobile.banking.entity.Deposit
import mobile.banking.enums.DepositAmountState
import mobile.banking.util.Utils

/**
 * Every property has a default, so an empty instance can be built; sequence starts at -1, and
 * customersRelation and depositType start at null.
 */
@Parcelize
open class DepositItemResponseModel(
    var serialNumber: String = "",
    var depositNumber: String = "",
    var depositName: String = "",
    var shebaNumber: String = "",
    var branchName: String = "",
    var depositOpeningDate: String = "",
    var depositExpireDate: String = "",
    var depositInterestDay: String = "",
    var depositIsReal: Boolean = false,
    var depositInterestNumber: String = "",
    var depositOwnerNumber: String = "",
    var branchCode: String = "",
    var withdrawPossibility: Boolean = false,
    var isSatchel: Boolean = false,
    var isSatchelActive: Boolean = false,
    var isUnclaimed: Boolean = false,
    var haveWithdrawAccess: Boolean = false,
    var isIdle: Boolean = false,
    var kind: Int = 0,
    var outerDeposit: Boolean = false,
    var sequence: Int = -1,
    var alias: String = "",
    var interestRate: Float = 0.0f,
    var customersRelation: ArrayList<CustomersRelation>? = null,
    var mainWithdrawTool: Int = 0,
    var depositType: DepositTypeModel? = null
) : Parcelable {

    private val serialVersionUID = 6958780709962550931L

    companion object {
        /**
         * As an extension declared in the companion, it is callable inside this class or wherever
         * the companion is brought into scope.
         */
        fun DepositItemResponseModel.convertToDepositModel(): Deposit {
            val deposit = Deposit()
            deposit.branchName = branchName
            deposit.depositName = depositName
            deposit.number = depositNumber
            deposit.shebaNumber = shebaNumber
            deposit.expireDate = depositExpireDate
            // A missing depositType leaves both this and depositTypeNumber null.
            deposit.depositType = depositType?.title
            deposit.isHaveWithdrawAccess = haveWithdrawAccess
            deposit.isSatchelActive = isSatchelActive
            deposit.openingDate = depositOpeningDate
            deposit.isWithdrawPossibility = withdrawPossibility
            // The Int kind becomes text, for example 101 becomes "101", matching KIND_POD.
            deposit.kind = kind.toString()
            // Reads a string resource through the application context, so that context must
            // already exist when this runs.
            deposit.amount =
                MobileApplication.getContext().getString(R.string.deposit_Updating) // set amount as updating
            // Until a balance is set, the Deposit has no currency, has the UPDATING state and
            // shows the placeholder text as its amount.
            deposit.currency = null
            deposit.depositAmountState = DepositAmountState.UPDATING
            deposit.isIdle = isIdle
            deposit.isUnclaimed = isUnclaimed
            deposit.depositOwnerNumber = depositOwnerNumber
            deposit.sequence = sequence
            deposit.isRealDeposit = depositIsReal
            deposit.alias = alias
            deposit.customersRelation = customersRelation
            // The Float is first turned into text, for example 18.5f becomes "18.5", before
            // Utils.getCurrencyValue formats it.
            deposit.interestRate = Utils.getCurrencyValue(interestRate.toString())
            deposit.interestDay = depositInterestDay
            deposit.mainWithdrawTool = mainWithdrawTool
            deposit.branchCode = branchCode
            deposit.depositTypeNumber = depositType?.number
            return deposit
        }

        /**
         * The kind of the digital (POD) account, as its Deposit keeps it; also the preference key
         * of the cached digital account's number.
         */
        const val KIND_POD = "101"
    }
}
