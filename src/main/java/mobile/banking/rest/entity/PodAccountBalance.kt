/*
 * Balance holder that can be passed in a Bundle or Intent; @Parcelize generates the Parcelable
 * code, and both fields default to null.
 */
package mobile.banking.rest.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PodAccountBalance(
	var amount: String? = null,
	var currency: CurrencyModel? = null
) : Parcelable
