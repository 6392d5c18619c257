/*
 * Wraps the repository calls for reading the commission, joining a subsidiary deposit to a card
 * and removing it, each as a cold flow of DataState. Every failure emits the user-facing message
 * together with InitState, so the screen falls back to its starting state rather than to a
 * dedicated error. HasValidToChooseDepositUseCase is a plain check that makes no repository call.
 */
package mobile.banking.domain.card.managedeposit.interactors.manage

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mob.banking.android.R
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.managedeposit.repository.ManageCardDepositRepository
import mobile.banking.data.common.api.Result
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.card.managedeposit.interactors.manage.state.ManageSubsidiaryDepositStateEvent
import mobile.banking.domain.card.managedeposit.interactors.manage.state.ManageSubsidiaryDepositViewState
import mobile.banking.domain.state.DataState

/**
 * The commission the bank's settings name for joining a deposit to a card.
 */
class FetchCardIssueCommissionConfigInteractor @Inject constructor(
    private val application: Application,
    private val repository: ManageCardDepositRepository,
) {
    /**
     * Takes the base event type, so any ManageSubsidiaryDepositStateEvent can start it. It emits
     * no loading state, so the first emission is the result.
     */
    operator fun invoke(stateEvent: ManageSubsidiaryDepositStateEvent): Flow<DataState<ManageSubsidiaryDepositViewState>> = flow {
        when (val result = repository.getCardIssueCommission()) {
            is Result.Success -> emit(DataState.data(ManageSubsidiaryDepositViewState.FetchCardIssueCommissionSuccess(result.data)))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application), ManageSubsidiaryDepositViewState.InitState))
            // A Loading result emits nothing, so this flow then completes without emitting
            // anything.
            Result.Loading -> Unit
        }
    }
}

/**
 * Joins the deposit to the card; the answer is the card with its subsidiary deposits.
 */
class AddCardSubsidiaryDepositInteractor @Inject constructor(
    private val application: Application,
    private val repository: ManageCardDepositRepository,
) {
    operator fun invoke(stateEvent: ManageSubsidiaryDepositStateEvent.AddSubsidiaryDepositStateEvent): Flow<DataState<ManageSubsidiaryDepositViewState>> = flow {
        emit(DataState.loading(ManageSubsidiaryDepositViewState.AddSubsidiaryDepositLoading))
        val request = stateEvent.request
        // The card number and the deposit number come from the request entity and reach the
        // repository in that order. On success, the message is formatted from
        // add_subsidiary_deposit_success_message with the deposit number first and the card number
        // second. It is paired with the updated card the repository returns.
        when (val result = repository.addSubsidiaryDeposit(request.sourceCardNumber, request.subsidiaryDepositNumber)) {
            is Result.Success -> emit(
                DataState.data(
                    ManageSubsidiaryDepositViewState.AddSubsidiaryDepositSuccess(
                        result.data,
                        application.getString(R.string.add_subsidiary_deposit_success_message, request.subsidiaryDepositNumber, request.sourceCardNumber)
                    )
                )
            )
            is Result.Error -> emit(DataState.error(result.error.userMessage(application), ManageSubsidiaryDepositViewState.InitState))
            Result.Loading -> Unit
        }
    }
}

/**
 * Takes the subsidiary deposit off the card.
 */
class RemoveCardSubsidiaryDepositInteractor @Inject constructor(
    private val application: Application,
    private val repository: ManageCardDepositRepository,
) {
    /**
     * Follows the add flow with its own loading state. The success state carries the card the
     * repository returns, with no message.
     */
    operator fun invoke(stateEvent: ManageSubsidiaryDepositStateEvent.RemoveSubsidiaryDepositStateEvent): Flow<DataState<ManageSubsidiaryDepositViewState>> = flow {
        emit(DataState.loading(ManageSubsidiaryDepositViewState.RemoveSubsidiaryDepositLoading))
        val request = stateEvent.request
        when (val result = repository.removeSubsidiaryDeposit(request.sourceCardNumber, request.subsidiaryDepositNumber)) {
            is Result.Success -> emit(DataState.data(ManageSubsidiaryDepositViewState.RemoveSubsidiaryDepositSuccess(result.data)))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application), ManageSubsidiaryDepositViewState.InitState))
            Result.Loading -> Unit
        }
    }
}

/**
 * A deposit may be joined only to one of the customer's own cards of this bank.
 */
class HasValidToChooseDepositUseCase @Inject constructor() {
    /**
     * forCustomer must be exactly true; false and null both reject. Example: a card with
     * forCustomer null cannot take a deposit.
     */
    operator fun invoke(sourceCardModel: SourceCardResponseDomainModel): Boolean = sourceCardModel.forCustomer == true
}
