/*
 * Parcelable wrapper for a list of deposit items; the list defaults to null, not empty.
 */
package mobile.banking.rest.entity

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositListResponseModel(
    var deposits: ArrayList<DepositItemResponseModel>? = null
) : Parcelable
