package mobile.banking.presentation.notebook.uimodel

import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity

/**
 * A row of an IBAN list and whether it is checked for deletion.
 */
data class DestinationIbanUiModel(
    val iban: DestinationIbanDomainEntity,
    val isSelected: Boolean = false,
)
