/*
 * Gathers the confirm step of every deposit transfer kind into one injectable holder of ten
 * interactors. Each interactor hands depositTransferFlow the Application, a lambda that calls one
 * DepositTransferRepository confirm method with the request unchanged, and a mapping that puts the
 * answer into a single field of DepositTransferViewState. The interactors differ only in request
 * type, repository method and the field they fill. The holder does no work itself; a caller picks
 * the interactor that matches the inquiry kind.
 */
package mobile.banking.domain.transfer.deposit.interactors.common

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.transfer.deposit.model.todeposit.DepositToDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.SatchelDepositToDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.ScheduledDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todigital.DepositToDigitalRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PayaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelPayaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelSatnaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatnaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.ScheduledPayaRequestDomainEntity
import mobile.banking.data.transfer.deposit.repository.abstraction.DepositTransferRepository
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferConfirmStateEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferViewState

/**
 * The confirms of the deposit transfer screen, one per inquiry kind.
 */
class DepositTransferConfirmInteractors @Inject constructor(
    val toDepositConfirmInteractor: DepositToDepositConfirmInteractor,
    val toDigitalConfirmInteractor: DepositToDigitalConfirmInteractor,
    val payaConfirmInteractor: PayaConfirmInteractor,
    val satnaConfirmInteractor: SatnaConfirmInteractor,
    val polConfirmInteractor: PolConfirmInteractor,
    val transferDepositToDepositScheduledConfirmInteractor: ScheduledDepositConfirmInteractor,
    val satchelTransferDepositToDepositConfirmInteractor: SatchelDepositToDepositConfirmInteractor,
    val satchelTransferPayaConfirmInteractor: SatchelPayaConfirmInteractor,
    val satchelTransferSatnaConfirmInteractor: SatchelSatnaConfirmInteractor,
    val transferDepositToPayaScheduledConfirmInteractor: ScheduledPayaConfirmInteractor,
)

class DepositToDepositConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * The repository call is passed as a lambda rather than as a result, so depositTransferFlow
     * decides when it runs; the answer fills depositToDepositConfirmResponseEntity.
     */
    fun depositTransferDepositToDepositConfirm(request: DepositToDepositRequestDomainEntity, stateEvent: DepositTransferConfirmStateEvent) =
        depositTransferFlow(application, { repository.depositToDepositConfirm(request) }) {
            // Only this field is set; every other field keeps the constructor's default, and the
            // same holds for each mapping below.
            DepositTransferViewState(depositToDepositConfirmResponseEntity = it)
        }
}

class DepositToDigitalConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * Sends the digital-destination request to depositToDigitalConfirm and fills
     * depositToDigitalConfirmResponseDomainEntity.
     */
    fun depositTransferDepositToDigitalConfirm(request: DepositToDigitalRequestDomainEntity, stateEvent: DepositTransferConfirmStateEvent) =
        depositTransferFlow(application, { repository.depositToDigitalConfirm(request) }) {
            DepositTransferViewState(depositToDigitalConfirmResponseDomainEntity = it)
        }
}

class PayaConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * A Paya confirm: the answer from payaConfirm fills payaConfirmResponseDomainEntity.
     */
    fun depositTransferDepositToPayaConfirm(request: PayaRequestDomainEntity, stateEvent: DepositTransferConfirmStateEvent) =
        depositTransferFlow(application, { repository.payaConfirm(request) }) {
            DepositTransferViewState(payaConfirmResponseDomainEntity = it)
        }
}

class SatnaConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * A Satna confirm: the answer from satnaConfirm fills satnaConfirmResponseDomainEntity.
     */
    fun depositTransferDepositToSatnaConfirm(request: SatnaRequestDomainEntity, stateEvent: DepositTransferConfirmStateEvent) =
        depositTransferFlow(application, { repository.satnaConfirm(request) }) {
            DepositTransferViewState(satnaConfirmResponseDomainEntity = it)
        }
}

class PolConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * A Pol confirm: the answer from polConfirm fills polConfirmResponseDomainEntity.
     */
    fun depositTransferDepositToPolConfirm(request: PolRequestDomainEntity, stateEvent: DepositTransferConfirmStateEvent) =
        depositTransferFlow(application, { repository.polConfirm(request) }) {
            DepositTransferViewState(polConfirmResponseDomainEntity = it)
        }
}

/**
 * The holder exposes this class as transferDepositToDepositScheduledConfirmInteractor.
 */
class ScheduledDepositConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * Shares its method name with the immediate deposit confirm, but it takes a
     * ScheduledDepositRequestDomainEntity, calls scheduledDepositConfirm and fills
     * scheduledDepositResponseDomainEntity.
     */
    fun depositTransferDepositToDepositConfirm(request: ScheduledDepositRequestDomainEntity, stateEvent: DepositTransferConfirmStateEvent) =
        depositTransferFlow(application, { repository.scheduledDepositConfirm(request) }) {
            DepositTransferViewState(scheduledDepositResponseDomainEntity = it)
        }
}

class SatchelDepositToDepositConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * The satchel deposit to deposit confirm calls satchelDepositToDepositConfirm and fills
     * satchelDepositToDepositConfirmResponseEntity.
     */
    fun satchelDepositTransferDepositToDepositConfirm(request: SatchelDepositToDepositRequestDomainEntity, stateEvent: DepositTransferConfirmStateEvent) =
        depositTransferFlow(application, { repository.satchelDepositToDepositConfirm(request) }) {
            DepositTransferViewState(satchelDepositToDepositConfirmResponseEntity = it)
        }
}

class SatchelPayaConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * The satchel Paya confirm calls satchelPayaConfirm and fills
     * satchelDepositToPayaConfirmResponseEntity.
     */
    fun satchelDepositTransferToPayaConfirm(request: SatchelPayaRequestDomainEntity, stateEvent: DepositTransferConfirmStateEvent) =
        depositTransferFlow(application, { repository.satchelPayaConfirm(request) }) {
            DepositTransferViewState(satchelDepositToPayaConfirmResponseEntity = it)
        }
}

class SatchelSatnaConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * Despite its method name, this sends a SatchelSatnaRequestDomainEntity to satchelSatnaConfirm
     * and fills satchelDepositToSatnaConfirmResponseEntity.
     */
    fun satchelDepositTransferDepositToDepositConfirm(request: SatchelSatnaRequestDomainEntity, stateEvent: DepositTransferConfirmStateEvent) =
        depositTransferFlow(application, { repository.satchelSatnaConfirm(request) }) {
            DepositTransferViewState(satchelDepositToSatnaConfirmResponseEntity = it)
        }
}

/**
 * The holder exposes this class as transferDepositToPayaScheduledConfirmInteractor.
 */
class ScheduledPayaConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: DepositTransferRepository,
) {
    /**
     * Takes a ScheduledPayaRequestDomainEntity, calls scheduledPayaConfirm and fills
     * scheduledPayaResponseDomainEntity. Its method name matches the one in PayaConfirmInteractor,
     * so the class, not the name, tells them apart.
     */
    fun depositTransferDepositToPayaConfirm(request: ScheduledPayaRequestDomainEntity, stateEvent: DepositTransferConfirmStateEvent) =
        depositTransferFlow(application, { repository.scheduledPayaConfirm(request) }) {
            DepositTransferViewState(scheduledPayaResponseDomainEntity = it)
        }
}
