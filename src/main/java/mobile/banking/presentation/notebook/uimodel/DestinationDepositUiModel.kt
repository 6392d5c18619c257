package mobile.banking.presentation.notebook.uimodel

import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity

/**
 * A row of a deposit list and whether it is checked for deletion.
 */
data class DestinationDepositUiModel(
    val deposit: DestinationDepositDomainEntity,
    val isSelected: Boolean = false,
)
