/*
 * Holds the card and deposit the user picks and turns them into an add request. That request, or a
 * commission-config fetch, runs through BaseViewModel's launchJob, and results come back through
 * handleNewData, which publishes them as view state. After a successful add, the selected card is
 * replaced by the session's copy under the same card number. setSelectedCard and
 * setSelectedDeposit should be called before fireAddDeposit, since any unset choice is sent as
 * null.
 */
package mobile.banking.presentation.card.managedeposit.managesubsidiarydeposit.ui.add

import android.app.Application

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.managedeposit.model.AddCardSubsidiaryDepositRequestDomainEntity
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.domain.card.managedeposit.interactors.manage.AddCardSubsidiaryDepositInteractor
import mobile.banking.domain.card.managedeposit.interactors.manage.FetchCardIssueCommissionConfigInteractor
import mobile.banking.domain.card.managedeposit.interactors.manage.HasValidToChooseDepositUseCase
import mobile.banking.domain.card.managedeposit.interactors.manage.state.ManageSubsidiaryDepositStateEvent
import mobile.banking.domain.card.managedeposit.interactors.manage.state.ManageSubsidiaryDepositViewState
import mobile.banking.entity.Deposit
import mobile.banking.presentation.common.BaseViewModel

@HiltViewModel
class AddCardSubsidiaryDepositViewModel @Inject constructor(
    application: Application,
    private val fetchCardIssueCommissionConfigInteractor: FetchCardIssueCommissionConfigInteractor,
    private val addCardSubsidiaryDepositInteractor: AddCardSubsidiaryDepositInteractor,
    private val hasValidToChooseDepositUseCase: HasValidToChooseDepositUseCase,
) : BaseViewModel<ManageSubsidiaryDepositViewState, ManageSubsidiaryDepositStateEvent>(
    application = application
) {

    /**
     * Written only inside this class and exposed read-only below; null until setSelectedCard is
     * called.
     */
    private val _selectedCard = MutableStateFlow<SourceCardResponseDomainModel?>(null)
    val selectedCard = _selectedCard.asStateFlow()

    private val _selectedDeposit = MutableStateFlow<Deposit?>(null)
    val selectedDeposit = _selectedDeposit.asStateFlow()


    override fun handleNewData(data: ManageSubsidiaryDepositViewState) {

        when (data) {
            is ManageSubsidiaryDepositViewState.AddSubsidiaryDepositSuccess -> {
                // Looks up the session's card under the current card number. If the session cards
                // are null or have no such entry, selectedCard becomes null. The card is replaced
                // before the success state is published below.
                _selectedCard.value = DomainSessionData.sourceCards?.get(selectedCard.value?.cardNumber)
            }


            else -> { /*Do nothing*/
            }
        }

        // Every result is published, including the cases the branch above ignores.
        setViewState(data)

    }


    override fun setStateEvent(stateEvent: ManageSubsidiaryDepositStateEvent) {

        // Only the add and commission-fetch events start work; any other event is dropped without
        // changing state.
        when (stateEvent) {
            is ManageSubsidiaryDepositStateEvent.AddSubsidiaryDepositStateEvent -> {
                // The event is passed twice: once as the job's label and once to the interactor
                // that produces the job's result.
                launchJob(stateEvent, addCardSubsidiaryDepositInteractor.invoke(stateEvent))
            }

            ManageSubsidiaryDepositStateEvent.FetchCardIssueCommission -> {
                launchJob(stateEvent, fetchCardIssueCommissionConfigInteractor.invoke(stateEvent))

            }

            else -> { /*Do nothing*/
            }
        }

    }

    override fun initNewViewState(): ManageSubsidiaryDepositViewState {
        // Starting state before any event has run.
        return ManageSubsidiaryDepositViewState.InitState
    }


    fun setSelectedCard(card: SourceCardResponseDomainModel) {
        this._selectedCard.value = card
    }

    fun setSelectedDeposit(deposit: Deposit) {
        this._selectedDeposit.value = deposit
    }

    fun fireAddDeposit() {
        setStateEvent(
            ManageSubsidiaryDepositStateEvent.AddSubsidiaryDepositStateEvent(
                AddCardSubsidiaryDepositRequestDomainEntity(
                    sourceCardNumber = selectedCard.value?.cardNumber,
                    subsidiaryDepositNumber = selectedDeposit.value?.number
                )
            )
        )
    }

    fun getCardIssueCommissionConfig() {
        setStateEvent(ManageSubsidiaryDepositStateEvent.FetchCardIssueCommission)
    }

    fun hasValidToChooseDeposit(sourceCardModel: SourceCardResponseDomainModel): Boolean {
        // Synchronous check through the use case; it does not touch the selected card or the view
        // state.
        return hasValidToChooseDepositUseCase.invoke(sourceCardModel)
    }

}
