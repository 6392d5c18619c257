/*
 * Drives the confirm step of deposit transfers. It holds the confirm event chosen for the screen,
 * builds the matching request from the current view state plus a one-time password, and hands that
 * request to one of the confirm interactors. initStateEvent picks the event through the
 * interaction manager and setOTP stores the password. fireStateEvent then sends the event through
 * setStateEvent, which builds the request at that moment and passes the resulting flow to
 * launchJob. Results come back through handleNewData, which copies each non-null confirm response
 * into the view state and, for immediate transfers, asks the application-wide view model to
 * refresh the balances of the affected deposits.
 */
package mobile.banking.presentation.transfer.deposit.ui.confirm

import android.app.Application

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import mobile.banking.application.MobileApplication
import mobile.banking.data.transfer.deposit.model.todeposit.DepositToDepositConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.DepositToDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.SatchelDepositToDepositConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.SatchelDepositToDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.ScheduledDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.ScheduledDepositResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todigital.DepositToDigitalConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todigital.DepositToDigitalRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PayaConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PayaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelPayaConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelPayaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelSatnaConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelSatnaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatnaConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatnaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.ScheduledPayaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.ScheduledPayaResponseDomainEntity
import mobile.banking.domain.state.DataState
import mobile.banking.domain.transfer.deposit.interactors.common.DepositTransferConfirmInteractors
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferConfirmStateEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferConfirmStateEvent.DepositToDepositScheduledTransferConfirmEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferConfirmStateEvent.DepositToDepositTransferConfirmEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferConfirmStateEvent.DepositToDigitalTransferConfirmEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferConfirmStateEvent.PayaTransferConfirmEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferConfirmStateEvent.PolTransferConfirmEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferConfirmStateEvent.SatchelDepositToDepositConfirmEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferConfirmStateEvent.SatchelPayaConfirmEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferConfirmStateEvent.SatchelSatnaConfirmEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferConfirmStateEvent.SatnaTransferConfirmEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferConfirmStateEvent.ScheduledPayaConfirmEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferViewState
import mobile.banking.domain.transfer.deposit.interactors.common.state.getDestinationDepositNumber
import mobile.banking.domain.transfer.deposit.interactors.common.state.getDestinationShebaNumber
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.session.SessionData
import mobile.banking.util.PersianUtil

/**
 * Hilt-injected view model whose state type is DepositTransferViewState and whose events are
 * DepositTransferConfirmStateEvent. The injected DepositTransferConfirmInteractors bundle supplies
 * one interactor per confirm kind, and setStateEvent picks among them.
 */
