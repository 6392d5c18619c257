package mobile.banking.presentation.common.navigation

/**
 * The Compose feature graphs ComposeActivity hosts; a caller names one in the extra
 * composeStartDestination.
 */
enum class MobileScreens {
    DepositLogin,
    NeoBankRegister,
    UpdateAfterLogin,
    FingerPrintActivation,
    CardOption,
    EditSourceCard,
    IssueNewCard,
    IssueCardDelivery,
    IssueCardActivation,
    ManageDepositForCardItemList,
    ReportCardSubsidiaryDeposit,
    OpenDeposit,
    DepositInvoice,
    DepositTransfer,
    CardTransfer,
    InquiryChequeOwnerStatus,
    Diba,
    Notebook,
    DestinationCard,
    DestinationIban,
    DestinationDeposit,
    OtherLoanScreen,
}
