/*
 * Requests the one-time password for a deposit transfer that the user has just confirmed. The
 * caller passes a confirm event to setConfirmStateEvent, which stores it and maps it to one of
 * four OTP state events. setStateEvent then picks the matching interactor and builds the request
 * from the current view state: source deposit, destination deposit or Sheba number, amount, and
 * the transferId from the matching inquiry response. handleNewData copies any OTP response it
 * receives into a fresh copy of the view state, and clearOTPResponseData empties those four
 * response fields again. The stored confirm event must be set before TransferOTPRequestEvent is
 * dispatched, because only that branch reads it.
 */
package mobile.banking.presentation.transfer.deposit.ui.confirm

import android.app.Application

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import mobile.banking.data.transfer.deposit.enums.OTPTrxType
import mobile.banking.data.transfer.deposit.model.common.OTPTransferRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.ScheduledOTPTransferRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolOTPTransferRequestDomainEntity
import mobile.banking.domain.state.DataState
import mobile.banking.domain.transfer.deposit.interactors.common.DepositTransferOTPInteractors
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferConfirmStateEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferOTPStateEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferViewState
import mobile.banking.domain.transfer.deposit.interactors.common.state.getDestinationDepositNumber
import mobile.banking.domain.transfer.deposit.interactors.common.state.getDestinationShebaNumber
import mobile.banking.presentation.common.BaseViewModel

/**
 * Hilt supplies the Application and the interactor bundle. Every request builder reads its inputs
 * from the view state kept by BaseViewModel, so that state must already hold the source deposit,
 * destination, amount and the relevant inquiry response before an OTP event is dispatched.
 */
