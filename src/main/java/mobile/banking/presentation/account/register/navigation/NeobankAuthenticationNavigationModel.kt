/*
 * Holds an authentication state with the customer and mobile-user flags, a status and a message as
 * one Parcelable value.
 */
package mobile.banking.presentation.account.register.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import mobile.banking.data.account.register.enums.NeoRegisterAuthenticationState

@Parcelize
data class NeobankAuthenticationNavigationModel(
	val state: NeoRegisterAuthenticationState = NeoRegisterAuthenticationState.START,
	val customerExist: Boolean? = null,
	val mobileUserExist: Boolean? = null,
	val status: Boolean? = null,
	val resultMessage: String? = null,
) : Parcelable
