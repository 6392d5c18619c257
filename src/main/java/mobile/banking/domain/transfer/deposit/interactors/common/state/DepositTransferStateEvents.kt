/*
 * Defines the state events of a deposit transfer as three sealed hierarchies of data objects: ten
 * inquiry kinds, ten confirm kinds and four OTP kinds. Because the classes are sealed, a `when`
 * over one of them must cover every object. Only the inquiry events can be rebuilt from a string,
 * which lets an inquiry kind be passed on by name and recovered later.
 */
package mobile.banking.domain.transfer.deposit.interactors.common.state

import mobile.banking.domain.state.StateEvent

/**
 * The inquiry a deposit transfer starts with, by source and destination kind. The confirm step
 * gets it by name (parseStateEventFromEventName).
 */
sealed class DepositTransferInquiryStateEvent : StateEvent {
    /**
     * Each data object's toString is its own name, e.g. "DepositToDepositTransferInquiryEvent".
     * parseStateEventFromEventName matches on that name.
     */
    data object DepositToDepositTransferInquiryEvent : DepositTransferInquiryStateEvent()
    data object ScheduledDepositToDepositTransferInquiryEvent : DepositTransferInquiryStateEvent()
    data object DepositToDigitalTransferInquiryEvent : DepositTransferInquiryStateEvent()
    data object PayaTransferInquiryEvent : DepositTransferInquiryStateEvent()
    data object ScheduledDepositToPayaTransferInquiryEvent : DepositTransferInquiryStateEvent()
    data object SatnaTransferInquiryEvent : DepositTransferInquiryStateEvent()
    data object PolTransferInquiryEvent : DepositTransferInquiryStateEvent()
    data object SatchelDepositToDepositTransferInquiryEvent : DepositTransferInquiryStateEvent()
    data object SatchelDepositToPayaTransferInquiryEvent : DepositTransferInquiryStateEvent()
    data object SatchelDepositToSatnaTransferInquiryEvent : DepositTransferInquiryStateEvent()

    /**
     * The lookup list is written out by hand. A new inquiry object left out of it parses to null.
     * Renaming an object also makes names stored under the old spelling parse to null.
     */
    companion object {
        /**
         * The event whose class name is eventName; null for a null or unknown name.
         */
        fun parseStateEventFromEventName(eventName: String?): DepositTransferInquiryStateEvent? =
            listOf(
                DepositToDepositTransferInquiryEvent, ScheduledDepositToDepositTransferInquiryEvent,
                DepositToDigitalTransferInquiryEvent, PayaTransferInquiryEvent,
                ScheduledDepositToPayaTransferInquiryEvent, SatnaTransferInquiryEvent, PolTransferInquiryEvent,
                SatchelDepositToDepositTransferInquiryEvent, SatchelDepositToPayaTransferInquiryEvent,
                SatchelDepositToSatnaTransferInquiryEvent,
            ).firstOrNull { it.toString() == eventName }
    }
}

/**
 * The confirm request of a deposit transfer, one per inquiry kind.
 */
sealed class DepositTransferConfirmStateEvent : StateEvent {
    /**
     * Confirm events are never parsed from names, so they need no lookup list.
     */
    data object DepositToDepositTransferConfirmEvent : DepositTransferConfirmStateEvent()
    data object DepositToDepositScheduledTransferConfirmEvent : DepositTransferConfirmStateEvent()
    data object DepositToDigitalTransferConfirmEvent : DepositTransferConfirmStateEvent()
    data object PayaTransferConfirmEvent : DepositTransferConfirmStateEvent()
    data object ScheduledPayaConfirmEvent : DepositTransferConfirmStateEvent()
    data object SatnaTransferConfirmEvent : DepositTransferConfirmStateEvent()
    data object PolTransferConfirmEvent : DepositTransferConfirmStateEvent()
    data object SatchelDepositToDepositConfirmEvent : DepositTransferConfirmStateEvent()
    data object SatchelPayaConfirmEvent : DepositTransferConfirmStateEvent()
    data object SatchelSatnaConfirmEvent : DepositTransferConfirmStateEvent()
}

/**
 * The one-time password request that goes before a confirm.
 */
sealed class DepositTransferOTPStateEvent : StateEvent {
    /**
     * Four kinds, as many as the interactors in DepositTransferOTPInteractors; each of those
     * methods takes one of these as its stateEvent.
     */
    data object TransferOTPRequestEvent : DepositTransferOTPStateEvent()
    data object PolTransferOTPRequestEvent : DepositTransferOTPStateEvent()
    data object ToDepositScheduleOTPRequestEvent : DepositTransferOTPStateEvent()
    data object PayaScheduleOTPRequestEvent : DepositTransferOTPStateEvent()
}
