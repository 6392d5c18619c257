package mobile.banking.presentation.notebook.uimodel

import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity

/**
 * A row of a card list and whether it is checked for deletion.
 */
data class DestinationCardUiModel(
    val card: DestinationCardDomainEntity,
    val isSelected: Boolean = false,
)
