package mobile.banking.enums;

/**
 * The service a menu tile or service sheet stands for.
 */
public enum ServiceType {
    Charge,
    Bill,
    Invoice,
    CardToCard,
    Merging,
    EasyTransfer,
    Transfer,
    Loan,
    OldLoan,
    NewLoan,
    CardOTP,
    Cheque,
    Pichak,
    ChakadAndPichak
}
