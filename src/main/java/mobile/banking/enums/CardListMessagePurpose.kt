package mobile.banking.enums

/**
 * Why the card list is asked for: what its answer opens
 */
enum class CardListMessagePurpose {
    Default,
    CardBlock,
    BlockCardPin2,
    GetCardOTPThroughMBSMessageBox,
    GetCardOTPThroughMBSOTPDialog,
    GetCardOTPThroughPayment,
    ActivatePinValidationState,
    DeactivatePinValidationState,
    ActivateAndDeactivatePinValidationState,
    MyCardForWidget,
    Widget,
    ChargeReport,
    ThirdPassword,
    SelectMBSReportLimitation,
    Invoice,
}
