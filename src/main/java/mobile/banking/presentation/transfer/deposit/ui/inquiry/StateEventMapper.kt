/*
 * Chooses which inquiry state event to raise from the source deposit, the main destination, the
 * Sheba sub-state and whether the transfer is scheduled. The destination decides first; within
 * Paya and deposit-to-deposit, a satchel-active source outranks scheduling, and scheduling
 * outranks the plain event.
 */
package mobile.banking.presentation.transfer.deposit.ui.inquiry

import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferInquiryStateEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.TransferMainDestinationState
import mobile.banking.entity.Deposit
import mobile.banking.presentation.transfer.deposit.ui.interaction.TransferShebaDestinationState

class StateEventMapper {

    suspend operator fun invoke(
        sourceDeposit: Deposit?,
        destinationState: TransferMainDestinationState,
        shebaDestinationState: TransferShebaDestinationState,
        isScheduledTransfer: Boolean
    ): DepositTransferInquiryStateEvent {

        return when (destinationState) {
            TransferMainDestinationState.ToDigitalState -> DepositTransferInquiryStateEvent.DepositToDigitalTransferInquiryEvent
            // The Sheba sub-state is consulted only here; for digital and deposit destinations it
            // has no effect.
            TransferMainDestinationState.ToShebaState -> {
                when (shebaDestinationState) {
                    TransferShebaDestinationState.PayaState -> {
                        // A null source counts as not satchel-active, so it falls through to the
                        // scheduled check.
                        if (sourceDeposit?.isSatchelActive() == true)
                            DepositTransferInquiryStateEvent.SatchelDepositToPayaTransferInquiryEvent
                        else if (isScheduledTransfer)
                            DepositTransferInquiryStateEvent.ScheduledDepositToPayaTransferInquiryEvent
                        else
                            DepositTransferInquiryStateEvent.PayaTransferInquiryEvent
                    }

                    // Pol maps to a single event regardless of the source deposit or scheduling.
                    TransferShebaDestinationState.PolState ->
                        DepositTransferInquiryStateEvent.PolTransferInquiryEvent

                    // Satna has no scheduled variant, so isScheduledTransfer has no effect here; a
                    // satchel-active source still selects the satchel event.
                    TransferShebaDestinationState.SatnaState -> {
                        if (sourceDeposit?.isSatchelActive() == true)
                            DepositTransferInquiryStateEvent.SatchelDepositToSatnaTransferInquiryEvent
                        else
                            DepositTransferInquiryStateEvent.SatnaTransferInquiryEvent
                    }

                }
            }
            TransferMainDestinationState.ToDepositState -> {
                // For example, a satchel-active source with isScheduledTransfer true yields the
                // satchel event, not the scheduled one.
                if (sourceDeposit?.isSatchelActive() == true)
                    DepositTransferInquiryStateEvent.SatchelDepositToDepositTransferInquiryEvent
                else if (isScheduledTransfer)
                    DepositTransferInquiryStateEvent.ScheduledDepositToDepositTransferInquiryEvent
                else
                    DepositTransferInquiryStateEvent.DepositToDepositTransferInquiryEvent
            }
        }
    }
}