@HiltViewModel
class TransferOTPViewModel @Inject constructor(
    application: Application,
    private val otpInteractors: DepositTransferOTPInteractors
) : BaseViewModel<DepositTransferViewState, DepositTransferOTPStateEvent>(application) {

    /**
     * This field is read only in the TransferOTPRequestEvent branch of setStateEvent, where it
     * decides which of six request shapes is sent. Dispatching that event before
     * setConfirmStateEvent has run raises UninitializedPropertyAccessException.
     */
    private lateinit var depositTransferConfirmStateEvent: DepositTransferConfirmStateEvent

    /**
     * The event is stored before dispatching on purpose. The mapped event may be
     * TransferOTPRequestEvent, and that branch reads the stored field while it builds its request.
     */
    fun setConfirmStateEvent(confirmStateEvent: DepositTransferConfirmStateEvent) {
        this.depositTransferConfirmStateEvent = confirmStateEvent

        setStateEvent(getStateEventBasedConfirmStateEvent(confirmStateEvent))
    }

    /**
     * Each of the four OTP response fields is checked on its own, and each non-null one causes a
     * separate copy and setViewState. Null fields in the incoming data leave the values already
     * held untouched, so data that carries no OTP response changes nothing. Each update is written
     * to a copy rather than to the held state object itself.
     */
    override fun handleNewData(data: DepositTransferViewState) {
        data.otpTransferResponseDomainEntity?.let { otpTransferResponseDomainEntity ->
            val currentState = getCurrentViewStateOrNew().copy()
            currentState.otpTransferResponseDomainEntity = otpTransferResponseDomainEntity
            setViewState(currentState)
        }


        data.polOTPTransferResponseDomainEntity?.let { polOTPTransferResponseDomainEntity ->
            val currentState = getCurrentViewStateOrNew().copy()
            currentState.polOTPTransferResponseDomainEntity = polOTPTransferResponseDomainEntity
            setViewState(currentState)
        }

        data.scheduledPayaOTPResponseEntity?.let { scheduledPayaOTPResponseEntity ->
            val currentState = getCurrentViewStateOrNew().copy()
            currentState.scheduledPayaOTPResponseEntity = scheduledPayaOTPResponseEntity
            setViewState(currentState)
        }

        data.scheduledToDepositOTPResponseEntity?.let { scheduledToDepositOTPResponseEntity ->
            val currentState = getCurrentViewStateOrNew().copy()
            currentState.scheduledToDepositOTPResponseEntity = scheduledToDepositOTPResponseEntity
            setViewState(currentState)
        }

    }

    /**
     * The when is an expression with no else, so it must cover every DepositTransferOTPStateEvent.
     * Each branch builds its request at call time from the current view state, passes the same
     * stateEvent to the interactor and gets back a Flow.
     */
    override fun setStateEvent(stateEvent: DepositTransferOTPStateEvent) {
        val job: Flow<DataState<DepositTransferViewState>> = when (stateEvent) {
            DepositTransferOTPStateEvent.PayaScheduleOTPRequestEvent -> {
                otpInteractors.payaScheduledOTPInteractor.payaScheduledScheduledOTP(
                    request = createPayaScheduleOTPRequest(), stateEvent
                )
            }

            DepositTransferOTPStateEvent.PolTransferOTPRequestEvent -> {
                otpInteractors.polTransferDepositOTPInteractor.polTransferOTPRequestEvent(
                    request = createPolTransferOTPRequest(), stateEvent
                )
            }

            DepositTransferOTPStateEvent.ToDepositScheduleOTPRequestEvent -> {
                otpInteractors.scheduledOTPInteractor.depositToDepositScheduledOTP(
                    request = createToDepositScheduleOTPRequest(), stateEvent
                )
            }

            DepositTransferOTPStateEvent.TransferOTPRequestEvent -> {
                // getTransferDepositOTP returns null when the stored confirm event is not one of
                // its six cases, for example PolTransferConfirmEvent. In that case a request built
                // with the entity's default constructor values is sent instead. Through
                // setConfirmStateEvent this cannot happen, because only those six events map to
                // TransferOTPRequestEvent.
                otpInteractors.transferDepositOTP.depositTransferOTPRequestEvent(
                    request = getTransferDepositOTP(depositTransferConfirmStateEvent)
                        ?: OTPTransferRequestDomainEntity(),
                    stateEvent
                )
            }
        }

        // The Flow is handed, together with its event, to BaseViewModel.launchJob, which decides
        // how the Flow is collected.
        launchJob(stateEvent, job)
    }

    /**
     * This empty state is used whenever getCurrentViewStateOrNew finds no existing state. All
     * request fields then come out null.
     */
    override fun initNewViewState() = DepositTransferViewState()

    /**
     * Picks one of six builders for the non-scheduled transfers that share
     * OTPTransferRequestDomainEntity. Scheduled and Pol confirm events fall to the else branch and
     * give null.
     */
    private fun getTransferDepositOTP(confirmStateEvent: DepositTransferConfirmStateEvent): OTPTransferRequestDomainEntity? {
        return when (confirmStateEvent) {
            DepositTransferConfirmStateEvent.PayaTransferConfirmEvent -> {
                createPayaTransferOTPRequest()
            }

            DepositTransferConfirmStateEvent.SatnaTransferConfirmEvent -> {
                createSatnaTransferOTPRequest()
            }

            DepositTransferConfirmStateEvent.DepositToDepositTransferConfirmEvent -> {
                createToDepositTransferOTPRequest()
            }

            DepositTransferConfirmStateEvent.SatchelDepositToDepositConfirmEvent -> {
                createSatchelToDepositTransferOTPRequest()
            }

            DepositTransferConfirmStateEvent.SatchelPayaConfirmEvent -> {
                createSatchelToPayaTransferOTPRequest()
            }

            DepositTransferConfirmStateEvent.SatchelSatnaConfirmEvent -> {
                createSatchelToSatnaTransferOTPRequest()
            }

            else -> null
        }
    }

    /**
     * The amount is passed through unconverted here. The two scheduled builders below instead turn
     * it into a Long.
     */
    private fun createPolTransferOTPRequest(): PolOTPTransferRequestDomainEntity {
        val currentState = getCurrentViewStateOrNew()
        val sourceDepositNumber = currentState.sourceDeposit?.number
        val destinationSheba = currentState.getDestinationShebaNumber()
        val amount = currentState.amount
        // This is null when no Pol inquiry response is in the state, and the request is still
        // built and sent with a null transferId.
        val transferId = currentState.polInquiryResponseDomainEntity?.transferId

        return PolOTPTransferRequestDomainEntity(
            amount = amount,
            destinationShebaNo = destinationSheba,
            sourceDepositNo = sourceDepositNumber,
            transferId = transferId
        )
    }

    /**
     * The constructor arguments are positional, so their order (source, destination, amount,
     * transferId) must match the entity's parameter order. The amount text goes through
     * toLongOrNull: "1500" becomes 1500, while "1,500" or an empty string becomes null.
     */
    private fun createToDepositScheduleOTPRequest(): ScheduledOTPTransferRequestDomainEntity {
        val currentState = getCurrentViewStateOrNew()
        val sourceDepositNumber = currentState.sourceDeposit?.number
        val destinationDepositNumber = currentState.getDestinationDepositNumber()
        val amount = currentState.amount?.toLongOrNull()
        val transferId =
            currentState.depositToDepositInquiryResponseEntity?.inquiryResult?.transferId

        return ScheduledOTPTransferRequestDomainEntity(
            sourceDepositNumber,
            destinationDepositNumber,
            amount,
            transferId
        )
    }

    /**
     * This has the same entity shape as the scheduled to-deposit request. It differs only in using
     * the Sheba number as the destination and taking the transferId from the Paya inquiry
     * response.
     */
    private fun createPayaScheduleOTPRequest(): ScheduledOTPTransferRequestDomainEntity {
        val currentState = getCurrentViewStateOrNew()
        val sourceDepositNumber = currentState.sourceDeposit?.number
        val destinationShebaNumber = currentState.getDestinationShebaNumber()
        val amount = currentState.amount?.toLongOrNull()
        val transferId = currentState.payaInquiryResponseDomainEntity?.transferId

        return ScheduledOTPTransferRequestDomainEntity(
            sourceDepositNumber,
            destinationShebaNumber,
            amount,
            transferId
        )
    }

    /**
     * The transferId is nested one level deeper here, under inquiryResult of the
     * deposit-to-deposit inquiry response. If either level is missing, it comes out null.
     */
    private fun createToDepositTransferOTPRequest(): OTPTransferRequestDomainEntity {
        val currentState = getCurrentViewStateOrNew()
        val sourceDepositNumber = currentState.sourceDeposit?.number
        val destinationDepositNumber = currentState.getDestinationDepositNumber()
        val amount = currentState.amount
        val transferId =
            currentState.depositToDepositInquiryResponseEntity?.inquiryResult?.transferId

        return OTPTransferRequestDomainEntity(
            type = OTPTrxType.DepositToDeposit,
            transferId = transferId,
            sourceDepositNo = sourceDepositNumber,
            destinationDepositNo = destinationDepositNumber,
            amount = amount
        )
    }

    /**
     * This is identical to createToDepositTransferOTPRequest except that the transferId comes from
     * the satchel deposit-to-deposit inquiry response.
     */
    private fun createSatchelToDepositTransferOTPRequest(): OTPTransferRequestDomainEntity {
        val currentState = getCurrentViewStateOrNew()
        val sourceDepositNumber = currentState.sourceDeposit?.number
        val destinationDepositNumber = currentState.getDestinationDepositNumber()
        val amount = currentState.amount
        val transferId =
            currentState.satchelDepositToDepositInquiryResponseEntity?.inquiryResult?.transferId

        return OTPTransferRequestDomainEntity(
            type = OTPTrxType.DepositToDeposit,
            transferId = transferId,
            sourceDepositNo = sourceDepositNumber,
            destinationDepositNo = destinationDepositNumber,
            amount = amount
        )
    }

    /**
     * The Sheba number goes into destinationDepositNo, because the shared request entity has a
     * single destination field for every OTPTrxType.
     */
    private fun createPayaTransferOTPRequest(): OTPTransferRequestDomainEntity {
        val currentState = getCurrentViewStateOrNew()
        val sourceDepositNumber = currentState.sourceDeposit?.number
        val destinationSheba = currentState.getDestinationShebaNumber()
        val amount = currentState.amount
        val transferId = currentState.payaInquiryResponseDomainEntity?.transferId

        return OTPTransferRequestDomainEntity(
            type = OTPTrxType.Paya,
            transferId = transferId,
            sourceDepositNo = sourceDepositNumber,
            destinationDepositNo = destinationSheba,
            amount = amount
        )
    }

    /**
     * The transferId comes straight from the satchel-to-Paya inquiry response, with no nested
     * inquiryResult, unlike the satchel deposit-to-deposit case.
     */
    private fun createSatchelToPayaTransferOTPRequest(): OTPTransferRequestDomainEntity {
        val currentState = getCurrentViewStateOrNew()
        val sourceDepositNumber = currentState.sourceDeposit?.number
        val destinationSheba = currentState.getDestinationShebaNumber()
        val amount = currentState.amount
        val transferId =
            currentState.satchelDepositToPayaInquiryResponseEntity?.transferId

        return OTPTransferRequestDomainEntity(
            type = OTPTrxType.Paya,
            transferId = transferId,
            sourceDepositNo = sourceDepositNumber,
            destinationDepositNo = destinationSheba,
            amount = amount
        )
    }

    /**
     * This follows the Paya builder field for field, with OTPTrxType.Satna and the transferId from
     * the Satna inquiry response.
     */
    private fun createSatnaTransferOTPRequest(): OTPTransferRequestDomainEntity {
        val currentState = getCurrentViewStateOrNew()
        val sourceDepositNumber = currentState.sourceDeposit?.number
        val destinationSheba = currentState.getDestinationShebaNumber()
        val amount = currentState.amount
        val transferId = currentState.satnaInquiryResponseDomainEntity?.transferId

        return OTPTransferRequestDomainEntity(
            type = OTPTrxType.Satna,
            transferId = transferId,
            sourceDepositNo = sourceDepositNumber,
            destinationDepositNo = destinationSheba,
            amount = amount
        )
    }

    /**
     * Every input here, including the transferId, is read from the same state fields as
     * createSatnaTransferOTPRequest, so the two builders produce equal requests for the same
     * state.
     */
    private fun createSatchelToSatnaTransferOTPRequest(): OTPTransferRequestDomainEntity {
        val currentState = getCurrentViewStateOrNew()
        val sourceDepositNumber = currentState.sourceDeposit?.number
        val destinationSheba = currentState.getDestinationShebaNumber()
        val amount = currentState.amount
        val transferId = currentState.satnaInquiryResponseDomainEntity?.transferId

        return OTPTransferRequestDomainEntity(
            type = OTPTrxType.Satna,
            transferId = transferId,
            sourceDepositNo = sourceDepositNumber,
            destinationDepositNo = destinationSheba,
            amount = amount
        )
    }

    /**
     * Six confirm events collapse into TransferOTPRequestEvent. Scheduled to-deposit, scheduled
     * Paya and Pol each get their own OTP event. With no else branch, adding a confirm event value
     * means adding a branch here.
     */
    private fun getStateEventBasedConfirmStateEvent(confirmStateEvent: DepositTransferConfirmStateEvent): DepositTransferOTPStateEvent {
        return when (confirmStateEvent) {
            DepositTransferConfirmStateEvent.DepositToDepositScheduledTransferConfirmEvent -> {
                DepositTransferOTPStateEvent.ToDepositScheduleOTPRequestEvent
            }

            DepositTransferConfirmStateEvent.DepositToDepositTransferConfirmEvent -> {
                DepositTransferOTPStateEvent.TransferOTPRequestEvent
            }

            DepositTransferConfirmStateEvent.PayaTransferConfirmEvent -> {
                DepositTransferOTPStateEvent.TransferOTPRequestEvent
            }

            DepositTransferConfirmStateEvent.ScheduledPayaConfirmEvent -> {
                DepositTransferOTPStateEvent.PayaScheduleOTPRequestEvent
            }

            DepositTransferConfirmStateEvent.SatnaTransferConfirmEvent -> {
                DepositTransferOTPStateEvent.TransferOTPRequestEvent
            }

            DepositTransferConfirmStateEvent.PolTransferConfirmEvent -> {
                DepositTransferOTPStateEvent.PolTransferOTPRequestEvent
            }

            DepositTransferConfirmStateEvent.DepositToDigitalTransferConfirmEvent -> {
                //todo need to implement
                throw NotImplementedError()
            }

            DepositTransferConfirmStateEvent.SatchelDepositToDepositConfirmEvent -> {
                DepositTransferOTPStateEvent.TransferOTPRequestEvent
            }

            DepositTransferConfirmStateEvent.SatchelPayaConfirmEvent -> {
                DepositTransferOTPStateEvent.TransferOTPRequestEvent
            }

            DepositTransferConfirmStateEvent.SatchelSatnaConfirmEvent -> {
                DepositTransferOTPStateEvent.TransferOTPRequestEvent
            }
        }
    }

    /**
     * All four OTP response fields are cleared in a single setViewState. Inquiry responses, amount
     * and deposits are kept, so a later setStateEvent can rebuild and resend the same request.
     */
    fun clearOTPResponseData() {
        val currentState = getCurrentViewStateOrNew().copy()
        currentState.otpTransferResponseDomainEntity = null
        currentState.polOTPTransferResponseDomainEntity = null
        currentState.scheduledPayaOTPResponseEntity = null
        currentState.scheduledToDepositOTPResponseEntity = null
        setViewState(currentState)
    }
}
