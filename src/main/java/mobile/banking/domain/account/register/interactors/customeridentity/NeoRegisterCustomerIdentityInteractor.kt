/*
 * Checks the identity part of the customer request on the device, with no call to the bank, and
 * emits exactly one result. Ten fields are walked in a fixed order, and the first one that is null
 * gives its title to the empty-field message. That message is sent as an error with the view state
 * set to false. When no field is null, the view state is true and comes with a success dialog.
 */
package mobile.banking.domain.account.register.interactors.customeridentity

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mob.banking.android.R
import mobile.banking.domain.account.register.interactors.customeridentity.state.NeoRegisterCustomerIdentityStateEvent
import mobile.banking.domain.account.register.interactors.customeridentity.state.NeoRegisterCustomerIdentityViewState
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType

/**
 * The identity details are checked on the device: the first one missing is named to the user;
 * with all given, the screen moves on.
 */
class NeoRegisterCustomerIdentityInteractor @Inject constructor(
    private val application: Application,
) {
    operator fun invoke(stateEvent: NeoRegisterCustomerIdentityStateEvent.NeoRegisterCustomerIdentityValidateInput): Flow<DataState<NeoRegisterCustomerIdentityViewState>> = flow {
        val request = stateEvent.request
        // Only null counts as missing here, unlike the address check, which also rejects blank
        // text. The list order decides which field is named: with birth city and job both null,
        // the birth city is the one reported.
        val missing = listOf(
            request.birthState to R.string.register_customer_identify_birth_state_title,
            request.birthCity to R.string.register_customer_identify_birth_city_title,
            request.identityState to R.string.register_customer_identify_issue_state_title,
            request.identityCity to R.string.register_customer_identify_issue_city_title,
            request.issueDate to R.string.register_customer_identify_issue_date_title,
            request.marriageStatus to R.string.register_customer_identify_marital_status_title,
            request.education to R.string.register_customer_identify_education_title,
            request.job to R.string.register_customer_identify_job_title,
            request.religion to R.string.register_customer_identify_religion_title,
            request.branch to R.string.originBranchName,
        ).firstOrNull { it.first == null }
        if (missing != null)
            // The title's string is put into the register_customer_field_empty_error format, so
            // the user sees one message naming one field.
            emit(DataState.error(application.getString(R.string.register_customer_field_empty_error, application.getString(missing.second)), NeoRegisterCustomerIdentityViewState(false)))
        else
            emit(DataState.data(NeoRegisterCustomerIdentityViewState(true), ResponseStateMessage(Response(null, UIComponentType.Dialog, MessageType.Success))))
    }
}
