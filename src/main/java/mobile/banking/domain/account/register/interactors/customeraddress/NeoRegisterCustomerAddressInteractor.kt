/*
 * Checks the address part of the customer request on the device, with no call to the bank, and
 * emits a single result. That result is either an error naming the first required field that
 * fails, or a pass with a success dialog. The fields are tried in a fixed list, and the first
 * failing one gives its title to the empty-field message.
 */
package mobile.banking.domain.account.register.interactors.customeraddress

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mob.banking.android.R
import mobile.banking.domain.account.register.interactors.customeraddress.state.NeoRegisterCustomerAddressStateEvent
import mobile.banking.domain.account.register.interactors.customeraddress.state.NeoRegisterCustomerAddressViewState
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType

/**
 * The address is checked on the device: state, city, main street, plaque and a postal code of ten
 * digits are needed (alley, floor, unit and email may stay empty); the first one missing is named.
 */
class NeoRegisterCustomerAddressInteractor @Inject constructor(
    private val application: Application,
) {
    operator fun invoke(stateEvent: NeoRegisterCustomerAddressStateEvent.NeoRegisterCustomerAddressValidateInput): Flow<DataState<NeoRegisterCustomerAddressViewState>> = flow {
        val request = stateEvent.request
        // Each pair is (passes, title). State and city only need to be non-null, while street and
        // plaque must also not be blank. The postal code passes only at exactly 10 characters, so
        // null or a 9-character code fails. For example, with the state set but the city null, the
        // city is the field named.
        val missing = listOf(
            (request.addressState != null) to R.string.register_customer_address_state_title,
            (request.addressCity != null) to R.string.register_customer_address_city_title,
            !request.mainStreet.isNullOrBlank() to R.string.register_customer_address_main_street_title,
            !request.plaque.isNullOrBlank() to R.string.register_customer_address_plaque_title,
            (request.postalCode?.length == 10) to R.string.register_customer_address_postal_code_title,
        ).firstOrNull { !it.first }
        if (missing != null)
            emit(DataState.error(application.getString(R.string.register_customer_field_empty_error, application.getString(missing.second)), NeoRegisterCustomerAddressViewState(false)))
        else
            emit(DataState.data(NeoRegisterCustomerAddressViewState(true), ResponseStateMessage(Response(null, UIComponentType.Dialog, MessageType.Success))))
    }
}
