package mobile.banking.domain.card.shaparak.interactors

import android.app.Application
import kotlinx.coroutines.flow.FlowCollector
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.data.card.shaparak.model.ShaparakProvisioningRequestDomainEntity
import mobile.banking.data.common.api.Result
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.UIComponentType

/**
 * The step after the hub's page: the hub gives the key of the user's visit (provisioning), then the
 * bank is told (save). A refusal of either shows as the hub's error dialog, which offers a retry.
 * Returns whether both went through.
 */
internal suspend fun <VS> FlowCollector<DataState<VS>>.shaparakHubStep(
    application: Application,
    repository: SourceCardRepository,
    provisioningRequest: ShaparakProvisioningRequestDomainEntity,
    loading: VS?,
    error: VS,
    success: VS,
    save: suspend () -> Result<Unit>,
): Boolean {
    if (loading != null) emit(DataState.loading(loading))
    val provisioning = repository.provisioning(provisioningRequest)
    val result = if (provisioning is Result.Error) provisioning else save()
    if (result is Result.Error) {
        emit(DataState.error(result.error.userMessage(application), error, UIComponentType.CustomDialog))
        return false
    }
    emit(DataState.data(success))
    return true
}
