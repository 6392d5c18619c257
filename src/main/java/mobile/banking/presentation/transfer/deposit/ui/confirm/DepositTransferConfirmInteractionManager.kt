/*
 * Maps the inquiry event that led to the confirm step onto the confirm event for the same transfer
 * kind, keeps it in a state flow, and answers per-transfer questions from it.
 * initConfirmStateEvent has to run first. Until it does, or when the name does not parse to an
 * event, the stored event is null and needsTwoFactor returns false. needsTwoFactor reads the
 * second-factor flag only from the inquiry response that belongs to the stored event's transfer
 * kind.
 */
package mobile.banking.presentation.transfer.deposit.ui.confirm

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferConfirmStateEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferInquiryStateEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferViewState

class DepositTransferConfirmInteractionManager {

    /**
     * Null until initConfirmStateEvent resolves a name; outside code sees it read-only through
     * confirmStateEvent.
     */
    private val _confirmStateEvent = MutableStateFlow<DepositTransferConfirmStateEvent?>(null)
    val confirmStateEvent: StateFlow<DepositTransferConfirmStateEvent?> get() = _confirmStateEvent

    /**
     * Turns the event name back into an inquiry event and then into its confirm counterpart. For
     * example, a name that parses to PayaTransferInquiryEvent stores PayaTransferConfirmEvent.
     */
    fun initConfirmStateEvent(inquiryStateEventName: String?) {
        // This when has no else branch yet compiles as an expression, so a new inquiry event must
        // be mapped here before the code builds.
        when (DepositTransferInquiryStateEvent.parseStateEventFromEventName(inquiryStateEventName)) {
            DepositTransferInquiryStateEvent.DepositToDepositTransferInquiryEvent -> DepositTransferConfirmStateEvent.DepositToDepositTransferConfirmEvent
            DepositTransferInquiryStateEvent.DepositToDigitalTransferInquiryEvent -> DepositTransferConfirmStateEvent.DepositToDigitalTransferConfirmEvent
            DepositTransferInquiryStateEvent.PayaTransferInquiryEvent -> DepositTransferConfirmStateEvent.PayaTransferConfirmEvent
            DepositTransferInquiryStateEvent.PolTransferInquiryEvent -> DepositTransferConfirmStateEvent.PolTransferConfirmEvent
            DepositTransferInquiryStateEvent.SatchelDepositToDepositTransferInquiryEvent -> DepositTransferConfirmStateEvent.SatchelDepositToDepositConfirmEvent
            DepositTransferInquiryStateEvent.SatchelDepositToPayaTransferInquiryEvent -> DepositTransferConfirmStateEvent.SatchelPayaConfirmEvent
            DepositTransferInquiryStateEvent.SatchelDepositToSatnaTransferInquiryEvent -> DepositTransferConfirmStateEvent.SatchelSatnaConfirmEvent
            DepositTransferInquiryStateEvent.SatnaTransferInquiryEvent -> DepositTransferConfirmStateEvent.SatnaTransferConfirmEvent
            DepositTransferInquiryStateEvent.ScheduledDepositToDepositTransferInquiryEvent -> DepositTransferConfirmStateEvent.DepositToDepositScheduledTransferConfirmEvent
            DepositTransferInquiryStateEvent.ScheduledDepositToPayaTransferInquiryEvent -> DepositTransferConfirmStateEvent.ScheduledPayaConfirmEvent
            // Writes the result into the flow even when it is null, so a name that fails to parse
            // clears any earlier event.
            null -> null
        }.also(_confirmStateEvent::value::set)
    }

    /**
     * Returns true only when the matching response's needSecondFactor is exactly true; a missing
     * response or a null flag gives false.
     */
    fun needsTwoFactor(viewState: DepositTransferViewState): Boolean {
        return when (_confirmStateEvent.value) {
            // Scheduled and plain deposit-to-deposit share one response, whose flag sits under the
            // nested inquiryResult.
            DepositTransferConfirmStateEvent.DepositToDepositScheduledTransferConfirmEvent,
            DepositTransferConfirmStateEvent.DepositToDepositTransferConfirmEvent -> {
                viewState.depositToDepositInquiryResponseEntity?.inquiryResult?.needSecondFactor == true
            }
            DepositTransferConfirmStateEvent.DepositToDigitalTransferConfirmEvent -> {
                viewState.depositToDigitalInquiryResponseDomainEntity?.needSecondFactor == true
            }
            // Scheduled and plain Paya both read payaInquiryResponseDomainEntity.
            DepositTransferConfirmStateEvent.ScheduledPayaConfirmEvent,
            DepositTransferConfirmStateEvent.PayaTransferConfirmEvent -> {
                viewState.payaInquiryResponseDomainEntity?.needSecondFactor == true
            }
            DepositTransferConfirmStateEvent.PolTransferConfirmEvent -> {
                viewState.polInquiryResponseDomainEntity?.needSecondFactor == true
            }
            // Satchel deposit-to-deposit also keeps its flag under a nested inquiryResult.
            DepositTransferConfirmStateEvent.SatchelDepositToDepositConfirmEvent -> {
                viewState.satchelDepositToDepositInquiryResponseEntity?.inquiryResult?.needSecondFactor == true
            }
            DepositTransferConfirmStateEvent.SatchelPayaConfirmEvent -> {
                viewState.satchelDepositToPayaInquiryResponseEntity?.needSecondFactor == true
            }
            DepositTransferConfirmStateEvent.SatchelSatnaConfirmEvent -> {
                viewState.satchelDepositToSatnaInquiryResponseEntity?.needSecondFactor == true
            }
            DepositTransferConfirmStateEvent.SatnaTransferConfirmEvent -> {
                viewState.satnaInquiryResponseDomainEntity?.needSecondFactor == true
            }
            // With no event stored, no second factor is requested.
            null -> false
        }
    }

    /**
     * Every confirm event yields false, so the result never depends on which event is stored.
     */
    fun shouldSupportBank(): Boolean = when (confirmStateEvent.value) {
        DepositTransferConfirmStateEvent.DepositToDepositScheduledTransferConfirmEvent,
        DepositTransferConfirmStateEvent.DepositToDepositTransferConfirmEvent,
        DepositTransferConfirmStateEvent.DepositToDigitalTransferConfirmEvent,
        DepositTransferConfirmStateEvent.PayaTransferConfirmEvent,
        DepositTransferConfirmStateEvent.PolTransferConfirmEvent,
        DepositTransferConfirmStateEvent.SatchelDepositToDepositConfirmEvent,
        DepositTransferConfirmStateEvent.SatchelPayaConfirmEvent,
        DepositTransferConfirmStateEvent.SatchelSatnaConfirmEvent,
        DepositTransferConfirmStateEvent.SatnaTransferConfirmEvent,
        DepositTransferConfirmStateEvent.ScheduledPayaConfirmEvent -> false
        // An unset event also yields false.
        null -> false
    }
}
