/*
 * Exposes the inquiry result stored in the saved state under the key "InquiryChequeOwnerStatus" as
 * a state flow for the result screen.
 */
package mobile.banking.presentation.cheque.inquiry.ownerstatus.ui.result

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import mobile.banking.data.cheque.inquiry.model.ChequeOwnerStatusResponseDomainEntity
import mobile.banking.viewmodel.BaseViewModel

@HiltViewModel
internal class ChequeOwnerStatusResultViewModel @Inject constructor(
    application: Application, savedStateHandle: SavedStateHandle
) : BaseViewModel(application) {
    /**
     * Follows later values set for that key, and starts with an empty response entity when nothing
     * is stored yet.
     */
    val result: StateFlow<ChequeOwnerStatusResponseDomainEntity> = savedStateHandle.getStateFlow(
        "InquiryChequeOwnerStatus", ChequeOwnerStatusResponseDomainEntity()
    )
}
