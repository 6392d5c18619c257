package mobile.banking.presentation.notebook.search.uimodel

import androidx.compose.ui.text.input.TextFieldValue
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.module.compose.components.ContentState

/**
 * The notebook's search: the state of its content, the entries of the four books and the text typed to find them.
 */
data class NotebookCommonSearchUiModel(
    val contentState: ContentState,
    val destinationCards: List<DestinationCardDomainEntity> = emptyList(),
    val destinationDeposits: List<DestinationDepositDomainEntity> = emptyList(),
    val destinationIbans: List<DestinationIbanDomainEntity> = emptyList(),
    val destinationLoans: List<OtherLoanDomainEntity> = emptyList(),
    val searchValue: TextFieldValue = TextFieldValue(),
)
