/*
 * Describes a deposit's type; the deposit converter copies only title and number into Deposit.
 */
package mobile.banking.rest.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositTypeModel(
    var number: String = "",
    var title: String = "", // Deposit type caption
    var depositTypeKind: Int = 0,
    var withdrawRight: Boolean = false,
    var depositRight: Boolean = false
) : Parcelable
