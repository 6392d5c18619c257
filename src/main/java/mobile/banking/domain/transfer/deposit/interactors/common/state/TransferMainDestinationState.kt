package mobile.banking.domain.transfer.deposit.interactors.common.state

/**
 * Where a deposit transfer goes; id is the tab's index on the inquiry screen.
 */
enum class TransferMainDestinationState(val id: Int) {
    ToDepositState(0),
    ToShebaState(1),
    ToDigitalState(2);

    companion object {
        /**
         * The state of a tab index; an unknown index is a deposit transfer.
         */
        fun parse(id: Int): TransferMainDestinationState = entries.firstOrNull { it.id == id } ?: ToDepositState
    }
}

/**
 * The deposit a transfer goes to: one typed or picked from the notebook, else one of the user's own.
 */
fun DepositTransferViewState.getDestinationDepositNumber(): String? =
    destinationDeposit?.depositNumber ?: selfDestinationDeposit?.number

fun DepositTransferViewState.getDestinationShebaNumber(): String? = destinationSheba?.ibanNumber
