/*
 * Holds the four interactors that request a one-time password before a deposit transfer is
 * confirmed, so a consumer injects them together. Each one passes its request to one
 * DepositTransferRepository OTP method through depositTransferFlow. That flow emits loading, then
 * either a DepositTransferViewState holding only that interactor's response or the error's user
 * message. Each collection of the flow sends a new OTP request.
 */
package mobile.banking.domain.transfer.deposit.interactors.common

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.transfer.deposit.model.common.OTPTransferRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.ScheduledOTPTransferRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolOTPTransferRequestDomainEntity
import mobile.banking.data.transfer.deposit.repository.abstraction.DepositTransferRepository
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferOTPStateEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferViewState

/**
 * The one-time password requests of the deposit transfer confirm step.
 */
class DepositTransferOTPInteractors @Inject constructor(
    val transferDepositOTP: TransferDepositOTPInteractor,
    val polTransferDepositOTPInteractor: PolTransferOTPInteractor,
    val scheduledOTPInteractor: ScheduledDepositOTPInteractor,
    val payaScheduledOTPInteractor: ScheduledPayaOTPInteractor,
)

/**
 * The general OTP request, for transfers without a schedule. It puts the answer in
 * otpTransferResponseDomainEntity.
 */
class TransferDepositOTPInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    fun depositTransferOTPRequestEvent(request: OTPTransferRequestDomainEntity, stateEvent: DepositTransferOTPStateEvent) =
        depositTransferFlow(application, { repository.transferOTP(request) }) {
            DepositTransferViewState(otpTransferResponseDomainEntity = it)
        }
}

/**
 * Pol has its own request type and repository method, so its answer lands in
 * polOTPTransferResponseDomainEntity rather than the general field.
 */
class PolTransferOTPInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    fun polTransferOTPRequestEvent(request: PolOTPTransferRequestDomainEntity, stateEvent: DepositTransferOTPStateEvent) =
        depositTransferFlow(application, { repository.polTransferOTP(request) }) {
            DepositTransferViewState(polOTPTransferResponseDomainEntity = it)
        }
}

class ScheduledDepositOTPInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * Takes the same ScheduledOTPTransferRequestDomainEntity as the scheduled Paya interactor. The
     * repository method chosen, scheduledDepositOTP rather than scheduledPayaOTP, decides which
     * service is asked.
     */
    fun depositToDepositScheduledOTP(request: ScheduledOTPTransferRequestDomainEntity, stateEvent: DepositTransferOTPStateEvent) =
        depositTransferFlow(application, { repository.scheduledDepositOTP(request) }) {
            DepositTransferViewState(scheduledToDepositOTPResponseEntity = it)
        }
}

class ScheduledPayaOTPInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * The scheduled Paya counterpart. Its answer goes into scheduledPayaOTPResponseEntity, so the
     * two scheduled answers never share a field.
     */
    fun payaScheduledScheduledOTP(request: ScheduledOTPTransferRequestDomainEntity, stateEvent: DepositTransferOTPStateEvent) =
        depositTransferFlow(application, { repository.scheduledPayaOTP(request) }) {
            DepositTransferViewState(scheduledPayaOTPResponseEntity = it)
        }
}
