package mobile.banking.presentation.notebook.uimodel

import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity

/**
 * A row of a loan list and whether it is checked for deletion.
 */
data class OtherLoanUiModel(
    val loan: OtherLoanDomainEntity,
    val isSelected: Boolean = false,
)
