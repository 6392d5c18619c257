/*
 * Parcelable request holding an optional deposit number and page count; @Parcelize provides the
 * parceling, hence the lint suppression.
 */
package mobile.banking.rest.entity

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class OfflineRegisterDigitalChequeRequestEntity(
    val depositNumber: String? = null,
    val pageCount: Int? = null,
) : Parcelable