@HiltViewModel
class DepositTransferConfirmViewModel @Inject constructor(
    application: Application,
    private val depositTransferConfirmInteractors: DepositTransferConfirmInteractors
) : BaseViewModel<DepositTransferViewState, DepositTransferConfirmStateEvent>(application){
    /**
     * One-time password copied into the dynamicPass field of every request built below. It is read
     * when setStateEvent builds the request, so setOTP must run before fireStateEvent for the
     * value to be sent. It stays set for later confirms until it is replaced.
     */
    private var _otp: String? = null

    /**
     * Owns the selected confirm event and the two-factor and bank-support checks. The view model
     * keeps no copy of the event, so the manager's confirmStateEvent is the only value
     * fireStateEvent reads.
     */
    private val interactionManager = DepositTransferConfirmInteractionManager()
    /**
     * Exposes the manager's StateFlow directly, so collectors and fireStateEvent see the same
     * current event.
     */
    fun getConfirmStateEvent(): StateFlow<DepositTransferConfirmStateEvent?> = interactionManager.confirmStateEvent

    /**
     * Checks every response field independently, so several responses in one state are all
     * applied, in the order written. For immediate transfers each copy is followed by a balance
     * refresh. getCurrentViewStateOrNew is read after the setter, so the commission deposit comes
     * from the state that already holds the new response. Scheduled confirms and the report id
     * only update the state, with no balance refresh.
     */
    override fun handleNewData(data: DepositTransferViewState) {
        // Deposit-to-deposit takes the destination from the response itself. This lets the source,
        // the destination and the commission deposit all be refreshed when they are session
        // deposits.
        data.depositToDepositConfirmResponseEntity?.let { setDepositToDepositConfirmData(it)
            syncDepositBalancesAfterSuccessTransfer(
                destinationDepositNumber = it.destinationDepositNumber,
                commissionDepositNumber = getCurrentViewStateOrNew().commissionDeposit?.number
            )
        }
        // Paya, Satna and Pol requests use a Sheba destination, so the destination is passed as
        // null and only the source and commission deposits are candidates for refresh.
        data.payaConfirmResponseDomainEntity?.let { setPayaConfirmData(it)
            syncDepositBalancesAfterSuccessTransfer(
                destinationDepositNumber = null,
                commissionDepositNumber = getCurrentViewStateOrNew().commissionDeposit?.number
            )
        }
        data.satnaConfirmResponseDomainEntity?.let { setSatnaConfirmData(it)
            syncDepositBalancesAfterSuccessTransfer(
                destinationDepositNumber = null,
                commissionDepositNumber = getCurrentViewStateOrNew().commissionDeposit?.number
            )
        }
        data.polConfirmResponseDomainEntity?.let { setPolConfirmData(it)
            syncDepositBalancesAfterSuccessTransfer(
                destinationDepositNumber = null,
                commissionDepositNumber = getCurrentViewStateOrNew().commissionDeposit?.number
            )
        }
        // Digital transfers refresh the source and commission deposits the same way as the Sheba
        // kinds, then separately request the digital account balance for destinationIban.
        data.depositToDigitalConfirmResponseDomainEntity?.let { setDigitaConfirmData(it)
            syncDepositBalancesAfterSuccessTransfer(
                destinationDepositNumber = null,
                commissionDepositNumber = getCurrentViewStateOrNew().commissionDeposit?.number
            )
            // Takes effect only when destinationIban is a key of the session deposit map.
            syncDigitalDepositBalances(destinationNumber = it.destinationIban)
        }
        // Unlike the plain deposit-to-deposit case, the destination here comes from the view state
        // through getDestinationDepositNumber, not from the response.
        data.satchelDepositToDepositConfirmResponseEntity?.let { setSatchelDepositToDepositConfirmData(it)
            syncDepositBalancesAfterSuccessTransfer(
                destinationDepositNumber = getCurrentViewStateOrNew().getDestinationDepositNumber(),
                commissionDepositNumber = getCurrentViewStateOrNew().commissionDeposit?.number
            )
        }
        // Satchel Paya and Satchel Satna follow the Sheba pattern, with a null destination.
        data.satchelDepositToPayaConfirmResponseEntity?.let { setSatchelDepositToPayaConfirmData(it)
            syncDepositBalancesAfterSuccessTransfer(
                destinationDepositNumber = null,
                commissionDepositNumber = getCurrentViewStateOrNew().commissionDeposit?.number
            )
        }
        data.satchelDepositToSatnaConfirmResponseEntity?.let { setSatchelDepositToSatnaConfirmData(it)
            syncDepositBalancesAfterSuccessTransfer(
                destinationDepositNumber = null,
                commissionDepositNumber = getCurrentViewStateOrNew().commissionDeposit?.number
            )
        }
        // Scheduled confirms are stored without any balance refresh.
        data.scheduledDepositResponseDomainEntity?.let { setScheduledDepositToDepositConfirmData(it) }
        data.scheduledPayaResponseDomainEntity?.let { setScheduledDepositToPayaConfirmData(it) }
        // reportRecordId is copied whenever it is present, whichever response arrived with it.
        data.reportRecordId?.let { setReportIdData(it) }
    }

    /**
     * Each setter below uses the same read-modify-write step: take the current state or a new one,
     * mutate one field on that object, and hand it back through setViewState so the change is
     * published.
     */
    private fun setScheduledDepositToPayaConfirmData(scheduledPayaData: ScheduledPayaResponseDomainEntity) {
        val update = getCurrentViewStateOrNew()
        update.scheduledPayaResponseDomainEntity = scheduledPayaData
        setViewState(update)
    }

    /**
     * Stores the report record id. A later state carrying a different id overwrites it.
     */
    private fun setReportIdData(reportId: Int) {
        val update = getCurrentViewStateOrNew()
        update.reportRecordId = reportId
        setViewState(update)
    }

    private fun setScheduledDepositToDepositConfirmData(scheduledToDepositData: ScheduledDepositResponseDomainEntity) {
        val update = getCurrentViewStateOrNew()
        update.scheduledDepositResponseDomainEntity = scheduledToDepositData
        setViewState(update)
    }

    private fun setSatchelDepositToSatnaConfirmData(satchelSatnaData: SatchelSatnaConfirmResponseDomainEntity) {
        val update = getCurrentViewStateOrNew()
        update.satchelDepositToSatnaConfirmResponseEntity = satchelSatnaData
        setViewState(update)
    }

    private fun setSatchelDepositToPayaConfirmData(payaSatchelData: SatchelPayaConfirmResponseDomainEntity) {
        val update = getCurrentViewStateOrNew()
        update.satchelDepositToPayaConfirmResponseEntity = payaSatchelData
        setViewState(update)
    }

    private fun setSatchelDepositToDepositConfirmData(satchelToDepositData: SatchelDepositToDepositConfirmResponseDomainEntity) {
        val update = getCurrentViewStateOrNew()
        update.satchelDepositToDepositConfirmResponseEntity = satchelToDepositData
        setViewState(update)
    }

    private fun setDigitaConfirmData(digitalConfirmData: DepositToDigitalConfirmResponseDomainEntity) {
        val update = getCurrentViewStateOrNew()
        update.depositToDigitalConfirmResponseDomainEntity = digitalConfirmData
        setViewState(update)
    }

    private fun setPolConfirmData(polConfirmData: PolConfirmResponseDomainEntity) {
        val update = getCurrentViewStateOrNew()
        update.polConfirmResponseDomainEntity = polConfirmData
        setViewState(update)
    }

    private fun setSatnaConfirmData(satnaConfirmData: SatnaConfirmResponseDomainEntity) {
        val update = getCurrentViewStateOrNew()
        update.satnaConfirmResponseDomainEntity = satnaConfirmData
        setViewState(update)
    }

    private fun setPayaConfirmData(payaConfirmData: PayaConfirmResponseDomainEntity) {
        val update = getCurrentViewStateOrNew()
        update.payaConfirmResponseDomainEntity = payaConfirmData
        setViewState(update)
    }


    private fun setDepositToDepositConfirmData(depositToDepositData: DepositToDepositConfirmResponseDomainEntity) {
        val update = getCurrentViewStateOrNew()
        update.depositToDepositConfirmResponseEntity = depositToDepositData
        setViewState(update)
    }

    /**
     * Maps the event to its interactor and builds the request from the view state at this moment,
     * so inputs changed after this call are not part of the request. The when expression must
     * cover every event kind to compile, so adding a DepositTransferConfirmStateEvent needs a
     * branch here. Each interactor also gets the event object back, and the flow it returns is
     * passed to launchJob together with the same event.
     */
    override fun setStateEvent(stateEvent: DepositTransferConfirmStateEvent) {
        val job: Flow<DataState<DepositTransferViewState>?> = when (stateEvent) {
            DepositToDepositTransferConfirmEvent -> {
                depositTransferConfirmInteractors.toDepositConfirmInteractor.depositTransferDepositToDepositConfirm(
                    createDepositToDepositDomainRequest(), DepositToDepositTransferConfirmEvent
                )
            }

            DepositToDigitalTransferConfirmEvent -> {
                depositTransferConfirmInteractors.toDigitalConfirmInteractor.depositTransferDepositToDigitalConfirm(
                    createDepositToDigitalDomainRequest(), DepositToDigitalTransferConfirmEvent
                )
            }

            PayaTransferConfirmEvent -> {
                depositTransferConfirmInteractors.payaConfirmInteractor.depositTransferDepositToPayaConfirm(
                    createDepositToPayaDomainRequest(), PayaTransferConfirmEvent
                )
            }

            SatnaTransferConfirmEvent -> {
                depositTransferConfirmInteractors.satnaConfirmInteractor.depositTransferDepositToSatnaConfirm(
                    createDepositToSatnaDomainRequest(), SatnaTransferConfirmEvent
                )
            }

            PolTransferConfirmEvent -> {
                depositTransferConfirmInteractors.polConfirmInteractor.depositTransferDepositToPolConfirm(
                    createDepositToPolDomainRequest(), PolTransferConfirmEvent
                )
            }

            // The scheduled deposit-to-deposit confirm uses its own interactor. Its request type
            // also carries the schedule fields.
            DepositToDepositScheduledTransferConfirmEvent -> {
                depositTransferConfirmInteractors.transferDepositToDepositScheduledConfirmInteractor.depositTransferDepositToDepositConfirm(
                    createScheduledDepositToDepositDomainRequest(),
                    DepositToDepositScheduledTransferConfirmEvent
                )
            }

            SatchelDepositToDepositConfirmEvent -> {
                depositTransferConfirmInteractors.satchelTransferDepositToDepositConfirmInteractor.satchelDepositTransferDepositToDepositConfirm(
                    createSatchelDepositToDepositConfirmDomainRequest(),
                    SatchelDepositToDepositConfirmEvent
                )
            }

            SatchelPayaConfirmEvent -> {
                depositTransferConfirmInteractors.satchelTransferPayaConfirmInteractor.satchelDepositTransferToPayaConfirm(
                    createSatchelDepositToPayaConfirmRequest(),
                    SatchelPayaConfirmEvent
                )
            }

            SatchelSatnaConfirmEvent -> {
                depositTransferConfirmInteractors.satchelTransferSatnaConfirmInteractor.satchelDepositTransferDepositToDepositConfirm(
                    createSatchelDepositToSatnaConfirmRequest(),
                    SatchelSatnaConfirmEvent
                )
            }

            ScheduledPayaConfirmEvent -> {
                depositTransferConfirmInteractors.transferDepositToPayaScheduledConfirmInteractor.depositTransferDepositToPayaConfirm(
                    createScheduledDepositToPayaDomainRequest(),
                    ScheduledPayaConfirmEvent
                )
            }
        }
        launchJob(stateEvent, job)
    }

    /**
     * Creates a new DepositTransferViewState with default values on each call.
     */
    override fun initNewViewState(): DepositTransferViewState {
        return DepositTransferViewState()
    }

    /**
     * Forwards the event name, which may be null, to the interaction manager, which sets the event
     * held in confirmStateEvent. Call this before fireStateEvent.
     */
    fun initStateEvent(inquiryStateEventName: String?) {
        interactionManager.initConfirmStateEvent(inquiryStateEventName)
    }

    /**
     * Sends the currently selected event. When the StateFlow value is null, nothing is requested
     * and no job is launched.
     */
    fun fireStateEvent() {
        getConfirmStateEvent().value?.let { setStateEvent(it) }
    }

    /**
     * Builds the scheduled deposit-to-deposit request from the deposit inquiry result, the user
     * inputs and periodicTransferValue. Text fields are parsed with toLongOrNull or toIntOrNull,
     * so text they cannot read becomes null instead of throwing. For example, amount "250000"
     * gives 250000, while "25,000" or an empty string gives null, and a counter of "12" gives
     * counts 12.
     */
    private fun createScheduledDepositToDepositDomainRequest(): ScheduledDepositRequestDomainEntity {
        val vs = getCurrentViewStateOrNew()
        return ScheduledDepositRequestDomainEntity(
            transferId = vs.depositToDepositInquiryResponseEntity?.inquiryResult?.transferId,
            sourceNumber = vs.sourceDeposit?.number,
            destinationNumber = vs.getDestinationDepositNumber(),
            amount = vs.amount?.toLongOrNull(),
            srcDescription = vs.sourceDescription,
            destDescription = vs.destinationDescription,
            paymentId = vs.paymentID,
            dynamicPass = _otp,
            startDate = vs.periodicTransferValue?.startDate,
            time = vs.periodicTransferValue?.hour,
            day = vs.periodicTransferValue?.day?.toIntOrNull(),
            dayType = vs.periodicTransferValue?.dayType,
            counts = vs.periodicTransferValue?.counter?.toIntOrNull(),
            destinationName = vs.depositToDepositInquiryResponseEntity?.inquiryResult?.depositName,
            needSecondFactor = vs.depositToDepositInquiryResponseEntity?.inquiryResult?.needSecondFactor
        )
    }

    /**
     * Scheduled Paya takes the transfer id, names, account status and second-factor flag from
     * payaInquiryResponseDomainEntity, and sends the commission deposit as srcDepositNumber.
     * destinationName and destinationLastname come from the first entry of destinationNames
     * through getOrNull(0). An empty or null list therefore leaves both null instead of throwing,
     * while the full list is still sent as destinationNames.
     */
    private fun createScheduledDepositToPayaDomainRequest(): ScheduledPayaRequestDomainEntity {
        val vs = getCurrentViewStateOrNew()
        return ScheduledPayaRequestDomainEntity(
            transferId = vs.payaInquiryResponseDomainEntity?.transferId,
            sourceNumber = vs.sourceDeposit?.number,
            destinationNumber = vs.getDestinationShebaNumber(),
            amount = vs.amount?.toLongOrNull(),
            sourceDescription = vs.sourceDescription,
            commonDescription = vs.commonDescription,
            paymentID = vs.paymentID,
            dynamicPass = _otp,
            startDate = vs.periodicTransferValue?.startDate,
            time = vs.periodicTransferValue?.hour,
            day = vs.periodicTransferValue?.day?.toIntOrNull(),
            dayType = vs.periodicTransferValue?.dayType,
            counts = vs.periodicTransferValue?.counter?.toIntOrNull(),
            srcDepositNumber = vs.commissionDeposit?.number,
            destinationName = vs.payaInquiryResponseDomainEntity?.destinationNames?.getOrNull(0)?.firstName,
            destinationLastname = vs.payaInquiryResponseDomainEntity?.destinationNames?.getOrNull(0)?.lastName,
            destinationNames = vs.payaInquiryResponseDomainEntity?.destinationNames,
            babat = vs.babat?.value,
            accountStatusName = vs.payaInquiryResponseDomainEntity?.accountStatusName,
            needSecondFactor = vs.payaInquiryResponseDomainEntity?.needSecondFactor
        )
    }

    /**
     * Satchel Satna takes currency from the source deposit and the satchel title, description and
     * expiration date from the view state. paymentID is the only field with a fallback: a null
     * paymentID is sent as an empty string, while every other builder passes paymentID through
     * unchanged.
     */
    private fun createSatchelDepositToSatnaConfirmRequest(): SatchelSatnaRequestDomainEntity {
        val vs = getCurrentViewStateOrNew()
        return SatchelSatnaRequestDomainEntity(
            amount = vs.amount?.toLongOrNull(),
            currency = vs.sourceDeposit?.currency,
            transferId = vs.satchelDepositToSatnaInquiryResponseEntity?.transferId,
            sourceDeposit = vs.sourceDeposit?.number,
            destination = vs.getDestinationShebaNumber(),
            babat = vs.babat?.value,
            expirationDate = vs.satchelExpirationDate,
            destinationDescription = vs.satchelDescription,
            dynamicPass = _otp,
            satchelTitle = vs.satchelTitle,
            paymentID = vs.paymentID ?: "",
            srcDepositNumber = vs.commissionDeposit?.number,
            commonDescriptions = vs.commonDescription,
            destinationName = vs.satchelDepositToSatnaInquiryResponseEntity?.destinationNames?.getOrNull(0)?.firstName,
            destinationLastname = vs.satchelDepositToSatnaInquiryResponseEntity?.destinationNames?.getOrNull(0)?.lastName,
            destinationNames = vs.satchelDepositToSatnaInquiryResponseEntity?.destinationNames,
            accountStatusName = vs.satchelDepositToSatnaInquiryResponseEntity?.accountStatusName,
            needSecondFactor = vs.satchelDepositToSatnaInquiryResponseEntity?.needSecondFactor
        )
    }

    /**
     * Satchel Paya reads satchelDepositToPayaInquiryResponseEntity for transfer id, names and
     * flags, and passes paymentID unchanged, null included.
     */
    private fun createSatchelDepositToPayaConfirmRequest(): SatchelPayaRequestDomainEntity {
        val vs = getCurrentViewStateOrNew()
        return SatchelPayaRequestDomainEntity(
            amount = vs.amount?.toLongOrNull(),
            currency = vs.sourceDeposit?.currency,
            paymentID = vs.paymentID,
            transferId = vs.satchelDepositToPayaInquiryResponseEntity?.transferId,
            sourceDeposit = vs.sourceDeposit?.number,
            destination = vs.getDestinationShebaNumber(),
            babat = vs.babat?.value,
            expirationDate = vs.satchelExpirationDate,
            commonDescriptions = vs.commonDescription,
            destinationDescription = vs.satchelDescription,
            dynamicPass = _otp,
            satchelTitle = vs.satchelTitle,
            commonDescription = vs.sourceDescription,
            srcDepositNumber = vs.commissionDeposit?.number,
            destinationName = vs.satchelDepositToPayaInquiryResponseEntity?.destinationNames?.getOrNull(0)?.firstName,
            destinationLastname = vs.satchelDepositToPayaInquiryResponseEntity?.destinationNames?.getOrNull(0)?.lastName,
            destinationNames = vs.satchelDepositToPayaInquiryResponseEntity?.destinationNames,
            accountStatusName = vs.satchelDepositToPayaInquiryResponseEntity?.accountStatusName,
            needSecondFactor = vs.satchelDepositToPayaInquiryResponseEntity?.needSecondFactor
        )
    }

    /**
     * Satchel deposit-to-deposit reads the transfer id and destination name from the nested
     * inquiryResult of its own inquiry response, and the destination from
     * getDestinationDepositNumber.
     */
    private fun createSatchelDepositToDepositConfirmDomainRequest(): SatchelDepositToDepositRequestDomainEntity {
        val vs = getCurrentViewStateOrNew()

        return SatchelDepositToDepositRequestDomainEntity(
            satchelExpirationDate = vs.satchelExpirationDate,
            sourceNumber = vs.sourceDeposit?.number,
            destinationNumber = vs.getDestinationDepositNumber(),
            amount = vs.amount?.toLongOrNull(),
            currency = vs.sourceDeposit?.currency,
            dynamicPass = _otp,
            transferId = vs.satchelDepositToDepositInquiryResponseEntity?.inquiryResult?.transferId,
            srcDescription = vs.sourceDescription,
            dstDescription = vs.destinationDescription,
            paymentID = vs.paymentID,
            satchelTitle = vs.satchelTitle,
            satchelDescription = vs.satchelDescription,
            destinationName = vs.satchelDepositToDepositInquiryResponseEntity?.inquiryResult?.depositName,
            accountStatusName = vs.satchelDepositToDepositInquiryResponseEntity?.inquiryResult?.needSecondFactor
        )
    }

    /**
     * This is the only builder that runs amount through PersianUtil.convertToEnglishNumber before
     * toLongOrNull; the others call toLongOrNull on vs.amount directly. The transfer id and
     * descriptionNumber are read from the nested inquiryResult of the deposit inquiry response.
     */
    private fun createDepositToDepositDomainRequest(): DepositToDepositRequestDomainEntity {
        val vs = getCurrentViewStateOrNew()
        return DepositToDepositRequestDomainEntity(
            transferId = vs.depositToDepositInquiryResponseEntity?.inquiryResult?.transferId,
            sourceNumber = vs.sourceDeposit?.number,
            destinationNumber = vs.getDestinationDepositNumber(),
            amount = PersianUtil.convertToEnglishNumber(vs.amount)?.toLongOrNull(),
            currency = vs.sourceDeposit?.currency,
            sourceDescription = vs.sourceDescription,
            destinationDescription = vs.destinationDescription,
            dynamicPass = _otp,
            accountStatusName = vs.depositToDepositInquiryResponseEntity?.inquiryResult?.needSecondFactor,
            paymentId = vs.paymentID,
            descriptionNumber = vs.depositToDepositInquiryResponseEntity?.inquiryResult?.depositName
        )
    }

    /**
     * The destination, mobile number and names all come from accountInfo of the digital inquiry
     * response, not from user input. The source deposit number is sent twice, as sourceNumber and
     * srcNumber. If that inquiry response is missing, those fields and transferId are all null.
     */
    private fun createDepositToDigitalDomainRequest(): DepositToDigitalRequestDomainEntity {
        val vs = getCurrentViewStateOrNew()
        return DepositToDigitalRequestDomainEntity(
            sourceNumber = vs.sourceDeposit?.number,
            destinationNumber = vs.depositToDigitalInquiryResponseDomainEntity?.accountInfo?.sheba,
            transferId = vs.depositToDigitalInquiryResponseDomainEntity?.transferId,
            cellNumber = vs.depositToDigitalInquiryResponseDomainEntity?.accountInfo?.cellphoneNumber,
            amount = vs.amount?.toLongOrNull(),
            firstName = vs.depositToDigitalInquiryResponseDomainEntity?.accountInfo?.firstName,
            lastName = vs.depositToDigitalInquiryResponseDomainEntity?.accountInfo?.lastName,
            description = vs.commonDescription,
            currency = vs.sourceDeposit?.currency,
            dynamicPass = _otp,
            srcNumber = vs.sourceDeposit?.number,
            needSecondFactor = vs.depositToDigitalInquiryResponseDomainEntity?.needSecondFactor
        )
    }

    /**
     * Plain Paya sends the inquiry's transferId as id and the commission deposit as
     * srcDepositNumber. First and last name come from the first destinationNames entry and are
     * null when the list is empty.
     */
    private fun createDepositToPayaDomainRequest(): PayaRequestDomainEntity {
        val vs = getCurrentViewStateOrNew()
        return PayaRequestDomainEntity(
            sourceNumber = vs.sourceDeposit?.number,
            destinationNumber = vs.getDestinationShebaNumber(),
            amount = vs.amount?.toLongOrNull(),
            firstName = vs.payaInquiryResponseDomainEntity?.destinationNames?.getOrNull(0)?.firstName,
            lastName = vs.payaInquiryResponseDomainEntity?.destinationNames?.getOrNull(0)?.lastName,
            sourceDescription = vs.sourceDescription,
            description = vs.commonDescription,
            currency = vs.sourceDeposit?.currency,
            paymentId = vs.paymentID,
            dynamicPass = _otp,
            babat = vs.babat?.value,
            srcDepositNumber = vs.commissionDeposit?.number,
            id = vs.payaInquiryResponseDomainEntity?.transferId,
            destinationNames = vs.payaInquiryResponseDomainEntity?.destinationNames,
            accountStatusName = vs.payaInquiryResponseDomainEntity?.accountStatusName,
            needSecondFactor = vs.payaInquiryResponseDomainEntity?.needSecondFactor
        )
    }

    /**
     * Satna uses its own inquiry response for id, names and flags, and sends the commission
     * deposit number as srcDeposit.
     */
    private fun createDepositToSatnaDomainRequest(): SatnaRequestDomainEntity {
        val vs = getCurrentViewStateOrNew()
        return SatnaRequestDomainEntity(
            paymentId = vs.paymentID,
            sourceNumber = vs.sourceDeposit?.number,
            destinationNumber = vs.getDestinationShebaNumber(),
            amount = vs.amount?.toLongOrNull(),
            firstName = vs.satnaInquiryResponseDomainEntity?.destinationNames?.getOrNull(0)?.firstName,
            lastName = vs.satnaInquiryResponseDomainEntity?.destinationNames?.getOrNull(0)?.lastName,
            currency = vs.sourceDeposit?.currency,
            description = vs.commonDescription,
            dynamicPass = _otp,
            babat = vs.babat?.value,
            srcDeposit = vs.commissionDeposit?.number,
            id = vs.satnaInquiryResponseDomainEntity?.transferId,
            destinationNames = vs.satnaInquiryResponseDomainEntity?.destinationNames,
            accountStatusName = vs.satnaInquiryResponseDomainEntity?.accountStatusName,
            needSecondFactor = vs.satnaInquiryResponseDomainEntity?.needSecondFactor
        )
    }

    /**
     * Pol joins the first destination's first and last name with one space in a string template:
     * first "A" and last "B" give "A B". A missing part is rendered as the text null, as Kotlin
     * templates do. firstTwoIncomeEmp is always sent as true.
     */
    private fun createDepositToPolDomainRequest(): PolRequestDomainEntity {
        val vs = getCurrentViewStateOrNew()
        return PolRequestDomainEntity(
            sourceNumber = vs.sourceDeposit?.number,
            destinationNumber = vs.getDestinationShebaNumber(),
            amount = vs.amount?.toLongOrNull(),
            description = vs.commonDescription,
            destinationName = "${vs.polInquiryResponseDomainEntity?.destinationNames?.getOrNull(0)?.firstName} ${vs.polInquiryResponseDomainEntity?.destinationNames?.getOrNull(0)?.lastName}",
            babat = vs.babat?.value,
            firstTwoIncomeEmp = true,
            id = vs.polInquiryResponseDomainEntity?.transferId,
            paymentId = vs.paymentID,
            needSecondFactor = vs.polInquiryResponseDomainEntity?.needSecondFactor,
            dynamicPass = _otp,
            destinationNames = vs.polInquiryResponseDomainEntity?.destinationNames,
            accountStatusName = vs.polInquiryResponseDomainEntity?.accountStatusName
        )
    }

    /**
     * Collects the deposits whose balances may have changed and asks the application-wide view
     * model to reload them. The source defaults to the current state's source deposit, evaluated
     * on each call. A number is kept only when it is non-null and a key of
     * SessionData.getAllDeposits(), so numbers outside the session are skipped. Duplicates are not
     * removed: a source "100" and a commission "100" that are both present give ["100", "100"].
     * updateDepositBalances is called even when the list is empty.
     */
    private fun syncDepositBalancesAfterSuccessTransfer(
        sourceDepositNumber: String? = getCurrentViewStateOrNew().sourceDeposit?.number,
        destinationDepositNumber: String?,
        commissionDepositNumber: String?
    ) {
        val depositNumbersToRefresh = arrayListOf<String>()
        // Despite its name, this map is used for all three membership checks against the session
        // deposits.
        val destinationDepositDomainEntityMap = SessionData.getAllDeposits()

        if (sourceDepositNumber != null && destinationDepositDomainEntityMap.containsKey(sourceDepositNumber)) {
            depositNumbersToRefresh.add(sourceDepositNumber)
        }

        if (destinationDepositNumber != null && destinationDepositDomainEntityMap.containsKey(destinationDepositNumber)) {
            depositNumbersToRefresh.add(destinationDepositNumber)
        }

        if (commissionDepositNumber != null && destinationDepositDomainEntityMap.containsKey(commissionDepositNumber)) {
            depositNumbersToRefresh.add(commissionDepositNumber)
        }
        MobileApplication.viewModel.updateDepositBalances(depositNumbersToRefresh)
    }

    /**
     * Requests the digital account balance only when destinationNumber is a non-null key of the
     * session deposit map; otherwise it does nothing.
     */
    private fun syncDigitalDepositBalances(destinationNumber: String?) {
        val destinationDepositDomainEntityMap = SessionData.getAllDeposits()
        if (destinationNumber != null && destinationDepositDomainEntityMap.containsKey(destinationNumber))
            MobileApplication.viewModel.getBalanceOfDigitalAccount(destinationNumber)
    }

    /**
     * Passes the current view state to the interaction manager, which decides whether a second
     * factor is needed.
     */
    fun isTwoFactorNeeded(): Boolean {
        val vs = getCurrentViewStateOrNew()
        return interactionManager.needsTwoFactor(vs)
    }

    /**
     * Delegates straight to the interaction manager, with no view-state input.
     */
    fun shouldSupportBank() = interactionManager.shouldSupportBank()

    /**
     * Stores the password for the next request built. Passing null clears it, so later requests
     * carry a null dynamicPass.
     */
    fun setOTP(otp: String?) {
        _otp = otp
    }
}
