/*
 * Drives the open-deposit request screen. It holds the selected deposit type, rule acceptance and
 * branch as state flows. At construction it preselects a type from app config and picks a default
 * branch from the session's deposits. fireStateEvent picks the with-interest or without-interest
 * interactor by the selected type's hasInterest flag. getUiModel joins the stored response with
 * the selected type's name.
 */
package mobile.banking.presentation.deposit.open.ui.request

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import mob.banking.lib.Config

import mobile.banking.data.deposit.open.model.deposittype.NeoBankDepositTypeDomainModel
import mobile.banking.data.deposit.open.model.deposittype.getDepositTypeList
import mobile.banking.data.general.model.EsbBranchDomainEntity
import mobile.banking.domain.deposit.open.interactors.common.state.OpenDepositStateEvent
import mobile.banking.domain.deposit.open.interactors.common.state.OpenDepositViewState
import mobile.banking.domain.deposit.open.interactors.withinterest.OpenDepositWithInterestInteractor
import mobile.banking.domain.deposit.open.interactors.without_interest.OpenDepositWithoutInterestInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.deposit.open.ui.model.OpenDepositUiModel
import mobile.banking.session.SessionData
import mobile.banking.util.AndroidAppConfig

@HiltViewModel
class OpenDepositRequestViewModel @Inject constructor(
    application: Application,
    private val openDepositWithoutInterestInteractor: OpenDepositWithoutInterestInteractor,
    private val openDepositWithInterestInteractor: OpenDepositWithInterestInteractor
) : BaseViewModel<OpenDepositViewState, OpenDepositStateEvent>(application) {

    /**
     * Set once in init; it is true only when config yields more than one deposit type.
     */
    val isAllowedToChooseDeposit: Boolean

    private val _selectedDepositType =
        MutableStateFlow<NeoBankDepositTypeDomainModel?>(null)

    val selectedDepositType: StateFlow<NeoBankDepositTypeDomainModel?> = _selectedDepositType

    private val _isRulesAccepted = MutableStateFlow(false)

    val isRulesAccepted: StateFlow<Boolean> = _isRulesAccepted

    private val _chosenBranch = MutableStateFlow<EsbBranchDomainEntity?>(null)
    val chosenBranch = _chosenBranch.asStateFlow()

    init {
        // A choice is offered only when several deposit types are configured;
        // otherwise the single configured type (if any) is preselected.
        AndroidAppConfig.neoBankDepositTypes?.getDepositTypeList()
            .let { clientDepositTypeModels ->
                val depositTypeList =
                    clientDepositTypeModels

                // A null list gives false, and size > 1 already implies non-empty. For example,
                // two types give true and one type gives false.
                isAllowedToChooseDeposit =
                    depositTypeList?.isNotEmpty() == true && depositTypeList.size > 1

                if (isAllowedToChooseDeposit)
                    _selectedDepositType.update {
                        null
                    }
                else
                    _selectedDepositType.update {
                        // With one type it is preselected; with a null or empty list the selection
                        // stays null.
                        depositTypeList?.getOrNull(0)
                    }
            }

        // Sets an initial branch; a later setBranch call replaces it.
        setDefaultBranch()
    }

    /**
     * Overrides the default branch; the next fireStateEvent reads this value.
     */
    fun setBranch(branch: EsbBranchDomainEntity){
        _chosenBranch.value = branch
    }

    override fun handleNewData(data: OpenDepositViewState) {
        setViewState(data)
    }

    /**
     * The when has no else branch, so these two cases cover every event; launchJob receives both
     * the event and its interactor's flow.
     */
    override fun setStateEvent(stateEvent: OpenDepositStateEvent) {
        val job: Flow<DataState<OpenDepositViewState>> = when (stateEvent) {
            is OpenDepositStateEvent.OpenDepositWithInterest -> openDepositWithInterestInteractor.invoke(
                stateEvent
            )

            is OpenDepositStateEvent.OpenDepositWithoutInterest -> openDepositWithoutInterestInteractor.invoke(
                stateEvent
            )
        }
        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): OpenDepositViewState {
        return OpenDepositViewState()
    }

    fun onDepositTypeSelected(depositType: NeoBankDepositTypeDomainModel) {
        _selectedDepositType.update { depositType }
    }

    /**
     * Only stored for readers of isRulesAccepted; fireStateEvent does not read it.
     */
    fun onAcceptRulesStateChanged(isAccepted: Boolean) {
        _isRulesAccepted.update { isAccepted }
    }

    fun fireStateEvent() {
        // A null selection, or a hasInterest that is false or null, goes to the without-interest
        // branch.
        if (_selectedDepositType.value?.hasInterest == true) {
            val depositType = _selectedDepositType.value
            // A missing branch or a non-numeric code yields null rather than throwing.
            val branchCode = chosenBranch.value?.branchCode?.toLongOrNull()
            setStateEvent(
                OpenDepositStateEvent.OpenDepositWithInterest(
                    depositType = depositType,
                    branchCode = branchCode
                )
            )
        } else {
            val depositType = _selectedDepositType.value
            val branchCode = chosenBranch.value?.branchCode?.toLongOrNull()
            // This sends the same inputs as the without-interest event; depositType may still be
            // null here.
            setStateEvent(
                OpenDepositStateEvent.OpenDepositWithoutInterest(
                    depositType = depositType,
                    branchCode = branchCode
                )
            )
        }
    }

    /**
     * Uses the current view state, or a new one, so every response field is null when no response
     * is stored. The type name comes from the current selection, not from the response.
     */
    fun getUiModel(): OpenDepositUiModel {
        val result =
            getCurrentViewStateOrNew().openDepositResponseDomainEntity
        return OpenDepositUiModel(
            transactionDate = result?.transactionDate,
            depositNumber = result?.depositNumber,
            iban = result?.iban,
            depositTypeName = selectedDepositType.value?.name
        )
    }

    private fun setDefaultBranch() {
        val deposits = SessionData.getAllDeposits().values.toList()

        // With exactly one deposit, its branch is used whatever its type. Otherwise, including
        // zero deposits, the first deposit whose type number is in the configured list is used.
        // With no match the branch is null.
        _chosenBranch.value = if (deposits.size == 1) {
            val singleDeposit = deposits[0]
            EsbBranchDomainEntity(
                branchCode = singleDeposit.branchCode,
                branchName = singleDeposit.branchName
            )
        } else {
            // With several matches, the first one in the map's value order wins.
            val matchingDeposit =
                deposits.firstOrNull { deposit ->
                    Config.DEPOSIT_TYPE_NUMBERS_FOR_DEFAULT_BRANCH_SELECTION.contains(deposit.depositTypeNumber)
                }


            matchingDeposit?.let {
                EsbBranchDomainEntity(
                    branchCode = it.branchCode,
                    branchName = it.branchName
                )
            }
        }
    }
}
