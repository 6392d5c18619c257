/*
 * Shows a read-only summary of the registration data restored from saved state. On confirmation it
 * sends the whole navigation model, mapped to a create-user request, as an event whose job result
 * replaces the view state. The display helpers turn the model's fields into labelled text: the
 * full name, a localized gender label, and an address. The address is built from segments in a
 * fixed order, from state to postal code, each one a string-resource title, a colon and the value.
 * Missing fields are left out.
 */
package mobile.banking.presentation.account.register.ui.preview

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import mob.banking.android.R
import mobile.banking.data.account.register.enums.Gender
import mobile.banking.domain.account.register.interactors.createuserwithcustomer.NeoRegisterCreateUserWithCustomerInteractor
import mobile.banking.domain.account.register.interactors.createuserwithcustomer.state.NeoRegisterCreateUserWithCustomerStateEvent
import mobile.banking.domain.account.register.interactors.createuserwithcustomer.state.NeoRegisterCreateUserWithCustomerViewState
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.account.register.navigation.asNeoRegisterCreateUserWithCustomerRequestDomainEntity
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Util
import mobile.banking.util.Utils

@HiltViewModel
class NeobankPreviewViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    val createUserWithCustomerInteractor: NeoRegisterCreateUserWithCustomerInteractor,
) : BaseViewModel<NeoRegisterCreateUserWithCustomerViewState, NeoRegisterCreateUserWithCustomerStateEvent>(
    application
) {

    /**
     * Falls back to an empty default model when the saved-state key is missing, so every getter
     * below works on nullable fields of that model.
     */
    val neobankNavigationModel = savedStateHandle.get<NeobankNavigationModel>("neobankNavigationKey")
        ?: NeobankNavigationModel()


    override fun handleNewData(data: NeoRegisterCreateUserWithCustomerViewState) {
        setViewState(data)
    }

    override fun setStateEvent(stateEvent: NeoRegisterCreateUserWithCustomerStateEvent) {
        when (stateEvent) {
            is NeoRegisterCreateUserWithCustomerStateEvent.NeoRegisterCreateUser -> {
                // Any event other than NeoRegisterCreateUser is ignored.
                launchJob(stateEvent, createUserWithCustomerInteractor(stateEvent))
            }

            else -> {}
        }
    }

    /**
     * Builds the request from the model exactly as restored; nothing entered on this screen
     * changes it.
     */
    fun fireStateEvent() {
        setStateEvent(
            NeoRegisterCreateUserWithCustomerStateEvent.NeoRegisterCreateUser(
                neobankNavigationModel.asNeoRegisterCreateUserWithCustomerRequestDomainEntity()
            )
        )
    }

    override fun initNewViewState(): NeoRegisterCreateUserWithCustomerViewState {
        return NeoRegisterCreateUserWithCustomerViewState()
    }

    fun getFullName(): String {
        return Utils.getFullName(neobankNavigationModel.name, neobankNavigationModel.familyName)
    }

    /**
     * Returns "title: value، " only when Util.hasValidValue accepts the alley, otherwise an empty
     * string, so the title never appears without a value; getFloor and getUnit follow the same
     * pattern.
     */
    private fun getAlley(): String {
        var str = application.getString(R.string.register_customer_address_alley_preview_title)
        str += ": "
        if (Util.hasValidValue(neobankNavigationModel.alley)) {
            str += "${neobankNavigationModel.alley}، "
        } else {
            str = ""
        }
        return str
    }

    private fun getFloor(): String {
        var str = application.getString(R.string.register_customer_address_floor_preview_title)
        str += ": "
        if (Util.hasValidValue(neobankNavigationModel.floor)) {
            str += "${neobankNavigationModel.floor}، "
        } else {
            str = ""
        }
        return str
    }

    /**
     * Unlike the alley helper, an empty or null plaque is returned as is, giving "" or null;
     * getAddress maps null to "", so in both cases the segment vanishes. The state, city, main
     * street and postal code helpers use the same form.
     */
    private fun getPlaque(): String? {
        var str = application.getString(R.string.register_customer_address_plaque_title)
        str += ": "
        if (neobankNavigationModel.plaque?.isNotEmpty() == true) {
            str += "${neobankNavigationModel.plaque}، "
        } else {
            return neobankNavigationModel.plaque
        }
        return str
    }

    private fun getUnit(): String {
        var str = application.getString(R.string.register_customer_address_unit_preview_title)
        str += ": "
        // A null unit becomes "" before the validity check, so hasValidValue always receives a
        // string here.
        val addressUnit = neobankNavigationModel.unit ?: ""
        if (Util.hasValidValue(addressUnit)) {
            str += "$addressUnit، "
        } else {
            str = ""
        }
        return str
    }

    private fun getPostalCode(): String? {
        var str = application.getString(R.string.register_customer_postal_code_title)
        str += ": "
        if (neobankNavigationModel.postalCode?.isNotEmpty() == true) {
            // No trailing separator, because the postal code is the last segment getAddress
            // appends.
            str += "${neobankNavigationModel.postalCode}"
        } else {
            return neobankNavigationModel.postalCode
        }
        return str
    }

    private fun getState(): String? {
        var str = application.getString(R.string.register_customer_address_state_title)
        str += ": "
        if (neobankNavigationModel.addressState?.name?.isNotEmpty() == true) {
            str += "${neobankNavigationModel.addressState?.name}، "
        } else {
            return neobankNavigationModel.addressState?.name
        }
        return str
    }

    private fun getCity(): String? {
        var str = application.getString(R.string.register_customer_address_city_title)
        str += ": "
        if (neobankNavigationModel.addressCity?.name?.isNotEmpty() == true) {
            str += "${neobankNavigationModel.addressCity?.name}، "
        } else {
            return neobankNavigationModel.addressCity?.name
        }
        return str
    }

    private fun getMainStreet(): String? {
        var str = application.getString(R.string.register_customer_address_main_street_title)
        str += ": "
        if (neobankNavigationModel.mainStreet?.isNotEmpty() == true) {
            str += "${neobankNavigationModel.mainStreet}، "
        } else {
            return neobankNavigationModel.mainStreet
        }
        return str
    }

    /**
     * Concatenates the segments in order. For example, with state "A", postal code "123" and every
     * other field missing, the result is "<state title>: A، <postal code title>: 123", and the
     * other segments add nothing.
     */
    fun getAddress(): String {
        var str = ""

        str += getState() ?: ""
        str += getCity() ?: ""
        str += getMainStreet() ?: ""
        str += getAlley() ?: ""
        str += getFloor() ?: ""
        str += getPlaque() ?: ""
        str += getUnit() ?: ""
        str += getPostalCode() ?: ""

        return str
    }

    /**
     * Returns null for any gender other than WOMEN or MEN, including an unset one, leaving the
     * caller to decide what to show.
     */
    fun getGender(): String? {
        return when (neobankNavigationModel.gender) {
            Gender.WOMEN -> {
                application.getString(R.string.gender_female)
            }

            Gender.MEN -> {
                application.getString(R.string.gender_male)
            }

            else -> {
                null
            }
        }
    }

}
