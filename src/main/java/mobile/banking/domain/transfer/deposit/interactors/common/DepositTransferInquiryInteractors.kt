/*
 * Holds the inquiry interactors of the deposit transfer screen in one injectable class, so a
 * consumer takes a single dependency and picks the interactor that fits the destination kind. Each
 * interactor wraps one DepositTransferRepository inquiry in depositTransferFlow. The returned Flow
 * first emits a loading state, then awaits the repository call. On success it emits a
 * DepositTransferViewState carrying only that interactor's response; on error it emits the message
 * that userMessage builds from the Application. The flow is cold: nothing is requested until it is
 * collected, and each new collection sends the inquiry again.
 */
package mobile.banking.domain.transfer.deposit.interactors.common

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.transfer.deposit.model.todeposit.DepositToDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.SatchelDepositToDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todigital.DepositToDigitalRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PayaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelPayaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelSatnaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatnaRequestDomainEntity
import mobile.banking.data.transfer.deposit.repository.abstraction.DepositTransferRepository
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferInquiryStateEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferViewState

/**
 * The inquiries of the deposit transfer screen, one per destination kind.
 */
class DepositTransferInquiryInteractors @Inject constructor(
    val toDepositInquiryInteractor: DepositToDepositInquiryInteractor,
    val toDigitalInquiryInteractor: DepositToDigitalInquiryInteractor,
    val payaInquiryInteractor: PayaInquiryInteractor,
    val satnaInquiryInteractor: SatnaInquiryInteractor,
    val polInquiryInteractor: PolInquiryInteractor,
    val satchelTransferDepositToDepositInquiryInteractor: SatchelDepositToDepositInquiryInteractor,
    val satchelTransferPayaInquiryInteractor: SatchelPayaInquiryInteractor,
    val satchelTransferSatnaInquiryInteractor: SatchelSatnaInquiryInteractor,
)

/**
 * Runs the inquiry of a transfer between two deposits. The interactors below share this shape and
 * differ only in request type, repository method and the view-state field they fill.
 */
class DepositToDepositInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * The repository call sits inside a lambda, so it runs within the flow when it is collected,
     * not when this method is called. A Result.Loading answer ends the flow after the loading
     * state, with no data or error.
     */
    fun depositTransferDepositToDepositInquiry(request: DepositToDepositRequestDomainEntity, stateEvent: DepositTransferInquiryStateEvent) =
        depositTransferFlow(application, { repository.depositToDepositInquiry(request) }) {
            // Only the response field is named here; every other field of the new state keeps its
            // constructor default.
            DepositTransferViewState(depositToDepositInquiryResponseEntity = it)
        }
}

class DepositToDigitalInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * The inquiry for a digital destination. Its answer goes into
     * depositToDigitalInquiryResponseDomainEntity.
     */
    fun depositTransferDepositToDigitalInquiry(request: DepositToDigitalRequestDomainEntity, stateEvent: DepositTransferInquiryStateEvent) =
        depositTransferFlow(application, { repository.depositToDigitalInquiry(request) }) {
            DepositTransferViewState(depositToDigitalInquiryResponseDomainEntity = it)
        }
}

class PayaInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * Paya and Satna both take a Sheba destination, yet each has its own request type and
     * repository method.
     */
    fun depositTransferDepositToPayaInquiry(request: PayaRequestDomainEntity, stateEvent: DepositTransferInquiryStateEvent) =
        depositTransferFlow(application, { repository.payaInquiry(request) }) {
            DepositTransferViewState(payaInquiryResponseDomainEntity = it)
        }
}

class SatnaInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    fun depositTransferDepositToSatnaInquiry(request: SatnaRequestDomainEntity, stateEvent: DepositTransferInquiryStateEvent) =
        depositTransferFlow(application, { repository.satnaInquiry(request) }) {
            DepositTransferViewState(satnaInquiryResponseDomainEntity = it)
        }
}

class PolInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * The Pol inquiry has a request type and response field of its own, apart from Paya and Satna.
     */
    fun depositTransferDepositToPolInquiry(request: PolRequestDomainEntity, stateEvent: DepositTransferInquiryStateEvent) =
        depositTransferFlow(application, { repository.polInquiry(request) }) {
            DepositTransferViewState(polInquiryResponseDomainEntity = it)
        }
}

class SatchelDepositToDepositInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * The satchel inquiries call the repository's satchel methods with satchel request types, and
     * fill satchel fields separate from the single-transfer ones.
     */
    fun satchelDepositTransferDepositToDepositInquiry(request: SatchelDepositToDepositRequestDomainEntity, stateEvent: DepositTransferInquiryStateEvent) =
        depositTransferFlow(application, { repository.satchelDepositToDepositInquiry(request) }) {
            DepositTransferViewState(satchelDepositToDepositInquiryResponseEntity = it)
        }
}

class SatchelPayaInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    fun depositTransferSatchelDepositToPayaInquiry(request: SatchelPayaRequestDomainEntity, stateEvent: DepositTransferInquiryStateEvent) =
        depositTransferFlow(application, { repository.satchelPayaInquiry(request) }) {
            DepositTransferViewState(satchelDepositToPayaInquiryResponseEntity = it)
        }
}

class SatchelSatnaInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * Calls satchelSatnaInquiry and fills satchelDepositToSatnaInquiryResponseEntity.
     */
    fun depositTransferSatchelDepositToPayaInquiry(request: SatchelSatnaRequestDomainEntity, stateEvent: DepositTransferInquiryStateEvent) =
        depositTransferFlow(application, { repository.satchelSatnaInquiry(request) }) {
            DepositTransferViewState(satchelDepositToSatnaInquiryResponseEntity = it)
        }
}
