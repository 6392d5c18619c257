/*
 * Parcelable row data: a title, an optional text value, an optional image value and an amount
 * flag.
 */
package mobile.banking.compose.widgets

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RowComponentEntity(
    val title: String,
    val value: String?,
    val imageValue: Int? = null,
    val isAmount: Boolean = false
) :
    Parcelable
