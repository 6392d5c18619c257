/*
 * Parcelable domain model for one branch, produced by EsbBranchListResponseMapper, in which every
 * field is nullable and defaults to null.
 */
package mobile.banking.data.general.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EsbBranchDomainEntity(
    val branchCode: String? = null,
    val branchName: String? = null,
    val phoneNumber: String? = null,
    val samCode: String? = null,
    val postalCode: String? = null,
    val address: String? = null,
    val swiftCode: String? = null
) : Parcelable
