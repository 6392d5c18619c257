package mobile.banking.enums;

/**
 * Which of the user's deposits a deposit picker offers.
 */
public enum DepositType {
    All,
    AlternativeClosableDeposit,
    CanTransferFrom,
    CanTransferWithoutSatchel,
    ChequeServices,
    ClosableDeposit,
    HasWithdrawAccessAndIsRealAndIsCurrencyRial,
    PayInstallment,
    PayInstallmentWithoutSatchel,
    PayaList,
    PersonalJariWithoutSatchel,
    Satchelable
}
